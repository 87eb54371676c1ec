/*
 * Builds a DealStageModel from the stored stages and pipelines, either directly or wrapped in an
 * Observable through BaseDAO.asDaoObservable.
 */
package com.dradenor.android.deals

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.dao.deals.DealStageDAO
import com.dradenor.android.dao.deals.PipelineDAO

object DealStageModelLoader {
    private val TAG = DealStageModelLoader::class.java.simpleName
    /**
     * Read through Application.getContext() on each access, so the default argument is resolved
     * per call.
     */
    private val context: Context
        get() = Application.getContext()

    /**
     * Lets the DealStageModel constructor's IllegalArgumentException through when both DAO queries
     * return null or empty lists.
     */
    @JvmOverloads
    fun loadAll(tag: String = TAG, context: Context = this.context): DealStageModel {
        // The pipelines with their own stages (the DAO's last flag queries them), before won and lost.
        return DealStageModel(DealStageDAO.allSorted(context), PipelineDAO.allSorted(context, includeClosed = true, priorityOrdered = true))
    }

    @JvmOverloads
    fun loadAllAsync(tag: String = TAG, context: Context = this.context): Observable<DealStageModel> {
        return BaseDAO.asDaoObservable { loadAll(tag, context) }
    }
}
