/*
 * Checks the focus-mode settings kept in shared preferences, and what the stream's request
 * parameters become from them. The first test writes day-bound flags, each with its date, through
 * the repository, then reads them back to see that only a date of today makes a flag count. The
 * second test writes settings through a preference object using the app's resource-string keys,
 * then compares the map that StreamHelper.settingsParams builds for the "Me" list after each
 * change.
 */
package com.dradenor.android.focusmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenor.R;
import com.dradenor.android.contacts.stream.StreamHelper;
import com.dradenor.android.focusmode.data.repository.focussetting.FocusSettingRepositoryImpl;
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreferenceImpl;
import com.dradenor.models.helpers.DateTimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The focus settings that hold for one day only (contacts with an overdue next action, a saved filter), and what the
 * stream asks the server for in focus mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusSettingRulesTest {

    /**
     * Private preferences file named "focus" in the Robolectric application; the repository below
     * reads and writes only this file.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("focus", Context.MODE_PRIVATE);
    /**
     * The repository shares the preferences above, so the keys the first test saves and the keys
     * configured() passes refer to the same entries.
     */
    private final FocusSettingRepositoryImpl repository =
            new FocusSettingRepositoryImpl(new FocusSettingPreferenceImpl(preferences));

    @Test
    public void aDaySettingCountsOnTheDayItWasSetOnly() {
        // Overdue flag on, dated today: this setting should count.
        repository.saveContactsWithOverdueNA("overdue", true);
        repository.saveDateOfContactsWithOverDueNA("overdue_date", DateTimeHelper.today().toString());
        // Saved-filter flag on, but dated yesterday in the next step, so it should not count.
        repository.saveSavedFiltersMode("saved", true);
        repository.saveDateOfSavedFilters("saved_date", DateTimeHelper.today().minusDays(1).toString());
        // Configured, because the overdue flag still counts even though the saved-filter flag has
        // lapsed.
        assertTrue(configured());
        assertTrue(repository.retrieveContactsWithOverdueNA("overdue", "overdue_date"));
        // Stored as true, yet expected to read back false, because its date is yesterday.
        assertFalse(repository.retrieveSavedFiltersMode("saved"));

        // Moving the overdue date back one day leaves no setting dated today.
        repository.saveDateOfContactsWithOverDueNA("overdue_date", DateTimeHelper.today().minusDays(1).toString());
        // Nothing is configured now: "without_na" and "upcoming" were never written, and both
        // day-bound flags are a day old.
        assertFalse(configured());
        assertFalse(repository.retrieveContactsWithOverdueNA("overdue", "overdue_date"));
    }

    /**
     * Focus mode on the stream's "Me" list: upcoming contacts go as a count for the first four choices and as days
     * after them; a saved filter replaces the other settings.
     */
    @Test
    public void theStreamAsksForWhatFocusModeIsSetTo() {
        Context context = RuntimeEnvironment.getApplication();
        // Built without the preferences field; it is written with resource-string keys so that
        // StreamHelper finds the same entries.
        FocusSettingPreferenceImpl focus = new FocusSettingPreferenceImpl();
        focus.saveFocusSettingMode(context.getString(R.string.focus_setting), true);
        focus.saveUpcomingContactsMode(context.getString(R.string.upcoming_contacts_setting), true);
        // Position 2 is one of the first four choices, so it goes as a count, here 10.
        focus.saveUpcomingContactsItem(context.getString(R.string.selected_upcoming_contacts_position_value), 2);
        assertEquals(Map.of("upcoming_contacts_count", 10), StreamHelper.settingsParams(ME));

        // Position 5 comes after the first four choices, so it goes as days, here 3, and the count
        // key is dropped.
        focus.saveUpcomingContactsItem(context.getString(R.string.selected_upcoming_contacts_position_value), 5);
        assertEquals(Map.of("upcoming_contacts_days", 3), StreamHelper.settingsParams(ME));

        // Turning on a saved filter with id "42" makes the map hold only the filter id and the
        // team flag; the upcoming setting no longer appears.
        focus.saveSavedFiltersMode(context.getString(R.string.saved_filters_setting), true);
        focus.saveSavedFiltersItem(context.getString(R.string.saved_filters_options_value), "42");
        assertEquals(Map.of("filter_id", "42", "team", true), StreamHelper.settingsParams(ME));
    }

    /** StreamHelper's MODE_TEAM_STREAM_ME: the stream's own contacts. */
    private static final int ME = 0x02;

    /**
     * Asks the repository whether any of the six keyed settings counts today.
     */
    private boolean configured() {
        return repository.isFocusSettingConfigured("without_na", "upcoming", "overdue", "overdue_date", "saved",
                "saved_date").isFocusConfigured();
    }
}
