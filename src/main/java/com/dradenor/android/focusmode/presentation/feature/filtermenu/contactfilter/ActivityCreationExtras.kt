/*
 * Returns the caller's creation extras when a producer is given, otherwise the hosting activity's
 * default extras.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal fun Fragment.activityCreationExtras(extrasProducer: (() -> CreationExtras)?) =
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
