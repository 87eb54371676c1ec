package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

/**
 * File-private, so it cannot clash with another file's TAG.
 */
private const val TAG = "ContactsFilterMenu"
