/*
 * Keeps one instance of each repository for the process, set through RepositoryCoreDependencies.
 * Reading one before SourcesDependencies.with has run throws UninitializedPropertyAccessException,
 * so any code reading them must run after that setup.
 */
@file:JvmName("RepositoryCoreDependenciesKt")

package com.dradenor.android.focusmode.data.core

import com.dradenor.android.focusmode.data.repository.actionstreamfilters.ActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.repository.focussetting.FocusSettingRepository
import com.dradenor.android.focusmode.data.repository.multiplepipelines.MultiplePipelinesRepository
import com.dradenor.android.focusmode.data.repository.pipelinefilters.PipelineFiltersRepository

lateinit var ActionStreamFiltersRepository: ActionStreamFiltersRepository
    internal set

lateinit var FocusSettingRepository: FocusSettingRepository
    internal set

lateinit var MultiplePipelinesRepository: MultiplePipelinesRepository
    internal set

lateinit var PipelineFiltersRepository: PipelineFiltersRepository
    internal set
