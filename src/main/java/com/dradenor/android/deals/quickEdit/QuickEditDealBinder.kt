/*
 * Binds a Deal into a QuickEditDealViewHolder row and wires its buttons. The buttons let a user
 * step the deal through its stage list, shift its expected or actual close date by a week, or pick
 * a date. The stage list comes either from one fixed list read from the stage table or from a
 * DealStageModel for each deal, and a companion factory picks which. Each edit changes the Deal in
 * place, redraws the affected views through showStage and showAssociatedDate, and posts a
 * DealEditedEvent on the default EventBus. A click on the row itself posts a DealClickEvent
 * instead.
 */
package com.dradenor.android.deals.quickEdit

import org.threeten.bp.LocalDate
import de.greenrobot.event.EventBus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.dradenor.R
import com.dradenor.android.contacts.view.events.DealClickEvent
import com.dradenor.android.customui.datepicker.DatePickerFragment
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.DealItemBinder
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.deals.DealStageTable
import com.dradenor.android.deals.DealHelper
import com.dradenor.android.deals.DealStageModel
import com.dradenor.android.deals.DealStageModelLoader
import com.dradenor.android.deals.edit.DealFormLoader
import com.dradenor.android.deals.quickEdit.event.DealEditedEvent
import com.dradenor.android.utilities.deal.isStageIndexValid
import com.dradenor.databinding.CustomViewDealBinding
import com.dradenor.models.Deal
import com.dradenor.models.helpers.DateTimeHelper
import com.dradenor.models.internal.DealStage

/**
 * Only the companion factories call this. mode decides whether stageList returns the fixed stages
 * list (MODE_STAGES, model null) or asks model for each deal (MODE_MODEL, stages null).
 */
