/*
 * Saves a page of deals and records each deal's sort position for a pipeline view chosen by the
 * mode. For each deal in order, it saves the deal with SaveSingleDealCommand, computes its
 * absolute position from the list's paginator, and inserts a sort row built from the deal id and
 * that position into the table URI given by PipelineTableMapper. The list must carry a paginator,
 * since it is read for every deal.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.deals.PipelineSortTable;
import com.dradenor.android.database.deals.PipelineTableMapper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;

public class SavePipelineCommand extends BaseCommand {

    private final DealList mDealList;
    /**
     * Defaults to 0 when the list-only constructor is used; it selects the sort table through
     * PipelineTableMapper.mapMode.
     */
    private int mMode;

    public SavePipelineCommand(int mode, DealList dealList) {
        mMode = mode;
        mDealList = dealList;
    }

    public SavePipelineCommand(DealList dealList) {
        mDealList = dealList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode);
        dest.writeSerializable(mDealList);
    }

    @Override
    protected SavePipelineResult performInternal() throws OnePageException {
        boolean isSaved = true;

        int count = mDealList.size();

        for (int i = 0; i < count; i++) {
            Deal deal = mDealList.get(i);
            boolean saved = new SaveSingleDealCommand(deal).performInternal().isSaved();
            // Absolute sort position across all pages
            int position = (mDealList.getPaginator().getPerPage() *
                            (mDealList.getPaginator().getCurrentPage() - 1)) + i;

            // Example: with 25 per page on page 2, the deal at index 3 gets position 25 * (2 - 1)
            // + 3 = 28.
            ContentValues cv = PipelineSortTable.contentValues(deal.getId(), position);
            insert(PipelineTableMapper.mapMode(mMode, false), cv);

            // Only the deal saves feed the result; the sort-row insert's return value is not
            // collected.
            isSaved &= saved;
        }

        return new SavePipelineResult(isSaved);
    }

    protected SavePipelineCommand(Parcel in) {
        mMode = in.readInt();
        mDealList = (DealList) in.readSerializable();
    }

    public static final Parcelable.Creator<SavePipelineCommand> CREATOR = new Parcelable.Creator<SavePipelineCommand>() {
        @Override
        public SavePipelineCommand createFromParcel(Parcel source) {
            return new SavePipelineCommand(source);
        }

        @Override
        public SavePipelineCommand[] newArray(int size) {
            return new SavePipelineCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
