/*
 * Supplies CreationExtras for a ViewModel lookup, using the given producer when present and
 * otherwise the host activity's defaults.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityExtrasProducer14(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  /**
   * The activity is read on each call, so calling before attachment throws IllegalStateException.
   */
  override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
