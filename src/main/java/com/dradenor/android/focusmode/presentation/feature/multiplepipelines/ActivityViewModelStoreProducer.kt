/*
 * Returns the host activity's ViewModelStore, so ViewModels created with it are shared across that
 * activity's fragments.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
