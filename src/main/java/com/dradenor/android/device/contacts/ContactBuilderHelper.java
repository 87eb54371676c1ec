/*
 * Builds one app Contact from the device contacts provider for a given contact id. buildContact
 * runs a single query over the Data table for that id and walks every returned row. For each row,
 * populateContact merges it into the shared Contact and the phone, email and URL lists according
 * to the row's MIME type. The lists are attached to the contact only after the cursor is drained.
 * The cursor lives in a field so the queryString and queryInt helpers can read the current row,
 * which makes them valid only while buildContact is iterating.
 */
package com.dradenor.android.device.contacts;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

import com.dradenor.DradeNor;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Address;
import com.dradenor.models.Contact;
import com.dradenor.models.Email;
import com.dradenor.models.Phone;
import com.dradenor.models.Url;

import java.util.ArrayList;
import java.util.List;

public class ContactBuilderHelper {

    private static final String TAG = ContactBuilderHelper.class.getSimpleName();

    private final Context mContext;
    private final long mContactId;
    /**
     * Filled in place row by row; single-valued fields are overwritten by each later row of the
     * same kind.
     */
    private final Contact mContact;
    /**
     * These lists collect entries across all rows, skipping values already present, and are handed
     * to the contact at the end.
     */
    private final List<Phone> mPhones;
    private final List<Email> mEmails;
    private final List<Url> mUrls;

    /**
     * Set only by buildContact; the query helpers read whichever row it currently points at.
     */
    private Cursor mCursor;

    public ContactBuilderHelper(final Context context, final long contactId) {
        mContext = context;
        mContactId = contactId;
        mContact = new Contact();
        mPhones = new ArrayList<>();
        mEmails = new ArrayList<>();
        mUrls = new ArrayList<>();
    }

    /**
     * Union of the columns needed by every handled MIME type; a Data row only fills the columns of
     * its own kind, and reads look columns up by name, so this order does not drive the reads.
     */
    private String[] defineProjection() {
        return new String[]{
            Data.MIMETYPE, // 0
            StructuredName.GIVEN_NAME, // 1
            StructuredName.FAMILY_NAME, // 2
            CommonDataKinds.Email.TYPE, // 3
            CommonDataKinds.Email.DATA, // 4
            Organization.COMPANY, // 5
            Organization.TITLE, // 6
            CommonDataKinds.Phone.NUMBER, // 7
            CommonDataKinds.Phone.NORMALIZED_NUMBER, // 8
            CommonDataKinds.Phone.TYPE, // 9
            Photo.PHOTO_URI, // 10
            StructuredPostal.FORMATTED_ADDRESS, // 11
            StructuredPostal.POBOX, // 12
            StructuredPostal.STREET, // 13
            StructuredPostal.NEIGHBORHOOD, // 14
            StructuredPostal.CITY, // 15
            StructuredPostal.REGION, // 16
            StructuredPostal.POSTCODE, // 17
            StructuredPostal.COUNTRY, // 18
            Website.TYPE, // 19
            Website.URL, // 20
            Note.NOTE, // 21
            StructuredName.PREFIX, // 22
            Data._ID // 23
        };
    }

