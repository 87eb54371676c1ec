/*
 * Reads and deletes rows of the sales-closed-for table through the app's content resolver,
 * matching on contact id and user id.
 */
package com.dradenor.android.contacts.action;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.models.internal.SalesCycleClosure;

import java.util.HashMap;
import java.util.Map;

public class SalesCycleHelper {
    /**
     * Returns true only when exactly one row was removed; empty ids skip the delete and give
     * false, as do zero or several deleted rows.
     */
    public static boolean deleteClosure(String contactId, String userId) {
        if (TextUtils.isEmpty(contactId) || TextUtils.isEmpty(userId)) {
            return false;
        }

        ContentResolver resolver = Application.getResolver();

        String selection = "contact_id=? AND user_id=?";

        int deletedId = resolver.delete(SalesClosedForTable.CONTENT_URI, selection, new String[]{contactId, userId});

        return deletedId == 1;
    }

    /**
     * Loads every closure of the contact into a map and checks for the given user's key; an empty
     * contact id gives false without a query.
     */
    public static boolean isClosedFor(String contactId, String forUserId) {
        if (TextUtils.isEmpty(contactId)) {
            return false;
        }
        ContentResolver resolver = Application.getResolver();

        String selection = "contact_id=?";

        Cursor c = resolver.query(SalesClosedForTable.CONTENT_URI, null, selection, new String[]{contactId}, null);

        Map<String, SalesCycleClosure> salesClosedFor = new HashMap<>();
        if (c != null) {
            salesClosedFor = SalesClosedForTable.mapFromCursor(c);

            c.close();
        }

        return salesClosedFor != null && !salesClosedFor.isEmpty() && salesClosedFor.containsKey(forUserId);
    }
}
