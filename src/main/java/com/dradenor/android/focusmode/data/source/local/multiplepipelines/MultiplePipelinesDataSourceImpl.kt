/*
 * Loads every pipeline returned by PipelineDAO.allSorted and hands it back as a Result, turning
 * any exception into Result.Error so that it does not reach the caller.
 */
package com.dradenor.android.focusmode.data.source.local.multiplepipelines

import android.content.Context
import com.dradenor.android.dao.deals.PipelineDAO
import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.getAppContext
import com.dradenor.models.Pipeline

class MultiplePipelinesDataSourceImpl(
    private val appContext: Context = getAppContext()
) : MultiplePipelinesDataSource {

    /**
     * Runs on the caller's dispatcher, because unlike the stage query it does not switch to an IO
     * dispatcher.
     */
    override suspend fun retrievePipelines(): Result<List<Pipeline>> = try {
        val pipelinesList = mutableListOf<Pipeline>()
        // The DAO result is copied into a new mutable list.
        pipelinesList.addAll(PipelineDAO.allSorted(appContext, false))
        Result.Success(pipelinesList)
    } catch (exception: Exception) {
        Result.Error(exception)
    }
}
