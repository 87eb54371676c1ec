/*
 * Deletes an attachment on the server and then removes its cached row from the local attachment
 * table, reporting the outcome as a DeleteAttachmentResult. The command is Parcelable, so the
 * attachment and listing id travel through a Parcel in the order written by writeToParcel and read
 * back by the private constructor.
 */
package com.dradenor.android.api.attachments;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Attachment;

public class DeleteAttachmentCommand extends BaseCommand {

    public static final Parcelable.Creator<DeleteAttachmentCommand> CREATOR
            = new Parcelable.Creator<DeleteAttachmentCommand>() {
        public DeleteAttachmentCommand createFromParcel(Parcel in) {
            return new DeleteAttachmentCommand(in);
        }

        public DeleteAttachmentCommand[] newArray(int size) {
            return new DeleteAttachmentCommand[size];
        }
    };

    private final Attachment mAttachment;
    private final int mListingId;

    public DeleteAttachmentCommand(Attachment attachment, int listingId) {
        mAttachment = attachment;
        mListingId = listingId;
    }

    @Override
    protected DeleteAttachmentResult performInternal() throws OnePageException {
        // Starts as a not-deleted result, so a null or invalid attachment, or a remote delete that
        // reports failure, returns deleted=false instead of throwing.
        DeleteAttachmentResult result = new DeleteAttachmentResult(mAttachment, mListingId, false);
        if (mAttachment != null && mAttachment.isValid()) {
            // The local row, matched on the attachment's id, is removed only after the remote
            // delete reports success, so a failed remote delete leaves the local row in place.
            if (mAttachment.delete().isDeleted()) {
                Application.getResolver().delete(
                        AttachmentTable.CONTENT_URI,
                        "id=?",
                        new String[]{mAttachment.getId()});
                AnalyticsHelper.logAttachmentDeleteEvent(getContext(), mAttachment);
                result = new DeleteAttachmentResult(mAttachment, mListingId, true);
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the private Parcel constructor: attachment first, then listing
        // id.
        dest.writeSerializable(this.mAttachment);
        dest.writeInt(this.mListingId);
    }

    private DeleteAttachmentCommand(Parcel in) {
        this.mAttachment = (Attachment) in.readSerializable();
        this.mListingId = in.readInt();
    }
}
