/*
 * Abstract class with no fields or methods of its own.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist;

public abstract class FilterListBase {
}
