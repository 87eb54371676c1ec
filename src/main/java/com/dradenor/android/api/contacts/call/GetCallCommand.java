/*
 * Loads a call by id, optionally picks out one of its attachments by id, and returns both with a
 * listing id that is only passed through from the UI. The shorter constructors default the listing
 * id to -1 and the attachment id to null. Fields are parceled as call id, listing id, then
 * attachment id, and the Parcel constructor must read them in that order.
 */
package com.dradenor.android.api.contacts.call;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Attachment;
import com.dradenor.models.Call;

public class GetCallCommand extends BaseCommand {

    private final String mCallId;
    private final String mAttachmentId;
    //var passed from the ui for simple pass trough to the result
    private final int mListingId;

    public GetCallCommand(String callId, int listingId) {
        this(callId, listingId, null);
    }

    public GetCallCommand(String callId, String attachmentId) {
        this(callId, -1, attachmentId);
    }

    public GetCallCommand(String callId) {
        this(callId, -1);
    }

    public GetCallCommand(String callId, int listingId, String attachmentId) {
        mCallId = callId;
        mListingId = listingId;
        mAttachmentId = attachmentId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCallId);
        dest.writeInt(mListingId);
        dest.writeString(mAttachmentId);
    }

    @Override
    protected GetCallResult performInternal() throws OnePageException {
        // A null or empty call id skips the lookup and returns a blank Call instead of failing.
        if (TextUtils.isEmpty(mCallId)) {
            return new GetCallResult(new Call(), mListingId);
        }

        final Call call = Call.byId(mCallId);

        // A missing or invalid call becomes a OnePageException whose error message is set to the
        // same text, so the caller sees a failure rather than an empty result.
        if (call == null || !call.isValid()) {
            String error = "Error getting Call from server";
            throw new OnePageException(error).setErrorMessage(error);
        }

        Attachment attachment = null;

        // The attachment stays null when no attachment id was given, the call has no attachment
        // list, or no id matches ignoring case.
        if (!TextUtils.isEmpty(mAttachmentId) && call.getAttachments() != null) {
            // the last matching attachment wins
            for (Attachment attachment1 : call.getAttachments()) {
                if (mAttachmentId.equalsIgnoreCase(attachment1.getId())) {
                    attachment = attachment1;
                }
            }
        }

        return new GetCallResult(call, mListingId, attachment);
    }

    public static final Parcelable.Creator<GetCallCommand> CREATOR = new Parcelable.Creator<GetCallCommand>() {
        public GetCallCommand createFromParcel(Parcel in) {
            return new GetCallCommand(in);
        }

        public GetCallCommand[] newArray(int size) {
            return new GetCallCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected GetCallCommand(Parcel in) {
        mCallId = in.readString();
        mListingId = in.readInt();
        mAttachmentId = in.readString();
    }
}
