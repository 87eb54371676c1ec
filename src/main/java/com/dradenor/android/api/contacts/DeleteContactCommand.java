/*
 * Deletes a contact and its local data, then reports whether the contact belonged to a
 * single-contact company. performInternal first loads the contact and its company through the
 * content resolver and computes that flag. It then calls delete on the contact and runs
 * DeleteContactAndResourcesCommand inline. Next it runs PostSaveContactUpdateCommand for the
 * logged-in user and posts that result on the EventBus. Its own DeleteContactResult is delivered
 * as a sticky event rather than through the base delivery.
 */
package com.dradenor.android.api.contacts;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.database.commands.DeleteContactAndResourcesCommand;
import com.dradenor.android.database.commands.PostSaveContactUpdateCommand;
import com.dradenor.android.database.commands.SaveAccountResult;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.User;

/**
 * This command deletes the contact from local database and on server.
 * 
 */
public class DeleteContactCommand extends BaseCommand {
	private static final String TAG = DeleteContactCommand.class.getSimpleName();

	/**
	 * The only state, and the only value parceled.
	 */
	private final String contactId;

	// --------------------------------------------------------------------------------------------
	// Main class
	// --------------------------------------------------------------------------------------------

	private Company getCompany(String companyId) {
		// A fresh Company is returned when the id is empty or the query gives no cursor. Otherwise
		// the row at the cursor's first position is read and the cursor is closed before
		// returning.
		final Company company = new Company();
		if (!TextUtils.isEmpty(companyId)) {
			final Cursor cursor = Application.getResolver().query(
					CompanyTable.CONTENT_URI, null, "id=?", new String[] { companyId }, null);
			if (cursor != null) {
				cursor.moveToFirst();
				final Company returnCompany = CompanyTable
						.singleFromCursor(cursor);
				cursor.close();
				return returnCompany;
			}
		}
		return company;
	}

	/**
	 * @return contact object
	 */
	private Contact getContact(String contactId) {
		// Same pattern as getCompany: a blank Contact for an empty id or null cursor, else the
		// first row read and the cursor closed.
		final Contact contact = new Contact();
		if (!TextUtils.isEmpty(contactId)) {
			final Cursor cursor = Application.getResolver().query(
					ContactTable.CONTENT_URI, null, "id=?",
					new String[] { contactId }, null);
			if (cursor != null) {
				cursor.moveToFirst();
				final Contact returnContact = ContactTable
						.singleFromCursor(cursor);
				cursor.close();
				return returnContact;
			}
		}
		return contact;
	}

	/**
	 * @return contact object with company object populated
	 */
	private Contact getContactAndCompany(String contactId) {
		// The company lookup uses the contact's own company id. A contact without one gets a blank
		// Company attached.
		Contact c = getContact(contactId);
		Company co = getCompany(c.getCompanyId());
		c.setCompany(co);
		return c;
	}

	/**
	 * @return true in case contact has company and is single contact company
	 */
	private boolean hasCompanyAndIsScc(Contact contact) {
		// All four checks must hold: a valid contact, a non-empty company id, an attached company,
		// and that company not being multi-contact.
		return contact != null && contact.isValid()
				&& !TextUtils.isEmpty(contact.getCompanyId())
				&& contact.getCompany() != null
				&& !contact.getCompany().multiContact();
	}

	@Override
	protected void deliverResult(BaseResult result) {
		// Sticky, so that the main screen finds the deleted contact for its undo bar once it shows again.
		de.greenrobot.event.EventBus.getDefault().postSticky(result);
	}

	// --------------------------------------------------------------------------------------------
	// Parcelable implementation.
	// --------------------------------------------------------------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The single field written here is the one read back by the Parcel constructor.
		dest.writeString(contactId);
	}

	/** Implements {@link android.os.Parcelable#CREATOR} */
	public static final Parcelable.Creator<DeleteContactCommand> CREATOR = new Parcelable.Creator<DeleteContactCommand>() {
		@Override
		public DeleteContactCommand createFromParcel(Parcel source) {
			return new DeleteContactCommand(source);
		}

		@Override
		public DeleteContactCommand[] newArray(int size) {
			return new DeleteContactCommand[size];
		}
	};

	// --------------------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------------------

	public DeleteContactCommand(final String contactId) {
		this.contactId = contactId;
	}

	/**
	 * Part of the Parcelable implementation.
	 */
	private DeleteContactCommand(Parcel in) {
		this.contactId = in.readString();
	}

	// --------------------------------------------------------------------------------------------
	// BaseCommand
	// --------------------------------------------------------------------------------------------

	@Override
	protected DeleteContactResult performInternal() throws OnePageException {
		// The flag is computed before anything is deleted, so it reflects the stored company.
		Contact contact = getContactAndCompany(contactId);
		boolean isScc = hasCompanyAndIsScc(contact);
		// Runs on whatever getContact returned, which is a blank Contact if the id was empty or
		// the query failed.
		contact.delete();
        // Logged only after delete returns without throwing.
        AnalyticsHelper.logContactDeleteEvent(getContext());
		// Run inline through performInternal, so it finishes before the account update below.
		new DeleteContactAndResourcesCommand(contactId).performInternal();
		User user = Application.getLoggedUser();
        // Built with the logged-in user and null as its second argument.
        PostSaveContactUpdateCommand postSaveContact = new PostSaveContactUpdateCommand(user, null);
		SaveAccountResult saResult = postSaveContact.performInternal();
		// Posted as a normal, non-sticky event, separate from this command's own sticky result.
		de.greenrobot.event.EventBus.getDefault().post(saResult);
		return new DeleteContactResult(contactId, isScc);
	}
}
