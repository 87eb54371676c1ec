/*
 * Binds the rows of a pipeline deal list (deal rows, message rows and pipeline label rows) and
 * remembers which deal was last clicked. A binder works in one of two modes. Stages mode holds a
 * fixed stage list. Model mode holds a DealStageModel and derives each deal's stage list, pipeline
 * and sales flag from it. Clicks are not handled here; they are posted to the EventBus tagged with
 * LISTING_ID, so subscribers can tell this list's events apart. Instances come only from the
 * companion factories, and inflate builds the holder that bindUi later fills.
 */
package com.dradenor.android.deals.pipeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.view.events.DealClickEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.DealItemBinder
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.deals.DealStageTable
import com.dradenor.android.deals.DealHelper
import com.dradenor.android.deals.DealStageModel
import com.dradenor.android.deals.DealStageModelLoader
import com.dradenor.android.deals.pipeline.event.ShowPipelineOptions
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.rights.AccountRightsHelper
import com.dradenor.databinding.CustomViewDealBinding
import com.dradenor.models.Deal
import com.dradenor.models.internal.DealStage
import de.greenrobot.event.EventBus

/**
 * Each factory sets exactly one of stages or model, and mode says which one stageList and
 * hasMultiplePipelines read.
 */
class DealsItemBinder private constructor(
    private val context: Context,
    private val mode: Int,
    private val stages: List<DealStage>?,
    private val model: DealStageModel?
) {
    /**
     * Empty string means no deal is selected; updateBackgroundColor compares each row's id against
     * this value.
     */
    var selectedId = ""
        private set

    /**
     * Computed once, on the first label bind. In stages mode it depends only on the preference. In
     * model mode it is true when there are two or more pipelines or the preference is set; for
     * example, one pipeline with the preference off gives false, so the label is not clickable.
     */
    private val hasMultiplePipelines: Boolean by lazy {
        when (mode) {
            MODE_STAGES -> SharedPrefs.getMultiplePipelines(context)
            MODE_MODEL ->
                model?.pipelinesOrEmpty?.let { pipelines ->
                    pipelines.size > 1 || SharedPrefs.getMultiplePipelines(context)
                } ?: false
            else -> error("Invalid Pipeline binder mode!")
        }
    }

    /**
     * A single listener instance is shared by every label row.
     */
    private val listener = View.OnClickListener { EventBus.getDefault().post(ShowPipelineOptions(LISTING_ID)) }

    fun bindUi(holder: DealsViewHolder, deal: Deal?, position: Int) {
        when (holder.viewType) {
            DealsViewHolder.VIEW_TYPE_DEAL ->
                deal?.let {
                    // In stages mode model is null, so isSales is false, and the due date, amount
                    // and their separators are hidden.
                    val isSales = model?.isSales(it.pipelineId) ?: false

                    val dealId = it.id
                    // The background is set on every bind because holders are recycled and could
                    // otherwise keep a previous row's highlight.
                    updateBackgroundColor(holder, dealId)

                    holder.mIcon?.setImageDrawable(null) // Clear any previous icons
                    holder.mIcon?.setImageDrawable(DealHelper.formatIcon(context, it))

                    holder.mName?.text = it.name
                    holder.mContactInfo?.text = DealHelper.formatContactInfo(it)

                    holder.mStatus?.text = DealHelper.formatStatus(
                        context,
                        it,
                        stageList(it),
                        model?.pipelineFor(it.pipelineId)
                    )
                    holder.mStatus?.setTextColor(DealHelper.formatStatusColor(context, it))

                    // Visibility is set in both directions so that a recycled holder never keeps
                    // another deal's state.
                    holder.dueDateSeparator?.visibility = if (isSales) View.VISIBLE else View.GONE
                    holder.mDueDate?.visibility = if (isSales) View.VISIBLE else View.GONE
                    holder.mDueDate?.text = DealHelper.formatDate(it)
                    holder.mDueDate?.setTextColor(DealHelper.formatDateColor(it, context))

                    holder.amountSeparator?.visibility = if (isSales) View.VISIBLE else View.GONE
                    holder.mAmount?.visibility = if (isSales) View.VISIBLE else View.GONE
                    holder.mAmount?.text = DealHelper.formatAmount(context, it, false)

                    holder.mHasAttachments?.visibility = if (it.hasAttachments()) View.VISIBLE else View.GONE

                    // The click stores the id, repaints only this holder, and posts the deal with
                    // the position captured at bind time.
                    holder.itemView.setOnClickListener { _ ->
                        setSelectedId(it.id)
                        updateBackgroundColor(holder, it.id)

                        EventBus.getDefault().post(DealClickEvent(LISTING_ID, it, position, null))
                    }
                }
            DealsViewHolder.VIEW_TYPE_MESSAGE ->
                setMessageText(holder, holder.layoutPosition == 0)
            // With more than one pipeline, the pipeline's name heads the list and opens the choice of pipeline.
            DealsViewHolder.VIEW_TYPE_LABEL ->
                holder.itemView.setOnClickListener(if (hasMultiplePipelines) listener else null)
        }
    }

    private fun updateBackgroundColor(holder: DealsViewHolder, dealId: String) {
        if (selectedId == dealId) holder.mRelativeLayoutDeal?.setBackgroundResource(R.color.selected_item_background)
        else holder.mRelativeLayoutDeal?.setBackgroundResource(R.color.white)
    }

    /**
     * Returns the fixed list in stages mode, or the model's list for this deal in model mode.
     */
    private fun stageList(deal: Deal): List<DealStage>? =
        when (mode) {
            MODE_STAGES -> stages
            MODE_MODEL -> model?.stageListFor(deal)
            else -> error("Invalid Pipeline binder mode!")
        }

    /**
     * A null argument clears the selection; the method returns this so calls can be chained.
     */
    fun setSelectedId(selectedId: String?): DealsItemBinder {
        this.selectedId = selectedId ?: ""
        return this
    }

    private fun setMessageText(holder: DealsViewHolder, isFirst: Boolean) {
        when {
            // Without pipeline rights, the team-lead message is shown whatever the position.
            !AccountRightsHelper.seesPipeline() ->
                holder.messageText?.setText(R.string.team_lead_is_funnel_dashboard_message)
            !isFirst -> holder.messageText?.setText(R.string.percentage_conversion_score)
            else -> holder.messageText?.setText(R.string.above_each_stage_conversion_score)
        }
    }

    fun getModel(): DealStageModel? = model

    companion object {
        private val TAG: String = DealsItemBinder::class.java.simpleName
        /**
         * Tags every event this binder posts.
         */
        private const val LISTING_ID = 9_911

        private const val MODE_STAGES = 0
        private const val MODE_MODEL = 1

        fun fromStages(context: Context): DealsItemBinder {
            // Reads all stages ordered by _id ascending and closes the cursor; a null cursor gives
            // an empty list.
            val stages = BaseDAO.query(
                context,
                DealStageTable.CONTENT_URI,
                projection = null,
                selection = null,
                selectionArgs = null,
                sortOrder = "_id ASC"
            )?.let { cursor ->
                DealStageTable.listFromCursor(cursor, true).also { cursor.close() }
            } ?: mutableListOf<DealStage>() // Fallback

            return fromStages(context, stages)
        }

        fun fromStages(context: Context, stages: List<DealStage>): DealsItemBinder =
            DealsItemBinder(context, MODE_STAGES, stages, null)

        fun fromModel(context: Context): DealsItemBinder {
            // Loads the full stage model again on each call.
            val model = DealStageModelLoader.loadAll(TAG, context)
            return fromModel(context, model)
        }

        fun fromModel(context: Context, model: DealStageModel): DealsItemBinder =
            DealsItemBinder(context, MODE_MODEL, null, model)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, itemLayoutRes: Int): ICustomViewItemHolder<*> =
            DealItemBinder(CustomViewDealBinding.inflate(inflater, parent, /* attachToRoot = */ false), itemLayoutRes, false)
    }
}
