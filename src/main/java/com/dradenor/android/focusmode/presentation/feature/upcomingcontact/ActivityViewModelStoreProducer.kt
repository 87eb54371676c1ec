/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there live as long as the
 * activity, not the fragment.
 */
package com.dradenor.android.focusmode.presentation.feature.upcomingcontact

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
  private val fragment: Fragment
) : Function0<ViewModelStore> {

  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
