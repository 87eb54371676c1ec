/*
 * Static helpers around importing device contacts. A caller asks for READ_CONTACTS and launches
 * the contact picker, then passes the picker result to handleChooseContactResult, which queues a
 * ContactQueryCommand. That command and the contact builder use contactId, getCodeForCountry,
 * getUrlType, localCompanyById and setCompany while building the contact. The remaining helpers
 * read the local country and company tables through the content resolver.
 */
package com.dradenor.android.device.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dradenor.android.BaseActivity;
import com.dradenor.android.BaseActivityV2;
import com.dradenor.android.BaseActivityV3;
import com.dradenor.android.R;
import com.dradenor.android.contacts.edit.EditContactCompanyActivity;
import com.dradenor.android.database.DatabaseManager;
import com.dradenor.android.database.account.CountryTable;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.io.FileUtils;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.internal.Country;

public class ImportHelper {

    /**
     * Sentinel returned by contactId when no id can be read; ContactQueryCommand also uses -1 as
     * its unknown-id marker.
     */
    public static final long CONTACT_QUERY_ERROR = -1;
    /**
     * MIME type handed to the content chooser so it offers contact picking.
     */
    public static final String TYPE_CONTACT = "vnd.android.cursor.item/contact";

    /**
     * Opens the contact-company editor with no contact and the given company id, and expects its
     * result under the editCompanyContact request code.
     */
    public static void addContactToCompany(Activity context, int editCompanyContact,
                                           String companyId) {
        Intent intent = EditContactCompanyActivity.contactIntent(context, null, companyId);
        context.startActivityForResult(intent, editCompanyContact);
    }

    /**
     * Reads the first row's _ID column from the URI the picker returned; any null input or empty
     * cursor yields CONTACT_QUERY_ERROR.
     */
    public static long contactId(Context context, Intent data) {
        long contactId = CONTACT_QUERY_ERROR;

        if (context == null || data == null || data.getData() == null) {
            return CONTACT_QUERY_ERROR;
        }

        final Uri uri = data.getData();
        final String[] projection = new String[]{Data._ID};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The id is read as an int and widened to long.
                contactId = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return contactId;
    }

    /**
     * Looks up a country row whose name equals the trimmed input and returns its code; empty input
     * returns null, and a null cursor leaves a fresh Country whose code is returned.
     */
    public static String getCodeForCountry(Context context, String country) {

        if (TextUtils.isEmpty(country)) return null;

        Cursor cursor = context.getContentResolver().query(
            CountryTable.CONTENT_URI,
            null,
            "name=?",
            new String[]{country.trim()},
            null
        );

        Country countryObj = new Country();

        if (cursor != null) {
            cursor.moveToFirst();
            countryObj = CountryTable.singleFromCursor(cursor);
            cursor.close();
        }

        return countryObj.getCode();
    }

    public static String getUrlType(String url) {
        return getUrlType(url, "website");
    }

