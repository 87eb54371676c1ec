package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    /**
     * Uses the activity's default factory, pairing with the activity store, so the activity must
     * be attached when this is invoked.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
