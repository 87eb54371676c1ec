/*
 * Final class holding a single public string constant, CONTACT_TAG.
 */
package com.dradenor.android.contacts;

public final class ContactDealKt {

    public static final String CONTACT_TAG = "CONTACT DEAL";
}
