/*
 * Lazily returns the host activity's default ViewModelProvider.Factory for building a ViewModel
 * from a fragment.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityFactoryProducer15(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
  /**
   * requireActivity throws IllegalStateException when no activity is attached.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
