/*
 * Base for virtual tables that are only queried: the write-side validation and value conversion
 * throw the error from Companion.methodNotApplicableError() instead of producing data.
 */
package com.dradenor.android.database;

import android.content.ContentValues;

public abstract class VirtualQueryOnlyTableV2<Item> extends VirtualTableV2<Item> {

    @Override
    public boolean validImpl(Item item) {
        throw sneakyThrow(Companion.methodNotApplicableError());
    }

    @Override
    public ContentValues valuesImpl(Item item) {
        throw sneakyThrow(Companion.methodNotApplicableError());
    }

    // Rethrows the error without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
