/*
 * Saves a list of pinned attachments by running one SaveSinglePinnedAttachmentCommand per item in
 * the current thread, each tagged with the same contact id. savePinnedAttachments fills mSaved,
 * which performInternal then wraps in a SavePinnedAttachmentsResult, so the flag is only
 * meaningful after a run.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.PinnedAttachment;
import com.dradenor.models.PinnedAttachmentList;

public class SavePinnedAttachmentsCommand extends BaseCommand {


    private final PinnedAttachmentList mList;
    /**
     * Stays null when the mode constructor is used; that null is passed to every single-attachment
     * command and through the Parcel.
     */
    private String contactId;
    private boolean mSaved;
    private int mMode;


    public SavePinnedAttachmentsCommand(int mode, PinnedAttachmentList list) {
        mMode = mode;
        mList = list;
    }

    public SavePinnedAttachmentsCommand(PinnedAttachmentList list, String contactId) {
        mList = list;
        this.contactId = contactId;
    }


    private void savePinnedAttachments() throws OnePageException {
        boolean finalResult = true;

        for (int position = 0; position < mList.size(); position++) {
            PinnedAttachment attachment = mList.get(position);
            SaveSinglePinnedAttachmentCommand singleAttachmentCommand
                    = new SaveSinglePinnedAttachmentCommand(attachment, contactId);
            boolean isSaved = singleAttachmentCommand.performInternal().isSaved();

            // & rather than && so later attachments are still saved after one fails; an empty list
            // yields true.
            finalResult = finalResult & isSaved;
        }

        mSaved = finalResult;
    }


    @Override
    protected SavePinnedAttachmentsResult performInternal() throws OnePageException {
        savePinnedAttachments();

        return new SavePinnedAttachmentsResult(mSaved);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: mode, then list, then contact id.
        dest.writeInt(mMode);
        dest.writeSerializable(mList);
        dest.writeString(contactId);
    }

    /**
     * mSaved is not written to the Parcel, so a recreated command holds false until it runs.
     */
    protected SavePinnedAttachmentsCommand(Parcel in) {
        mMode = in.readInt();
        mList = (PinnedAttachmentList) in.readSerializable();
        contactId = in.readString();
    }

    public static final Parcelable.Creator<SavePinnedAttachmentsCommand> CREATOR = new Parcelable.Creator<SavePinnedAttachmentsCommand>() {
        @Override
        public SavePinnedAttachmentsCommand createFromParcel(Parcel source) {
            return new SavePinnedAttachmentsCommand(source);
        }

        @Override
        public SavePinnedAttachmentsCommand[] newArray(int size) {
            return new SavePinnedAttachmentsCommand[size];
        }
    };
}
