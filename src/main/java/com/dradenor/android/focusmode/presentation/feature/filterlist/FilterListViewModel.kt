/*
 * Stores filter choices for three areas, contacts, action stream and pipelines, in
 * FiltersPreference. Each area has the same three writes: filter position, filter name and
 * sub-filter position, each passed through unchanged under the caller's key. The ViewModel keeps
 * no state of its own.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import androidx.lifecycle.ViewModel
import com.dradenor.android.focusmode.data.core.getFiltersPreference
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference

/**
 * Because the only parameter has a default, a no-argument constructor exists for default ViewModel
 * factories, while tests can pass another FiltersPreference.
 */
class FilterListViewModel(private val filtersPreference: FiltersPreference =  getFiltersPreference()) : ViewModel() {

    /**
     * Each method returns whatever the matching preference call returns.
     */
    fun saveContactsFilterPosition(key: String, filterPosition: Int) =
        filtersPreference.saveContactsFilterPosition(key, filterPosition)

    fun saveContactsFilterName(key: String, value: String) =
        filtersPreference.saveContactsFilterName(key, value)

    fun saveContactsSubFilterPosition(key: String, filterPosition: Int) =
        filtersPreference.saveContactsSubFilterPosition(key, filterPosition)

    fun saveActionStreamFilterPosition(key: String, filterPosition: Int) =
        filtersPreference.saveActionStreamFilterPosition(key, filterPosition)

    fun saveActionStreamFilterName(key: String, value: String) =
        filtersPreference.saveActionStreamFilterName(key, value)

    fun saveActionStreamSubFilterPosition(key: String, filterPosition: Int) =
        filtersPreference.saveActionStreamSubFilterPosition(key, filterPosition)

    fun savePipelinesFilterPosition(key: String, filterPosition: Int) =
        filtersPreference.savePipelinesFilterPosition(key, filterPosition)

    fun savePipelinesFilterName(key: String, value: String) =
        filtersPreference.savePipelinesFilterName(key, value)

    fun savePipelinesSubFilterPosition(key: String, filterPosition: Int) =
        filtersPreference.savePipelinesSubFilterPosition(key, filterPosition)

}
