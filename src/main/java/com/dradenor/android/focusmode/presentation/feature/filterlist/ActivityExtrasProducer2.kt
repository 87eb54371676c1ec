/*
 * Yields CreationExtras on demand, taking them from the optional producer first and from the host
 * activity when it is null.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityExtrasProducer2(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  /**
   * requireActivity throws IllegalStateException if the fragment has no activity yet.
   */
  override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
