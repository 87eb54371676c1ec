/*
 * Supplies ViewModel creation extras: the given producer's result when a producer is passed,
 * otherwise the host activity's defaults. Reaching the defaults throws if the fragment is
 * unattached.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
