/*
 * Declares where the pipeline list comes from, as a Flow of a Result-wrapped list.
 */
package com.dradenor.android.focusmode.data.repository.multiplepipelines

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.models.Pipeline
import kotlinx.coroutines.flow.Flow

interface MultiplePipelinesRepository {

    /**
     * Single retrieval with no arguments.
     */
    fun retrievePipelines(): Flow<Result<List<Pipeline>>>
}
