/*
 * Assigns the preference objects and opens the two SharedPreferences files by name, each in
 * private mode, returning this object so calls chain.
 */
package com.dradenor.android.focusmode.data.core

import android.content.Context
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreference

object PreferenceCoreDependencies {
    @JvmStatic
    fun filtersPreference(filtersPreference: FiltersPreference) = apply {
        FiltersPreference = filtersPreference
    }

    @JvmStatic
    fun focusSettingPreference(focusSettingPreference: FocusSettingPreference) = apply {
        // Stores into FocusSettingPreferences, the plural property.
        FocusSettingPreferences = focusSettingPreference
    }

    @JvmStatic
    fun focusSharedPreferences(preferenceName: String) = apply {
        // Reads AppContext, so that must be set first or this throws
        // UninitializedPropertyAccessException.
        FocusSharedPreferences = AppContext.getSharedPreferences(
            preferenceName,
            Context.MODE_PRIVATE
        )
    }

    @JvmStatic
    fun sharedPreferences(preferenceName: String) = apply {
        SharedPreferences = AppContext.getSharedPreferences(
            preferenceName,
            Context.MODE_PRIVATE
        )
    }
}
