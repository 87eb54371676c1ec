/*
 * Saves a company through the API, then mirrors the saved copy into the local database.
 * performInternal records whether the company was already valid before saving, logs an analytics
 * event, and for an existing company first deletes its related local data; it then stores the
 * returned company locally. The nested database commands run synchronously through direct
 * performInternal calls, and any failed step throws OnePageException. The company is parcelled via
 * serialization.
 */
package com.dradenor.android.api.companies;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.database.commands.DeleteCompanyResourcesCommand;
import com.dradenor.android.database.commands.DeleteCompanyResourcesResult;
import com.dradenor.android.database.commands.SaveSingleCompanyCommand;
import com.dradenor.android.database.commands.SaveSingleCompanyResult;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;

public class SaveCompanyCommand extends BaseCommand {

    public static final Parcelable.Creator<SaveCompanyCommand> CREATOR =
        new Parcelable.Creator<SaveCompanyCommand>() {
            @Override public SaveCompanyCommand createFromParcel(Parcel in) {
                return new SaveCompanyCommand(in);
            }

            @Override public SaveCompanyCommand[] newArray(int size) {
                return new SaveCompanyCommand[size];
            }
        };

    private final Company mCompany;

    public SaveCompanyCommand(Company company) {
        mCompany = company;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mCompany);
    }

    @Override public BaseResult performInternal() throws OnePageException {
        // Read before save, so the flag describes the company as passed in; it selects the
        // analytics variant and decides whether old local data is cleared.
        boolean isExisting = mCompany.isValid();

        Company company = mCompany.save();
        // Logged before the result is checked, so the event is recorded even when the save fails.
        AnalyticsHelper.logCompanySaveEvent(getContext(), isExisting);

        if (company == null || !company.isValid()) {
            throw new OnePageException("Problem saving company via API.")
                .setErrorMessage("Problem saving company via API.");
        }

        if (isExisting) {
            // Uses the id of the passed-in company, while the local save below uses the returned
            // one.
            DeleteCompanyResourcesCommand deleteCommand =
                new DeleteCompanyResourcesCommand(mCompany.getId());
            DeleteCompanyResourcesResult deleteResult =
                (DeleteCompanyResourcesResult) deleteCommand.performInternal();

            if (!deleteResult.isDeleted()) {
                throw new OnePageException("Could not delete Company-related data in db.")
                    .setErrorMessage("Could not delete Company-related data in db.");
            }
        }

        // Reached only if every earlier step succeeded, so a failed delete leaves the new copy
        // unsaved locally.
        SaveSingleCompanyCommand saveCompanyCommand = new SaveSingleCompanyCommand(company);
        SaveSingleCompanyResult saveResult =
            (SaveSingleCompanyResult) saveCompanyCommand.performInternal();

        if (!saveResult.isSaved()) {
            throw new OnePageException("Could not save Company in local db.")
                .setErrorMessage("Could not save Company in local db.");
        }

        return new SaveCompanyResult(company);
    }

    private SaveCompanyCommand(Parcel in) {
        mCompany = (Company) in.readSerializable();
    }
}
