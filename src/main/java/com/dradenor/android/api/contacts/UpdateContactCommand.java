/*
 * Applies a set of changed fields to a contact and stores the merged contact locally.
 * performInternal asks the original contact for a partial update with the new values and logs a
 * background-update event. It then saves the returned contact through SaveSingleContactCommand and
 * reports that contact with the save flag. Both contacts are parcelled as Serializable values,
 * original first and new values second.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.database.commands.SaveSingleContactCommand;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

public class UpdateContactCommand extends BaseCommand {

    private final Contact mContact;
    private final Contact mNewValues;

    /**
     * Holds the merged contact even when the local save failed, so callers must check isSaved
     * before relying on local storage.
     */
    public class Result extends BaseResult {

        private final Contact mContact;
        private final boolean mSaved;

        public Result(Contact contact, boolean saved) {
            mContact = contact;
            mSaved = saved;
        }

        public Contact getContact() {
            return mContact;
        }

        public boolean isSaved() {
            return mSaved;
        }
    }

    public UpdateContactCommand(Contact contact, Contact newValues) {
        mContact = contact;
        mNewValues = newValues;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        // mContact must be non-null; a null original throws NullPointerException here, before
        // anything is logged or saved.
        Contact updatedContact = mContact.partial(mNewValues);

        AnalyticsHelper.logContactBackgroundUpdateEvent(getContext());
        SaveSingleContactCommand cmd = new SaveSingleContactCommand(updatedContact);
        // A failed local save does not throw; it is reported only through the false flag in the
        // Result.
        final boolean isSaved = cmd.performInternal().isSaved();
        return new Result(updatedContact, isSaved);
    }

    public static final Parcelable.Creator<UpdateContactCommand> CREATOR = new Parcelable.Creator<UpdateContactCommand>() {

        @Override
        public UpdateContactCommand createFromParcel(final Parcel source) {
            return new UpdateContactCommand(source);
        }

        @Override
        public UpdateContactCommand[] newArray(final int size) {
            return new UpdateContactCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mContact);
        dest.writeSerializable(mNewValues);
    }

    private UpdateContactCommand(final Parcel in) {
        mContact = (Contact) in.readSerializable();
        mNewValues = (Contact) in.readSerializable();
    }
}
