/*
 * Returns the hosting activity's ViewModelStore, so ViewModels stored there outlive this fragment
 * and follow the activity's lifetime.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
