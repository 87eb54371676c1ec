package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

/**
 * File-private, so each file in this package may declare TAG.
 */
private const val TAG = "PipelinesFilterMenu"
