/*
 * Loads one page of deals for a contact or a company and turns each deal into a view item.
 * performInternal fetches either the first page or the next one from the held paginator, loads the
 * deal stage model, and looks up each deal's owner with a UserCommand. It returns an
 * ApiDealsResult holding the built DealItemList, or a NoMorePagesEvent when the paginator has no
 * further page. All seven fields are written to and read from the Parcel in the same order.
 */
package com.dradenor.android.api.contacts.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.NoMorePagesEvent;
import com.dradenor.android.database.commands.UserCommand;
import com.dradenor.android.deals.DealStageModel;
import com.dradenor.android.deals.DealStageModelLoader;
import com.dradenor.android.deals.list.model.DealItemList;
import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Deal;
import com.dradenor.models.ResourceList;
import com.dradenor.models.internal.Paginator;

public class ApiDealsCommand extends BaseCommand {

    private static final String TAG = "ApiDealsCommand";
    private final int mListingType;
    /**
     * Chooses the lookup: true queries by mContactId under "contact", and false queries by
     * mCompanyId under "company".
     */
    private boolean mLoadFromContact;
    private final String mContactId;
    private final String mCompanyId;
    private Paginator mPaginator;
    /**
     * When true, the next run fetches the first page even if a paginator is held, then clears this
     * flag.
     */
    private boolean mResetPagination;
    /**
     * Status filter passed to every Deal.list call; the four-argument constructor keeps this
     * default.
     */
    private String mStatus = "pending";


    public static final Parcelable.Creator<ApiDealsCommand> CREATOR = new Parcelable.Creator<ApiDealsCommand>() {

        @Override
        public ApiDealsCommand createFromParcel(Parcel source) {
            return new ApiDealsCommand(source);
        }

        @Override
        public ApiDealsCommand[] newArray(int size) {
            return new ApiDealsCommand[size];
        }

    };

    @Override
    protected BaseResult performInternal() throws OnePageException {

        final ResourceList<Deal> deals;

        if (mPaginator != null && !mResetPagination) {

            //stop with a NoMorePagesEvent when the paginator has no further page
            try {
                // Called only for its exception: a NoMorePagesException here means the listing is
                // exhausted. Deal.list then receives the paginator itself.
                mPaginator.getNextPageNo();

            } catch (NoMorePagesException e) {

                return new NoMorePagesEvent(mListingType);
            }

            if (mLoadFromContact) {
                deals = Deal.list("contact", mContactId, mPaginator, mStatus);

            } else {

                deals = Deal.list("company", mCompanyId, mPaginator, mStatus);
            }

        } else {

            if (mLoadFromContact) {
                deals = Deal.list("contact", mContactId, mStatus);

            } else {

                deals = Deal.list("company", mCompanyId, mStatus);
            }

            // Clearing the flag on this instance means a later run of the same command with a
            // non-null paginator goes through the paged branch.
            if (mResetPagination) {
                mResetPagination = false;
            }
        }

        final DealStageModel model = DealStageModelLoader.INSTANCE.loadAll(TAG);
        final DealItemList itemList = new DealItemList();

        itemList.setPaginator(deals.getPaginator());

        // Each deal triggers its own synchronous UserCommand lookup of its owner, so a page of 20
        // deals makes 20 owner lookups.
        for (final Deal deal : deals) {
            final UserCommand owner = new UserCommand(deal.getOwnerId());
            itemList.add(model.toViewItem(deal, owner.performInternal().getUser()));
        }

        return new ApiDealsResult(itemList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(mListingType);
        dest.writeInt(mLoadFromContact ? 1 : 0);
        dest.writeString(mContactId);
        dest.writeString(mCompanyId);
        dest.writeSerializable(mPaginator);
        dest.writeInt(mResetPagination ? 1 : 0);
        dest.writeString(mStatus);
    }

    public ApiDealsCommand(int listingType, boolean loadFromContact,
                           String contactId, String companyId,
                           Paginator paginator, String status, boolean resetPagination) {

        mListingType = listingType;
        mLoadFromContact = loadFromContact;
        mContactId = contactId;
        mCompanyId = companyId;
        mPaginator = paginator;
        mStatus = status;
        mResetPagination = resetPagination;
    }

    /**
     * Leaves the paginator null and the reset flag false, so performInternal fetches the first
     * page with the default "pending" status.
     */
    public ApiDealsCommand(int listingType, boolean loadFromContact,
                           String contactId, String companyId) {

        mListingType = listingType;
        mLoadFromContact = loadFromContact;
        mContactId = contactId;
        mCompanyId = companyId;
    }

    private ApiDealsCommand(Parcel in) {
        mListingType = in.readInt();
        mLoadFromContact = in.readInt() == 1;
        mContactId = in.readString();
        mCompanyId = in.readString();
        mPaginator = (Paginator) in.readSerializable();
        mResetPagination = in.readInt() == 1;
        mStatus = in.readString();
    }
}
