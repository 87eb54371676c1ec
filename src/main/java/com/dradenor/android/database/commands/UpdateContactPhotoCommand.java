/*
 * Writes a photo URL into the photo_url column of the contact row whose id matches. A null URL
 * skips the write, and the result carries mSaved as it stands: false for a new command, or the
 * parcelled value for a recreated one. The parcel holds the saved flag, the URL and the contact id
 * in that order.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.exceptions.OnePageException;

public class UpdateContactPhotoCommand extends BaseCommand {

    public static final Parcelable.Creator<UpdateContactPhotoCommand> CREATOR =
            new Parcelable.Creator<UpdateContactPhotoCommand>() {
                @Override
                public UpdateContactPhotoCommand createFromParcel(Parcel in) {
                    return new UpdateContactPhotoCommand(in);
                }

                @Override
                public UpdateContactPhotoCommand[] newArray(int size) {
                    return new UpdateContactPhotoCommand[size];
                }
            };

    private boolean mSaved;

    private String mPhotoUrl;
    private String mContactId;

    public UpdateContactPhotoCommand(String photoUrl, String contactId) {
        mPhotoUrl = photoUrl;
        mContactId = contactId;
    }

    private UpdateContactPhotoCommand(Parcel in) {
        // Written as byte 1 or 0 by writeToParcel; any non-zero byte reads back as true.
        mSaved = in.readByte() != 0;
        mPhotoUrl = in.readString();
        mContactId = in.readString();
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {

        // Without a URL no write happens and mSaved is left untouched.
        if (mPhotoUrl != null) {
            final ContentValues values = new ContentValues();

            values.put("photo_url", mPhotoUrl);

            // mSaved takes update's return value, which the result then reports.
            mSaved =
                    update(
                            ContactTable.CONTENT_URI,
                            values,
                            "id=?",
                            new String[] {mContactId});
        }

        return new UpdateContactPhotoResult(mSaved);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mSaved ? 1 : 0));
        dest.writeString(mPhotoUrl);
        dest.writeString(mContactId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
