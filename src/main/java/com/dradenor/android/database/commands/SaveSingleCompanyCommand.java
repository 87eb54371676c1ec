/*
 * Writes one company and everything attached to it into the local tables. saveCompanyDetails first
 * clears the company's existing resources through DeleteCompanyResourcesCommand when the company
 * is valid, then inserts the company row, its address, custom field values, contacts, pending
 * deals, company-deal links and, per contact, tags, sales-closed entries, next action and actions.
 * Later writes run even after an earlier one fails, and mCompanySaved becomes the conjunction of
 * all outcomes. performInternal returns that flag with the company in a SaveSingleCompanyResult.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.AddressTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.android.database.contacts.TagValueTable;
import com.dradenor.android.database.deals.CompanyDealTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;

import java.util.List;

public class SaveSingleCompanyCommand extends BaseCommand {
    private static final String TAG = SaveSingleCompanyCommand.class.getSimpleName();

    private final Company mCompany;
    private boolean mCompanySaved;

    public SaveSingleCompanyCommand(Company company) {
        mCompany = company;
    }

    /**
     * A OnePageException from the delete is swallowed, so it neither stops the save nor affects
     * mCompanySaved.
     */
    private void deleteCompanyResources(String companyId) {
        DeleteCompanyResourcesCommand deleteCompanyResourcesCommand
                = new DeleteCompanyResourcesCommand(companyId);

        try {
            deleteCompanyResourcesCommand.performInternal();
        } catch (OnePageException ignored) {
        }
    }

    private void saveCompanyDetails() {
        Company company = mCompany;

        // A null company counts as saved, and the result then carries a null company.
        if (company == null) {
            mCompanySaved = true;
            return;
        }

        // Only valid companies clear their existing resources before the inserts below; an invalid
        // one is inserted without that step.
        if (company.isValid()) {
            deleteCompanyResources(company.getId());
        }

        ContentValues cv = CompanyTable.contentValues(company);
        boolean companySaved = insert(CompanyTable.CONTENT_URI, cv);

        ContentValues addressCv = AddressTable.contentValues(company);
        boolean addressesSaved = insert(AddressTable.CONTENT_URI, addressCv);

        ContentValues[] contentValues = CfValueTable.contentValues(company);
        boolean cfValuesSaved = bulkInsert(CfValueTable.CONTENT_URI, contentValues);

        ContentValues[] contactValues = ContactTable.contentValues(company.getContacts());
        boolean contactsSaved = bulkInsert(ContactTable.CONTENT_URI, contactValues);

        boolean dealsSaved = saveDeals(company.getPendingDeals());

        ContentValues[] companyDealValues = CompanyDealTable.contentValues(company);
        boolean companyDealsSaved = bulkInsert(CompanyDealTable.CONTENT_URI, companyDealValues);

        // These four flags start true so a company with no contacts passes these checks; each
        // contact can only turn them false.
        boolean tagsSaved = true;
        boolean salesClosedSaved = true;
        boolean nextActionsSaved = true;
        boolean actionsSaved = true;

        if (company.getContacts() != null && company.getContacts().size() > 0) {
            for (Contact contact : company.getContacts()) {
                ContentValues[] tagValues = TagValueTable.contentValues(contact);
                // &= keeps the loop going for every contact after a failed write; the flag just
                // stays false.
                tagsSaved &= bulkInsert(TagValueTable.CONTENT_URI, tagValues);

                ContentValues[] salesClosedValues =
                        SalesClosedForTable.contentValues(contact.getSalesClosedFor());
                salesClosedSaved &= bulkInsert(SalesClosedForTable.CONTENT_URI, salesClosedValues);

                ContentValues nextActionValue = ActionTable.contentValues(contact.getNextAction());
                nextActionsSaved &= insert(ActionTable.CONTENT_URI, nextActionValue);

                ContentValues[] actionValues = ActionTable.contentValues(contact.getActions());
                actionsSaved &= bulkInsert(ActionTable.CONTENT_URI, actionValues);
            }
        }

        // Example: if only one contact's tag insert failed, tagsSaved is false and so is
        // mCompanySaved, though all other rows were written.
        mCompanySaved =
                companySaved && addressesSaved && cfValuesSaved && contactsSaved && dealsSaved
                        && companyDealsSaved && tagsSaved && salesClosedSaved && nextActionsSaved
                        && actionsSaved;
    }

    /**
     * Wraps the pending deals in a DealList and runs SaveDealsCommand in this thread; a
     * OnePageException becomes false instead of propagating.
     */
    private boolean saveDeals(List<Deal> deals) {
        DealList pending = new DealList(deals);
        SaveDealsCommand dealsCommand = new SaveDealsCommand(pending);
        try {
            return dealsCommand.performInternal().isSaved();
        } catch (OnePageException ignore) {
        }
        return false;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        saveCompanyDetails();

        return new SaveSingleCompanyResult(mCompanySaved, mCompany);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the company is parceled; mCompanySaved is recomputed when performInternal runs.
        dest.writeSerializable(mCompany);
    }

    private SaveSingleCompanyCommand(Parcel in) {
        mCompany = (Company) in.readSerializable();
    }

    public static final Parcelable.Creator<SaveSingleCompanyCommand> CREATOR =
            new Parcelable.Creator<SaveSingleCompanyCommand>() {
                @Override
                public SaveSingleCompanyCommand createFromParcel(Parcel source) {
                    return new SaveSingleCompanyCommand(source);
                }

                @Override
                public SaveSingleCompanyCommand[] newArray(int size) {
                    return new SaveSingleCompanyCommand[size];
                }
            };
}
