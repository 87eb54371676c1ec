/*
 * Pushes a contact to Google and records the Google id and account email on the contact's local
 * database row. performInternal does nothing for a null or invalid contact. Otherwise it calls
 * Contact.saveToGoogle, logs an analytics event, and updates the row with the contact's id through
 * the application ContentResolver. Exactly one row must change, or OnePageException is thrown. The
 * result carries no data.
 */
package com.dradenor.android.api.contacts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

public class SaveGoogleContactCommand extends BaseCommand {

    public static final Parcelable.Creator<SaveGoogleContactCommand> CREATOR = new Parcelable.Creator<SaveGoogleContactCommand>() {
        @Override
        public SaveGoogleContactCommand createFromParcel(final Parcel parcel) {
            return new SaveGoogleContactCommand(parcel);
        }

        @Override
        public SaveGoogleContactCommand[] newArray(final int size) {
            return new SaveGoogleContactCommand[size];
        }
    };
    private final Contact mContact;

    public SaveGoogleContactCommand(final Contact contact) {
        mContact = contact;
    }

    private SaveGoogleContactCommand(final Parcel in) {
        mContact = (Contact) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(this.mContact);
    }

    @Override
    protected SaveGoogleContactResult performInternal() throws OnePageException {
        if (!(mContact == null || !mContact.isValid())) {
            // A contact without a Google id has not been sent to Google yet; the analytics call
            // receives the inverse, true for an update.
            final boolean isNewContact = TextUtils.isEmpty(mContact.getGoogleId());

            final Contact contact = mContact.saveToGoogle();

            AnalyticsHelper.logContactSavedToGoogleEvent(getContext(),
                    !isNewContact);

            final ContentResolver resolver = Application.getResolver();

            final ContentValues values = new ContentValues();

            // The row is selected by the id of the contact returned from saveToGoogle, so that id
            // must already exist locally.
            values.put("id", contact.getId());
            values.put("google_id", contact.getGoogleId());
            values.put("account_email", contact.getGoogleAccountEmail());

            final String selection = "id=?";
            final String[] selectionArgs = {contact.getId()};

            final int updated = resolver.update(ContactTable.CONTENT_URI,
                    values, selection, selectionArgs);

            // Zero rows, a contact not stored locally, and more than one row both fail.
            if (updated != 1) {
                throw new OnePageException(
                        "Error updating contact in database.")
                        .setErrorMessage(
                                "Error updating contact in database.");
            }
        }

        return new SaveGoogleContactResult();
    }


}
