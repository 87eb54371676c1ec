package com.dradenor.android.focusmode.data.source.preference.focussetting;

/**
 * Per-user focus settings; every value is written and read under the userId passed as the first
 * argument.
 */
public interface FocusSettingPreference {

    void saveFocusSettingMode(String userId, boolean isFocusMode);
    void saveHideContactsWithoutNA(String userId, boolean isHideContactsWithNA);
    void saveUpcomingContactsMode(String userId, boolean isUpcomingContactsMode);
    void saveContactsWithOverdueNA(String userId, boolean isContactsWithOverdueNA);
    void saveSavedFiltersMode(String userId, boolean isSavedFilterMode);
    void saveUserId(String userId, String userName);
    void saveUserIdConfiguration(String userId, String userNameConfig);
    void saveUpcomingContactsItem(String userId, int daysUpComing);
    void saveSavedFiltersItem(String userId, String pipelineName);
    /**
     * Dates are plain strings, so whatever writes them and whatever reads them must agree on one
     * format.
     */
    void saveDateOfSavedFilters(String userId, String currentDate);
    void saveDateOfContactsWithOverDueNA(String userId, String currentDate);
    void saveLastStateOfFocusMode(String userId, boolean isFocusMode);

    boolean retrieveFocusSettingMode(String userId);
    boolean retrieveHideContactsWithoutNA(String userId);
    boolean retrieveUpcomingContactsMode(String userId);
    boolean retrieveContactsWithOverdueNA(String userId);
    boolean retrieveSavedFiltersMode(String userId);
    String retrieveUserId(String userId);
    String retrieveUserIdConfiguration(String userId);
    int retrieveUpcomingContactsItem(String userId);
    String retrieveSavedFiltersItem(String userId);
    String retrieveDateOfSavedFilters(String userId);
    String retrieveDateOfContactsWithOverDueNA(String userId);
    boolean retrieveLastStateOfFocusMode(String userId);

    /**
     * Takes no userId, unlike every other method in this interface.
     */
    void clearFocusSettingSharedPreference();
}
