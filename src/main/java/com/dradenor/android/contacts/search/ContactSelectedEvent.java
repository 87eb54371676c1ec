/*
 * Result object that carries a listing id and a contact, both fixed at construction.
 * SaveSelectedContactCommand returns it after a contact has been saved locally.
 */
package com.dradenor.android.contacts.search;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.Contact;

public class ContactSelectedEvent extends BaseResult {

	private final int mListingId;
	private final Contact mContact;

	public ContactSelectedEvent(int listingId, Contact contact) {
		mListingId = listingId;
		mContact = contact;
	}

	public Contact getContact() {
		return mContact;
	}

	public int getListingId() {
		return mListingId;
	}

}
