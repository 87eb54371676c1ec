/*
 * Uploads one file, given by a content or file Uri, as an attachment for a contact and returns the
 * stored file reference. performInternal reads the file's name, MIME type and size from the
 * content resolver or the file system, and rejects empty, oversized or over-quota files. It then
 * fetches the contact's upload form data, opens a stream, posts an upload-in-progress toast on the
 * event bus, sends the file and removes a same-named file from the app's files directory. Failures
 * surface as OnePageException through throwOnePageException. The five fields travel through
 * writeToParcel and the private Parcel constructor in one fixed order.
 */
package com.dradenor.android.api.attachments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.dradenor.DradeNor;
import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.ShowMessageEvent;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.attachment.AttachmentFactoryKt;
import com.dradenor.android.utilities.io.FileUtils;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.exceptions.S3Exception;
import com.dradenor.models.Attachment;
import com.dradenor.models.internal.FileReference;
import com.dradenor.models.internal.S3;
import com.dradenor.models.internal.S3Data;
import com.dradenor.models.internal.S3FileReference;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;

public class UploadDealAttachmentCommand extends BaseCommand {

    /**
     * Rebuilds commands from a Parcel via the private constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<UploadDealAttachmentCommand> CREATOR = new Parcelable.Creator<UploadDealAttachmentCommand>() {
        @Override
        public UploadDealAttachmentCommand createFromParcel(Parcel in) {
            return new UploadDealAttachmentCommand(in);
        }

        @Override
        public UploadDealAttachmentCommand[] newArray(int size) {
            return new UploadDealAttachmentCommand[size];
        }
    };
    private static final String TAG = UploadDealAttachmentCommand.class.getSimpleName();

    /**
     * Passed only to the upload-in-progress toast event; performInternal uses it for nothing else.
     */
    private final int listingId;
    private final String contactId;
    private final Attachment reference;
    /**
     * Source of the file; its scheme selects how the name, type and size are read.
     */
    private final Uri location;
    /**
     * Forwarded to the analytics upload event once the upload succeeds.
     */
    private final int requestCode;

    public UploadDealAttachmentCommand(int listingId, String contactId, Uri data,
                                       Attachment ref, int requestCode) {
        this.listingId = listingId;
        this.contactId = contactId;
        this.location = data;
        this.reference = ref;
        this.requestCode = requestCode;
    }

