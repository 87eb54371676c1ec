/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are shared at
 * activity scope.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityStoreProducer13(private val fragment: Fragment) : Function0<ViewModelStore> {
  /**
   * Throws if the fragment is not attached.
   */
  override fun invoke() = fragment.requireActivity().viewModelStore
}
