/*
 * Returns the host activity's view model store, so view models resolved through it are scoped to
 * the activity.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
