/*
 * Toggles a contact's starred flag and mirrors the new state into the local contact table through
 * the app's ContentResolver. performInternal calls starContact or unStarContact depending on the
 * current flag, then logs the new state. It then updates the row matched by id and fails unless
 * exactly one row changed. A null or invalid contact is skipped and still yields an empty
 * StarContactResult.
 */
package com.dradenor.android.api.contacts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

public class StarContactCommand extends BaseCommand {

    private final Contact mContact;

    public StarContactCommand(Contact contact) {
        mContact = contact;
    }

    @Override
    protected StarContactResult performInternal() throws OnePageException {
        if (mContact != null && mContact.isValid()) {
            Contact responseContact;
            // Both the id and the flag written locally come from the returned contact, not from
            // mContact, so the table reflects what the toggle call produced.
            if (mContact.isStarred()) {
                responseContact = mContact.unStarContact();
            } else {
                responseContact = mContact.starContact();
            }

            AnalyticsHelper.logContactToggleStarredEvent(getContext(), responseContact.isStarred());

            ContentResolver resolver = Application.getResolver();
            ContentValues values = new ContentValues();
            values.put("id", responseContact.getId());
            values.put("starred", responseContact.isStarred());

            final int rowsUpdated = resolver.update(ContactTable.CONTENT_URI, values, "id=?", new String[] {responseContact.getId()});
            // Zero matching rows and more than one matching row both raise OnePageException, after
            // the remote toggle and the analytics event have already happened.
            if (rowsUpdated != 1) {
                throw new OnePageException("Error updating contact in database.").setErrorMessage("Error updating contact in database.");
            }
        }

        return new StarContactResult();
    }

    public static final Parcelable.Creator<StarContactCommand> CREATOR = new Parcelable.Creator<StarContactCommand>() {
        @Override
        public StarContactCommand createFromParcel(final Parcel source) {
            return new StarContactCommand(source);
        }

        @Override
        public StarContactCommand[] newArray(final int size) {
            return new StarContactCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mContact);
    }

    private StarContactCommand(Parcel src) {
        mContact = (Contact) src.readSerializable();
    }
}
