/*
 * Yields the host activity's default view model factory on each call, and requireActivity throws
 * if the fragment is detached at that moment.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducerAlt(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
