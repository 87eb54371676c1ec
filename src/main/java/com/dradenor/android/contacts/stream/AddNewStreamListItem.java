/*
 * Holds one Contact, set at construction and read back through getContact.
 */
package com.dradenor.android.contacts.stream;

import com.dradenor.models.Contact;

public class AddNewStreamListItem {
	private final Contact mContact;

	public AddNewStreamListItem(Contact contact){
		mContact = contact;
	}

	public Contact getContact() {
		return mContact;
	}
}
