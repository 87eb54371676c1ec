/*
 * Persists focus-mode settings in the SharedPreferences from getFocusSharedPreferences(): user
 * ids, several on/off flags, date strings, a saved-filters item id and an upcoming-contacts
 * integer. Each save wraps its put in Kotlin's apply scope function and commits with Editor.apply,
 * so the value is visible in memory at once and reaches disk asynchronously. Each getter supplies
 * its own default for a missing key, and the default differs by method. Keys are chosen by
 * callers, and each key must keep one type.
 */
package com.dradenor.android.focusmode.data.source.preference.focussetting

import android.content.SharedPreferences

import com.dradenor.android.focusmode.data.core.getFocusSharedPreferences

class FocusSettingPreferenceImpl(
        private val sharedPreference: SharedPreferences = getFocusSharedPreferences()) :
        FocusSettingPreference {

    override fun saveUserId(key: String, userId: String) {
        // Inside the scope block, apply() is Editor.apply rather than the scope function again,
        // because member functions take precedence; every save in this class relies on that.
        sharedPreference.edit().apply {
            putString(key, userId)
            apply()
        }
    }

    /**
     * Returns null when no id has been saved, unlike the getters that fall back to a default
     * string.
     */
    override fun retrieveUserId(key: String): String? {
        return sharedPreference.getString(key, null)
    }

    override fun saveUserIdConfiguration(key: String, userId: String) {
        sharedPreference.edit().apply {
            putString(key, userId)
            apply()
        }
    }

    override fun retrieveUserIdConfiguration(key: String): String? {
        return sharedPreference.getString(key, null)
    }

    override fun saveSavedFiltersMode(key: String, value: Boolean) {
        sharedPreference.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    override fun retrieveSavedFiltersMode(key: String): Boolean {
        return sharedPreference.getBoolean(key, false)
    }

    override fun saveSavedFiltersItem(key: String, id: String) {
        sharedPreference.edit().apply {
            putString(key, id)
            apply()
        }
    }

    override fun retrieveSavedFiltersItem(key: String): String {
        // A missing key gives the string "-1", not null, so the !! can't throw for an absent key,
        // and callers see "-1" when nothing was saved.
        return sharedPreference.getString(key, "-1")!!
    }

    override fun saveHideContactsWithoutNA(key: String, value: Boolean) {
        sharedPreference.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    override fun retrieveHideContactsWithoutNA(key: String): Boolean {
        return sharedPreference.getBoolean(key, false)
    }

    override fun saveFocusSettingMode(key: String, value: Boolean) {
        sharedPreference.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    override fun retrieveFocusSettingMode(key: String): Boolean {
        return sharedPreference.getBoolean(key, false)
    }

    override fun saveLastStateOfFocusMode(key: String, value: Boolean) {
        sharedPreference.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    override fun retrieveLastStateOfFocusMode(key: String): Boolean {
        return sharedPreference.getBoolean(key, false)
    }

    /**
     * The date is stored as whatever string the caller passes; no format is checked or parsed
     * here.
     */
    override fun saveDateOfSavedFilters(key: String, value: String) {
        sharedPreference.edit().apply {
            putString(key, value)
            apply()
        }
    }

    override fun retrieveDateOfSavedFilters(key: String): String? {
        return sharedPreference.getString(key, null)
    }

    override fun saveDateOfContactsWithOverDueNA(key: String, value: String) {
        sharedPreference.edit().apply {
            putString(key, value)
            apply()
        }
    }

    override fun retrieveDateOfContactsWithOverDueNA(key: String): String? {
        return sharedPreference.getString(key, null)
    }

    override fun saveContactsWithOverdueNA(key: String, value: Boolean) {
        sharedPreference.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    override fun retrieveContactsWithOverdueNA(key: String): Boolean {
        return sharedPreference.getBoolean(key, false)
    }

    override fun saveUpcomingContactsItem(key: String, value: Int) {
        sharedPreference.edit().apply {
            putInt(key, value)
            apply()
        }
    }

    override fun retrieveUpcomingContactsItem(key: String): Int {
        // Defaults to 0 when unset, whereas the position getters in the filters store return -1.
        return sharedPreference.getInt(key, 0)
    }

    override fun saveUpcomingContactsMode(key: String, value: Boolean) {
        sharedPreference.edit().apply {
            putBoolean(key, value)
            apply()
        }
    }

    override fun retrieveUpcomingContactsMode(key: String): Boolean {
        return sharedPreference.getBoolean(key, false)
    }

    override fun clearFocusSettingSharedPreference() {
        // Wipes every entry in the focus store, including the user ids.
        sharedPreference.edit().clear().apply()
    }

}
