package com.dradenor.android.extensions.views

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/** Provides extensions for [ImageView] class. */
object ImageViewExt {
    /** Sets the tint color for the source image of this [ImageView]. */
    fun ImageView.setTint(context: Context, @ColorRes colorId: Int) {
        // valueOf builds a list with one color used for every view state, resolved against the
        // given context's theme.
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
        // The compat call also applies the tint on API levels where ImageView has no image tint
        // list.
        ImageViewCompat.setImageTintList(this, colorStateList)
    }
}
