/*
 * Stores and reads focus-mode settings by passing each call straight to one
 * FocusSettingPreference, adding logic in only a few places. runFocusSetting writes a full set of
 * options and then asks isFocusSettingConfigured whether any option is active. It saves that
 * answer as the focus mode and emits a FocusSetting. isFocusSettingConfigured first clears the
 * overdue-NA and saved-filter flags whose stored date is not today, then checks four flags in a
 * fixed order. Because of that reset, reading those two flags directly can give a different answer
 * than reading them after a check.
 */
package com.dradenor.android.focusmode.data.repository.focussetting

import org.threeten.bp.LocalDate
import com.dradenor.android.focusmode.data.core.getFocusSettingPreferences
import com.dradenor.android.focusmode.data.entity.focussetting.FocusSetting
import com.dradenor.android.focusmode.data.entity.focussetting.FocusSettingConfiguration
import com.dradenor.android.focusmode.data.entity.focussetting.SavedFilterItem
import com.dradenor.android.focusmode.data.entity.focussetting.UpcomingContactPosition
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreference
import com.dradenor.models.helpers.DateTimeHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The preference store defaults to the one getFocusSettingPreferences returns. Every method reads
 * and writes through this single instance, so passing another store redirects all state.
 */
class FocusSettingRepositoryImpl(
    private val focusSettingPreference: FocusSettingPreference =
        getFocusSettingPreferences()
) : FocusSettingRepository {
    /**
     * Like the other plain save and retrieve methods, this leaves the choice of key to the caller
     * and adds no default or validation.
     */
    override fun saveHideContactWithoutNA(key: String, value: Boolean) =
        focusSettingPreference.saveHideContactsWithoutNA(
            key = key,
            value = value
        )

    override fun saveFocusSettingMode(key: String, value: Boolean) =
        focusSettingPreference.saveFocusSettingMode(
            key = key,
            value = value
        )

    override fun retrieveHideContactWithoutNA(key: String): Boolean =
        focusSettingPreference.retrieveHideContactsWithoutNA(
            key = key
        )

    override fun retrieveFocusSettingMode(key: String): Boolean =
        focusSettingPreference.retrieveFocusSettingMode(
            key = key
        )


    override fun saveLastStateOfFocusMode(key: String, value: Boolean) =
        focusSettingPreference.saveLastStateOfFocusMode(
            key = key,
            value = value
        )

    override fun retrieveLastStateOfFocusMode(key: String): Boolean =
        focusSettingPreference.retrieveLastStateOfFocusMode(
            key = key
        )

    /**
     * save user id
     */
    override fun saveUserId(key: String, userId: String) =
        focusSettingPreference.saveUserId(
            key = key,
            userId = userId
        )

    /**
     * retrieve user id
     */
    override fun retrieveUserId(key: String): String? =
        focusSettingPreference.retrieveUserId(
            key = key
        )

    override fun saveUpcomingContactsMode(key: String, value: Boolean) =
        focusSettingPreference.saveUpcomingContactsMode(
            key = key,
            value = value
        )

    override fun saveUpcomingContactsItem(key: String, value: Int) =
        focusSettingPreference.saveUpcomingContactsItem(
            key = key,
            value = value
        )

    /**
     * The stored int is wrapped as given into an UpcomingContactPosition, with no range check.
     */
    override fun retrieveUpcomingContactsItem(key: String): UpcomingContactPosition =
        UpcomingContactPosition(
            position = focusSettingPreference.retrieveUpcomingContactsItem(
                key = key
            )
        )

    override fun saveContactsWithOverdueNA(key: String, value: Boolean) =
        focusSettingPreference.saveContactsWithOverdueNA(
            key = key,
            value = value
        )

    /**
     * Returns the stored flag as it is. The reset based on its date happens only inside
     * isFocusSettingConfigured, and dateOfContactWithOverdueNAKey is not read here.
     */
    override fun retrieveContactsWithOverdueNA(key: String, dateOfContactWithOverdueNAKey: String) =
        focusSettingPreference.retrieveContactsWithOverdueNA(
            key = key
        )

    override fun retrieveUpcomingContactsMode(key: String): Boolean =
        focusSettingPreference.retrieveUpcomingContactsMode(
            key = key
        )

    /**
     * The flow is cold, so nothing is written until it is collected, and each collection repeats
     * every write. Callers must collect it for the settings to take effect.
     */
    override fun runFocusSetting(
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
    ): Flow<FocusSetting> = flow {
        // All eight writes come before the check below, so isFocusSettingConfigured reads the
        // values just passed in rather than older ones.
        focusSettingPreference.saveHideContactsWithoutNA(
            key = contactWithoutNAKey,
            value = isContactsWithoutNA
        )
        focusSettingPreference.saveUpcomingContactsMode(
            key = upcomingContactModeKey,
            value = isUpcomingContact
        )
        focusSettingPreference.saveUpcomingContactsItem(
            key = upcomingContactItemKey,
            value = defaultUpcomingContactSelected
        )
        focusSettingPreference.saveContactsWithOverdueNA(
            key = contactWithOverdueNAKey,
            value = isContactsWithOverdueNA
        )
        // If the date passed in is not today, the check below at once resets the overdue-NA flag
        // saved just above. For example, saving true with yesterday's date leaves false in
        // storage, while the emitted FocusSetting still reports true.
        focusSettingPreference.saveDateOfContactsWithOverDueNA(
            key = dateOfContactWithOverdueNAKey,
            value = dateOfContactWithOverdueNA
        )
        focusSettingPreference.saveSavedFiltersMode(
            key = savedFilterModeKey,
            value = isSavedFilter
        )
        focusSettingPreference.saveSavedFiltersItem(
            key = savedFilterItemKey,
            id = defaultSavedFilterSelected
        )
        focusSettingPreference.saveDateOfSavedFilters(
            key = dateOfSavedFilterKey,
            value = dateOfSavedFilter
        )

        // This call can rewrite the overdue-NA and saved-filter flags as a side effect, in
        // addition to computing the result.
        val isFocusConfigured = isFocusSettingConfigured(
            contactWithoutNAKey = contactWithoutNAKey,
            upcomingContactsKey = upcomingContactModeKey,
            contactWithOverdueNAKey = contactWithOverdueNAKey,
            dateOfContactWithOverdueNAKey = dateOfContactWithOverdueNAKey,
            savedFilterModeKey = savedFilterModeKey,
            dateOfSavedFilterKey = dateOfSavedFilterKey
        ).isFocusConfigured

        // The focus mode is not a caller input; it is the derived result, so it is true only when
        // at least one option survived the date reset.
        focusSettingPreference.saveFocusSettingMode(
            key = focusModeKey,
            value = isFocusConfigured
        )

        // Emits exactly one value. Its flags are the caller's inputs, not values re-read from
        // storage, and isFocusSettingRunning is true whatever isFocusConfigured turned out to be.
        emit(
            FocusSetting(
                isContactsWithoutNA = isContactsWithoutNA,
                isUpcomingContacts = isUpcomingContact,
                isContactsWithOverDueNA = isContactsWithOverdueNA,
                isSavedFilter = isSavedFilter,
                isFocusSettingRunning = true
            )
        )
    }

    /**
     * Date resets run before any flag is read, so a flag saved on an earlier day counts as off.
     * Example: hide-without-NA false, upcoming false, overdue true with yesterday's date, saved
     * filter false. The overdue flag is reset to false, and the result is not configured.
     */
    override fun isFocusSettingConfigured(
        contactWithoutNAKey: String,
        upcomingContactsKey: String,
        contactWithOverdueNAKey: String,
        dateOfContactWithOverdueNAKey: String,
        savedFilterModeKey: String,
        dateOfSavedFilterKey: String
    ): FocusSettingConfiguration {
        // Reset the contacts with overdue NA flag when its saved date is not today.
        if (!focusSettingPreference.retrieveDateOfContactsWithOverDueNA(dateOfContactWithOverdueNAKey).isValidFilterDate) {
            focusSettingPreference.saveContactsWithOverdueNA(
                key = contactWithOverdueNAKey,
                value = false
            )
        }
        // Reset the saved filters mode flag when its saved date is not today.
        if (!focusSettingPreference.retrieveDateOfSavedFilters(dateOfSavedFilterKey).isValidFilterDate) {
            focusSettingPreference.saveSavedFiltersMode(
                key = savedFilterModeKey,
                value = false
            )
        }

        val isContactWithoutNA = focusSettingPreference.retrieveHideContactsWithoutNA(
            key = contactWithoutNAKey
        )
        // The first true flag returns at once, so the later flags are not read. The two resets
        // above still run on every call, because they come before this return.
        if (isContactWithoutNA) return FocusSettingConfiguration(
            isFocusConfigured = true
        )

        val isUpcomingContactMode = focusSettingPreference.retrieveUpcomingContactsMode(
            key = upcomingContactsKey
        )
        if (isUpcomingContactMode) return FocusSettingConfiguration(
            isFocusConfigured = true
        )

        val isContactWithOverdueNA = focusSettingPreference.retrieveContactsWithOverdueNA(
            key = contactWithOverdueNAKey
        )
        if (isContactWithOverdueNA) return FocusSettingConfiguration(
            isFocusConfigured = true
        )

        val isSavedFilterMode = focusSettingPreference.retrieveSavedFiltersMode(
            key = savedFilterModeKey
        )
        if (isSavedFilterMode) return FocusSettingConfiguration(
            isFocusConfigured = true
        )

        // Reached only when all four flags are false after the resets.
        return FocusSettingConfiguration(
            isFocusConfigured = false
        )
    }

    /**
     * Null, or a date that LocalDate.parse and DateTimeHelper.isToday do not place on today, counts as
     * invalid. The "== true" turns the null from ?.let into false, so a missing date always resets
     * its flag.
     */
    private val String?.isValidFilterDate: Boolean
        get() = this?.let {
            // LocalDate.parse expects an ISO text such as 2020-01-31. A malformed stored string
            // throws DateTimeParseException, which propagates out of isFocusSettingConfigured and
            // out of runFocusSetting's flow.
            DateTimeHelper.isToday(LocalDate.parse(it))
        } == true

    override fun saveDateOfContactsWithOverDueNA(key: String, value: String) =
        focusSettingPreference.saveDateOfContactsWithOverDueNA(
            key = key,
            value = value
        )

    /**
     * May return null when nothing is stored; isValidFilterDate treats that as not today.
     */
    override fun retrieveDateOfContactsWithOverDueNA(key: String): String? =
        focusSettingPreference.retrieveDateOfContactsWithOverDueNA(
            key = key
        )

    override fun saveDateOfSavedFilters(key: String, value: String) =
        focusSettingPreference.saveDateOfSavedFilters(
            key = key,
            value = value
        )

    override fun retrieveDateOfSavedFilters(key: String): String? =
        focusSettingPreference.retrieveDateOfSavedFilters(
            key = key
        )

    override fun saveSavedFiltersMode(key: String, value: Boolean) =
        focusSettingPreference.saveSavedFiltersMode(
            key = key,
            value = value
        )

    override fun saveSavedFiltersItem(key: String, id: String) =
        focusSettingPreference.saveSavedFiltersItem(
            key = key,
            id = id
        )

    override fun retrieveSavedFiltersMode(key: String): Boolean =
        focusSettingPreference.retrieveSavedFiltersMode(
            key = key
        )

    /**
     * When no id is stored, the item falls back to the id "-1" instead of null.
     */
    override fun retrieveSavedFiltersItem(key: String): SavedFilterItem =
        SavedFilterItem(
            id = focusSettingPreference.retrieveSavedFiltersItem(
                key = key
            ) ?: "-1"
        )
}
