/*
 * Returns the fragment's argument Bundle, throwing an IllegalStateException that names the
 * fragment when no arguments were set.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProducer(private val fragment: Fragment) :
    () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }
}
