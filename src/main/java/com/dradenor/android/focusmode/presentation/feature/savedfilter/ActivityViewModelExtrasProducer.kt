/*
 * Supplies ViewModel creation extras: the given producer's result when one is passed, otherwise
 * the host activity's default extras, which needs the fragment attached.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)? ,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
