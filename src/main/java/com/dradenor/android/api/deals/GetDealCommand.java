/*
 * Fetches one deal from the server by id and can also pick one of its attachments by id. The
 * listing id from the caller is passed through unchanged into the GetDealResult. An empty id gives
 * a blank Deal without a server call, and a missing or invalid server deal throws
 * OnePageException. The three fields are parcelled in a fixed order that the Parcel constructor
 * reads back.
 */
package com.dradenor.android.api.deals;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Attachment;
import com.dradenor.models.Deal;

public class GetDealCommand extends BaseCommand {

    private static final String TAG = "GetDealCommand";

    private final String dealId;
    /**
     * -1 when a constructor that takes no listing id was used.
     */
    private final int listingId;
    private final String attachmentId;

    public static final Parcelable.Creator<GetDealCommand> CREATOR = new Parcelable.Creator<GetDealCommand>() {

        @Override
        public GetDealCommand createFromParcel(Parcel source) {
            return new GetDealCommand(source);
        }

        @Override
        public GetDealCommand[] newArray(int size) {
            return new GetDealCommand[size];
        }
    };

    /**
     * Delegates to the three-argument constructor, with -1 and null filling in the values not
     * given.
     */
    public GetDealCommand(String dealId, int listingId) {
        this(dealId, listingId, null);
    }

    public GetDealCommand(String dealId, String attachmentId) {
        this(dealId, -1, attachmentId);
    }

    public GetDealCommand(String dealId) {
        this(dealId, -1, null);
    }

    public GetDealCommand(String dealId, int listingId, String attachmentId) {
        this.dealId = dealId;
        this.listingId = listingId;
        this.attachmentId = attachmentId;
    }

    @Override
    protected GetDealResult performInternal() throws OnePageException {
        if (TextUtils.isEmpty(dealId)) {
            // No server call is made; the caller's listing id is still returned with a blank Deal.
            return new GetDealResult(new Deal(), listingId);
        }

        Deal deal = Deal.byId(dealId);
        if (deal == null || !deal.isValid()) {
            throw new OnePageException("Error getting deal from server").setErrorMessage("Error getting deal from server");
        }

        Attachment fetchedAttachment = null;
        // Matching ignores case and the loop never breaks, so the last match wins: with
        // attachments "A1" then "a1" and attachmentId "a1", the later "a1" is returned. The
        // attachment stays null when nothing matches.
        if (!TextUtils.isEmpty(attachmentId) && deal.getAttachments() != null) {
            for (Attachment attachment : deal.getAttachments()) {
                if (attachmentId.equalsIgnoreCase(attachment.getId())) {
                    fetchedAttachment = attachment;
                }
            }
        }

        return new GetDealResult(deal, listingId, fetchedAttachment);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealId);
        dest.writeInt(listingId);
        dest.writeString(attachmentId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; changing one side needs the same
     * change on the other.
     */
    private GetDealCommand(Parcel in) {
        this.dealId = in.readString();
        this.listingId = in.readInt();
        this.attachmentId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
