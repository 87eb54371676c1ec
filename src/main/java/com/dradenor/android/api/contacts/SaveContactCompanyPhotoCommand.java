/*
 * Attaches an optional photo to a contact, then runs SaveContactCompanyCommand with the same
 * contact, company, split and rename values. It returns that command's saved contact and
 * losing-access flag in a new SaveContactResult. The photo string becomes the contact's image data
 * only when a contact is present and the string is not empty, so the contact save that follows
 * carries it. Like the other commands it is Parcelable, and the write and read order (contact,
 * company, photo, split, rename) must match.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.helpers.TextHelper;

/**
 * Run a {@link SaveContactCompanyCommand}
 */
public class SaveContactCompanyPhotoCommand extends BaseCommand {

    public static final Parcelable.Creator<SaveContactCompanyPhotoCommand> CREATOR = new Parcelable.Creator<SaveContactCompanyPhotoCommand>() {
        @Override
        public SaveContactCompanyPhotoCommand createFromParcel(Parcel source) {
            return new SaveContactCompanyPhotoCommand(source);
        }

        @Override
        public SaveContactCompanyPhotoCommand[] newArray(int size) {
            return new SaveContactCompanyPhotoCommand[size];
        }
    };

    private static final String TAG = SaveContactCompanyPhotoCommand.class.getSimpleName();

    private final Contact contact;
    private final Company company;
    /**
     * Passed to Contact.setImageData unchanged; when null or empty, the contact's existing image
     * data is left alone.
     */
    private final String contactPhoto;

    private final boolean split;
    private final boolean rename;

    public SaveContactCompanyPhotoCommand(Contact contact, Company company, String contactPhoto, boolean split, boolean rename) {
        this.contact = contact;
        this.company = company;
        this.contactPhoto = contactPhoto;
        this.split = split;
        this.rename = rename;
    }

    private SaveContactCompanyPhotoCommand(Parcel in) {
        this.contact = (Contact) in.readSerializable();
        this.company = (Company) in.readSerializable();
        this.contactPhoto = in.readString();
        // Booleans travel as ints, 1 for true; any other value reads back as false.
        this.split = in.readInt() == 1;
        this.rename = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(this.contact);
        out.writeSerializable(this.company);
        out.writeString(this.contactPhoto);
        out.writeInt(this.split ? 1 : 0);
        out.writeInt(this.rename ? 1 : 0);
    }

    @Override
    protected SaveContactResult performInternal() throws OnePageException {
        boolean saveContact = this.contact != null;

        String data = contactPhoto;

        if (saveContact && !TextHelper.isEmpty(data)) {
            // Sets the data on the caller's contact object, which is the one then saved.
            contact.setImageData(data);
        }

        final SaveContactCompanyCommand saveContactCompanyCommand = new SaveContactCompanyCommand(contact, company, split, rename);
        final SaveContactResult result = saveContactCompanyCommand.performInternal();

        final Contact savedContact = result.getContact();
        final boolean losingAccess = result.getLosingAccess();

        // Rewraps only the contact and flag from the inner result.
        return new SaveContactResult(savedContact, losingAccess);
    }
}
