/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dradenor.android.preferences;

public abstract class PreferencesBase {
}
