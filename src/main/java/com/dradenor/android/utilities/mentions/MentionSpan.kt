/*
 * A foreground colour span that also carries the mentioned user's identifier, so mention text can
 * be both coloured and traced back to a user.
 */
package com.dradenor.android.utilities.mentions

import android.content.Context
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.dradenor.android.Application
import com.dradenor.android.R

class MentionSpan
@JvmOverloads
constructor(
        val userIdentifier: String?,
        val context: Context = CONTEXT_DEFAULT,
        @ColorRes val colorId: Int = COLOR_DEFAULT,
) : ForegroundColorSpan(ContextCompat.getColor(context, colorId)) {

    // These are getters, so the defaults are looked up again on each construction.
    companion object {
        private val CONTEXT_DEFAULT: Context
            get() = Application.getContext()

        private val COLOR_DEFAULT: Int
            get() = R.color.blue
    }
}
