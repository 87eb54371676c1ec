package com.dradenor.android.extensions.android

import android.content.Context
import androidx.annotation.ColorInt
import com.dradenor.android.Application

/** Represents an object which extractor functions for color resources. */
object ColorExt {
    /**
     * Each call reads the application context again. The default is used only when no context is
     * passed, so theme-dependent colors resolve against the application theme.
     */
    private val appContext: Context get() = Application.getContext()

    /** Converts the resource id to resolved color value. */
    @ColorInt
    @JvmStatic
    @JvmOverloads
    fun Int.asColor(context: Context = appContext): Int = ResourceExt.asColor(this, context)

    /** The same, for callers that write ColorExt.asColor(id). */
    @JvmName("asColorOf")
    fun asColor(id: Int, context: Context = appContext): Int = id.asColor(context)
}
