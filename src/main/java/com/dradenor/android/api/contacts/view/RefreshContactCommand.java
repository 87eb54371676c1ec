/*
 * Reloads one contact by id and saves it through SaveSingleContactCommand, returning that
 * command's SaveSingleContactResult. It extends the database BaseCommand rather than the API one,
 * and parcels only the contact id and the listing id.
 */
package com.dradenor.android.api.contacts.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.commands.SaveSingleContactCommand;
import com.dradenor.android.database.commands.SaveSingleContactResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

public class RefreshContactCommand extends BaseCommand {

    private final String contactId;
    private final int listingId;

    public static final Parcelable.Creator<RefreshContactCommand> CREATOR = new Parcelable.Creator<RefreshContactCommand>() {

        @Override
        public RefreshContactCommand createFromParcel(Parcel source) {
            return new RefreshContactCommand(source);
        }

        @Override
        public RefreshContactCommand[] newArray(int size) {
            return new RefreshContactCommand[size];
        }

    };

    public RefreshContactCommand(final String contactId, final int listingId) {
        this.contactId = contactId;
        this.listingId = listingId;
    }

    @Override
    public SaveSingleContactResult performInternal() throws OnePageException {
        Contact contact = Contact.byId(contactId);
        // A null or invalid contact aborts with a OnePageException whose message and error message
        // are the same text, so nothing is saved.
        if (contact == null || !contact.isValid()) {
            throw new OnePageException("Error getting contact from server.").setErrorMessage("Error getting contact from server.");
        }
        SaveSingleContactCommand command = new SaveSingleContactCommand(contact, listingId);
        // Runs the save synchronously on this thread by calling performInternal directly, and
        // passes its result and any OnePageException straight to the caller.
        return command.performInternal();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
        dest.writeInt(listingId);
    }

    private RefreshContactCommand(final Parcel in) {
        this.contactId = in.readString();
        this.listingId = in.readInt();
    }

}
