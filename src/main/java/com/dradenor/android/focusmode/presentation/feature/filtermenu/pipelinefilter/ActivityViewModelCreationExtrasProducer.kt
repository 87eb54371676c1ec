/*
 * Supplies CreationExtras for a ViewModel: the given producer's result when one exists, otherwise
 * the hosting activity's defaults; requireActivity throws if the fragment is detached.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
