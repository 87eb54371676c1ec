/*
 * Hands out the host activity's ViewModelStore, so ViewModels obtained through it are scoped to
 * the activity, not the fragment.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
         return fragment.requireActivity().viewModelStore
    }
}
