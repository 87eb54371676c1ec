/*
 * Deletes one deal by id, then its company-deal and contact-deal link rows filtered by deal_id,
 * then runs a DeleteDealResourcesCommand with the same id. The four outcomes are ANDed into one
 * DeleteDealAndResourcesResult. Only the deal id is parcelled.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.deals.CompanyDealTable;
import com.dradenor.android.database.deals.ContactDealTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteDealAndResourcesCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeleteDealAndResourcesCommand> CREATOR = new Parcelable.Creator<DeleteDealAndResourcesCommand>() {
        @Override
        public DeleteDealAndResourcesCommand createFromParcel(Parcel source) {
            return new DeleteDealAndResourcesCommand(source);
        }

        @Override
        public DeleteDealAndResourcesCommand[] newArray(int size) {
            return new DeleteDealAndResourcesCommand[size];
        }
    };
    /**
     * The deal table is matched on its own id column, while the two link tables use
     * WHERE_CLAUSE_DEAL_ID.
     */
    private static final String WHERE_CLAUSE_ID = "id=?";
    private static final String WHERE_CLAUSE_DEAL_ID = "deal_id=?";


    // $members

    private final String mDealId;

    // $constructor

    public DeleteDealAndResourcesCommand(String dealId) {
        mDealId = dealId;
    }

    private DeleteDealAndResourcesCommand(Parcel source) {
        mDealId = source.readString();
    }

    // $public methods

    @Override
    public DeleteDealAndResourcesResult performInternal() throws OnePageException {
        boolean dealDeleted = delete(DealTable.CONTENT_URI, WHERE_CLAUSE_ID, new String[]{mDealId});
        boolean companyDealsDeleted = delete(CompanyDealTable.CONTENT_URI, WHERE_CLAUSE_DEAL_ID, new String[]{mDealId});
        boolean contactDealsDeleted = delete(ContactDealTable.INSTANCE.getContentUri(), WHERE_CLAUSE_DEAL_ID, new String[]{mDealId});


        // The nested command runs directly, and nothing here catches exceptions from it, unlike
        // DeleteContactAndResourcesCommand. Any exception leaves this method after the three
        // deletes above have already run.
        final DeleteDealResourcesCommand deleteResourcesCommand = new DeleteDealResourcesCommand(mDealId);
        DeleteDealResourcesResult executedDeleteResourcesResult = deleteResourcesCommand.performInternal();
        boolean dealResourcesDeleted = executedDeleteResourcesResult.getDeleted();

        // Every delete has already run by this point, so a single false does not stop the others;
        // it only makes the reported flag false.
        boolean dealAndResourcesDeleted = (dealDeleted
                && companyDealsDeleted
                && contactDealsDeleted
                && dealResourcesDeleted);

        return new DeleteDealAndResourcesResult(dealAndResourcesDeleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDealId);
    }
}
