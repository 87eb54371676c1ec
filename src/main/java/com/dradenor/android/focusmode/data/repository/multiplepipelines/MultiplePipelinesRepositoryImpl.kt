/*
 * Exposes the list of pipelines as a cold Flow: each time it is collected, it calls the data
 * source once and emits that Result, whether success or error, as its only value.
 */
package com.dradenor.android.focusmode.data.repository.multiplepipelines

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.getMultiplePipelinesDataSource
import com.dradenor.android.focusmode.data.source.local.multiplepipelines.MultiplePipelinesDataSource
import com.dradenor.models.Pipeline
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MultiplePipelinesRepositoryImpl(
    private val multiplePipelinesDataSource: MultiplePipelinesDataSource = getMultiplePipelinesDataSource()
) : MultiplePipelinesRepository {

    /**
     * Nothing is read until collection, and each new collector repeats the read.
     */
    override fun retrievePipelines(): Flow<Result<List<Pipeline>>> =
        flow { emit(multiplePipelinesDataSource.retrievePipelines()) }

}
