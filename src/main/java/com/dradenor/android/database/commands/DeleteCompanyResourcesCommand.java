/*
 * Removes the address, custom field value and company deal rows that belong to one company id, and
 * reports whether all three deletes succeeded. The id travels through a Parcel so the command can
 * be rebuilt elsewhere. performInternal runs the deletes and wraps the combined flag in a
 * DeleteCompanyResourcesResult.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.contacts.AddressTable;
import com.dradenor.android.database.deals.CompanyDealTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteCompanyResourcesCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeleteCompanyResourcesCommand> CREATOR = new Parcelable.Creator<DeleteCompanyResourcesCommand>() {
        @Override
        public DeleteCompanyResourcesCommand createFromParcel(Parcel source) {
            return new DeleteCompanyResourcesCommand(source);
        }

        @Override
        public DeleteCompanyResourcesCommand[] newArray(int size) {
            return new DeleteCompanyResourcesCommand[size];
        }
    };
    /**
     * The same selection serves all three tables, each filtered by its company_id column, with the
     * id bound as an argument rather than spliced into the string.
     */
    private static final String SELECT_COMPANY_ID = "company_id=?";
    // $members

    private final String mCompanyId;
    /**
     * This flag is not written to the parcel, so a command rebuilt from a Parcel starts false
     * until performInternal runs.
     */
    private boolean mCompanyDeleted;

    // $constructor

    public DeleteCompanyResourcesCommand(String id) {
        mCompanyId = id;
    }

    private DeleteCompanyResourcesCommand(Parcel source) {
        mCompanyId = source.readString();
    }

    // $private methods

    private void deleteCompanyResources() {
        boolean addressesDeleted = delete(AddressTable.CONTENT_URI, SELECT_COMPANY_ID, new String[]{mCompanyId});
        boolean cfValuesDeleted = delete(CfValueTable.CONTENT_URI, SELECT_COMPANY_ID, new String[]{mCompanyId});
        boolean companyDealsDeleted = delete(CompanyDealTable.CONTENT_URI, SELECT_COMPANY_ID, new String[]{mCompanyId});
        // All three deletes run before the flags are combined, so a false from the address delete
        // does not skip the other two. The result is true only when all three report true.
        mCompanyDeleted = (addressesDeleted && cfValuesDeleted && companyDealsDeleted);
    }

    // $public methods

    @Override
    public BaseResult performInternal() throws OnePageException {
        deleteCompanyResources();

        return new DeleteCompanyResourcesResult(mCompanyDeleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCompanyId);
    }
}
