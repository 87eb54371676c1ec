/*
 * Uploads a local or content-provider file to S3 for a contact and records it as an attachment
 * both on the account and in the local attachment table. performInternal reads the file's name,
 * MIME type and size from the URI, checks the size against a per-file cap and the contact's
 * remaining quota from S3.form, opens a stream and uploads it, then saves the Attachment reference
 * with the upload response. Failures are raised as OnePageException through throwOnePageException,
 * so apart from missing inputs the method either returns a saved result or throws. A toast event
 * is posted just before the upload starts.
 */
package com.dradenor.android.api.attachments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.dradenor.DradeNor;
import com.dradenor.android.Application;
import com.dradenor.android.ShowMessageEvent;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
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

import de.greenrobot.event.EventBus;

public class UploadAttachmentCommand extends BaseCommand {

    private static final String TAG = UploadAttachmentCommand.class.getSimpleName();

    private final String contactId;
    private final Uri location;
    /**
     * Attachment template whose filename and provider are overwritten before it is saved with the
     * S3 response.
     */
    private final Attachment reference;
    private final int listingId;
    private final int requestCode;

    public UploadAttachmentCommand(final int listingId,
                                   final String contactId,
                                   final Uri location,
                                   final Attachment reference,
                                   final int requestCode) {

        this.listingId = listingId;
        this.contactId = contactId;
        this.location = location;
        this.reference = reference;

        this.requestCode = requestCode;
    }

    @Override
    protected UploadAttachmentResult performInternal() throws OnePageException {

        // A missing contact, URI or attachment template returns a result holding null, whose
        // isSaved is false, instead of throwing.
        if (TextUtils.isEmpty(contactId) || location == null || reference == null) {
            return new UploadAttachmentResult(null);
        }

        if (DradeNor.DEBUG) {
            Objects.toString(location);
            Objects.toString(reference);
            AttachmentHelper.getAnalyticsRequestCode(requestCode);
        }

        Context context = Application.getContext();
        ContentResolver resolver = Application.getResolver();

        //get reference from location
        FileReference file = new FileReference();

        // String.valueOf turns a null scheme into the text "null", so a scheme-less URI, like any
        // scheme other than file and content, matches neither case and leaves the FileReference
        // untouched for the validity check below.
        switch (String.valueOf(location.getScheme())) {

            case "file": {

                File f = new File(file.setPath(location.getPath()).getPath());

                file.setMimeType(FileUtils.mimeType(file.getName()))
                        .setSize(f.length());

            }

            break;

            case "content": {

                String name = "";
                Long size = 0L;
                String[] projection = new String[] {
                        OpenableColumns.DISPLAY_NAME,
                        OpenableColumns.SIZE
                };

                // For content URIs the display name and size come from the provider;
                // try-with-resources closes the cursor, and any query failure is rethrown as a
                // OnePageException.
                try (Cursor c = resolver.query(location, projection, null, null, null)) {
                    if (c != null) {
                        c.moveToFirst();
                        name = ORMHelper.queryString(c, OpenableColumns.DISPLAY_NAME);
                        size = ORMHelper.queryLong(c, OpenableColumns.SIZE);
                    }
                } catch (Exception e) {
                    throwOnePageException(context.getString(2132017247), null);
                }

                // A null name or size from the provider falls back to an empty path and zero, so a
                // provider that reports no size is rejected by the zero-size check.
                file.setPath(name != null ? name : "")
                        .setMimeType(resolver.getType(location))
                        .setSize(size != null ? size : 0);
            }

            break;
        }

        if (DradeNor.DEBUG) {
            file.toString();
            file.getPath();
            file.getName();
            file.getMimeType();
            file.getSize();
        }

        if (!file.isValid())
            throwOnePageException(context.getString(2132017248), null);

        // 10 MB per-file limit
        if (file.getSize() == 0) {
            throwOnePageException(context.getString(2132017248), null);

        } else if (file.getSize() > 10485760L) {
            // A file of exactly 10485760 bytes passes; one byte more gets the too-large message,
            // and the S3Exception's stack trace is copied onto the thrown exception.
            String message = S3Exception.tooLargeMessage();
            throwOnePageException(message, new S3Exception(message).setErrorMessage(message));
        }

        //check form, space and upload permission
        S3Data result = S3.form(contactId).getData();

        if (DradeNor.DEBUG) {
            Objects.toString(result);
        }

        // The default equals the per-file cap and is used when the form data reports no remaining
        // value, so a file that already passed the cap then always fits.
        long remaining = 10485760L;

        if (result != null && result.getRemaining() != null) {
            remaining = result.getRemaining();
        }

        if (DradeNor.DEBUG) {
            file.getSize();
        }

        // Missing or invalid form data aborts before the quota check; otherwise a file larger than
        // the remaining quota, e.g. 6 MB against 5 MB left, fails with a message built from the
        // displayed quota.
        if (result == null || !result.isValid()) {
            throwOnePageException(context.getString(2132017249), null);

        } else if (file.getSize() > remaining) {
            String message = S3Exception.notEnoughSpaceMessage(result.getDisplayQuota());
            throwOnePageException(message, new S3Exception(message).setErrorMessage(message));
        }

        //prepare file for upload
        InputStream stream = null;
        try {
            // The stream is opened only after every check passes; a failure to open keeps the
            // cause's stack trace on the thrown exception.
            stream = resolver.openInputStream(location);
        } catch (Exception e) {
            throwOnePageException(context.getString(2132017247), e);
        }

        // Posted for listingId before the blocking upload begins.
        EventBus.getDefault().post(ShowMessageEvent
                .toast(listingId, 2132017251));

        //upload to amazon S3
        S3FileReference response = S3.upload(contactId, result, file, stream);

        if (DradeNor.DEBUG) {
            Objects.toString(response);
        }

        // An invalid upload response aborts before anything is saved to the account or the local
        // table.
        if (!response.isValid()) {
            throwOnePageException(context.getString(2132017249), null);
        }

        //save reference of uploaded file to the account
        reference.setFilename(file.getName());
        reference.setProvider(Attachment.Provider.AMAZON);

        // The attachment returned by save, not the template, is what gets inserted locally, logged
        // and returned.
        Attachment attachment = reference.save(contactId, response);

        if (DradeNor.DEBUG) {
            Objects.toString(reference);
            Objects.toString(attachment);
        }

        ContentValues values = AttachmentTable.contentValues(attachment);
        resolver.insert(AttachmentTable.CONTENT_URI, values);

        File cache = context.getFilesDir();
        FileUtils.deleteFileByName(cache, file.getName());

        if (DradeNor.DEBUG) {
            FileUtils.printDebug(TAG, cache);
        }

        long fileSize = file.getSize();
        AnalyticsHelper.logAttachmentUploadEvent(context, requestCode, attachment, fileSize, location);
        return new UploadAttachmentResult(attachment);
    }

