/*
 * Fetches the next page of a contact listing and wraps it in a stream or A–Z result, depending on
 * the listing type. The command holds a ContactList whose paginator drives the request, plus the
 * listing type, a mode passed through to the result, and request parameters. When parceled, only
 * the paginator, type, mode and a copy of the params survive; the list itself is rebuilt empty
 * around the restored paginator. A type that does not page or has run out of pages ends as a
 * NoMorePagesEvent instead of an exception.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.NoMorePagesEvent;
import com.dradenor.android.api.contacts.az.NextPageContactsResult;
import com.dradenor.android.api.contacts.stream.NextPageStreamResult;
import com.dradenor.android.contacts.az.ContactsHelper;
import com.dradenor.android.contacts.stream.StreamHelper;
import com.dradenor.exceptions.BadRequestException;
import com.dradenor.exceptions.InvalidListingTypeException;
import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ContactList;
import com.dradenor.models.serializers.RequestMetadataSerializer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This command is used to fetch the next page of contacts for the selected
 * contact listing
 */
public class ContactsNextPageCommand extends BaseCommand {
	private static final String TAG = ContactsNextPageCommand.class.getSimpleName();

	/**
	 * Its paginator decides which page nextPage requests; the constructor tags the list with
	 * listingType.
	 */
	private final ContactList contacts;
	private final int listingType;
	private final int mode;
	/**
	 * Held by reference, so the removals in performInternal also change the map the caller passed
	 * in.
	 */
	private final Map<String, Object> params;

	// --------------------------------------------------------------------------------------------
	// Constructor
	// --------------------------------------------------------------------------------------------

	public ContactsNextPageCommand(final ContactList contacts,
			final int listingType, final int mode,
			final Map<String, Object> params) {
		this.contacts = contacts;
		this.listingType = listingType;
		this.mode = mode;
		this.params = params;
		// Keeps the list's type in step with listingType; the Parcel constructor repeats this
		// after restoring.
		this.contacts.setType(listingType);
	}

	// --------------------------------------------------------------------------------------------
	// Parcelable implementation
	// --------------------------------------------------------------------------------------------

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the paginator is written, as a JSON string, and no contacts are written.
		dest.writeString(RequestMetadataSerializer.toJsonObject(contacts
				.getPaginator()));
		dest.writeInt(listingType);
		dest.writeInt(mode);
		// Copied into a HashMap so writeSerializable gets a Serializable container. Every value in
		// the map must itself be serializable.
		dest.writeSerializable(new HashMap<String, Object>(params));
	}

	/** Implements {@link android.os.Parcelable#CREATOR} */
	public static final Parcelable.Creator<ContactsNextPageCommand> CREATOR = new Parcelable.Creator<ContactsNextPageCommand>() {
		@Override
		public ContactsNextPageCommand createFromParcel(Parcel source) {
			return new ContactsNextPageCommand(source);
		}

		@Override
		public ContactsNextPageCommand[] newArray(int size) {
			return new ContactsNextPageCommand[size];
		}
	};

	/**
	 * Part of the Parcelable implementation.
	 */
	private ContactsNextPageCommand(Parcel in) {
		// Restored lists start empty and carry only the paginator.
		this.contacts = new ContactList();
		// If the stored JSON cannot be parsed, the exception is swallowed and the list keeps
		// whatever paginator a new ContactList has. Reading continues, so the later fields still
		// line up.
		try {
			this.contacts.setPaginator(RequestMetadataSerializer
					.fromJsonObject(new JSONObject(in.readString())));
		} catch (JSONException e) {
		}
		this.listingType = in.readInt();
		this.mode = in.readInt();
		this.contacts.setType(listingType);
		// Unchecked cast of the HashMap written in writeToParcel.
		this.params = (Map<String, Object>) in.readSerializable();
	}

	// --------------------------------------------------------------------------------------------
	// Protected helpers
	// --------------------------------------------------------------------------------------------

	/**
	 * @return true in case the contact list type supports paging
	 */
	private boolean contactListTypeSupportsPaging(int listingType2) {
		// A type pages if either the stream helper or the A–Z helper accepts it.
		return StreamHelper.supportsPaging(listingType2)
				|| ContactsHelper.supportsPaging(listingType2);
	}

	private InvalidListingTypeException invalidListingExcpetion() {
		return new InvalidListingTypeException(
				"Not a supported contact listing type.");
	}

	// --------------------------------------------------------------------------------------------
	// BaseCommand
	// --------------------------------------------------------------------------------------------

	@Override
	protected BaseResult performInternal() throws OnePageException {
		// Normalize when the maxPage is equal to 1, it means that we got only
		// first page so force it to
		// be other than 1, such that it created nextPageRequest and results
		// returned are appended and
		// not replaced.
		if (contacts.getPaginator().getMaxPage().intValue() == 1)
			contacts.getPaginator().setMaxPage(2);
		// Paging parameters are not passed along with the next page request.
		params.remove("page");
		// Both removals happen before the type check, so the caller's map loses these keys even
		// when the listing type is then rejected.
		params.remove("per_page");
		try {
			// The exception thrown here is caught below and turned into a NoMorePagesEvent, so
			// callers never see it.
			if (!contactListTypeSupportsPaging(listingType)) {
				// Contact type doesn't support paging
				throw invalidListingExcpetion();
			}
			ContactList list = contacts.nextPage(params);
			// A type that passes the paging check but has no case here hits default. It is then
			// reported as no more pages as well.
			switch (listingType) {
			case 1219:
			case 2986:
			case 6253:
				return new NextPageStreamResult(list, mode);
			case 8662:
			case 6254:
				return new NextPageContactsResult(list, mode);
			default:
				throw invalidListingExcpetion();
			}
		} catch (NoMorePagesException | InvalidListingTypeException e) {
			return new NoMorePagesEvent(listingType);
		} catch (BadRequestException e) {
			return new NoMorePagesEvent(listingType, e);
		}
	}
}
