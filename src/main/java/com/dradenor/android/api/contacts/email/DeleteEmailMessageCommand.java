/*
 * Deletes an email message on the server for a given contact, then removes its rows from the local
 * contact email table. It reports the outcome with a listing id that is passed through unchanged.
 * The message is parceled as a serialized object between the listing id and the contact id, in the
 * order the Parcel constructor reads them.
 */
package com.dradenor.android.api.contacts.email;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.dao.BaseDAO;
import com.dradenor.android.database.emails.ContactEmailTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.EmailMessage;
import com.dradenor.models.internal.DeleteResult;

public class DeleteEmailMessageCommand extends BaseCommand {

    private final int listingId;
    private final EmailMessage message;
    private final String contactId;

    public DeleteEmailMessageCommand(int listingId, EmailMessage message, String contactId) {
        this.listingId = listingId;
        this.message = message;
        this.contactId = contactId;
    }

    @Override
    public DeleteEmailMessageResult performInternal() throws OnePageException {
        // A null or invalid message returns a not-deleted result with no id and leaves both server
        // and local data untouched.
        if (message == null || !message.isValid()) {
            return new DeleteEmailMessageResult(listingId, null, false);
        }

        final String msgId = message.getId();
        final DeleteResult deleteResult = message.delete(contactId);
        // Local rows matching the message id are removed whatever isDeleted reports, but this step
        // is skipped if the server delete throws.
        BaseDAO.Companion.delete(Application.getContext(), ContactEmailTable.CONTENT_URI,
                "email_id=?", new String[]{msgId});
        return new DeleteEmailMessageResult(listingId, deleteResult.getResourceId(), deleteResult.isDeleted());
    }

    public static final Parcelable.Creator<DeleteEmailMessageCommand> CREATOR = new Parcelable.Creator<DeleteEmailMessageCommand>() {
        public DeleteEmailMessageCommand createFromParcel(Parcel in) {
            return new DeleteEmailMessageCommand(in);
        }

        public DeleteEmailMessageCommand[] newArray(int size) {
            return new DeleteEmailMessageCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listingId);
        dest.writeSerializable(message);
        dest.writeString(contactId);
    }

    private DeleteEmailMessageCommand(Parcel in) {
        listingId = in.readInt();
        message = (EmailMessage) in.readSerializable();
        contactId = in.readString();
    }
}
