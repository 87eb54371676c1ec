/*
 * Persists and reads back filter names, positions and sub-positions, plus a pipeline name, a
 * pipeline id and a search flag, all in one SharedPreferences instance. Every save goes through
 * Editor.apply, which updates memory at once and writes to disk in the background, so a retrieve
 * right after a save sees the new value. Callers choose the keys, and each key must be read back
 * with the same type it was saved with, because SharedPreferences throws ClassCastException
 * otherwise.
 */
package com.dradenor.android.focusmode.data.source.preference.filters

import android.content.SharedPreferences

import com.dradenor.android.focusmode.data.core.getSharedPreferences

/**
 * The store defaults to the instance from getSharedPreferences(); passing another
 * SharedPreferences swaps the backing store without changing any method.
 */
class FiltersPreferenceImpl(private val sharedPreference: SharedPreferences = getSharedPreferences()) :
    FiltersPreference {

    override fun savePipelinesFilterName(key: String, value: String) {
        sharedPreference.edit().putString(key, value).apply()
    }

    override fun retrievePipelinesFilterName(key: String): String? {
        return sharedPreference.getString(key, null)
    }

    override fun savePipelinesFilterPosition(key: String, position: Int) {
        sharedPreference.edit().putInt(key, position).apply()
    }

    /**
     * Returns -1 when the key has never been saved, so a stored -1 can't be told apart from no
     * value; every position getter below uses the same default.
     */
    override fun retrievePipelinesFilterPosition(key: String): Int {
        return sharedPreference.getInt(key, - 1)
    }

    override fun savePipelinesSubFilterPosition(key: String, position: Int) {
        sharedPreference.edit().putInt(key, position).apply()
    }

    override fun retrievePipelinesSubFilterPosition(key: String): Int {
        return sharedPreference.getInt(key, - 1)
    }

    override fun saveContactsFilterName(key: String, value: String) {
        sharedPreference.edit().putString(key, value).apply()
    }

    override fun retrieveContactsFilterName(key: String): String? {
        return sharedPreference.getString(key, null)
    }

    override fun saveContactsFilterPosition(key: String, position: Int) {
        sharedPreference.edit().putInt(key, position).apply()
    }

    override fun retrieveContactsFilterPosition(key: String): Int {
        return sharedPreference.getInt(key, - 1)
    }

    override fun saveContactsSubFilterPosition(key: String, position: Int) {
        sharedPreference.edit().putInt(key, position).apply()
    }

    override fun retrieveContactsSubFilterPosition(key: String): Int {
        return sharedPreference.getInt(key, - 1)
    }

    override fun saveActionStreamFilterName(key: String, value: String) {
        sharedPreference.edit().putString(key, value).apply()
    }

    override fun retrieveActionStreamFilterName(key: String): String? {
        return sharedPreference.getString(key, null)
    }

    override fun saveActionStreamFilterPosition(key: String, position: Int) {
        sharedPreference.edit().putInt(key, position).apply()
    }

    override fun retrieveActionStreamFilterPosition(key: String): Int {
        return sharedPreference.getInt(key, - 1)
    }

    override fun saveActionStreamSubFilterPosition(key: String, position: Int) {
        sharedPreference.edit().putInt(key, position).apply()
    }

    override fun retrieveActionStreamSubFilterPosition(key: String): Int {
        return sharedPreference.getInt(key, - 1)
    }

    override fun savePipelineName(key: String, pipelineName: String) {
        // The Kotlin scope function apply runs on the Editor here; the inner apply() resolves to
        // Editor.apply because a member beats an extension, so the change is committed just like
        // the one-line saves.
        sharedPreference.edit().apply {
            putString(key, pipelineName)
            apply()
        }
    }

    override fun retrievePipelineName(key: String): String {
        // A missing key yields the empty default, so the non-null return and the !! don't fail for
        // absent keys.
        return sharedPreference.getString(key, "")!!
    }

    override fun savePipelineId(key: String, pipelineId: String) {
        sharedPreference.edit().apply {
            putString(key, pipelineId)
            apply()
        }
    }

    override fun retrievePipelineId(key: String): String {
        return sharedPreference.getString(key, "")!!
    }

    override fun saveSearchMode(key: String, value: Boolean) {
        sharedPreference.edit().putBoolean(key, value).apply()
    }

    override fun retrieveSearchMode(key: String): Boolean {
        // Absent keys read as false.
        return sharedPreference.getBoolean(key, false)
    }

    override fun clearFiltersSharedPreference() {
        // Removes every entry in the backing store, not only the keys this class's methods wrote.
        sharedPreference.edit().clear().apply()
    }

}
