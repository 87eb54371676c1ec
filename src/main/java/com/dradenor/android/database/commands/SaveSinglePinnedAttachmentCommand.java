/*
 * Saves one pinned attachment against a contact as a parcelable command. performInternal runs
 * savePinnedAttachmentDetails. When the attachment reports itself valid, that method first deletes
 * the contact's existing rows from the pinned attachment table. It then stamps the contact id on
 * the attachment and inserts it. The insert outcome lands in mSaved and is returned with the
 * attachment and the listing id. The listing-id constructor leaves contactId null, so the delete
 * is skipped and a null contact id is set on the attachment.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.PinnedAttachmentTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.PinnedAttachment;

public class SaveSinglePinnedAttachmentCommand extends BaseCommand {

    public static final Parcelable.Creator<SaveSinglePinnedAttachmentCommand> CREATOR =
            new Parcelable.Creator<SaveSinglePinnedAttachmentCommand>() {
                @Override
                public SaveSinglePinnedAttachmentCommand createFromParcel(Parcel in) {
                    return new SaveSinglePinnedAttachmentCommand(in);
                }

                @Override
                public SaveSinglePinnedAttachmentCommand[] newArray(int size) {
                    return new SaveSinglePinnedAttachmentCommand[size];
                }
            };
    private static final String TAG = SaveSinglePinnedAttachmentCommand.class.getSimpleName();
    private static final String WHERE_CLAUSE_REFERENCE_ID = "contact_id=?";
    /**
     * Set only by savePinnedAttachmentDetails and not written to the parcel, so a recreated
     * command reports false until performInternal runs.
     */
    private boolean mSaved;

    private final PinnedAttachment pinnedAttachment;
    private final int mListingId;

    private String contactId;

    public SaveSinglePinnedAttachmentCommand(PinnedAttachment pinnedAttachment, int listingId) {
        this.pinnedAttachment = pinnedAttachment;
        this.mListingId = listingId;
    }

    public SaveSinglePinnedAttachmentCommand(
            PinnedAttachment pinnedAttachment, String contactId) {
        // Contact-based commands carry -1 as the listing id, which the result passes through
        // unchanged.
        this(pinnedAttachment, -1);
        this.contactId = contactId;
    }

    /**
     * Reads the attachment, the listing id and then the contact id, in the order writeToParcel
     * writes them.
     */
    protected SaveSinglePinnedAttachmentCommand(Parcel in) {
        pinnedAttachment = (PinnedAttachment) in.readSerializable();
        mListingId = in.readInt();
        contactId = in.readString();
    }

    /**
     * An empty or null id returns before the delete, so the contact_id filter is never bound to a
     * blank value.
     */
    private void deletePinnedAttachmentResources(String contactId) {
        if (TextUtils.isEmpty(contactId)) {
            return;
        }

        delete(
                PinnedAttachmentTable.CONTENT_URI,
                WHERE_CLAUSE_REFERENCE_ID,
                new String[] {contactId});
    }

    private void savePinnedAttachmentDetails() {

        final PinnedAttachment pinnedAttachment = this.pinnedAttachment;

        // An invalid attachment skips the delete but is still inserted below.
        if (pinnedAttachment.isValid()) {
            deletePinnedAttachmentResources(this.contactId);
        }

        // This mutates the attachment instance held by the command, so the one returned in the
        // result carries the contact id as well.
        pinnedAttachment.setContactId(this.contactId);
        final ContentValues valuesPinnedAttachment =
                PinnedAttachmentTable.contentValues(pinnedAttachment);

        mSaved = insert(PinnedAttachmentTable.CONTENT_URI, valuesPinnedAttachment);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order: attachment, listing id,
        // contact id.
        dest.writeSerializable(pinnedAttachment);
        dest.writeInt(mListingId);
        dest.writeString(contactId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SaveSinglePinnedAttachmentResult performInternal() throws OnePageException {
        savePinnedAttachmentDetails();

        return new SaveSinglePinnedAttachmentResult(pinnedAttachment, mSaved, mListingId);
    }
}
