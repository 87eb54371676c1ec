package com.dradenor.android.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dradenor.android.database.account.ContactTitleTable;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTitleTableTest {

    @Test
    public void keepsEachTitleOnceInCaseInsensitiveOrder() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(new ContactTitleTable().createStatement());
        for (android.content.ContentValues values :
                ContactTitleTable.contentValues(Arrays.asList("ceo", "CTO", "ceo", "Buyer"))) {
            db.insert(ContactTitleTable.TABLE_NAME, null, values);
        }
        try (Cursor cursor = db.query(ContactTitleTable.TABLE_NAME, null, null, null, null, null,
                ContactTitleTable.SORT_ORDER)) {
            List<String> titles = ContactTitleTable.listFromCursor(cursor);
            assertEquals(Arrays.asList("Buyer", "ceo", "CTO"), titles);
        }
    }
}
