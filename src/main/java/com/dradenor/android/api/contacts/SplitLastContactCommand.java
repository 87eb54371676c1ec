/*
 * Splits a contact and then saves it, all in one command. performInternal first copies a valid
 * company's name onto the contact and calls Contact.split with that name. It then writes the split
 * result's company name back onto the contact, saves through SaveContactCommand, and returns the
 * saved contact along with its losing-access flag. The contact and company cross process
 * boundaries as Serializable values, written into a Parcel and read back in the same order. A save
 * whose returned contact is missing or invalid raises OnePageException.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.net.ApiResource;

public class SplitLastContactCommand extends BaseCommand {

    private static final String TAG = SplitLastContactCommand.class.getSimpleName();

    private final Contact contact;
    private final Company company;

    public SplitLastContactCommand(Contact contact, Company company) {
        this.contact = contact;
        this.company = company;
    }

    @Override
    public SaveContactResult performInternal() throws OnePageException {

        boolean contactExists = (contact != null);
        Contact newContact = new Contact();
        Company newCompany = new Company();

        // With a null contact nothing is split or saved, and the result is a new Contact holding
        // an empty Company with losingAccess false.
        if (contactExists) {

            //set company name if it's valid
            if (company != null && company.isValid()) {
                contact.setCompanyName(company.getName());
            }
            // split receives the company name just assigned, so a valid company's name overrides
            // the contact's earlier one. The returned contact only supplies the company name that
            // is written back before saving.
            Contact oldContact = splitContact(contact);
            contact.setCompanyName(oldContact.getCompanyName());

            SaveContactResult contactResult = saveContact(contact);
            ApiResource newApiContact = contactResult.getContact();
            newContact = newApiContact != null ? contactResult.getContact() : new Contact();
            boolean losingAccess = contactResult.getLosingAccess();
            // The contact returned to the caller is given the freshly created, empty Company, not
            // the company passed to the constructor.
            newContact = newContact.setCompany(newCompany);

            return new SaveContactResult(newContact, losingAccess);
        }

        newContact = newContact.setCompany(newCompany);
        return new SaveContactResult(newContact, false);
    }

    /**
     * Runs SaveContactCommand directly on the current thread. The save counts as failed unless the
     * returned contact is non-null and reports isValid, and a failure throws instead of returning.
     */
    private SaveContactResult saveContact(Contact contact) throws OnePageException {
        if (contact == null) return new SaveContactResult(new Contact());

        SaveContactCommand cmd = new SaveContactCommand(contact);
        SaveContactResult saveContactResult = cmd.performInternal();

        boolean isSaved = false;
        final ApiResource residentContact = saveContactResult.getContact();
        if (residentContact != null) {
            isSaved = residentContact.isValid();
        }

        if (!isSaved) {
            throw new OnePageException("Problem saving Contact").setErrorMessage("Problem saving Contact");
        }

        return saveContactResult;
    }

    private Contact splitContact(Contact contact) throws OnePageException {
        if (contact == null) return new Contact();

        // The split event is logged before split runs, so it is recorded even if split throws.
        AnalyticsHelper.logContactSplitEvent(getContext());
        return contact.split(contact.getCompanyName());
    }

    public static final Parcelable.Creator<SplitLastContactCommand> CREATOR = new Parcelable.Creator<SplitLastContactCommand>() {
        @Override
        public SplitLastContactCommand createFromParcel(final Parcel source) {
            return new SplitLastContactCommand(source);
        }

        @Override
        public SplitLastContactCommand[] newArray(final int size) {
            return new SplitLastContactCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order, contact then company, must match the read order in the private Parcel
        // constructor, or the casts there fail.
        dest.writeSerializable(contact);
        dest.writeSerializable(company);
    }

    private SplitLastContactCommand(Parcel src) {
        contact = (Contact) src.readSerializable();
        company = (Company) src.readSerializable();
    }
}
