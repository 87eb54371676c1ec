/*
 * Hands over the host activity's default ViewModelProvider.Factory, so the ViewModel is built as
 * the activity would build it.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityFactoryProducer12(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
  /**
   * Read on each call; throws if the fragment is detached.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
