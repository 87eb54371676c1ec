/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter;

public abstract class PipelinesFilterDestination {
}
