/*
 * Rewrites a company's contacts_count through the content resolver rather than through
 * BaseCommand's helpers. With a company, the count becomes one less than getContactsCount() when
 * multiContact() is true, and 0 otherwise. Exactly one row matching the id must change, or
 * OnePageException is thrown. A null company writes nothing and yields a false result. Only the
 * company is parcelled.
 */
package com.dradenor.android.database.commands;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;

public class UpdateCompanyContactCountCommand extends BaseCommand {

    public static final Parcelable.Creator<UpdateCompanyContactCountCommand> CREATOR =
            new Parcelable.Creator<UpdateCompanyContactCountCommand>() {
                @Override
                public UpdateCompanyContactCountCommand createFromParcel(Parcel in) {
                    return new UpdateCompanyContactCountCommand(in);
                }

                @Override
                public UpdateCompanyContactCountCommand[] newArray(int size) {
                    return new UpdateCompanyContactCountCommand[size];
                }
            };
    private static final String TAG = UpdateCompanyContactCountCommand.class.getSimpleName();

    private final Company mCompany;
    /**
     * Not parcelled; stays false when there is no company.
     */
    private boolean mCompanySaved;

    public UpdateCompanyContactCountCommand(Company company) {
        mCompany = company;
    }

    protected UpdateCompanyContactCountCommand(Parcel in) {
        mCompany = (Company) in.readSerializable();
    }

    @Override
    public BaseResult performInternal() throws OnePageException {

        if (mCompany != null) {

            final ContentResolver contentResolver = Application.getResolver();

            final ContentValues values = new ContentValues();
            // The id is put with the same value used in the selection, so the row keeps its id.
            values.put("id", mCompany.getId());

            // Example: multiContact() true with 4 contacts stores 3; false stores 0 whatever the
            // count.
            values.put(
                    "contacts_count",
                    mCompany.multiContact() ? mCompany.getContactsCount() - 1 : 0);

            final int rows =
                    contentResolver.update(
                            CompanyTable.CONTENT_URI,
                            values,
                            "id=?",
                            new String[] {mCompany.getId()});

            // Zero rows and more than one row both count as failure.
            mCompanySaved = rows == 1;

            if (!mCompanySaved) {
                throw new OnePageException("Error updating company in database.")
                        .setErrorMessage("Error updating company in database.");
            }
        }

        // Because a failed update throws, a result reaching here is true unless the company was
        // null.
        return new UpdateCompanyContactCountResult(mCompanySaved);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mCompany);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
