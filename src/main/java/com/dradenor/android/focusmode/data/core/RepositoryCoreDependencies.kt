/*
 * Assigns the four repository instances held in top-level properties with internal setters, each
 * method returning this object so the calls chain. A repeated call swaps in the new instance for
 * every later reader, while code that already holds the old reference keeps it.
 */
package com.dradenor.android.focusmode.data.core

import com.dradenor.android.focusmode.data.repository.actionstreamfilters.ActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.repository.focussetting.FocusSettingRepository
import com.dradenor.android.focusmode.data.repository.multiplepipelines.MultiplePipelinesRepository
import com.dradenor.android.focusmode.data.repository.pipelinefilters.PipelineFiltersRepository

object RepositoryCoreDependencies {
    @JvmStatic
    fun actionStreamFiltersRepository(actionStreamFiltersRepository: ActionStreamFiltersRepository) =
        apply {
            ActionStreamFiltersRepository = actionStreamFiltersRepository
        }

    @JvmStatic
    fun focusSettingRepository(focusSettingRepository: FocusSettingRepository) = apply {
        FocusSettingRepository = focusSettingRepository
    }

    @JvmStatic
    fun multiplePipelinesRepository(multiplePipelinesRepository: MultiplePipelinesRepository) =
        apply {
            MultiplePipelinesRepository = multiplePipelinesRepository
        }

    /**
     * Named pipelineRepository but assigns PipelineFiltersRepository.
     */
    @JvmStatic
    fun pipelineRepository(pipelineFiltersRepository: PipelineFiltersRepository) = apply {
        PipelineFiltersRepository = pipelineFiltersRepository
    }
}
