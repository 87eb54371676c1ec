/*
 * Returns the host activity's default ViewModel factory, read at each call; requireActivity throws
 * if the fragment is not attached.
 */
package com.dradenor.android.focusmode.presentation.feature.upcomingcontact

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(
  private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory =
    fragment.requireActivity().defaultViewModelProviderFactory
}