internal class QuickEditDealBinder private constructor(
    private val context: Context, private val mode: Int, private val stages: List<DealStage>?,
    private val model: DealStageModel?
) {
    /**
     * Fills every view of the holder for pDeal and replaces all its listeners, so a recycled
     * holder acts only on the deal and position of its latest bind. stageList is fetched once here
     * and reused by both stage buttons.
     */
    fun bindUi(pViewHolder: QuickEditDealViewHolder, pDeal: Deal, position: Int) {
        val stageList = stageList(pDeal)
        // Deals in a delivery pipeline show neither the date row nor the amount; a null model
        // counts as not delivery.
        pViewHolder.dateLayout.visibility =
            if (model?.isDelivery(pDeal.pipelineId) == true) View.GONE else View.VISIBLE
        pViewHolder.mIcon.setImageDrawable(null)
        pViewHolder.mIcon.setImageDrawable(DealHelper.formatIcon(context, pDeal))
        pViewHolder.mName.text = pDeal.name
        pViewHolder.mContactInfo.text = DealHelper.formatContactInfo(pDeal)
        pViewHolder.mAmount.visibility = if (model?.isDelivery(pDeal.pipelineId) != true) View.VISIBLE else View.GONE
        pViewHolder.mAmount.text = DealHelper.formatAmount(context, pDeal, false)
        showStage(pViewHolder, pDeal)
        showAssociatedDate(pViewHolder, pDeal, NO_CHANGE)
        pViewHolder.itemView.setOnClickListener { EventBus.getDefault().post(DealClickEvent(QuickEditActivity.LISTING_ID, pDeal, position, null)) }
        pViewHolder.mCloseDateLayout.setOnClickListener {
            val datePickerFragment = DatePickerFragment.newInstance()
            val args = Bundle()
            args.putBoolean("date-needs-time", false)
            datePickerFragment.arguments = args
            // month + 1 treats the listener's month as zero-based, matching LocalDate's 1-to-12
            // months. A pending deal stores the picked date as its expected close date, and any
            // other status stores it as its close date.
            datePickerFragment.setOnDateSetListener { _, year, month, day ->
                val date = LocalDate.of(year, month + 1, day)
                if ("pending" == pDeal.status) {
                    pDeal.expectedCloseDate = date
                } else {
                    pDeal.closeDate = date
                }
                showAssociatedDate(pViewHolder, pDeal, NO_CHANGE)
                EventBus.getDefault().post(DealEditedEvent(pDeal))
            }
            datePickerFragment.show((context as FragmentActivity).supportFragmentManager, "datePicker")
        }
        // The two date buttons move the associated date seven days back or forward;
        // modifyAssociatedDate picks which date field to change by isClosed.
        pViewHolder.mDealAssociatedDateDecrease.setOnClickListener {
            modifyAssociatedDate(pDeal, -7)
            showAssociatedDate(pViewHolder, pDeal, NO_CHANGE)
            EventBus.getDefault().post(DealEditedEvent(pDeal))
        }
        pViewHolder.mDealAssociatedDateIncrease.setOnClickListener {
            modifyAssociatedDate(pDeal, 7)
            showAssociatedDate(pViewHolder, pDeal, NO_CHANGE)
            EventBus.getDefault().post(DealEditedEvent(pDeal))
        }
        pViewHolder.mDealStageDecrease.setOnClickListener{
            val currentStageIndex = getCurrentStageIndex(pDeal, model?.isDelivery(pDeal.pipelineId) == true)
            // An index of -1 (stage not found) or 0 (first stage) leaves the deal unchanged.
            if (currentStageIndex <= 0)
                return@setOnClickListener
            val currentStage = stageList!![currentStageIndex]
            val newStage = stageList[currentStageIndex - 1]
            setDealStage(newStage, pDeal)
            // getTransitionMode runs before the redraw because it may set the close date to today,
            // and its result decides which date and hint are shown.
            showAssociatedDate(pViewHolder, pDeal, getTransitionMode(pDeal, currentStage, newStage))
            showStage(pViewHolder, pDeal)
            EventBus.getDefault().post(DealEditedEvent(pDeal))
     }
        pViewHolder.mDealStageIncrease.setOnClickListener {
            val currentStageIndex = getCurrentStageIndex(pDeal, model?.isDelivery(pDeal.pipelineId) == true)
            // Only -1 is rejected here; the bounds check below stops at the last stage, so index 2
            // of a three-stage list does nothing.
            if (currentStageIndex == -1)
                return@setOnClickListener
            val currentStage = stageList!![currentStageIndex]
            if (currentStageIndex + 1 < stageList.size) {
                val newStage = stageList[currentStageIndex + 1]
                setDealStage(newStage, pDeal)
                showAssociatedDate(pViewHolder, pDeal, getTransitionMode(pDeal, currentStage, newStage))
                showStage(pViewHolder, pDeal)
                EventBus.getDefault().post(DealEditedEvent(pDeal))
            }
        }
    }

    /**
     * Returns the first matching position in the deal's stage list, or -1. A row matches on equal
     * stage for delivery deals, on equal status for closed deals, or on a non-null stage equal to
     * the deal's. For example, in the list [lead, proposal, won] an open deal at proposal gives 1.
     */
    private fun getCurrentStageIndex(deal: Deal, isDelivery: Boolean): Int {
        val stageList = stageList(deal)
        val dealStage = deal.stage
        val dealStatus = deal.status
        val isClosed = deal.isClosed
        val listSize = stageList!!.size
        for (i in 0 until listSize) {
            val currStage = stageList[i]
            if (isDelivery && dealStage == currStage.stage ||
                isClosed && dealStatus == currStage.status) {
                return i
            } else if (currStage.stage != null && currStage.stage == dealStage) {
                return i
            }
        }
        return -1
    }

    /**
     * When the stage percentage goes from set to null the result is PENDING_TO_CLOSED, which also
     * sets the deal's closeDate to today. When it goes from null to set the result is
     * CLOSED_TO_PENDING, and any other step is NO_CHANGE.
     */
    private fun getTransitionMode(deal: Deal, oldStage: DealStage, newStage: DealStage): Int {
        return if (oldStage.percentage != null && newStage.percentage == null) {
            deal.closeDate = DateTimeHelper.today()
            PENDING_TO_CLOSED
        } else if (oldStage.percentage == null && newStage.percentage != null) {
            CLOSED_TO_PENDING
        } else {
            NO_CHANGE
        }
    }

    /**
     * Shifts closeDate for closed deals, or expectedCloseDate otherwise, by dayCount days,
     * starting from today when that date is null. For example, a closed deal with no close date
     * and dayCount -7 ends up one week before today.
     */
    private fun modifyAssociatedDate(deal: Deal, dayCount: Int) {
        val isClosed = deal.isClosed
        val associatedDate = if (isClosed) deal.closeDate else deal.expectedCloseDate
        val modifiedDate = (associatedDate ?: DateTimeHelper.today()).plusDays(dayCount.toLong())
        if (isClosed) {
            deal.closeDate = modifiedDate
        } else {
            deal.expectedCloseDate = modifiedDate
        }
    }

    private fun setDealStage(dealStage: DealStage, deal: Deal) {
        deal.stage = dealStage.stage
        deal.status = dealStage.status
    }

    /**
     * In NO_CHANGE the status decides. A pending deal shows its expected date, then its close
     * date, then today, under the expected-date hint; any other status shows the close date or
     * today under the close-date hint. The transition modes make the same choices without reading
     * status, and an unknown mode shows today.
     */
    private fun showAssociatedDate(
        holder: QuickEditDealViewHolder, deal: Deal, transitionMode: Int) {
        var associatedDate: LocalDate
        val closeDate = deal.closeDate
        val expectedDate = deal.expectedCloseDate
        @StringRes var hintId: Int = R.string.hint_expected_close_date
        when (transitionMode) {
            NO_CHANGE -> {
                associatedDate = if (deal.status == "pending") {
                    expectedDate ?: (closeDate ?: DateTimeHelper.today())
                } else {
                    hintId = R.string.hint_close_date
                    closeDate ?: DateTimeHelper.today()
                }
            }
            CLOSED_TO_PENDING -> associatedDate = expectedDate ?: (closeDate ?: DateTimeHelper.today())
            PENDING_TO_CLOSED -> {
                hintId = R.string.hint_close_date
                associatedDate = closeDate ?: DateTimeHelper.today()
            }
            else -> {
                associatedDate = DateTimeHelper.today()
            }
        }
        holder.mCloseDateLabel.setText(hintId)
        // The text color resource depends only on whether the shown date is before today.
        holder.mDealCloseDate.setTextColor(
            ContextCompat.getColor(
                context,
                if (associatedDate.isBefore(DateTimeHelper.today()))
                    2131100555
                else
                    2131100557
            )
        )
        holder.mDealCloseDate.text = DateTimeHelper.formatDateYear(associatedDate)
    }

    /**
     * Shows the current stage's name and color and sets the end-of-list backgrounds on the stage
     * buttons. It returns early, leaving those views as they were, when isStageIndexValid rejects
     * the index.
     */
    private fun showStage(holder: QuickEditDealViewHolder, deal: Deal) {
        val isDelivery = model?.isDelivery(deal.pipelineId) == true
        val currentStageIndex = getCurrentStageIndex(deal, isDelivery)
        val stageList = stageList(deal)
        if (!isStageIndexValid(currentStageIndex, stageList!!.size)) return
        val currentStage = stageList[currentStageIndex]
        if (currentStageIndex != -1)
        {
            // The stage label stays visible for delivery deals and pending deals and is hidden for
            // all others.
            holder.mDealStageLabel.setVisibility(if (!isDelivery && deal.status != "pending") View.GONE else View.VISIBLE)
            holder.mDealStage.text = if (isDelivery) currentStage.displayTextForDeliveryPipeline else currentStage.displayText
            holder.mDealStage.setTextColor(if (isDelivery) ContextCompat.getColor(context, R.color.theme_primary_dark) else DealHelper.formatStatusColor(context, deal))
        }
        // Index 0 and the last index get their own backgrounds on the decrease and increase
        // buttons, marking the ends where those buttons do nothing.
        holder.mDealStageDecrease.setBackgroundResource(if (currentStageIndex == 0) 2131231255 else 2131231254 )
        holder.mDealStageIncrease.setBackgroundResource(if (currentStageIndex == stageList.size - 1) 2131231257 else 2131231256 )
    }

    /**
     * Gives the shared list in MODE_STAGES or the model's list for this deal in MODE_MODEL; any
     * other mode throws.
     */
    private fun stageList(deal: Deal): List<DealStage>? {
        when (mode) {
            MODE_STAGES -> return stages
            MODE_MODEL -> return model!!.stageListFor(deal)
        }
        throw IllegalStateException("Invalid Quick Edit binder mode!")
    }

    companion object {
        private val TAG = QuickEditDealBinder::class.java.simpleName
        private const val MODE_STAGES = 0
        private const val MODE_MODEL = 1

        private const val NO_CHANGE = 0
        private const val PENDING_TO_CLOSED = 1
        private const val CLOSED_TO_PENDING = -1

        @JvmStatic
        fun fromModel(context: Context): QuickEditDealBinder {
            return fromModel(context, DealStageModelLoader.loadAll(TAG, context))
        }

        fun fromModel(context: Context, model: DealStageModel): QuickEditDealBinder {
            return QuickEditDealBinder(context, MODE_MODEL, null, model)
        }

        /**
         * Reads all stage rows ordered by _id ascending, and that order is the order the stage
         * buttons step through. A null cursor yields an empty list.
         */
        fun fromStages(context: Context): QuickEditDealBinder {
            var stages: MutableList<DealStage> = mutableListOf()
            val cursor = BaseDAO.query(
                context,
                DealStageTable.CONTENT_URI,
                DealFormLoader.PROJECTION_STAGES,
                null,
                null,
                "_id ASC"
            )
            if (cursor != null) {
                stages = DealStageTable.listFromCursor(cursor, true)
                cursor.close()
            }
            return fromStages(context, stages)
        }

        fun fromStages(context: Context, stages: List<DealStage>): QuickEditDealBinder {
            return QuickEditDealBinder(context, MODE_STAGES, stages, null)
        }

        /**
         * Inflates a CustomViewDealBinding without attaching it to parent and wraps it in a
         * DealItemBinder, not in a QuickEditDealViewHolder.
         */
        fun inflate(pLayoutInflater: LayoutInflater, parent: ViewGroup?, position: Int): ICustomViewItemHolder<*> {
            val binding = CustomViewDealBinding.inflate(pLayoutInflater, parent, false)
            return DealItemBinder(binding, position, false)
        }
    }
}
