/*
 * Returns the supplied producer's creation extras, or the host activity's default extras when the
 * producer is absent or yields null.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducerAlt(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws when the fragment is not attached, so this may only run while the
     * fragment is attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
