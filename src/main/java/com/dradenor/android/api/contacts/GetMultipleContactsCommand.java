/*
 * Fetches several contacts with one id string and picks the result type from the listing id. An
 * empty id string gives an empty ContactList and skips the lookup. A null lookup raises a
 * OnePageException. Two listing ids get dedicated stream or A–Z results; every other id, including
 * the default -1, gets a GetMultipleContactsResult.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.contacts.az.ContactsResult;
import com.dradenor.android.api.contacts.stream.StreamResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;

/**
 * This command is used to fetch the given contacts for the selected contact
 * listing
 */
public class GetMultipleContactsCommand extends BaseCommand {

	/**
	 * Passed unchanged to Contact.byIds; this code does not split or check it.
	 */
	private final String contactIds;
	private final int listingId;

	public GetMultipleContactsCommand(final String contactIds, final int listingId) {
		this.contactIds = contactIds;
		this.listingId = listingId;
	}

	public GetMultipleContactsCommand(final String contactIds) {
		// Defaults the listing id to -1, which falls into the switch's default branch.
		this(contactIds, -1);
	}

	// --------------------------------------------------------------------------------------------
	// Parcelable implementation
	// --------------------------------------------------------------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	/** Implements {@link android.os.Parcelable#CREATOR} */
	public static final Parcelable.Creator<GetMultipleContactsCommand> CREATOR = new Parcelable.Creator<GetMultipleContactsCommand>() {
		@Override
		public GetMultipleContactsCommand createFromParcel(Parcel source) {
			return new GetMultipleContactsCommand(source);
		}

		@Override
		public GetMultipleContactsCommand[] newArray(int size) {
			return new GetMultipleContactsCommand[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor: ids, then listing id.
		dest.writeString(contactIds);
		dest.writeInt(listingId);
	}

	/**
	 * Part of the Parcelable implementation.
	 */
	private GetMultipleContactsCommand(Parcel in) {
		this.contactIds = in.readString();
		this.listingId = in.readInt();
	}

	// --------------------------------------------------------------------------------------------
	// BaseCommand
	// --------------------------------------------------------------------------------------------

	@Override
	protected BaseResult performInternal() throws OnePageException {
		// Empty or null ids return an empty list in the generic result, even for listing ids the
		// switch below would route elsewhere.
		if (TextUtils.isEmpty(this.contactIds)) {
			return new GetMultipleContactsResult(new ContactList(), listingId);
		}
		final ContactList contacts = Contact.byIds(this.contactIds);
		if (contacts == null)
			throw new OnePageException("Error getting contact(s) from server")
					.setErrorMessage("Error getting contact(s) from server");
		// Only 8662 and 1219 get specialised results. The constant 2 is passed to both and the
		// listing id only to ContactsResult.
		switch (listingId) {
		case 8662:
			return new ContactsResult(listingId, 2, contacts);
		case 1219:
			return new StreamResult(2, contacts);
		default:
			return new GetMultipleContactsResult(contacts, listingId);
		}
	}
}
