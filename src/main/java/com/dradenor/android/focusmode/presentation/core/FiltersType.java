/*
 * Three filter kinds, with entries built once from values() and returned by getEntries.
 */
package com.dradenor.android.focusmode.presentation.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FiltersType {

    ACTION_STREAM,
    CONTACTS,
    PIPELINES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
