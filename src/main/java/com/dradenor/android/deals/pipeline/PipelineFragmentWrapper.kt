/*
 * Extends PipelineFragment to record each pipeline, next-page, delete and save result event it
 * receives and expose them through getters. Pipeline and next-page results are replaced by results
 * built from DealFabricator.list() before they reach the parent handler, so the fragment shows
 * fabricated deals whatever arrived. Delete and save events pass through unchanged. Hook methods
 * call list propagation and the quick-edit result path directly, optionally on the activity's UI
 * thread. setupClickOnDeal presets the fragment's original edited-deal position and pending flag.
 */
package com.dradenor.android.deals.pipeline

import android.app.Activity
import android.content.Intent

import com.dradenor.android.api.deals.NextPagePipelineResult
import com.dradenor.android.api.deals.PipelineResult
import com.dradenor.android.database.commands.DeletePipelineResult
import com.dradenor.android.database.commands.SavePipelineResult
import com.dradenor.models.DealList
import com.dradenor.models.fabricators.DealFabricator

import java.io.Serializable

class PipelineFragmentWrapper : PipelineFragment() {
    private var mNextPagePipelineEvent: NextPagePipelineResult? = null
    private var mDeletePipelineEvent: DeletePipelineResult? = null
    private var mPipelineEvent: PipelineResult? = null
    private var mSavePipelineEvent: SavePipelineResult? = null


    val deals: DealList?
        get() = mDeals

    fun interceptedPipelineEvent(): PipelineResult? {
        return mPipelineEvent
    }

    fun interceptedDeletePipelineEvent(): DeletePipelineResult? {
        return mDeletePipelineEvent
    }

    fun interceptedNextPagePipelineEvent(): NextPagePipelineResult? {
        return mNextPagePipelineEvent
    }

    fun interceptedSavePipelineEvent(): SavePipelineResult? {
        return mSavePipelineEvent
    }

    override fun onEventMainThread(event: PipelineResult) {
        mPipelineEvent = event

        // The received event is kept only for inspection. The parent sees a result built from 0
        // and the fabricated list.
        super.onEventMainThread(PipelineResult(0, DealFabricator.list()))
    }

    override fun onEventMainThread(event: NextPagePipelineResult) {
        mNextPagePipelineEvent = event

        val newListPipelineResult =
            NextPagePipelineResult(0, DealFabricator.list())
        // Like the pipeline handler, this passes the parent a fabricated next page instead of the
        // received one.
        super.onEventMainThread(newListPipelineResult)
    }

    override fun onEventMainThread(event: DeletePipelineResult) {
        mDeletePipelineEvent = event

        super.onEventMainThread(event)
    }

    override fun onEventMainThread(event: SavePipelineResult) {
        mSavePipelineEvent = event

        super.onEventMainThread(event)
    }

    ///region Hooks
    fun propagateNewListOnMainThread() {
        // Does nothing when the fragment is not attached to an activity, because activity is then
        // null.
        activity?.runOnUiThread { propagateNewListToUi() }
    }

    fun testQuickEditResultOnMainThread(editedDealIds: MutableList<String>?) {
        activity?.runOnUiThread { testQuickEditResult(editedDealIds) }
    }

    fun testQuickEditResult(editedDealIds: MutableList<String>?) {
        // Builds the extras from the fragment's current mode, params, paginator and closed-deal
        // loading state. It then calls onActivityResult directly with request code 1555 and
        // RESULT_OK, without starting an activity.
        val intent = Intent()
        intent.putExtra("mode", mMode)
        intent.putExtra("params", this.params as Serializable)
        intent.putExtra("paginator", this.paginator)
        intent.putExtra("closed_loaded", this.loadingClosedDeals())
        intent.putExtra(
            "edited_deal_ids", editedDealIds as Serializable?
        )

        onActivityResult(1555, Activity.RESULT_OK, intent)
    }

    fun setupClickOnDeal(position: Int, pending: Boolean) {
        // These are the same fields the fragment keeps for the deal being quick-edited, set here
        // without a real click.
        this.mOriginalEditedDealPosition = position
        this.mOriginalEditedDealPending = pending
    }
    ///endregion

    companion object {
        @JvmStatic
        fun newInstance(): PipelineFragmentWrapper {
            return PipelineFragmentWrapper()
        }
    }
}
