/*
 * Supplies CreationExtras from the given producer, or from the host activity's defaults when no
 * producer is given, which throws if the fragment is not attached.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
