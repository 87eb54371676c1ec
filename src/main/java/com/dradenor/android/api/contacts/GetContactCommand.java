/*
 * Loads a single contact by id and wraps it with an optional listing id. An empty id gives a blank
 * Contact instead of a lookup. A contact that comes back null or invalid raises a
 * OnePageException. The id and listing id survive parceling in that order.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

/**
 * This command is used to fetch a single contact from the server
 */
public class GetContactCommand extends BaseCommand {
	/**
	 * Filled from the constructor argument named type.
	 */
	private final String mContactId;
	private final int mListingId;

	public GetContactCommand(String type, int listingId) {
		this.mContactId = type;
		this.mListingId = listingId;
	}

	/**
	 * Uses -1 as the listing id when none is given.
	 */
	public GetContactCommand(String type) {
		this(type, -1);
	}

	/**
	 * Part of the Parcelable implementation.
	 */
	protected GetContactCommand(Parcel in) {
		// Reads in the same order writeToParcel writes: id, then listing id.
		mContactId = in.readString();
		mListingId = in.readInt();
	}

	// --------------------------------------------------------------------------------------------
	// Parcelable implementation
	// --------------------------------------------------------------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	/** Implements {@link android.os.Parcelable#CREATOR} */
	public static final Parcelable.Creator<GetContactCommand> CREATOR = new Parcelable.Creator<GetContactCommand>() {
		@Override
		public GetContactCommand createFromParcel(Parcel source) {
			return new GetContactCommand(source);
		}

		@Override
		public GetContactCommand[] newArray(int size) {
			return new GetContactCommand[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mContactId);
		dest.writeInt(mListingId);
	}

	// --------------------------------------------------------------------------------------------
	// BaseCommand
	// --------------------------------------------------------------------------------------------

	@Override
	protected GetContactResult performInternal() throws OnePageException {
		GetContactResult res;
		// An empty or null id skips Contact.byId and returns a blank Contact with the listing id.
		if (!TextUtils.isEmpty(this.mContactId)) {
			Contact contact = Contact.byId(this.mContactId);
			// Null and invalid results both raise the same exception. The text is set both as
			// message and as error message.
			if (contact != null && contact.isValid()) {
				res = new GetContactResult(contact, this.mListingId);
			} else {
				throw new OnePageException("Error getting contact from server")
						.setErrorMessage("Error getting contact from server");
			}
		} else {
			res = new GetContactResult(new Contact(), this.mListingId);
		}
		return res;
	}
}
