/*
 * Wires focus mode's data layer in one call: with fills every top-level lateinit holder in this
 * package, from the context through preferences and data sources to repositories. Calling it again
 * replaces each instance and reopens the preference files.
 */
package com.dradenor.android.focusmode.data.core

import android.app.Application
import com.dradenor.android.focusmode.data.repository.actionstreamfilters.ActionStreamFiltersRepositoryImpl
import com.dradenor.android.focusmode.data.repository.focussetting.FocusSettingRepositoryImpl
import com.dradenor.android.focusmode.data.repository.multiplepipelines.MultiplePipelinesRepositoryImpl
import com.dradenor.android.focusmode.data.repository.pipelinefilters.PipelineFiltersRepositoryImpl
import com.dradenor.android.focusmode.data.source.local.actionstreamfilters.ActionStreamFiltersDataSourceImpl
import com.dradenor.android.focusmode.data.source.local.multiplepipelines.MultiplePipelinesDataSourceImpl
import com.dradenor.android.focusmode.data.source.local.pipelinefilters.PipelineFiltersDataSourceImpl
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreferenceImpl

object SourcesDependencies {

    /**
     * File names for the two SharedPreferences stores; changing either opens a different, empty
     * file, leaving saved values behind.
     */
    private const val FILTERS_PREFERENCES = "dradenor_filters"
    private const val FOCUS_SETTING_PREFERENCES = "dradenor_focus_setting"

    /**
     * Sets up focus mode's data layer on the application, in the order each part needs the one
     * before: the context, the preferences, the data sources, the repositories.
     */
    @JvmStatic
    fun with(application: Application) = apply {
        // Assigned first because the two preference-opening calls below read AppContext.
        AppContext = application
        PreferenceCoreDependencies
            .sharedPreferences(FILTERS_PREFERENCES)
            .focusSharedPreferences(FOCUS_SETTING_PREFERENCES)
            .filtersPreference(FiltersPreferenceImpl())
            .focusSettingPreference(FocusSettingPreferenceImpl())
        // The two content-resolver data sources take the application's resolver directly; the
        // multiple pipelines source takes no argument.
        DataSourceCoreDependencies
            .actionStreamFiltersSource(ActionStreamFiltersDataSourceImpl(application.contentResolver))
            .multiplePipelinesSource(MultiplePipelinesDataSourceImpl())
            .pipelineFiltersSource(PipelineFiltersDataSourceImpl(application.contentResolver))
        // Repositories are created without arguments and set only after the preferences and data
        // sources above are assigned.
        RepositoryCoreDependencies
            .actionStreamFiltersRepository(ActionStreamFiltersRepositoryImpl())
            .focusSettingRepository(FocusSettingRepositoryImpl())
            .multiplePipelinesRepository(MultiplePipelinesRepositoryImpl())
            .pipelineRepository(PipelineFiltersRepositoryImpl())
    }
}
