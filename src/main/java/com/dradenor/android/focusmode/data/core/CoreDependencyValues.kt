package com.dradenor.android.focusmode.data.core

/**
 * The dependencies that the view models take as defaults, read when they are created.
 */
val actionStreamFiltersRepository get() = ActionStreamFiltersRepository

val focusSettingRepository get() = FocusSettingRepository

val multiplePipelinesRepository get() = MultiplePipelinesRepository

val filtersPreference get() = FiltersPreference
