/*
 * After a deal is saved, refreshes the pending_deal flag on the deal's contact. performInternal
 * stops with a false result unless shouldUpdate accepts the deal. Otherwise the flag is true when
 * this deal is pending or when DealTable holds any row for the contact with status "pending".
 * updateContact then writes the flag to the contact row matched by id. Only the deal is parcelled.
 */
package com.dradenor.android.database.commands;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.DradeNor;
import com.dradenor.android.Application;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Deal;
import com.dradenor.models.internal.Utilities;

import java.util.Objects;

public class UpdateContactPostDealSaveCommand extends BaseCommand {

    public static final Parcelable.Creator<UpdateContactPostDealSaveCommand> CREATOR =
            new Parcelable.Creator<UpdateContactPostDealSaveCommand>() {
                @Override
                public UpdateContactPostDealSaveCommand createFromParcel(Parcel source) {
                    return new UpdateContactPostDealSaveCommand(source);
                }

                @Override
                public UpdateContactPostDealSaveCommand[] newArray(int size) {
                    return new UpdateContactPostDealSaveCommand[size];
                }
            };
    private static final String TAG = UpdateContactPostDealSaveCommand.class.getSimpleName();
    private final Deal mDeal;

    public UpdateContactPostDealSaveCommand(Deal deal) {
        mDeal = deal;
    }

    protected UpdateContactPostDealSaveCommand(Parcel source) {
        mDeal = (Deal) source.readSerializable();
    }

    /**
     * Counts DealTable rows with this contact id and status "pending"; an empty id or a null
     * cursor means none. The cursor is closed once the count is read.
     */
    private boolean contactHasPending(String contactId) {
        if (TextUtils.isEmpty(contactId)) {
            return false;
        }

        final ContentResolver contentResolver = Application.getResolver();

        boolean hasPending = false;

        final Cursor cursor =
                contentResolver.query(
                        DealTable.CONTENT_URI,
                        null,
                        "contact_id=? AND status=?",
                        new String[] {contactId, "pending"},
                        null);

        if (cursor == null) {
            return false;
        }

        hasPending = cursor.getCount() > 0;

        cursor.close();

        return hasPending;
    }

    /**
     * Requires a non-null, valid deal with a contact id, since both the query and the update are
     * keyed on that id.
     */
    private boolean shouldUpdate(Deal deal) {
        return deal != null && deal.isValid() && !TextUtils.isEmpty(deal.getContactId());
    }

    /**
     * Public, so it can also be used without a deal; an empty id returns false before any write.
     */
    public boolean updateContact(String contactId, boolean hasPending) {
        if (TextUtils.isEmpty(contactId)) {
            return false;
        }

        final ContentResolver contentResolver = Application.getResolver();
        final ContentValues values = new ContentValues();

        values.put("id", contactId);
        // Also puts the id, with the same value as the selection, so the id stays unchanged.
        values.put("pending_deal", hasPending);

        final int updateCount =
                contentResolver.update(
                        ContactTable.CONTENT_URI,
                        values,
                        "id=?",
                        new String[] {contactId});

        // Success means at most one row changed: 0 or 1 returns true, 2 or more returns false.
        return updateCount < 2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mDeal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UpdateContactPostDealSaveResult performInternal() throws OnePageException {
        if (DradeNor.DEBUG) {
            Objects.toString(mDeal);
        }

        if (!shouldUpdate(mDeal)) {
            return new UpdateContactPostDealSaveResult(false);
        }

        long time = System.currentTimeMillis();

        final String contactId = mDeal.getContactId();
        // With || the DealTable query runs only when this deal is not itself pending, since the
        // flag is already true then.
        boolean updated = updateContact(contactId, mDeal.isPending() || contactHasPending(contactId));

        if (DradeNor.DEBUG) {
            time = System.currentTimeMillis() - time;
            Utilities.repeatedString("*", 20);
        }

        return new UpdateContactPostDealSaveResult(updated);
    }
}
