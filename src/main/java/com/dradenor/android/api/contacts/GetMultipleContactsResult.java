/*
 * Pairs a fetched ContactList with the listing id it was requested for; -1 means no listing.
 */
package com.dradenor.android.api.contacts;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.ContactList;

public class GetMultipleContactsResult extends BaseResult {

	private final ContactList contacts;
	private final int listingId;

	/**
	 * Constructor
	 * 
	 * @param contacts
	 * @param listingId
	 */
	public GetMultipleContactsResult(ContactList contacts, int listingId) {
		super();
		this.contacts = contacts;
		this.listingId = listingId;
	}

	/**
	 * Defaults the listing id to -1.
	 */
	public GetMultipleContactsResult(ContactList contacts) {
		this(contacts, -1);
	}

	/**
	 * @return the contact_list
	 */
	public ContactList getContacts() {
		return contacts;
	}

	/**
	 * @return the listing id
	 */
	public int getListingId() {
		return listingId;
	}

}
