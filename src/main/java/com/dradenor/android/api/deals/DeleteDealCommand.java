/*
 * Deletes a deal on the server and, if that works, also deletes it from the local database and
 * then updates the deal's contact. performInternal loads the stored deal by id from the DealTable
 * content provider and calls delete on it. It then logs an analytics event, and only when the
 * stored deal was valid and the server confirmed the delete does it run the local delete and the
 * contact update. A failed local delete throws OnePageException, while contact update failures are
 * only logged. The deal id is the only state, and it is written to and read from a Parcel.
 */
package com.dradenor.android.api.deals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.commands.DeleteDealAndResourcesCommand;
import com.dradenor.android.database.commands.UpdateContactPostDealSaveCommand;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.analytics.ErrorHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Deal;
import com.dradenor.models.internal.DeleteResult;

public class DeleteDealCommand extends BaseCommand {

    private static final String TAG = "DeleteDealCommand";

    private final String mDealId;

    public static final Parcelable.Creator<DeleteDealCommand> CREATOR = new Parcelable.Creator<DeleteDealCommand>() {

        @Override
        public DeleteDealCommand createFromParcel(Parcel source) {
            return new DeleteDealCommand(source);
        }

        @Override
        public DeleteDealCommand[] newArray(int size) {
            return new DeleteDealCommand[size];
        }
    };

    /**
     * Returns a blank Deal when the id is empty or the query gives no cursor; otherwise it reads
     * the first row through DealTable.singleFromCursor.
     */
    private Deal dealById(String dealId) {
        Deal deal = new Deal();
        if (!TextUtils.isEmpty(dealId)) {
            ContentResolver resolver = Application.getResolver();
            String[] args = {dealId};
            Cursor cur = resolver.query(DealTable.CONTENT_URI, null, "id=?", args, null);
            if (cur != null) {
                cur.moveToFirst();
                deal = DealTable.singleFromCursor(cur);
                // Closes the cursor once the single row has been read, so the query result is not
                // held after the lookup.
                cur.close();
            }
        }
        return deal;
    }

    /**
     * Builds one exception and sends it to both analytics and error logging without throwing it,
     * so a contact problem never undoes a completed delete.
     */
    private void logUpdateContactFailure() {
        OnePageException exception = new OnePageException("Error update contact post deal save.").setErrorMessage("Error update contact post deal save.");
        AnalyticsHelper.logException(Application.getContext(), TAG, getClass(), true, exception);
        ErrorHelper.logException(exception);
    }

    /**
     * Deals without a contact id are skipped; a false isUpdated and a thrown OnePageException both
     * end in the same logged failure.
     */
    private void updateContactIfNecessary(Deal deal) {
        if (deal != null && !TextUtils.isEmpty(deal.getContactId())) {
            UpdateContactPostDealSaveCommand command = new UpdateContactPostDealSaveCommand(deal);
            try {
                if (!command.performInternal().isUpdated()) {
                    logUpdateContactFailure();
                }
            } catch (OnePageException e) {
                logUpdateContactFailure();
            }
        }
    }

    public DeleteDealCommand(String dealId) {
        mDealId = dealId;
    }

    @Override
    public DeleteDealResult performInternal() throws OnePageException {

        // A null or empty id returns (null, false) at once, with no lookup, server call or
        // analytics event.
        if (TextUtils.isEmpty(mDealId)) {
            return new DeleteDealResult(null, false);
        }

        Deal existingDeal = dealById(mDealId);

        // delete runs on whatever dealById returned, including the blank Deal it falls back to
        // when no cursor came back.
        DeleteResult serverDeleteResult = existingDeal.delete();

        // Logged before the outcome is checked, so every attempt past the empty-id check is
        // counted, whether it succeeded or not.
        AnalyticsHelper.logDealDeleteEvent(getContext());

        // Both conditions must hold; if the stored deal was not valid or the server did not report
        // deletion, the local database and contact are left untouched.
        if (existingDeal.isValid() && serverDeleteResult.isDeleted()) {
            // remove from local DB
            DeleteDealAndResourcesCommand command = new DeleteDealAndResourcesCommand(mDealId);

            if (!command.performInternal().isDeleted()) {
                // Throwing here also skips the contact update below.
                throw new OnePageException("Error deleting deal from db.").setErrorMessage("Error deleting deal from db.");
            }

            // update the deal's contact, if it has one
            updateContactIfNecessary(existingDeal);
        }

        // The id in the result comes from the server's DeleteResult, not from mDealId.
        return new DeleteDealResult(serverDeleteResult.getResourceId(), serverDeleteResult.isDeleted());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the id; the Parcel constructor below reads it back the same way.
        dest.writeString(mDealId);
    }

    private DeleteDealCommand(Parcel in) {
        mDealId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
