/*
 * A parcelable command that loads one page of deals: performInternal passes the stored paginator
 * and page number to Deal.list and wraps the returned list in a DealResult.
 */
package com.dradenor.android.api.deals.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.deal.Deal;
import com.dradenor.models.deal.DealListV2;
import com.dradenor.models.internal.Paginator;

public class AllDealItemCommand extends BaseCommand {

    public static final Parcelable.Creator<AllDealItemCommand> CREATOR = new Parcelable.Creator<AllDealItemCommand>() {
        public AllDealItemCommand createFromParcel(Parcel in) {
            return new AllDealItemCommand(in);
        }

        public AllDealItemCommand[] newArray(int size) {
            return new AllDealItemCommand[size];
        }
    };

    /**
     * Page number handed to Deal.list together with the paginator; it is the first value in the
     * parcel.
     */
    private int currentPage;
    private Paginator paginator;

    @Override
    protected BaseResult performInternal() throws OnePageException {

        DealListV2 dealList = Deal.list(paginator, currentPage);

        return new DealResult(dealList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the parcel constructor: the page as an int, then the paginator as
        // a Serializable; changing the order on one side only breaks restoration.
        dest.writeInt(currentPage);
        dest.writeSerializable(paginator);
    }

    public AllDealItemCommand(Paginator paginator, int currentPage) {
        this.paginator = paginator;
        this.currentPage = currentPage;
    }

    private AllDealItemCommand(Parcel in) {
        currentPage = in.readInt();

        // Reads the second value written, so the cast depends on writeToParcel having serialized a
        // Paginator in that slot.
        paginator = (Paginator) in.readSerializable();
    }

}
