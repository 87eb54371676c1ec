/*
 * Declares the low-level storage of focus settings as primitives: Booleans for the modes, nullable
 * Strings for the user ids, dates and saved filter id, and an Int for the upcoming-contacts item.
 * Each save call has a retrieve partner under the same key, and clearFocusSettingSharedPreference
 * wipes them all at once.
 */
package com.dradenor.android.focusmode.data.source.preference.focussetting

/**
 * Per-user focus settings; every value is written and read under the key passed as the first
 * argument.
 */
interface FocusSettingPreference {

    fun saveFocusSettingMode(key: String, value: Boolean)
    fun saveHideContactsWithoutNA(key: String, value: Boolean)
    fun saveUpcomingContactsMode(key: String, value: Boolean)
    fun saveContactsWithOverdueNA(key: String, value: Boolean)
    fun saveSavedFiltersMode(key: String, value: Boolean)
    fun saveUserId(key: String, userId: String)
    /**
     * Kept apart from saveUserId. Each of the two has its own retrieve call.
     */
    fun saveUserIdConfiguration(key: String, userId: String)
    fun saveUpcomingContactsItem(key: String, value: Int)
    fun saveSavedFiltersItem(key: String, id: String)

    fun saveDateOfSavedFilters(key: String, value: String)
    fun saveDateOfContactsWithOverDueNA(key: String, value: String)
    fun saveLastStateOfFocusMode(key: String, value: Boolean)

    /**
     * Boolean reads are non-null, so a key that was never saved still yields a value.
     */
    fun retrieveFocusSettingMode(key: String): Boolean
    fun retrieveHideContactsWithoutNA(key: String): Boolean
    fun retrieveUpcomingContactsMode(key: String): Boolean
    fun retrieveContactsWithOverdueNA(key: String): Boolean
    fun retrieveSavedFiltersMode(key: String): Boolean
    fun retrieveUserId(key: String): String?
    fun retrieveUserIdConfiguration(key: String): String?
    fun retrieveUpcomingContactsItem(key: String): Int
    /**
     * Nullable, so "no saved filter chosen" can be told apart from a stored id.
     */
    fun retrieveSavedFiltersItem(key: String): String?
    fun retrieveDateOfSavedFilters(key: String): String?
    fun retrieveDateOfContactsWithOverDueNA(key: String): String?
    fun retrieveLastStateOfFocusMode(key: String): Boolean

    /**
     * Takes no key, unlike every other method in this interface.
     */
    fun clearFocusSettingSharedPreference()
}
