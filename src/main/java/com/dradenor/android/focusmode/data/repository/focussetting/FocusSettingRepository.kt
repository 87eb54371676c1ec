/*
 * Declares the focus-mode settings store as pairs of save and retrieve calls, each addressed by a
 * caller-given key. The retrieve calls return Booleans, nullable Strings or typed items.
 * runFocusSetting takes every key and value in one call and returns a Flow of FocusSetting, while
 * isFocusSettingConfigured takes only keys.
 */
package com.dradenor.android.focusmode.data.repository.focussetting

import com.dradenor.android.focusmode.data.entity.focussetting.FocusSetting
import com.dradenor.android.focusmode.data.entity.focussetting.FocusSettingConfiguration
import com.dradenor.android.focusmode.data.entity.focussetting.SavedFilterItem
import com.dradenor.android.focusmode.data.entity.focussetting.UpcomingContactPosition
import kotlinx.coroutines.flow.Flow

interface FocusSettingRepository {

    //userId

    fun retrieveUserId(key: String): String?

    fun saveUserId(key: String, userId: String)

    //do not show contact with no future action after date key

    fun retrieveContactsWithOverdueNA(key: String, dateOfContactWithOverdueNAKey: String): Boolean

    /**
     * retrieveContactsWithOverdueNA is the only retrieve call that also needs a second key, the
     * one for its date.
     */
    fun saveContactsWithOverdueNA(key: String, value: Boolean)

    /**
     * Returns null when nothing is stored, so callers must handle a missing date.
     */
    fun retrieveDateOfContactsWithOverDueNA(key: String): String?

    fun saveDateOfContactsWithOverDueNA(key: String, value: String)

    //hide contact without future action

    fun retrieveHideContactWithoutNA(key: String): Boolean

    /**
     * Pairs with retrieveHideContactWithoutNA under the same key.
     */
    fun saveHideContactWithoutNA(key: String, value: Boolean)

    //saved filter

    fun retrieveSavedFiltersMode(key: String): Boolean

    /**
     * The mode flag is stored apart from the chosen item and its date.
     */
    fun saveSavedFiltersMode(key: String, value: Boolean)

    fun retrieveDateOfSavedFilters(key: String): String?

    fun saveDateOfSavedFilters(key: String, value: String)

    /**
     * Saved as an id string but read back as a SavedFilterItem.
     */
    fun saveSavedFiltersItem(key: String, id: String)

    fun retrieveSavedFiltersItem(key: String): SavedFilterItem

    //upcoming contacts

    fun retrieveUpcomingContactsMode(key: String): Boolean

    fun saveUpcomingContactsMode(key: String, value: Boolean)

    /**
     * Saved as an Int but read back as an UpcomingContactPosition.
     */
    fun saveUpcomingContactsItem(key: String, value: Int)

    fun retrieveUpcomingContactsItem(key: String): UpcomingContactPosition

    //focus mode state

    fun saveLastStateOfFocusMode(key: String, value: Boolean)

    /**
     * Stored under its own key, apart from the focus setting mode below.
     */
    fun retrieveLastStateOfFocusMode(key: String): Boolean

    fun saveFocusSettingMode(key: String, value: Boolean)

    fun retrieveFocusSettingMode(key: String): Boolean

    /**
     * Many adjacent String and Boolean parameters. The compiler will not catch swapped arguments,
     * so keep the order exact.
     */
    fun runFocusSetting(
        contactWithoutNAKey: String,
        focusModeKey: String,
        upcomingContactItemKey: String,
        upcomingContactModeKey: String,
        contactWithOverdueNAKey: String,
        defaultUpcomingContactSelected: Int,
        isContactsWithoutNA: Boolean,
        isUpcomingContact: Boolean,
        isContactsWithOverdueNA: Boolean,
        dateOfContactWithOverdueNAKey: String,
        dateOfContactWithOverdueNA: String,
        savedFilterModeKey: String,
        savedFilterItemKey: String,
        defaultSavedFilterSelected: String,
        isSavedFilter: Boolean,
        dateOfSavedFilterKey: String,
        dateOfSavedFilter: String
    ): Flow<FocusSetting>

    /**
     * Takes keys only, with no values.
     */
    fun isFocusSettingConfigured(
        contactWithoutNAKey: String,
        upcomingContactsKey: String,
        contactWithOverdueNAKey: String,
        dateOfContactWithOverdueNAKey: String,
        savedFilterModeKey: String,
        dateOfSavedFilterKey: String
    ): FocusSettingConfiguration
}
