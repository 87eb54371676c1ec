/*
 * Pairs a fetched Contact with the listing id it was requested for; -1 means no listing.
 */
package com.dradenor.android.api.contacts;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Contact;

public class GetContactResult extends BaseResult {
	private final int mListingId;
	private final Contact mContact;

	public GetContactResult(Contact contact, int listingId) {
		this.mContact = contact;
		this.mListingId = listingId;
	}

	/**
	 * Defaults the listing id to -1.
	 */
	public GetContactResult(Contact contact) {
		this(contact, -1);
	}

	/**
	 * @return the contact
	 */
	public Contact getContact() {
		return this.mContact;
	}

	public int getListingId() {
		return this.mListingId;
	}

}
