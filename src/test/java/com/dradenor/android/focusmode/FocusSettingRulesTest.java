package com.dradenor.android.focusmode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenor.android.focusmode.data.repository.focussetting.FocusSettingRepositoryImpl;
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreferenceImpl;
import com.dradenor.models.helpers.DateTimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The focus settings that hold for one day only: contacts with an overdue next action, and a saved filter. */
@RunWith(RobolectricTestRunner.class)
public class FocusSettingRulesTest {

    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("focus", Context.MODE_PRIVATE);
    private final FocusSettingRepositoryImpl repository =
            new FocusSettingRepositoryImpl(new FocusSettingPreferenceImpl(preferences));

    @Test
    public void aDaySettingCountsOnTheDayItWasSetOnly() {
        repository.saveContactsWithOverdueNA("overdue", true);
        repository.saveDateOfContactsWithOverDueNA("overdue_date", DateTimeHelper.today().toString());
        repository.saveSavedFiltersMode("saved", true);
        repository.saveDateOfSavedFilters("saved_date", DateTimeHelper.today().minusDays(1).toString());
        assertTrue(configured());
        assertTrue(repository.retrieveContactsWithOverdueNA("overdue", "overdue_date"));
        assertFalse(repository.retrieveSavedFiltersMode("saved"));

        repository.saveDateOfContactsWithOverDueNA("overdue_date", DateTimeHelper.today().minusDays(1).toString());
        assertFalse(configured());
        assertFalse(repository.retrieveContactsWithOverdueNA("overdue", "overdue_date"));
    }

    private boolean configured() {
        return repository.isFocusSettingConfigured("without_na", "upcoming", "overdue", "overdue_date", "saved",
                "saved_date").isFocusConfigured();
    }
}
