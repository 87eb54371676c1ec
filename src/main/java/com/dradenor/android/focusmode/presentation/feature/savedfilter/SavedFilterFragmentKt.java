/*
 * Holds one private string constant named TAG and nothing else.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter;

public final class SavedFilterFragmentKt {
    private static final String TAG = "SavedFilterFragment";
}
