package com.dradenor.android.focusmode.presentation.core;

import I5.a_2;
import I5.b_2;

/**
 * Declaration order fixes ordinal() and the order of values(); reordering changes both.
 */
public enum FiltersType {

    ACTION_STREAM,
    CONTACTS,
    PIPELINES;

    /**
     * Computed once from values(), which returns a new array on every call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