    @Override
    protected UploadDealAttachmentResult performInternal() throws OnePageException {

        // Missing input is not an error: it yields a result with a null reference, whose isSaved()
        // is false.
        if (TextUtils.isEmpty(contactId) || location == null || reference == null) {

            return new UploadDealAttachmentResult(null, null);
        }

        Context context = Application.getContext();
        ContentResolver resolver = Application.getResolver();

        FileReference ref = new FileReference();
        // String.valueOf turns a null scheme into the text "null", so the switch never receives
        // null. Any scheme other than content or file leaves ref unset and goes straight to the
        // validity check.
        switch (String.valueOf(location.getScheme())) {
            case ContentResolver.SCHEME_CONTENT:
                // Defaults kept when the cursor is null; null column values become "" and 0 before
                // they reach ref.
                String name = "";
                Long size = 0L;
                try {
                    String[] columns = new String[] {
                            OpenableColumns.DISPLAY_NAME,
                            OpenableColumns.SIZE
                    };
                    // Try-with-resources closes the cursor; only the first row is read.
                    try (Cursor localCursor = resolver.query(location, columns, null, null, null)) {
                        if (localCursor != null) {
                            localCursor.moveToFirst();
                            name = ORMHelper.queryString(localCursor, OpenableColumns.DISPLAY_NAME);
                            size = ORMHelper.queryLong(localCursor, OpenableColumns.SIZE);
                        }
                    }
                } catch (Exception e) {
                    // Any query failure becomes an unknown-file error; the helper always throws,
                    // so the code below is not reached after it.
                    throwOnePageException(context.getString(R.string.message_unknownFileError), null);
                }

                ref.setPath(name != null ? name : "").setMimeType(resolver.getType(location))
                        .setSize(size != null ? size : 0);
                break;
            case ContentResolver.SCHEME_FILE:
                // ref.getPath() below reads back this path, so the length is taken from the same
                // file.
                ref.setPath(location.getPath());
                ref.setMimeType(FileUtils.mimeType(ref.getName()));
                ref.setSize(new File(ref.getPath()).length());
                break;
        }

        if (!ref.isValid()) {
            throwOnePageException(context.getString(R.string.message_attachmentInvalid), null);
        }

        // A 0-byte file is rejected as invalid. Anything above 10485760 bytes (10 × 1024 × 1024)
        // is rejected with the too-large text: a 12,000,000-byte file fails, while exactly
        // 10485760 passes.
        if (ref.getSize() == 0) {
            throwOnePageException(context.getString(R.string.message_attachmentInvalid), null);
        } else if (ref.getSize() > 10485760L) {
            String message = S3Exception.tooLargeMessage();
            throwOnePageException(message, new S3Exception(message).setErrorMessage(message));
        }

        // The form data supplies the remaining quota and is also passed to the upload itself.
        S3Data data = S3.form(contactId).getData();

        if (DradeNor.DEBUG) {
            Objects.toString(data);
        }

        // Falls back to the same 10485760-byte cap when the form data reports no remaining quota.
        long remaining = 10485760L;
        if (data != null && data.getRemaining() != null) {
            remaining = data.getRemaining();
        }

        // With 4,000,000 bytes remaining, a 5,000,000-byte file fails here with the
        // not-enough-space text, even though it passed the size cap.
        if (data == null || !data.isValid()) {
            throwOnePageException(context.getString(R.string.message_dataInvalid), null);
        } else {
            if (ref.getSize() > remaining) {
                String message = S3Exception.notEnoughSpaceMessage(data.getDisplayQuota());
                throwOnePageException(message, new S3Exception(message).setErrorMessage(message));
            }
        }

        InputStream inputStream = null;

        // Opening can fail for an unreadable Uri; the caught exception's stack trace is copied
        // onto the thrown OnePageException.
        try {
            inputStream = resolver.openInputStream(location);
        } catch (Exception e) {
            throwOnePageException(
                    context.getString(R.string.message_unknownFileError),
                    e
            );
        }

        // Tell the UI that the upload has started.
        de.greenrobot.event.EventBus.getDefault().post(ShowMessageEvent.toast(
                listingId, R.string.message_attachmentUploadInProgress
        ));

        // The returned reference is checked next; an invalid one ends in a data-invalid error.
        S3FileReference file = S3.upload(contactId, data, ref, inputStream);

        if (!file.isValid()) {
            throwOnePageException(context.getString(R.string.message_dataInvalid), null);
        }

        // Runs only after a valid upload, so a failed upload leaves any same-named file in the
        // files directory in place.
        File cacheDir = context.getFilesDir();
        FileUtils.deleteFileByName(cacheDir, ref.getName());

        if (DradeNor.DEBUG) {
            FileUtils.printDebug(TAG, cacheDir);
        }

        // Analytics gets the byte size measured into ref, not a size from the uploaded reference.
        long size = ref.getSize();
        AnalyticsHelper.logAttachmentUploadEvent(
                context, requestCode,
                AttachmentFactoryKt.createNewAttachment(file), size, location
        );

        // The source Uri is returned with the file so callers can see which input was uploaded.
        return new UploadDealAttachmentResult(file, location);
    }

    /**
     * Always throws. An empty or null message becomes "Unknown error". The optional cause is not
     * chained; only its stack trace is copied, so the trace points at where the cause arose.
     */
    private void throwOnePageException(String message, Exception e)
            throws OnePageException {
        if (TextUtils.isEmpty(message)) {
            message = "Unknown error";
        }
        OnePageException exception = new OnePageException(message).setErrorMessage(message);
        if (e != null) {
            exception.setStackTrace(e.getStackTrace());
        }
        throw exception;
    }

    /**
     * Field order here must match the Parcel constructor; writeSerializable requires Attachment to
     * be Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listingId);
        dest.writeString(contactId);
        dest.writeParcelable(location, flags);
        dest.writeSerializable(reference);
        dest.writeInt(requestCode);
    }

    /**
     * Reads in writeToParcel's order; Uri's class loader is needed to rebuild the parcelled Uri.
     */
    private UploadDealAttachmentCommand(Parcel parcel) {
        listingId = parcel.readInt();
        contactId = parcel.readString();
        location = parcel.readParcelable(Uri.class.getClassLoader());
        reference = (Attachment) parcel.readSerializable();
        requestCode = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
