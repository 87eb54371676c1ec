/*
 * Builds a new RecentFiltersRepository for the given context and filter type on each call and
 * returns its recent filters.
 */
package com.dradenor.android.focusmode.data.entity.recentfilters

import android.content.Context

import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.RecentFiltersRepository

object MapFromRecentFiltersRepository {

    fun retrieveRecentFilters(context: Context, recentFilterType: Int): List<FilterModel> {
        // Nothing is cached, so every call builds a new repository.
        val repository = RecentFiltersRepository(context, recentFilterType)
        return repository.getRecentFilters()
    }
}
