/*
 * Returns the hosting activity's view-model store; the fragment must be attached to an activity.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal fun Fragment.activityViewModelStore(): ViewModelStore = requireActivity().viewModelStore