    /**
     * Substring checks run in this order and the first match wins, so "twitter.com/someblog" gives
     * twitter, not blog; null or empty URLs, and URLs matching none, get defaultValue.
     */
    public static String getUrlType(String url, String defaultValue) {
        String urlType = defaultValue;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("facebook")) {
                urlType = "facebook";
            } else if (url.contains("plus.google.com")) {
                urlType = "google_plus";
            } else if (url.contains("linkedin")) {
                urlType = "linkedin";
            } else if (url.contains("twitter")) {
                urlType = "twitter";
            } else if (url.contains("blog")) {
                urlType = "blog";
            } else {
                urlType = defaultValue;
            }
        }

        return urlType;
    }

    /**
     * Callback which is invoked when closing the contact picker.
     */

    public static void handleChooseContactResult(
        int listingId, Activity activity, Intent contactIntent, int requestCode) {
        // Same as the five-argument form with no company to attach.
        handleChooseContactResult(listingId, activity, contactIntent, requestCode, null);
    }

    public static void handleChooseContactResult(
        int listingId, Activity activity, Intent contactIntent, int requestCode, String desiredCompanyId) {
        // Does nothing when the picker returned no Intent or no URI; otherwise queues the query so
        // contact loading runs through DatabaseManager.
        if (contactIntent != null && contactIntent.getData() != null) {
            DatabaseManager.perform(
                activity, new ContactQueryCommand(listingId, contactIntent, desiredCompanyId, requestCode));
        }
    }

    /**
     * Both overloads launch the generic content chooser for the contact MIME type with the
     * caller's request code.
     */
    public static void launchContactChooser(Fragment fragment, int requestCode) {
        FileUtils.launchContentChooser(fragment, TYPE_CONTACT, requestCode, null);
    }

    public static void launchContactChooser(Activity activity, int requestCode) {
        FileUtils.launchContentChooser(activity, TYPE_CONTACT, requestCode, null);
    }

    /**
     * Returns an empty Company when the context is null or the id is empty; otherwise the first
     * row matching the id in the local company table.
     */
    public static Company localCompanyById(Context context, final String desiredCompanyId) {

        Company desiredCompany = new Company();
        if (context == null || TextUtils.isEmpty(desiredCompanyId)) {
            return desiredCompany;
        }

        final Cursor companyCursor = context.getContentResolver().query(
            CompanyTable.CONTENT_URI,
            null,
            "id=?",
            new String[]{desiredCompanyId},
            null
        );

        if (companyCursor != null) {
            companyCursor.moveToFirst();
            desiredCompany = CompanyTable.singleFromCursor(companyCursor);
            companyCursor.close();
        }

        return desiredCompany;
    }

    /**
     * @return true if the phone had the permission.
     */

    @Deprecated
    public static boolean requestPermissionAndLaunchContactChooser(BaseActivity activity, int requestCode) {
        // Returns true only when the permission is already held and the picker was launched; if
        // requestPermission reports true it returns false without a message, otherwise it shows
        // the permission-denied snackbar and returns false.
        if (activity.checkPermission(Manifest.permission.READ_CONTACTS)) {
            launchContactChooser(activity, requestCode);
            return true;
        } else {
            if (activity.requestPermission(Manifest.permission.READ_CONTACTS)) {
                return false;
            } else {
                Utils.longSnack(activity.getBaseView(), activity.getString(R.string.err_read_contact_permission_denied_cant_import));
                return false;
            }
        }
    }

    /**
     * @return true if the phone had the permission.
     */

    public static boolean requestPermissionAndLaunchContactChooser(BaseActivityV2 activity, int requestCode) {
        // Same flow as the BaseActivity overload, for BaseActivityV2 hosts.
        if (activity.checkPermission(Manifest.permission.READ_CONTACTS)) {
            launchContactChooser(activity, requestCode);
            return true;
        } else {
            if (activity.requestPermission(Manifest.permission.READ_CONTACTS)) {
                return false;
            } else {
                Utils.longSnack(activity.getBaseView(), activity.getString(R.string.err_read_contact_permission_denied_cant_import));
                return false;
            }
        }
    }

    /**
     * @return true if the phone had the permission.
     */

    public static boolean requestPermissionAndLaunchContactChooser(BaseActivityV3 activity, int requestCode) {
        // Same flow again, for BaseActivityV3 hosts.
        if (activity.checkPermission(Manifest.permission.READ_CONTACTS)) {
            launchContactChooser(activity, requestCode);
            return true;
        } else {
            if (activity.requestPermission(Manifest.permission.READ_CONTACTS)) {
                return false;
            } else {
                Utils.longSnack(activity.getBaseView(), activity.getString(R.string.err_read_contact_permission_denied_cant_import));
                return false;
            }
        }
    }

    /**
     * A null contact or company is ignored; otherwise the contact gets the company object plus its
     * id and name copied into separate fields.
     */
    public static void setCompany(Contact contact, Company desiredCompany) {

        if (contact == null || desiredCompany == null) {
            return;
        }

        contact.setCompany(desiredCompany);
        contact.setCompanyId(desiredCompany.getId());
        contact.setCompanyName(desiredCompany.getName());
    }
}
