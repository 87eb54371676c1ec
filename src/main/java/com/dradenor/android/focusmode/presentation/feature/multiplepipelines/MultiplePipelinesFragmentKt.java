/*
 * Holds one private string constant named TAG and nothing else.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines;

public final class MultiplePipelinesFragmentKt {
    private static final String TAG = "MultiplePipelinesFragment";
}
