package com.dradenor.android.focusmode.data.source.local.multiplepipelines

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.models.Pipeline

/**
 * Pipelines come back as a Result wrapping a list.
 */
interface MultiplePipelinesDataSource {

    suspend fun retrievePipelines(): Result<List<Pipeline>>
}
