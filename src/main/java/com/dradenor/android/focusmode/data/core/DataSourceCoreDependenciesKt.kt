/*
 * Keeps one instance of each data source for the whole process. Reading any of them before it is
 * assigned throws UninitializedPropertyAccessException; only this module can assign them, while
 * outside code may only read.
 */
@file:JvmName("DataSourceCoreDependenciesKt")

package com.dradenor.android.focusmode.data.core

import com.dradenor.android.focusmode.data.source.local.actionstreamfilters.ActionStreamFiltersDataSource
import com.dradenor.android.focusmode.data.source.local.multiplepipelines.MultiplePipelinesDataSource
import com.dradenor.android.focusmode.data.source.local.pipelinefilters.PipelineFiltersDataSource

lateinit var ActionStreamFiltersDataSource: ActionStreamFiltersDataSource
    internal set

lateinit var MultiplePipelinesDataSource: MultiplePipelinesDataSource
    internal set

lateinit var PipelineFiltersDataSource: PipelineFiltersDataSource
    internal set
