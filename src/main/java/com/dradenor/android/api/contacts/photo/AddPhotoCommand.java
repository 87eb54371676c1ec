/*
 * Uploads a photo for a contact as a parcelable command. performInternal calls addPhoto on the
 * held contact with the photo data, logs an analytics event, and wraps the contact that addPhoto
 * returns in an AddPhotoResult. The contact and the photo string cross the Parcel boundary in a
 * fixed order, which the private Parcel constructor reads back.
 */
package com.dradenor.android.api.contacts.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

public class AddPhotoCommand extends BaseCommand {

    private final Contact contact;
    private final String photoData;

    public static final Parcelable.Creator<AddPhotoCommand> CREATOR
            = new Parcelable.Creator<AddPhotoCommand>() {

        @Override
        public AddPhotoCommand createFromParcel(Parcel source) {
            return new AddPhotoCommand(source);
        }

        @Override
        public AddPhotoCommand[] newArray(int size) {
            return new AddPhotoCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the private constructor: the serialized contact first, then
        // the photo string.
        dest.writeSerializable(contact);
        dest.writeString(photoData);
    }

    public AddPhotoCommand(final Contact contact, final String photoData) {
        this.contact = contact;
        this.photoData = photoData;
    }

    @Override
    public AddPhotoResult performInternal() throws OnePageException {
        // The analytics call below runs only after addPhoto returns; if addPhoto throws
        // OnePageException, no event is recorded.
        final Contact contactLocal = contact.addPhoto(photoData);
        AnalyticsHelper.logContactPhotoUploadEvent(getContext());
        return new AddPhotoResult(contactLocal);
    }

    private AddPhotoCommand(final Parcel in) {
        contact = (Contact) in.readSerializable();
        photoData = in.readString();
    }
}
