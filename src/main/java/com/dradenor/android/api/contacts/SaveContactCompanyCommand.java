/*
 * Saves a contact together with its company, ordering the two server saves by whether the company
 * already exists. performInternal first refuses a rename of an existing company when a company
 * search already returns that name. A new, not yet valid company goes through
 * performSplitContactCompany, which saves the contact first and then takes the company id from it.
 * Every other case goes through performCompanySplitContact, which saves the company first and
 * copies its name onto the contact. When split is set the contact is detached from its current
 * company before it is saved. Both paths return the saved contact with the saved company attached,
 * plus the losing-access flag from SaveContactCommand.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.companies.CompaniesResult;
import com.dradenor.android.api.companies.SaveCompanyCommand;
import com.dradenor.android.api.companies.SaveCompanyResult;
import com.dradenor.android.companies.search.CompaniesCommand;
import com.dradenor.android.contacts.edit.ContactFormStateManager;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.ResourceList;

public class SaveContactCompanyCommand extends BaseCommand {

    public static final Parcelable.Creator<SaveContactCompanyCommand> CREATOR = new Parcelable.Creator<SaveContactCompanyCommand>() {
        @Override
        public SaveContactCompanyCommand createFromParcel(Parcel source) {
            return new SaveContactCompanyCommand(source);
        }

        @Override
        public SaveContactCompanyCommand[] newArray(int size) {
            return new SaveContactCompanyCommand[size];
        }
    };

    private static final String TAG = SaveContactCompanyCommand.class.getSimpleName();
    /**
     * Resolved once, when the class loads, from string resources through the application context.
     */
    private static final String ERROR_COMPANY_EXISTS = Application.getContext().getString(R.string.split_contact_company_already_exists);
    private static final String ERROR_COMPANY_NO_NAME = Application.getContext().getString(R.string.split_contact_error_company_no_name);

    private final Contact contact;
    private final Company company;
    /**
     * split detaches the contact from its current company before saving; rename marks an edited
     * company name and triggers the duplicate-name check.
     */
    private final boolean split;
    private final boolean rename;

    public SaveContactCompanyCommand(Contact contact, Company company, boolean split, boolean rename) {
        this.contact = contact;
        this.company = company;
        this.split = split;
        this.rename = rename;
    }

    private SaveContactCompanyCommand(Parcel in) {
        this.contact = (Contact) in.readSerializable();
        this.company = (Company) in.readSerializable();
        this.split = in.readInt() == 1;
        this.rename = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.contact);
        dest.writeSerializable(this.company);
        dest.writeInt(this.split ? 1 : 0);
        dest.writeInt(this.rename ? 1 : 0);
    }

    @Override
    public SaveContactResult performInternal() throws OnePageException {

        final boolean saveContact = this.contact != null;
        final boolean saveCompany = this.company != null;
        // False for a null company too, so saveCompany && !validCompany below means a new company
        // is being created.
        final boolean validCompany = company != null && company.isValid();

        if (ContactFormStateManager.DEBUG) {
            String.format("Split from company: %s", String.valueOf(split));
            String.format("Renaming company: %s", String.valueOf(rename));
            String.format("Saving contact: %s - %s", String.valueOf(saveContact), contact);
            String.format("Saving company: %s - %s", String.valueOf(saveCompany), company);
        }

        // When renaming an existing company, check that no other company already has the name.
        if (saveCompany && company.isValid() && rename && companyAlreadyExists(company.getName())) {
            throw new OnePageException(ERROR_COMPANY_EXISTS)
                    .setErrorMessage(ERROR_COMPANY_EXISTS);
        }

        // A null company also falls to the else branch, where only the contact is saved.
        if (saveCompany && !validCompany) {
            // A new company: save the Contact first, then create the Company.
            return performSplitContactCompany();
        } else {
            // Save the existing Company first, then split the Contact if required and save it.
            return performCompanySplitContact();
        }
    }

    /**
     * Save the Company, then split the Contact as necessary and save it.
     *
     * @throws OnePageException
     **/
    private SaveContactResult performCompanySplitContact() throws OnePageException {
        // Defaults are empty models, so with nothing to save the result is an empty contact
        // carrying an empty company.
        boolean losingAccess = false;
        Company result = new Company();
        Contact contactResult = new Contact();

        // Are we saving a contact?
        boolean saveContact = this.contact != null;

        // Are we saving a company?
        boolean saveCompany = this.company != null;

        if (saveCompany) {
            // For a company that is invalid or has no name, saveCompany returns an empty Company
            // without a server call, and result.isValid() below then skips the name copy.
            result = saveCompany(company);
        }

        if (saveContact) {

            if (result.isValid()) {
                // Use the saved Company's name for the Contact.
                contact.setCompanyName(result.getName());
            }

            // save and contact are the same object, so the setCompanyName calls on contact change
            // what gets saved.
            Contact save = contact;

            if (split) {
                // Only the company name of the split result is copied back onto the contact being
                // saved.
                Contact splitResult = splitContact(save);
                // update the contact with its company name after the split
                contact.setCompanyName(splitResult.getCompanyName());
            }
            SaveContactResult splitContactCreate = saveContact(save);
            contactResult = splitContactCreate.getContact() != null ? splitContactCreate.getContact() : new Contact();
            // False when SaveContactCommand found the contact still visible to the user.
            losingAccess = splitContactCreate.getLosingAccess();

        }

        // Attach the saved Company to the result.
        Contact result1 = contactResult.setCompany(result);
        // Returns the contact given back by setCompany, with the access flag staying false when no
        // contact was saved.
        return new SaveContactResult(result1, losingAccess);
    }

    /**
     * Split the Contact as necessary and save it, then save the Company
     * using the company id of the saved Contact.
     *
     * @throws OnePageException
     **/
    private SaveContactResult performSplitContactCompany() throws OnePageException {

        // Same empty defaults as performCompanySplitContact, so a null contact gives an empty
        // contact in the result.
        boolean losingAccess = false;
        Company result = new Company();
        Contact contactResult = new Contact();

        // Are we saving a contact?
        boolean saveContact = this.contact != null;

        // Are we saving a company?
        boolean saveCompany = this.company != null;

        if (saveContact) {

            Contact save = contact;

            if (split) {
                // Removes the Contact from the old company.
                Contact splitResult = splitContact(save);
                // update the contact before saving
                contact.setCompanyName(splitResult.getCompanyName());
            }
            SaveContactResult splitContactCreate = saveContact(save);
            contactResult = splitContactCreate.getContact() != null ? splitContactCreate.getContact() : new Contact();
            losingAccess = splitContactCreate.getLosingAccess();
        }

        if (saveCompany) {

            // If the contact was not saved the company keeps no id; being invalid, saveCompany
            // then returns an empty Company without calling the server.
            if (contactResult.isValid()) {
                // Contact creation succeeded and we have an id.
                company.setId(contactResult.getCompanyId());
                // Compared ignoring case: editing "acme ltd" against a saved "Acme Ltd" matches,
                // and the company is renamed to "Acme Ltd".
                if (companyNamesMatch(company.getName(), contactResult.getCompanyName())) {
                    // Keep the saved Contact's spelling of the name.
                    company.setName(contactResult.getCompanyName());
                }
            }

            result = saveCompany(company);
        }

        // Attach the saved Company to the result.
        Contact result1 = contactResult.setCompany(result);
        return new SaveContactResult(result1, losingAccess);
    }

    /**
     * A null contact yields an empty Contact; otherwise the split is logged to analytics and done
     * against the contact's current company name.
     */
    private Contact splitContact(final Contact contact) throws OnePageException {

        final Contact result;

        if (contact == null) {
            result = new Contact();
        } else {
            AnalyticsHelper.logContactSplitEvent(getContext());

            final String oldCompanyName = contact.getCompanyName();
            result = contact.split(oldCompanyName);
        }

        return result;
    }

    /**
     * Delegates to SaveContactCommand, which also stores locally, syncs and removes lost contacts,
     * then throws if no valid contact came back. A null contact gives an empty result instead of
     * throwing.
     */
    private SaveContactResult saveContact(final Contact contact) throws OnePageException {

        final SaveContactResult result;

        if (contact == null) {
            result = new SaveContactResult(new Contact());
        } else {

            final SaveContactCommand saveContactCommand = new SaveContactCommand(
                    contact);
            result = saveContactCommand.performInternal();

            final Contact savedContact = result.getContact();

            if (savedContact == null || !savedContact.isValid()) {
                throw new OnePageException(
                        "Problem saving Contact")
                        .setErrorMessage(
                                "Problem saving Contact");
            }
        }

        return result;
    }

    /**
     * Returns an empty Company with no server call when the company is null, invalid or unnamed;
     * otherwise runs SaveCompanyCommand and throws unless a valid company comes back.
     */
    private Company saveCompany(final Company company) throws OnePageException {

        final Company result;

        if (company == null || !company.isValid() || TextUtils.isEmpty(company.getName())) {
            result = new Company();
        } else {

            final SaveCompanyCommand saveCompanyCommand = new SaveCompanyCommand(
                    company);
            SaveCompanyResult saveCompanyResult = (SaveCompanyResult) saveCompanyCommand.performInternal();

            final Company savedCompany = saveCompanyResult.getCompany();

            if (savedCompany == null || !savedCompany.isValid()) {
                throw new OnePageException(
                        "Problem saving Company")
                        .setErrorMessage(
                                "Problem saving Company");
            }
            result = saveCompanyResult.getCompany();
        }

        return result;
    }

    /**
     * Searches companies by name and compares only the first hit, ignoring case: renaming to
     * "Acme" clashes when the top hit is "ACME", but not when "Acme" is further down. An empty
     * name never clashes.
     */
    private boolean companyAlreadyExists(final String companyName) throws OnePageException {

        if (TextUtils.isEmpty(companyName)) {
            return false;
        }

        CompaniesCommand companiesCommand = new CompaniesCommand(companyName, null);
        CompaniesResult companiesResult = (CompaniesResult) companiesCommand.performInternal();
        ResourceList<Company> companies = companiesResult.getCompanies();

        final String updatingCompanyName = companyName;
        // With no hits, the name of a newly made Company is the one compared.
        final String topMatchCompanyName = companies.isEmpty() ? new Company().getName() : companies.get(0).getName();

        return updatingCompanyName.equalsIgnoreCase(topMatchCompanyName);
    }

    /**
     * Both names must be non-empty; then they match ignoring case.
     */
    private boolean companyNamesMatch(final String editingCompanyName, final String savedCompanyName) {

        if (TextUtils.isEmpty(editingCompanyName) || TextUtils.isEmpty(savedCompanyName)) {
            return false;
        }

        return editingCompanyName.equalsIgnoreCase(savedCompanyName);
    }
}