    /**
     * Reads the current row only; which setters run depends on the MIME type, and rows of unlisted
     * kinds are ignored.
     */
    private void populateContact() {

        // Data.MIMETYPE is the first projection column.
        final String mimeType = queryString(Data.MIMETYPE);

        switch (mimeType) {
            case Note.CONTENT_ITEM_TYPE:
                String note = queryString(Note.NOTE);
                mContact.setBackground(note);
                break;
            case Photo.CONTENT_ITEM_TYPE:
                String photoUri = queryString(Photo.PHOTO_URI);
                mContact.setPhotoUrl(photoUri);
                break;
            // A name row sets first and last name; the prefix replaces the title only when it is
            // non-empty, so an earlier title is kept otherwise.
            case StructuredName.CONTENT_ITEM_TYPE:
                String contactGivenName = queryString(StructuredName.GIVEN_NAME);
                mContact.setFirstName(contactGivenName);
                String contactFamilyName = queryString(StructuredName.FAMILY_NAME);
                mContact.setLastName(contactFamilyName);
                String title = queryString(StructuredName.PREFIX);
                if (!TextUtils.isEmpty(title))
                    mContact.setTitle(title);
                break;
            case Organization.CONTENT_ITEM_TYPE:
                String companyName = queryString(Organization.COMPANY);
                mContact.setCompanyName(companyName);
                String jobTitle = queryString(Organization.TITLE);
                mContact.setJobTitle(jobTitle);
                break;
            // Skips an address already collected, judged by Email's equals against a probe that
            // carries only the value, before the type is read.
            case CommonDataKinds.Email.CONTENT_ITEM_TYPE: {
                String emailAddress = queryString(CommonDataKinds.Email.DATA);
                boolean contains = mEmails.contains(new Email().setValue(emailAddress));
                if (contains) {
                    break;
                }

                final int emailType = queryInt(CommonDataKinds.Email.TYPE);
                // Maps provider types to the app's labels: mobile is filed as work, and custom or
                // unknown types also fall back to work.
                switch (emailType) {
                    case CommonDataKinds.Email.TYPE_OTHER:
                        mEmails.add(new Email().setType("other").setValue(emailAddress));
                        break;
                    case CommonDataKinds.Email.TYPE_MOBILE:
                    case CommonDataKinds.Email.TYPE_WORK:
                        mEmails.add(new Email().setType("work").setValue(emailAddress));
                        break;
                    case CommonDataKinds.Email.TYPE_HOME:
                        mEmails.add(new Email().setType("home").setValue(emailAddress));
                        break;
                    default:
                        mEmails.add(new Email().setType("work").setValue(emailAddress));
                }
                break;
            }
            // Only street, city, region, postcode and country code go into the stored address, and
            // each postal row replaces the whole address; with rows sorted by descending id the
            // lowest id wins, e.g. rows 9 then 4 leave the address from row 4.
            case StructuredPostal.CONTENT_ITEM_TYPE: {
                Address addressObject = new Address();
                String formattedAddress = queryString(StructuredPostal.FORMATTED_ADDRESS);
                String poBox = queryString(StructuredPostal.POBOX);
                String addressStreet = queryString(StructuredPostal.STREET);
                String neighborhood = queryString(StructuredPostal.NEIGHBORHOOD);
                String city = queryString(StructuredPostal.CITY);
                String state = queryString(StructuredPostal.REGION);
                String zipcode = queryString(StructuredPostal.POSTCODE);
                String country = queryString(StructuredPostal.COUNTRY);
                addressObject.setAddress(addressStreet);
                addressObject.setCity(city);
                addressObject.setState(state);
                addressObject.setZipCode(zipcode);
                // The country name is converted through the local country table; an empty country
                // gives a null code.
                final String countryCode = ImportHelper.getCodeForCountry(mContext, country);
                addressObject.setCountryCode(countryCode);
                mContact.setAddress(addressObject);
                break;
            }
            case CommonDataKinds.Phone.CONTENT_ITEM_TYPE: {
                final String phoneNumber = queryString(CommonDataKinds.Phone.NUMBER);
                final String normalizedNumber = queryString(CommonDataKinds.Phone.NORMALIZED_NUMBER);
                final boolean hasNormalizedNumber = !TextUtils.isEmpty(normalizedNumber);

                // Same duplicate rule as emails, keyed on the raw number value.
                boolean contains = mPhones.contains(new Phone().setValue(phoneNumber));
                if (contains) {
                    break;
                }

                final int phoneType = queryInt(CommonDataKinds.Phone.TYPE);
                // Collapses the provider's phone types into work, fax, home, other and mobile;
                // e.g. a pager or TTY number becomes other, radio and MMS become mobile, and
                // anything unlisted, such as custom, falls back to work.
                switch (phoneType) {
                    case CommonDataKinds.Phone.TYPE_WORK:
                        mPhones.add(new Phone().setType("work").setValue(phoneNumber));
                        break;
                    case CommonDataKinds.Phone.TYPE_FAX_HOME:
                    case CommonDataKinds.Phone.TYPE_FAX_WORK:
                    case CommonDataKinds.Phone.TYPE_OTHER_FAX:
                        mPhones.add(new Phone().setType("fax").setValue(phoneNumber));
                        break;
                    case CommonDataKinds.Phone.TYPE_HOME:
                        mPhones.add(new Phone().setType("home").setValue(phoneNumber));
                        break;
                    case CommonDataKinds.Phone.TYPE_PAGER:
                    case CommonDataKinds.Phone.TYPE_WORK_PAGER:
                    case CommonDataKinds.Phone.TYPE_OTHER:
                    case CommonDataKinds.Phone.TYPE_TELEX:
                    case CommonDataKinds.Phone.TYPE_TTY_TDD:
                        mPhones.add(new Phone().setType("other").setValue(phoneNumber));
                        break;
                    case CommonDataKinds.Phone.TYPE_MOBILE:
                    case CommonDataKinds.Phone.TYPE_RADIO:
                    case CommonDataKinds.Phone.TYPE_MMS:
                        mPhones.add(new Phone().setType("mobile").setValue(phoneNumber));
                        break;

                    default:
                        mPhones.add(new Phone().setType("work").setValue(phoneNumber));
                }
                break;
            }
            // Each stored type passes through getUrlType, so a link naming a known network
            // overrides the provider type: a blog-typed URL containing facebook is stored as
            // facebook.
            case Website.CONTENT_ITEM_TYPE: {
                String url = queryString(Website.URL);
                boolean contains = mUrls.contains(new Url().setValue(url));
                if (contains) {
                    break;
                }

                int urlType = queryInt(Website.TYPE);
                switch (urlType) {
                    case Website.TYPE_HOMEPAGE:
                        mUrls.add(new Url().setType(ImportHelper.getUrlType(url, "website")).setValue(url));
                        break;
                    case Website.TYPE_BLOG:
                        mUrls.add(new Url().setType(ImportHelper.getUrlType(url, "blog")).setValue(url));
                        break;
                    case Website.TYPE_FTP:
                    case Website.TYPE_OTHER:
                        mUrls.add(new Url().setType(ImportHelper.getUrlType(url, "other")).setValue(url));
                        break;
                    case Website.TYPE_CUSTOM:
                    case Website.TYPE_HOME:
                    case Website.TYPE_WORK:
                    case Website.TYPE_PROFILE:
                    default:
                        mUrls.add(new Url().setType(ImportHelper.getUrlType(url, "website")).setValue(url));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Columns are found by name in the current row; every name passed here is in the projection,
     * so the index lookup resolves.
     */
    private int queryInt(String columnName) {
        return mCursor.getInt(mCursor.getColumnIndex(columnName));
    }

    private String queryString(String columnName) {
        return mCursor.getString(mCursor.getColumnIndex(columnName));
    }

    /**
     * Must run after the cursor loop so the contact receives the complete lists.
     */
    private void updateContactLists() {
        mContact.setPhones(mPhones);
        mContact.setEmails(mEmails);
        mContact.setUrls(mUrls);
    }

    /**
     * Queries all Data rows of the contact id, merges them, closes the cursor and returns the
     * filled contact; a null cursor is reported as an OnePageException.
     */
    public Contact buildContact() throws OnePageException {
        // The contact id is bound as a selection argument; descending _ID order decides which row
        // wins for single-valued fields, since later rows overwrite earlier ones.
        mCursor = mContext.getContentResolver().query(
            Data.CONTENT_URI,
            defineProjection(),
            Data.CONTACT_ID + "=?",
            new String[]{String.valueOf(mContactId)},
            Data._ID + " DESC"
        );

        if (mCursor == null)
            throw new OnePageException("Cursor cannot be null.").setErrorMessage("Cursor cannot be null.");

        // Each step moves the shared cursor so populateContact sees the next row; an empty result
        // still returns a contact with empty lists.
        while (mCursor.moveToNext()) {
            populateContact();

            if (DradeNor.DEBUG) {
                DatabaseUtils.dumpCurrentRowToString(mCursor);
            }
        }
        mCursor.close();

        updateContactLists();

        return mContact;
    }
}