    /**
     * Always throws: an empty message becomes "Unknown error", and when a cause is given only its
     * stack trace is copied onto the new exception, not the cause itself.
     */
    private void throwOnePageException(String message, Exception exception)
            throws OnePageException {
        if (TextUtils.isEmpty(message)) {
            message = "Unknown error";
        }

        OnePageException e = new OnePageException(message).setErrorMessage(message);
        if (exception != null)
            e.setStackTrace(exception.getStackTrace());
        throw e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order listingId, contactId, location, reference, requestCode must match the private
        // Parcel constructor.
        dest.writeInt(this.listingId);
        dest.writeString(this.contactId);
        dest.writeParcelable(this.location, flags);
        dest.writeSerializable(this.reference);
        dest.writeInt(this.requestCode);
    }

    private UploadAttachmentCommand(Parcel in) {
        this.listingId = in.readInt();
        this.contactId = in.readString();
        this.location = in.readParcelable(Uri.class.getClassLoader());
        this.reference = (Attachment) in.readSerializable();
        this.requestCode = in.readInt();
    }

    public static final Parcelable.Creator<UploadAttachmentCommand> CREATOR =
            new Parcelable.Creator<UploadAttachmentCommand>() {
                public UploadAttachmentCommand createFromParcel(Parcel in) {
                    return new UploadAttachmentCommand(in);
                }

                public UploadAttachmentCommand[] newArray(int size) {
                    return new UploadAttachmentCommand[size];
                }
            };
}
