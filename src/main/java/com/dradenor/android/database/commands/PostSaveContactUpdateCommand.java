/*
 * Refreshes local account data after a contact save. The team, lead sources, statuses, tags and
 * the contact and stream counts are bulk-inserted again, and the given country code is moved to
 * the front of the popular country list. performInternal runs updateCounters and then
 * updatePopularCountries. Each sets its own flag, and the command reports their logical AND. The
 * user and country code are parcelled in that order.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.ContactsCountTable;
import com.dradenor.android.database.account.CountryTable;
import com.dradenor.android.database.account.LeadSourceTable;
import com.dradenor.android.database.account.StatusTable;
import com.dradenor.android.database.account.StreamCountTable;
import com.dradenor.android.database.account.TagTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Account;
import com.dradenor.models.User;
import com.dradenor.models.internal.Country;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Updates account counters and popular countries after adding a contact
 * </p>
 */

public class PostSaveContactUpdateCommand extends BaseCommand {

	private static final String TAG = "PostSaveContactUpdateCommand";

	private final User mUser;
	private boolean mCountersUpdated;
	private boolean mPopularCountriesUpdated;
	private final String mCountryCode;

	public PostSaveContactUpdateCommand(User user, String countryCode) {
		mUser = user;
		mCountryCode = countryCode;
	}

	/**
	 * Runs six bulk inserts in a fixed order. Each outcome goes to its own local, so a failure
	 * does not skip later inserts. mCountersUpdated is true only when all six returned true.
	 */
	private void updateCounters() {
		boolean teamSaved;
		boolean leadSourcesSaved;
		boolean statusesSaved;
		boolean tagsSaved;
		boolean contactsCountSaved;
		boolean streamCountSaved;

		final Account account = mUser.getAccount();
		ContentValues[] cv;

		cv = UserTable.contentValues(account.team);
		teamSaved = bulkInsert(UserTable.CONTENT_URI, cv);

		cv = LeadSourceTable.contentValues(mUser.getAccount().leadSources);
		leadSourcesSaved = bulkInsert(LeadSourceTable.CONTENT_URI, cv);

		cv = StatusTable.contentValues(mUser.getAccount().statuses);
		statusesSaved = bulkInsert(StatusTable.CONTENT_URI, cv);

		cv = TagTable.contentValues(mUser.getAccount().tags);
		tagsSaved = bulkInsert(TagTable.CONTENT_URI, cv);


		cv = ContactsCountTable.contentValues(
				mUser.getAccount().contactsCount);
		contactsCountSaved = bulkInsert(ContactsCountTable.CONTENT_URI, cv);

		cv = StreamCountTable.contentValues(
				mUser.getAccount().streamCount);
		streamCountSaved = bulkInsert(StreamCountTable.CONTENT_URI, cv);


		mCountersUpdated = teamSaved && leadSourcesSaved && statusesSaved && tagsSaved && contactsCountSaved && streamCountSaved;
	}

	/**
	 * A null country code or a null cursor counts as success without any write. The query orders
	 * ranked countries first, highest popularity first, then by name and code ignoring case.
	 */
	private void updatePopularCountries() {
		boolean countriesSaved;

		if (mCountryCode != null) {
			final Cursor cursor = query(CountryTable.CONTENT_URI,
					new String[]{"code", "popularity"}, null,
					null,
					// For orderBy
					"(CASE WHEN popularity IS NULL THEN 1 ELSE 0 END) ASC, popularity DESC, "
							+ "name COLLATE NOCASE ASC, code COLLATE NOCASE ASC"
			);

			if (cursor != null) {
				final Map<String, List<Country>> map = CountryTable
						.mapOfTypedListsFromCursor(cursor);
				// The cursor is closed right after it is mapped and before the per-country updates
				// begin.
				cursor.close();

				// Takes the list stored under the "popular" key of the map built from the cursor.
				final List<Country> popularCountries = map.get("popular");
				final Country country = new Country().setCode(mCountryCode);
				// contains and remove use Country.equals on a code-only instance. An existing
				// entry is moved to index 0; otherwise the code is prepended. For example, the
				// list [FR, DE] with code DE becomes [DE, FR].
				if (popularCountries.contains(country)) {
					popularCountries.remove(country);
					popularCountries.add(0, country);
				} else {
					popularCountries.add(0, country);
				}

				// Rewrites popularity by position. The first five entries get descending values,
				// and any later entry gets null.
				countriesSaved = SaveAccountCommand.updatePopularCountries(popularCountries);
			} else {
				// If we were unable to get popular countries, don't do anything
				countriesSaved = true;
			}
		} else {
			countriesSaved = true;
		}

		mPopularCountriesUpdated = countriesSaved;
	}

	@Override
	public SaveAccountResult performInternal() throws OnePageException {
		updateCounters();
		updatePopularCountries();

		// Returns the SaveAccountResult type that SaveAccountCommand also produces, so callers
		// read success through isSaved.
		return new SaveAccountResult(mCountersUpdated && mPopularCountriesUpdated);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(mUser);
		dest.writeString(mCountryCode);
	}

	protected PostSaveContactUpdateCommand(Parcel in) {
		mUser = (User) in.readSerializable();
		mCountryCode = in.readString();
	}

	public static final Parcelable.Creator<PostSaveContactUpdateCommand> CREATOR = new Parcelable.Creator<PostSaveContactUpdateCommand>() {
		@Override
		public PostSaveContactUpdateCommand createFromParcel(Parcel source) {
			return new PostSaveContactUpdateCommand(source);
		}

		@Override
		public PostSaveContactUpdateCommand[] newArray(int size) {
			return new PostSaveContactUpdateCommand[size];
		}
	};
}
