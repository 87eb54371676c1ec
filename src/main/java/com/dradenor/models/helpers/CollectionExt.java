/*
 * Emptiness checks for any collection where null counts as empty, so notNullOrEmpty is true only
 * with elements.
 */
package com.dradenor.models.helpers;

import java.util.Collection;

/** Collection checks. */
public final class CollectionExt {

    private CollectionExt() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean notNullOrEmpty(Collection<?> collection) {
        return !isNullOrEmpty(collection);
    }
}
