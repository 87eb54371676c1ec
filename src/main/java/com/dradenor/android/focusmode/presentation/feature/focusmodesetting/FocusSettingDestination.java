/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting;

public abstract class FocusSettingDestination {
}
