/*
 * Downloads an attachment into the app's private attachments directory and returns a content URI
 * for the saved file through a DownloadAttachmentResult. performInternal resolves the target
 * directory, asks FileUtils to fetch the remote URL into it under the given file name, then builds
 * a provider URI for that same path. The command is Parcelable, and writeToParcel and the
 * protected Parcel constructor must keep the same field order.
 */
package com.dradenor.android.api.attachments;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.utilities.OnePageFileProvider;
import com.dradenor.android.utilities.io.FileUtils;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Attachment;

import java.io.File;

public class DownloadAttachmentCommand extends BaseCommand {

    private final Attachment mAttachment;
    private final Uri mDownloadUrl;
    private final String mFileName, mDescription;

    public DownloadAttachmentCommand(Attachment attachment, Uri downloadUrl, String fileName,
                                     String description) {

        mAttachment = attachment;
        mDownloadUrl = downloadUrl;
        mFileName = fileName;
        mDescription = description;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        Context context = Application.getContext();
        File dir = AttachmentHelper.attachmentsDir(context);
        boolean saved = FileUtils.downloadPrivate(context, mDownloadUrl, mDescription, mFileName,
                dir);

        // The URI is built from dir plus mFileName whether or not the download succeeded, so
        // callers should check isSaved before opening it.
        Uri localUri = OnePageFileProvider.getUriForFile(context, new File(dir, mFileName));

        return new DownloadAttachmentResult(saved, mAttachment, localUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is attachment, URL, file name, description; the Parcel constructor reads them back
        // in exactly this order.
        dest.writeSerializable(this.mAttachment);
        dest.writeParcelable(this.mDownloadUrl, flags);
        dest.writeString(this.mFileName);
        dest.writeString(this.mDescription);
    }

    protected DownloadAttachmentCommand(Parcel in) {
        this.mAttachment = (Attachment) in.readSerializable();
        this.mDownloadUrl = in.readParcelable(Uri.class.getClassLoader());
        this.mFileName = in.readString();
        this.mDescription = in.readString();
    }

    public static final Parcelable.Creator<DownloadAttachmentCommand> CREATOR = new Parcelable
            .Creator<DownloadAttachmentCommand>() {
        @Override
        public DownloadAttachmentCommand createFromParcel(Parcel source) {
            return new DownloadAttachmentCommand(source);
        }

        @Override
        public DownloadAttachmentCommand[] newArray(int size) {
            return new DownloadAttachmentCommand[size];
        }
    };
}
