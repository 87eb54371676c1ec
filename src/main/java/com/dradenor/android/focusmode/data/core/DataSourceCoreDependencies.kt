/*
 * Assigns the data sources held in the package's top-level properties, whose setters are internal.
 * Each method returns this object, so calls chain, and a later call replaces the earlier instance.
 */
package com.dradenor.android.focusmode.data.core

import com.dradenor.android.focusmode.data.source.local.actionstreamfilters.ActionStreamFiltersDataSource
import com.dradenor.android.focusmode.data.source.local.multiplepipelines.MultiplePipelinesDataSource
import com.dradenor.android.focusmode.data.source.local.pipelinefilters.PipelineFiltersDataSource

object DataSourceCoreDependencies {
    @JvmStatic
    fun actionStreamFiltersSource(actionStreamFiltersDataSource: ActionStreamFiltersDataSource) = apply {
        ActionStreamFiltersDataSource = actionStreamFiltersDataSource
    }

    @JvmStatic
    fun multiplePipelinesSource(multiplePipelinesDataSource: MultiplePipelinesDataSource) = apply {
        MultiplePipelinesDataSource = multiplePipelinesDataSource
    }

    @JvmStatic
    fun pipelineFiltersSource(pipelineFiltersDataSource: PipelineFiltersDataSource) = apply {
        PipelineFiltersDataSource = pipelineFiltersDataSource
    }
}
