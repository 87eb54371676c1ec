/*
 * Returns the host activity's default ViewModel factory, looked up on each call, so the fragment
 * must be attached when it is invoked.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
