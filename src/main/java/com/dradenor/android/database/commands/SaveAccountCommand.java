/*
 * Writes a user's whole account into local storage. Most lists go through insert or bulkInsert.
 * Deal stages or pipelines and default types go through DAOs, and the settings are also persisted
 * through SettingsProvider. saveAccountDetails runs every step and keeps each outcome in a local
 * flag. mAccountSaved is the AND of those flags and is returned in a SaveAccountResult.
 * PostSaveContactUpdateCommand also calls the static updatePopularCountries.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.dao.account.DefaultTypesDAO;
import com.dradenor.android.dao.deals.DealStageDAO;
import com.dradenor.android.dao.deals.PipelineDAO;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.CallResultTable;
import com.dradenor.android.database.account.ContactTitleTable;
import com.dradenor.android.database.account.ContactsCountTable;
import com.dradenor.android.database.account.CountryTable;
import com.dradenor.android.database.account.CustomFieldTable;
import com.dradenor.android.database.account.FilterTable;
import com.dradenor.android.database.account.LeadSourceTable;
import com.dradenor.android.database.account.StatusTable;
import com.dradenor.android.database.account.StreamCountTable;
import com.dradenor.android.database.account.TagTable;
import com.dradenor.android.database.account.user.SettingsTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.contacts.PredefinedActionTable;
import com.dradenor.android.preferences.SettingsProvider;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Account;
import com.dradenor.models.Pipeline;
import com.dradenor.models.User;
import com.dradenor.models.internal.Country;
import com.dradenor.models.internal.DealStage;
import com.dradenor.models.internal.DefaultTypes;

import java.util.List;

/**
 * <p>Saves account details.</p>
 */

public class SaveAccountCommand extends BaseCommand {
	private static final String TAG = "SaveAccountCommand";

	private final User mUser;
	private boolean mAccountSaved;

	public SaveAccountCommand(User user) {
		mUser = user;
	}

	/**
	 * Each step's outcome goes to its own flag, so a failed step does not stop later ones. Failure
	 * shows only in the final AND.
	 */
	private void saveAccountDetails() {
		boolean teamSaved;
		boolean settingsSaved;
		boolean callResultsSaved;
		boolean countriesSaved;
		boolean filtersSaved;
		boolean customFieldsSaved;
		boolean companyFieldsSaved;
		boolean dealFieldsSaved;
		boolean leadSourcesSaved;
		boolean statusesSaved;
		boolean tagsSaved;
		boolean contactsCountSaved;
		boolean streamCountSaved;
		boolean predefinedActionsSaved;
		boolean contactTitlesSaved;
		boolean popularCountriesSaved;
		boolean defaultTypesSaved;
		boolean pipelinesReady;
		boolean pipelinesSaved;

		final Account account = mUser.getAccount();
		ContentValues[] cv;

		cv = UserTable.contentValues(account.team);
		teamSaved = bulkInsert(UserTable.CONTENT_URI, cv);

		final ContentValues settingsValues = SettingsTable.contentValues(account.settings);
		settingsSaved = insert(SettingsTable.CONTENT_URI, settingsValues);

		cv = CallResultTable.contentValues(mUser.getAccount().callResults);
		callResultsSaved = bulkInsert(CallResultTable.CONTENT_URI, cv);

		cv = CountryTable.contentValues(mUser.getAccount().countries);
		countriesSaved = bulkInsert(CountryTable.CONTENT_URI, cv);

		cv = FilterTable.contentValues(mUser.getAccount().filters);
		filtersSaved = bulkInsert(FilterTable.CONTENT_URI, cv);

		cv = CustomFieldTable.contentValues(mUser.getAccount().customFields);
		customFieldsSaved = bulkInsert(CustomFieldTable.CONTENT_URI, cv);

		//Company fields
		cv = CustomFieldTable.contentValues(mUser.getAccount().companyFields);
		// Company and deal fields share CustomFieldTable with contact custom fields. All three
		// lists go to the same URI in three separate bulk inserts.
		companyFieldsSaved = bulkInsert(CustomFieldTable.CONTENT_URI, cv);

		cv = CustomFieldTable.contentValues(mUser.getAccount().dealFields);
		dealFieldsSaved = bulkInsert(CustomFieldTable.CONTENT_URI, cv);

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

		cv = PredefinedActionTable.contentValues(
				mUser.getAccount().predefinedActions);
		predefinedActionsSaved = bulkInsert(PredefinedActionTable.CONTENT_URI, cv);

		cv = ContactTitleTable.contentValues(
				mUser.getAccount().contactTitles);
		contactTitlesSaved = bulkInsert(ContactTitleTable.CONTENT_URI, cv);

		// Without settings, the pipeline and popular-country flags are false, and so is the
		// default-types flag further down. mAccountSaved then ends false even if every table
		// insert succeeded.
		if (mUser.getAccount().settings != null) {
			// A pipeline count of zero or less saves plain deal stages through DealStageDAO.
			// pipelinesReady is then set true whatever that save returns.
			if (mUser.getAccount().settings.numberPipelines() <= 0) {
				final List<DealStage> dealStageList = account.settings.getDealStages();
				pipelinesSaved = DealStageDAO.INSTANCE.save(getContext(), dealStageList);
				pipelinesReady = true;
			} else {
				final List<Pipeline> pipelines = account.settings.getPipelines();
				// With pipelines, PipelineDAO saves them, and pipelinesReady mirrors the save
				// result.
				pipelinesSaved = PipelineDAO.INSTANCE.save(getContext(), pipelines, true);
				pipelinesReady = pipelinesSaved;
			}

			// Runs after the CountryTable bulk insert above, whose rows the popularity updates
			// match by code.
			popularCountriesSaved = updatePopularCountries(
					mUser.getAccount().settings.getPopularCountries());

		} else {
			popularCountriesSaved = false;
			pipelinesReady = false;
			pipelinesSaved = false;
		}

		if (mUser.getAccount().settings != null) {
			// Persisting settings sets no flag, so it cannot make mAccountSaved false.
			SettingsProvider.persist(mUser.getAccount().settings);
		}

		// A missing DefaultTypes object counts as a failure, not as nothing to save.
		if (mUser.getAccount().settings != null && mUser.getAccount().settings.getDefaultTypes() != null) {
			final DefaultTypes types = mUser.getAccount().settings.getDefaultTypes();
			defaultTypesSaved = DefaultTypesDAO.INSTANCE.save(getContext(), types);
		} else {
			defaultTypesSaved = false;
		}

		mAccountSaved = teamSaved && settingsSaved && callResultsSaved
				&& countriesSaved && filtersSaved && customFieldsSaved
				&& companyFieldsSaved && dealFieldsSaved && leadSourcesSaved
				&& statusesSaved && tagsSaved && contactsCountSaved
				&& streamCountSaved && predefinedActionsSaved
				&& contactTitlesSaved && popularCountriesSaved
				&& pipelinesReady && pipelinesSaved
				&& defaultTypesSaved;
	}

