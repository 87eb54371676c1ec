/*
 * Reads the platform's short, medium and long animation times from integer resources through the
 * application context, exposing each as both a Long and an Int, and loads animation resources by
 * id.
 */
package com.dradenor.android.extensions.views

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.annotation.IntegerRes
import com.dradenor.android.Application

/** Represents functions over the Android animation system. */
object AnimationExt {
    /**
     * Read once on first access to the object, so Application.getContext() must already return a
     * context; the getter-only appContext below works here despite its later position.
     */
    val DURATION_SHORT = asLong(android.R.integer.config_shortAnimTime)
    val DURATION_MEDIUM = asLong(android.R.integer.config_mediumAnimTime)
    val DURATION_LONG = asLong(android.R.integer.config_longAnimTime)

    val DURATION_SHORT_INT = asInt(android.R.integer.config_shortAnimTime)
    val DURATION_MEDIUM_INT = asInt(android.R.integer.config_mediumAnimTime)
    val DURATION_LONG_INT = asInt(android.R.integer.config_longAnimTime)

    private val appContext: Context get() = Application.getContext()

    private fun asInt(@IntegerRes durationId: Int, context: Context = appContext): Int {
        return context.resources.getInteger(durationId)
    }

    private fun asLong(@IntegerRes durationId: Int, context: Context = appContext): Long {
        return asInt(durationId, context).toLong()
    }

    fun toAnimation(@AnimRes animId: Int, context: Context = appContext): Animation {
        return AnimationUtils.loadAnimation(context, animId)
    }
}
