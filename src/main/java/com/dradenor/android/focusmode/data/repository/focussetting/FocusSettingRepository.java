package com.dradenor.android.focusmode.data.repository.focussetting;

import kotlinx.coroutines.flow.Flow;

import com.dradenor.android.focusmode.data.entity.focussetting.FocusSettingConfiguration;
import com.dradenor.android.focusmode.data.entity.focussetting.SavedFilterItem;
import com.dradenor.android.focusmode.data.entity.focussetting.UpcomingContactPosition;

/**
 * Stores focus-mode settings under string keys and runs the focus query.
 */
public interface FocusSettingRepository {

    //userId

    String retrieveUserId(String defaultValue);

    void saveUserId(String userId, String key);

    //do not show contact with no future action after date key

    boolean retrieveContactsWithOverdueNA(String dueNAdefaultValue, String userIdKey);

    void saveContactsWithOverdueNA(String noContactsDueValue, boolean bValueSaved);

    String retrieveDateOfContactsWithOverDueNA(String dateOfContactsWithOverDueNADefaultValue);

    /**
     * Dates are passed and returned as Strings; callers fix the format.
     */
    void saveDateOfContactsWithOverDueNA(String dateOfContactsWithOverDueNAKey, String currentDate);

    //hide contact without future action

    boolean retrieveHideContactWithoutNA(String defaultKey);

    void saveHideContactWithoutNA(String hideContactNADefaultKey, boolean bValueSaved);

    //saved filter

    boolean retrieveSavedFiltersMode(String defaultKey);

    void saveSavedFiltersMode(String itemKey, boolean bValueSaved);

    String retrieveDateOfSavedFilters(String defaulKey);

    void saveDateOfSavedFilters(String itemKey, String currentDate);

    /**
     * A filter is saved as an id string but read back as a SavedFilterItem.
     */
    void saveSavedFiltersItem(String itemKey, String itemId);

    SavedFilterItem retrieveSavedFiltersItem(String itemKey);

    //upcoming contacts

    boolean retrieveUpcomingContactsMode(String defaultKey);

    void saveUpcomingContactsMode(String itemKey, boolean bValueSaved);

    /**
     * The selection is saved as an int position and read back as an UpcomingContactPosition.
     */
    void saveUpcomingContactsItem(String itemKey, int position);

    UpcomingContactPosition retrieveUpcomingContactsItem(String itemKey);

    //focus mode state

    void saveLastStateOfFocusMode(String defaultDateKey, boolean bValueSaved);

    boolean retrieveLastStateOfFocusMode(String defaultDateKey);

    void saveFocusSettingMode(String defaultDateKey, boolean bValueSaved);

    boolean retrieveFocusSettingMode(String defaultDateKey);

    /**
     * Many adjacent String and boolean parameters. The compiler will not catch swapped arguments,
     * so keep the order exact.
     */
    Flow runFocusSetting(String teamId, String staffId, String query, String pipelineId, String dealStageId, int sorting,
                        boolean hideOverdueContacts,
                        boolean hideContactsWithoutNextAction, boolean showUrgentContactsOnly, String fakeFilterId,
                        String contactsCount,
                        String sortFieldName, String sortFieldValue, String actionType, boolean canCreateMoreData,
                        String dealStageIdFilter, String tagFilter);

    /**
     * Same filter inputs as runFocusSetting, but sorting is a String here, not an int.
     */
    FocusSettingConfiguration isFocusSettingConfigured(String teamId, String staffId, String query,
                                                       String pipelineId, String dealStageId, String sorting);
}
