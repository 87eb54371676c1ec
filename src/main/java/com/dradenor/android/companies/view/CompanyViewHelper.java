/*
 * Static navigation helpers: backToMain delegates to NavigationHelper.INSTANCE, and openContact
 * starts ContactViewActivity for a result with the same three extras and request code that
 * CompanyViewActivityWrapper uses for ContactViewActivityWrapper.
 */
package com.dradenor.android.companies.view;

import android.app.Activity;
import android.content.Intent;

import com.dradenor.android.NavigationHelper;
import com.dradenor.android.contacts.view.ContactViewActivity;

public class CompanyViewHelper {

    public static void backToMain(Activity context) {
        NavigationHelper.INSTANCE.backToMain(context);
    }

    public static void openContact(Activity context, String contactId, String companyId) {
        Intent intent = new Intent(context, ContactViewActivity.class);
        intent.putExtra("contact_id", contactId);
        intent.putExtra("company_id", companyId);
        intent.putExtra("opened_from_company", true);
        context.startActivityForResult(intent, 8850);
    }

}
