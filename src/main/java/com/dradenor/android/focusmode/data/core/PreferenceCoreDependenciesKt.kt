/*
 * Holds the preference singletons for the process; any that is unassigned throws
 * UninitializedPropertyAccessException on read.
 */
@file:JvmName("PreferenceCoreDependenciesKt")

package com.dradenor.android.focusmode.data.core

import android.content.SharedPreferences
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreference

lateinit var FiltersPreference: FiltersPreference
    internal set

lateinit var FocusSettingPreferences: FocusSettingPreference
    internal set

/**
 * SourcesDependencies opens this under the focus setting file name, and SharedPreferences under
 * the filters file name.
 */
lateinit var FocusSharedPreferences: SharedPreferences
    internal set

lateinit var SharedPreferences: SharedPreferences
    internal set
