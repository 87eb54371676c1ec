/*
 * Returns the hosting activity's default ViewModel factory on each call; requireActivity throws if
 * the fragment has no activity yet.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
