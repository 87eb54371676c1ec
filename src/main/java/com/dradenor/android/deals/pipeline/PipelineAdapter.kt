/*
 * Turns a DealList into pipeline list rows that mix deals, text labels, a divider and messages. A
 * DealsPositionMapper, rebuilt on each init together with the edited-deal map, maps adapter
 * positions to items. getItemViewType picks a layout from each item's type and validity.
 * onBindViewHolder fills divider and label text itself and hands deal, message, undefined and
 * label rows to a DealsItemBinder, which is created lazily from the context and recreated by
 * updateDealStageModel. Further pages are requested through APIManager only when the account may
 * see the pipeline.
 */
package com.dradenor.android.deals.pipeline

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.ResourceListAdapter
import com.dradenor.android.api.APIManager
import com.dradenor.android.api.deals.PipelineNextPageCommand
import com.dradenor.android.customui.recyclerview.RVClick
import com.dradenor.android.deals.EditedDealInfo
import com.dradenor.android.utilities.deal.getPipelineId
import com.dradenor.android.utilities.rights.AccountRightsHelper
import com.dradenor.models.Deal
import com.dradenor.models.DealList
import com.dradenor.models.ResourceList
import com.dradenor.net.ApiResource

class PipelineAdapter(context: Context?) : ResourceListAdapter<ResourceList<*>, DealsViewHolder>(context),
    RVClick.DealsListener {

    /**
     * The mapper reads this in updateMapper, so a change made through setEditedDeals only takes
     * effect at the next init.
     */
    private var editedDeals: Map<String, EditedDealInfo> = ArrayMap()
    var binder: DealsItemBinder? = null
    private var itemMapper: DealsPositionMapper? = null
    protected var params: Map<String, Any>? = null

    /**
     * The cast to DealList throws ClassCastException for any other non-null ResourceList.
     */
    override fun init(resourceList: ResourceList<*>?) {
        init(
            resourceList as DealList?
        )
    }

    protected open fun init(dealList: DealList?) {
        // A null list is stored as an empty DealList, but the mapper still receives the null
        // argument.
        this.resourceList = dealList ?: DealList()
        updateMapper(dealList)
    }

    fun setEditedDeals(editedDeals: Map<String, EditedDealInfo>) {
        this.editedDeals = editedDeals
    }

    fun getDealList(): DealList {
        return resourceList as DealList
    }

    /**
     * The page number is not used. The command gets the pipeline listing id, the current list and
     * the params.
     */
    override fun nextPage(
        params: MutableMap<String?, Any?>,
        pageNumber: Int,
    ) {
        if (AccountRightsHelper.seesPipeline()) {
            APIManager.perform(
                context,
                PipelineNextPageCommand(
                    PipelineFragment.LISTING_ID,
                    resourceList as DealList?,
                    params
                )
            )
        }
    }

    /**
     * Searches the mapper for a deal with the same id. If a divider sits at a position above zero,
     * a deal after it is reported one lower. For example, with the divider at 3, a deal mapped to
     * 5 returns 4 and a deal mapped to 2 returns 2. Returns -1 for a null or invalid deal, or when
     * no deal matches.
     */
    fun getDealPosition(searchedDeal: Deal?): Int {
        if (searchedDeal == null || !searchedDeal.isValid()) {
            return -1
        }

        // Throws if init has never run, because the mapper is only created there.
        val dealsMapper: DealsPositionMapper = itemMapper as DealsPositionMapper

        for ((key, value) in dealsMapper.itemsMap) {
            if (value is Deal && searchedDeal.id == value.id) {
                if (dealsMapper.dividerPosition > 0) {
                    return if (key > dealsMapper.dividerPosition) {
                        key - 1 //divider deal
                    } else key
                }
                return key
            }
        }

        return -1
    }

    /**
     * Labels, dividers and any other non-deal items yield null.
     */
    override fun getItem(position: Int): ApiResource? {
        val temp = itemMapper?.get(position)

        return if (temp is Deal) temp else null
    }

    override fun getItemCount(): Int {
        return itemMapper?.size() ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to the undefined constant, an Int, so it reaches the else
        // branch.
        return when (val item = itemMapper?.get(position) ?: DealsViewHolder.VIEW_NOT_DEFINED) {
            is Deal -> {
                // Invalid deals are shown with the message layout rather than the deal layout.
                if (item.isValid) DealsViewHolder.VIEW_TYPE_DEAL else DealsViewHolder.VIEW_TYPE_MESSAGE
            }
            is String -> {
                when {
                    TextUtils.isEmpty(item) -> {
                        // An empty label string is treated as a mapping error and aborts the
                        // layout pass.
                        throw IllegalStateException("Non-null non-empty item reference required!")
                    }
                    // A string equal to the localised divider title marks the divider row; any
                    // other string is a label.
                    DIVIDER_TEXT == item -> {
                        DealsViewHolder.VIEW_TYPE_DIVIDER
                    }
                    else -> {
                        DealsViewHolder.VIEW_TYPE_LABEL
                    }
                }
            }
            else -> {
                DealsViewHolder.VIEW_NOT_DEFINED
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealsViewHolder {
        // View types are layout IDs, so the view type is inflated directly.
        val v = inflater.inflate(viewType, parent, false)
        val mViewHolder = DealsViewHolder(v, viewType, this@PipelineAdapter)
        // Stores the holder as the view's tag so code that holds only the view can reach it.
        v.tag = mViewHolder
        return mViewHolder
    }

    override fun onBindViewHolder(holder: DealsViewHolder, position: Int) {
        // Positions with no mapped item are left unbound.
        val rawItem = itemMapper?.get(position) ?: return

        when (getItemViewType(position)) {
            DealsViewHolder.VIEW_TYPE_DIVIDER -> {
                // The pipeline id is kept only when the binder's model reports the list's pipeline
                // as a delivery pipeline. The title is hidden in that case and shown otherwise.
                val pipelineId =
                    if (dealBinder.getModel()?.isDelivery((resourceList as DealList?)?.getPipelineId()) == true) {
                        (resourceList as DealList?)?.getPipelineId()
                    } else {
                        null
                    }

                // Only for Delivery and when pipelineId is not null
                if (pipelineId != null) {
                    holder.dividerTitle?.visibility = View.GONE
                } else {
                    holder.dividerTitle?.visibility = View.VISIBLE
                }

                holder.dividerTitle?.text = rawItem as String
            }
            DealsViewHolder.VIEW_TYPE_DEAL, DealsViewHolder.VIEW_TYPE_MESSAGE -> {
                // Message rows hold invalid deals, so both kinds go through bindUi with the deal.
                dealBinder.bindUi(holder, rawItem as Deal, position)
            }
            DealsViewHolder.VIEW_NOT_DEFINED -> {
                dealBinder.bindUi(holder, null, position)
            }
            DealsViewHolder.VIEW_TYPE_LABEL -> {
                holder.labelText?.text = rawItem as String
                // Label rows get their text here and are then passed to the binder with no deal.
                dealBinder.bindUi(holder, null, position)
            }
        }
    }

    private fun updateMapper(dealList: DealList?) {
        // The mapper is built once, and later calls re-map the existing instance.
        if (itemMapper == null) {
            itemMapper = DealsPositionMapper(dealList, editedDeals)
        } else {
            itemMapper!!.map(dealList, editedDeals)
        }
    }

    private fun printPositionMap() {
        itemMapper?.printDebug()
    }

    override fun itemClicked(v: View, id: String) {}

    /**
     * Builds the binder from the context on first access. Setting binder to null forces a new one
     * on the next access.
     */
    private val dealBinder: DealsItemBinder
        get() {
            if (binder == null) {
                binder = DealsItemBinder.fromModel(context)
            }

            return binder as DealsItemBinder
        }

    private fun resetBinder() {
        this.binder = null
    }

    fun updateDealStageModel() {
        resetBinder()
        // Reading the getter builds the new binder before every row is rebound.
        dealBinder
        notifyDataSetChanged()
    }

    companion object {
        private val TAG = PipelineAdapter::class.java.simpleName
        /**
         * Read from the application context when the companion first loads, so it keeps the text
         * of the locale at that moment.
         */
        private val DIVIDER_TEXT =
            Application.getContext().getString(R.string.awaiting_divider_title)
    }
}
