/*
 * Saves a chosen contact to the local database and, on success, returns a ContactSelectedEvent
 * that pairs the contact with the listing id. The save runs inline through
 * SaveSingleContactCommand.performInternal, on the same thread as this command. The listing id and
 * the contact are parcelled in a fixed order.
 */
package com.dradenor.android.contacts.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.commands.SaveSingleContactCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

public class SaveSelectedContactCommand extends BaseCommand {

	private static final String TAG = SaveSelectedContactCommand.class.getSimpleName();

	private final int mListingId;
	private final Contact mContact;

	public SaveSelectedContactCommand(int listingId, Contact contact) {
		mListingId = listingId;
		mContact = contact;
	}

	@Override
	protected BaseResult performInternal() throws OnePageException {
		// A null or invalid contact is not saved, and the command returns null instead of an
		// event.
		if (mContact != null && mContact.isValid()) {
			SaveSingleContactCommand saveCommand = new SaveSingleContactCommand(mContact);
			boolean result = saveCommand.performInternal().isSaved();
			if (result) {
				return new ContactSelectedEvent(mListingId, mContact);
			} else {
				// A failed save is thrown rather than returned, with the same text used as both
				// the exception message and the error message.
				throw new OnePageException("Problem saving company in local database.")
					.setErrorMessage("Problem saving company in local database.");
			}
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mListingId);
		dest.writeSerializable(mContact);
	}

	public static final Parcelable.Creator<SaveSelectedContactCommand> CREATOR = new Parcelable.Creator<SaveSelectedContactCommand>() {
		public SaveSelectedContactCommand createFromParcel(Parcel source) {
			return new SaveSelectedContactCommand(source);
		}

		public SaveSelectedContactCommand[] newArray(int size) {
			return new SaveSelectedContactCommand[size];
		}
	};

	/**
	 * Reads the listing id first and then the Serializable contact, matching the order in
	 * writeToParcel.
	 */
	private SaveSelectedContactCommand(Parcel in) {
		mListingId = in.readInt();
		mContact = (Contact) in.readSerializable();
	}
}
