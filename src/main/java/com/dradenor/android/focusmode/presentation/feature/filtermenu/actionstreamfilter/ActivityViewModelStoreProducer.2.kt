package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Scopes ViewModels to the host activity; throws IllegalStateException when the fragment is
 * detached.
 */
class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
