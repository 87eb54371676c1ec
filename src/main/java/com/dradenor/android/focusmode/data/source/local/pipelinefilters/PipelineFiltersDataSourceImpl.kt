/*
 * Supplies deal stages either as the built-in defaults or as one pipeline's rows from the
 * DealStageTable provider. Both return a Result and map any exception to Result.Error, and the
 * query runs on the injected dispatcher.
 */
package com.dradenor.android.focusmode.data.source.local.pipelinefilters

import android.content.ContentResolver
import android.database.Cursor
import com.dradenor.android.database.deals.DealStageTable
import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.models.internal.DealStage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PipelineFiltersDataSourceImpl(
    val contentResolver: ContentResolver?,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PipelineFiltersDataSource {

    override fun retrieveDefaultDealsList(): Result<List<DealStage>> = try {
        val listDefaults = mutableListOf<DealStage>()
        DealStage.addDefaults(listDefaults)
        Result.Success(listDefaults)
    } catch (exception: Exception) {
        Result.Error(exception)
    }

    override suspend fun retrieveStagesList(defaultPipelineId: String): Result<List<DealStage>> =
        withContext(ioDispatcher) {
            var cursor: Cursor? = null
            return@withContext try {
                val dealStageList = mutableListOf<DealStage>()

                cursor = contentResolver?.query(
                    DealStageTable.CONTENT_URI,
                    null,
                    "pipeline_id=?",
                    arrayOf(defaultPipelineId),
                    null
                )
                while (cursor?.moveToNext() == true) {
                    // The !! throws on a row that cannot be mapped. That exception is caught below
                    // and the whole call returns Result.Error, dropping the rows already read.
                    val dealStage = DealStageTable.singleFromCursor(cursor)!!
                    dealStageList.add(dealStage)
                }

                Result.Success(dealStageList)
            } catch (exception: Exception) {
                Result.Error(exception)
            } finally {
                // Runs on success and on failure, so the cursor is closed either way, and a null
                // cursor is skipped.
                cursor?.close()
            }
        }

}
