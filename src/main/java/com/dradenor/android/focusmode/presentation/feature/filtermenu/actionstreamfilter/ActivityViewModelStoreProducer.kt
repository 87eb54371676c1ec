package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    
    /**
     * Evaluated lazily. requireActivity throws if the fragment is not attached. ViewModels stored
     * here are shared across the activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