	/**
	 * Returns true if all update operations were successful
	 */
	public static boolean updatePopularCountries(final List<Country> popularCountries) {
		// Ranks countries by list position. The first five get popularity 5, 4, 3, 2 and 1, and
		// any later entry gets null. For example, [US, GB, DE] yields US=5, GB=4, DE=3. A null or
		// empty list returns true with no writes.
		if (popularCountries != null && !popularCountries.isEmpty()) {
			boolean updated = true;

			int popularity = 5;

			for (int i = 0; i < popularCountries.size(); i++) {
				final Country country = popularCountries.get(i);
				// Past index 4 the counter reaches zero and below, but those entries get null
				// instead. The query in PostSaveContactUpdateCommand sorts null popularity after
				// every ranked country.
				final ContentValues values = (i < 5) ? CountryTable.popularityValues(popularity) :
						CountryTable.popularityValues(null);

				// Uses Application.getResolver directly, so this static method needs no command
				// instance. A country succeeds only when exactly one row matches its code.
				boolean success = Application.getResolver().update(
						CountryTable.CONTENT_URI, values,
						"code=?",
						new String[]{country.getCode()}) == 1;

				// Failures accumulate without breaking out of the loop, so every remaining country
				// is still updated.
				updated = updated && success;
				popularity--;
			}

			return updated;
		} else {
			return true;
		}
	}

	@Override
	protected SaveAccountResult performInternal() throws OnePageException {
		saveAccountDetails();
		return new SaveAccountResult(mAccountSaved);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only mUser is parcelled. mAccountSaved is recomputed when the command runs.
		dest.writeSerializable(mUser);
	}

	private SaveAccountCommand(Parcel in) {
		mUser = (User) in.readSerializable();
	}

	public static final Parcelable.Creator<SaveAccountCommand> CREATOR = new Parcelable.Creator<SaveAccountCommand>() {
		@Override
		public SaveAccountCommand createFromParcel(Parcel source) {
			return new SaveAccountCommand(source);
		}

		@Override
		public SaveAccountCommand[] newArray(int size) {
			return new SaveAccountCommand[size];
		}
	};
}
