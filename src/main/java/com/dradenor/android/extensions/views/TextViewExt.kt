package com.dradenor.android.extensions.views

import android.content.Context
import android.widget.TextView
import androidx.annotation.StyleRes
import com.dradenor.android.extensions.StringExt

/** Provides extensions for [TextView] class. */
object TextViewExt {
    /** Returns `true`, if text view contains no text. */
    fun TextView.isEmpty(): Boolean = text?.toString().isNullOrEmpty()

    /** Returns `true`, if text view contains a non-empty text. */
    fun TextView.isNotEmpty(): Boolean = with(StringExt) { text?.toString().notNullOrEmpty() }

    /** Converts the null text cases into an empty text. */
    fun TextView?.safeText(): String {
        // Returns "" for a null view or null text.
        return this?.text?.toString().orEmpty()
    }

    /** Converts the null text cases into an empty text and removes leading and trailing whitespace. */
    fun TextView?.trimmedText(): String {
        // Text made only of whitespace becomes "".
        return safeText().trim()
    }

    /** Applies the text appearance into the text view. */
    fun TextView?.setTextAppearance(context: Context, @StyleRes resId: Int) {
        // This resolves to TextView's one-argument member, not to this extension, so it does not
        // recurse. Nothing happens on a null receiver.
        this?.setTextAppearance(resId)
    }
}
