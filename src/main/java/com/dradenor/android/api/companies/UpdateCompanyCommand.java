/*
 * Applies new values to a company and saves the merged company. It then reports the saved company
 * and whether saving succeeded. performInternal merges mNewValues into mCompany with partial, logs
 * an analytics event, and then runs SaveSingleCompanyCommand inline on the same thread. Both
 * companies are parceled as Serializable objects, so Company must stay serializable.
 */
package com.dradenor.android.api.companies;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.database.commands.SaveSingleCompanyCommand;
import com.dradenor.android.database.commands.SaveSingleCompanyResult;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;

public class UpdateCompanyCommand extends BaseCommand {
    private final Company mCompany;
    private final Company mNewValues;

    public UpdateCompanyCommand(Company company, Company newValues) {
        this.mCompany = company;
        this.mNewValues = newValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        boolean saved = false;
        // The merged company, not mCompany, is what gets saved and returned.
        Company company = this.mCompany.partial(this.mNewValues);
        // Logged before the save runs, so the event is recorded even when saving later fails or
        // throws.
        AnalyticsHelper.logCompanyDescriptionUpdateEvent(getContext());

        // The nested command's performInternal is called directly, so it runs synchronously inside
        // this command. The cast assumes it always returns a SaveSingleCompanyResult.
        SaveSingleCompanyResult res = (SaveSingleCompanyResult) new SaveSingleCompanyCommand(
                company).performInternal();
        saved = res.isSaved();

        return new Result(company, saved);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: original company first, then new values.
        dest.writeSerializable(mCompany);
        dest.writeSerializable(mNewValues);
    }

    protected UpdateCompanyCommand(Parcel in) {
        mCompany = (Company) in.readSerializable();
        mNewValues = (Company) in.readSerializable();
    }

    public static final Parcelable.Creator<UpdateCompanyCommand> CREATOR = new Parcelable.Creator<UpdateCompanyCommand>() {
        @Override
        public UpdateCompanyCommand createFromParcel(Parcel in) {
            return new UpdateCompanyCommand(in);
        }

        @Override
        public UpdateCompanyCommand[] newArray(int size) {
            return new UpdateCompanyCommand[size];
        }
    };

    /**
     * A non-static inner class, so each Result keeps a reference to the UpdateCompanyCommand that
     * created it.
     */
    public class Result extends BaseResult {
        private final Company mCompany;
        private final boolean mSaved;

        public Result(Company company, boolean saved) {
            this.mCompany = company;
            this.mSaved = saved;
        }

        public Company getCompany() {
            return this.mCompany;
        }

        public boolean isSaved() {
            return this.mSaved;
        }
    }
}
