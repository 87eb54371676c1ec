/*
 * Checks two account tables on an in-memory SQLite database built from each table's own create
 * statement: the titles table keeps a repeated title once and reads back in case-insensitive
 * order, and the custom field value table keeps one row when the same contact's value is inserted
 * twice.
 */
package com.dradenor.android.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.account.ContactTitleTable;
import com.dradenor.models.Contact;
import com.dradenor.models.CustomField;
import com.dradenor.models.internal.CustomFieldValue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTitleTableTest {

    @Test
    public void keepsEachTitleOnceInCaseInsensitiveOrder() {
        // A null path gives an in-memory database, so each test starts empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(new ContactTitleTable().createStatement());
        // "ceo" comes twice; insert returns -1 rather than throwing when a constraint rejects a
        // row, so the loop carries on.
        for (android.content.ContentValues values :
                ContactTitleTable.contentValues(Arrays.asList("ceo", "CTO", "ceo", "Buyer"))) {
            db.insert(ContactTitleTable.TABLE_NAME, null, values);
        }
        try (Cursor cursor = db.query(ContactTitleTable.TABLE_NAME, null, null, null, null, null,
                ContactTitleTable.SORT_ORDER)) {
            List<String> titles = ContactTitleTable.listFromCursor(cursor);
            // Case-insensitive order puts "ceo" before "CTO" ('e' before 't'); binary order would
            // put both capitalised titles first.
            assertEquals(Arrays.asList("Buyer", "ceo", "CTO"), titles);
        }
    }

    /** A contact's custom field value saved a second time replaces its row. */
    @Test
    public void keepsOneRowForACustomFieldValueSavedAgain() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(new CfValueTable().createStatement());
        Contact contact = new Contact().setId("c1").setCustomFields(Arrays.asList(new CustomField().setId("f1")
                .setType("single_line_text").setValue(new CustomFieldValue().setValue("Porto"))));
        for (int i = 0; i < 2; i++) {
            // The same first values set goes in twice.
            db.insert(CfValueTable.TABLE_NAME, null, CfValueTable.contentValues(contact)[0]);
        }
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, CfValueTable.TABLE_NAME));
    }
}
