package com.dradenor.android.focusmode.data.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The dependencies that SourcesDependencies.with sets up, as functions. (Kotlin callers can't
 * import a property by its getter's name; these sit apart from the properties, whose getters have
 * the same JVM names.)
 */
fun getAppContext(): Context = AppContext

fun getSharedPreferences(): SharedPreferences = SharedPreferences

fun getFocusSharedPreferences(): SharedPreferences = FocusSharedPreferences

fun getFiltersPreference() = FiltersPreference

fun getFocusSettingPreferences() = FocusSettingPreferences

fun getActionStreamFiltersDataSource() = ActionStreamFiltersDataSource

fun getMultiplePipelinesDataSource() = MultiplePipelinesDataSource

fun getPipelineFiltersDataSource() = PipelineFiltersDataSource

fun getActionStreamFiltersRepository() = ActionStreamFiltersRepository

fun getFocusSettingRepository() = FocusSettingRepository

fun getMultiplePipelinesRepository() = MultiplePipelinesRepository

fun getPipelineFiltersRepository() = PipelineFiltersRepository
