/*
 * Deletes a contact's photo as a parcelable command and reports the outcome as a
 * DeletePhotoResult, which holds the original contact and a deleted flag. Only the contact crosses
 * the Parcel boundary, through Java serialization.
 */
package com.dradenor.android.api.contacts.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

public class DeletePhotoCommand extends BaseCommand {

    private final Contact mContact;

    public static final Parcelable.Creator<DeletePhotoCommand> CREATOR
            = new Parcelable.Creator<DeletePhotoCommand>() {

        @Override
        public DeletePhotoCommand createFromParcel(Parcel source) {
            return new DeletePhotoCommand(source);
        }

        @Override
        public DeletePhotoCommand[] newArray(int size) {
            return new DeletePhotoCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mContact);
    }

    public DeletePhotoCommand(final Contact contact) {
        this.mContact = contact;
    }


    @Override
    protected DeletePhotoResult performInternal() throws OnePageException {
        // The result starts as not deleted and becomes true only when the contact is non-null, is
        // valid, and deletePhoto reports isDeleted. Either way the result holds mContact, not the
        // object that deletePhoto returns.
        DeletePhotoResult result = new DeletePhotoResult(mContact, false);
        if (mContact != null && mContact.isValid()) {
            if (mContact.deletePhoto().isDeleted()) {
                result = new DeletePhotoResult(mContact, true);
            }
        }
        return result;
    }

    private DeletePhotoCommand(final Parcel in) {
        mContact = (Contact) in.readSerializable();
    }
}
