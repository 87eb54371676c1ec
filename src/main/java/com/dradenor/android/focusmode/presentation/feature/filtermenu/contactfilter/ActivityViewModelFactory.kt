/*
 * Returns the hosting activity's default view-model factory; requireActivity throws if the
 * fragment is unattached.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal fun Fragment.activityViewModelFactory(): ViewModelProvider.Factory =
    requireActivity().defaultViewModelProviderFactory
