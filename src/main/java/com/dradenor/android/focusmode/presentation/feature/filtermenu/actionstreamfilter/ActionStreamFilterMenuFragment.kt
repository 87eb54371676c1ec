package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

/**
 * File-private, so other files in this package can define their own TAG.
 */
private const val TAG = "ActionStreamFilter"
