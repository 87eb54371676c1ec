/*
 * Database command that stores a chosen company locally and reports it as a CompanySelectedEvent
 * with the UI update flag set. A null or invalid company is not saved: the event carries a new
 * Company holding only its name, which is null when the company itself is null. A valid company is
 * saved by running SaveSingleCompanyCommand inline. A save that reports failure, or that returns a
 * missing or invalid company, raises OnePageException carrying the same text as its error message.
 */
package com.dradenor.android.companies.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.commands.SaveSingleCompanyCommand;
import com.dradenor.android.database.commands.SaveSingleCompanyResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;

public class SaveSelectedCompanyCommand extends BaseCommand {
    private static final String TAG = "SaveSelectedCompanyCommand";
    private final Company mCompany;

    public SaveSelectedCompanyCommand(Company company) {
        mCompany = company;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        boolean isCompanyValid = mCompany != null && mCompany.isValid();
        String companyName = mCompany != null ? mCompany.getName() : null;
        if (!isCompanyValid)
            return new CompanySelectedEvent(new Company().setName(companyName), true);
        // performInternal is called directly, so the save runs on the current thread inside this
        // command and is not dispatched again; the cast expects a SaveSingleCompanyResult.
        SaveSingleCompanyResult result = (SaveSingleCompanyResult) new SaveSingleCompanyCommand(mCompany).performInternal();
        if (!result.isSaved() || result.getCompany() == null || !result.getCompany().isValid())
            throw new OnePageException("Problem saving company in local database.")
                    .setErrorMessage("Problem saving company in local database.");
        // The event carries the company returned by the save, not mCompany.
        return new CompanySelectedEvent(result.getCompany(), true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mCompany);
    }

    protected SaveSelectedCompanyCommand(Parcel in) {
        mCompany = (Company) in.readSerializable();
    }

    public static final Parcelable.Creator<SaveSelectedCompanyCommand> CREATOR = new Parcelable.Creator<SaveSelectedCompanyCommand>() {
        public SaveSelectedCompanyCommand createFromParcel(Parcel source) {
            return new SaveSelectedCompanyCommand(source);
        }

        public SaveSelectedCompanyCommand[] newArray(int size) {
            return new SaveSelectedCompanyCommand[size];
        }
    };
}
