/*
 * A RecyclerView adapter that shows the deals of one DealList, with each adapter position looked
 * up in a position-to-deal map. On construction, the init block first gathers the deals that were
 * edited before and the slots they should occupy. It then fills the map with the other deals
 * around those slots. Later calls append fetched pages through addItems or a single placeholder
 * row through addMessageToList. The item count is read from the list while rows are read from the
 * map, so both must grow together.
 */
package com.dradenor.android.deals.quickEdit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.R
import com.dradenor.android.api.APIManager
import com.dradenor.android.api.deals.PipelineNextPageCommand
import com.dradenor.android.deals.EditedDealInfo
import com.dradenor.models.Deal
import com.dradenor.models.DealList
import com.dradenor.models.internal.Paginator

class QuickEditDealAdapter constructor(
        private val mContext: Context,
        dealList: DealList?,
        editedDealsMap: Map<String, EditedDealInfo>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps an adapter position to its deal; a position with no entry is shown with the message
     * layout.
     */
    private val mItemsMap: LinkedHashMap<Int, Deal>
    private val mInflater: LayoutInflater
    private val mBinder: QuickEditDealBinder
    val dealList: DealList?

    private val mPreviouslyEditedDeals: MutableList<Deal>
    /**
     * Runs parallel to mPreviouslyEditedDeals: entry i is the target slot for edited deal i.
     */
    private val mPreviouslyEditedPositions: MutableList<Int>
    private var mIsMessageAdded = false

    /**
     * Must run before initDealMap, which reads both lists filled here; it does nothing when either
     * input is null or the map is empty.
     */
    private fun initAuxiliaryArrays(dealList: DealList?, editedDealsMap: Map<String, EditedDealInfo>?) {
        // Create a list of all previously edited items which
        // belong to the current set
        if (editedDealsMap != null && !editedDealsMap.isEmpty() && dealList != null) {
            for (deal in dealList) {
                if (editedDealsMap.containsKey(deal.id)) {
                    mPreviouslyEditedDeals.add(deal)
                    val editedDealInfo = editedDealsMap[deal.id]
                    // A pending edit keeps its recorded original position, and any other edit is
                    // moved one slot earlier: original position 5 becomes 4. A missing entry or
                    // original position 0 gives slot 0.
                    var index: Int? = if (editedDealInfo != null && editedDealInfo.isOriginalPending()) {
                        editedDealInfo.getOriginalPosition()
                    } else {
                        ((editedDealInfo?.getOriginalPosition() ?: 0) - 1).coerceAtLeast(0)
                    }
                    // A null index is stored as slot -1.
                    mPreviouslyEditedPositions.add(index ?: -1)
                }
            }
        }
    }

    /**
     * Example: edited slots [1] and deals A, B (edited), C. A goes to 0, index 1 is reserved so C
     * goes to 2, and B is then put at 1.
     */
    private fun initDealMap(dealList: DealList?, editedDealsMap: Map<String, EditedDealInfo>?) {

        if (dealList != null && !dealList.isEmpty()) {

            var index = 0
            for (deal in dealList) {
                // With no edits, deals keep their list order at positions 0, 1, 2 and so on.
                if(editedDealsMap == null || editedDealsMap.isEmpty()){
                    mItemsMap[index] = deal
                    index++
                }else{
                    // Skips every slot reserved for an edited deal so that no unedited deal takes
                    // it.
                    while (mPreviouslyEditedPositions.contains(index)) {
                        index = index + 1
                    }
                    if (!mPreviouslyEditedDeals.contains(deal)) {
                        mItemsMap[index] = deal
                        index++
                    }
                }
            }
        }

        // Add the previously edited Deals to the mItemsMap on their new positions
        for (position in mPreviouslyEditedPositions) {
            // indexOf finds the edited deal paired with this slot in the parallel list.
            mItemsMap[position] = mPreviouslyEditedDeals[mPreviouslyEditedPositions.indexOf(position)]
        }
    }

    private fun printDebug() {
        // The counter lives in the companion object, so every adapter instance shares it.
        mCounter++
        mItemsMap.size
        mItemsMap.toString()
        for ((_, deal) in mItemsMap) {
            deal?.name
        }
    }

    /**
     * Does nothing when the adapter has no list. Example: list size 10 and a page of 5 holding 2
     * known deals gives positions 10–12 and notifyItemRangeInserted(10, 3).
     */
    fun addItems(pDealList: DealList) {
        val dealList = this.dealList ?: return
        val originalListSize: Int = dealList.size
        var index: Int = dealList.size
        // The incoming page's paginator replaces the stored one even if every deal is a duplicate.
        dealList.setPaginator(pDealList.paginator)

        for (deal in pDealList) {
            // Add the item only if it was not already added
            if (!dealList.contains(deal)) {
                dealList.add(deal)
                mItemsMap[index] = deal
                index++
            }
        }

        // The count is zero when the page adds nothing new.
        notifyItemRangeInserted(originalListSize, index - originalListSize)
    }

    /**
     *
     * Method used to add the custom empty text to the list
     */
    fun addMessageToList() {
        // The flag allows at most one placeholder per adapter.
        if (!mIsMessageAdded) {
            // An empty Deal is added to the list so that getItemCount grows by one.
            this.dealList?.add(Deal())
            val dealList = this.dealList ?: return
            val itemCount = dealList.size
            mItemsMap[itemCount] = Deal()
            mIsMessageAdded = true
            notifyItemInserted(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        return this.dealList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val deal: Deal? = mItemsMap[position]
        // A missing or invalid deal selects the message layout; layout ids double as view types.
        val isItem = deal != null && deal.isValid()
        return if (isItem) R.layout.row_quick_edit_deals else R.layout.text_message
    }

    fun nextPage(data: Map<String, Any>?) {
        // Sends the listing id, the current list and the extra data through APIManager with the
        // adapter's context.
        val nextPageCommand = PipelineNextPageCommand(QuickEditActivity.LISTING_ID,
                                                      this.dealList,
                                                      data)
        APIManager.perform(mContext, nextPageCommand)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            VIEW_TYPE_DEAL -> {
                val dealViewHolder = holder as QuickEditDealViewHolder
                val currentDeal = mItemsMap[position]
                // An unmapped position leaves the deal row unbound.
                if (currentDeal != null)
                    mBinder.bindUi(dealViewHolder, currentDeal, position)
            }
            VIEW_TYPE_MESSAGE -> {
                val messageViewHolder = holder as QuickEditDealMessageViewHolder
                messageViewHolder.mMessage?.setText(R.string.no_deals_quick)
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two layout ids throws.
        return when (viewType) {
            VIEW_TYPE_DEAL -> {
                QuickEditDealViewHolder.inflate(mInflater, parent)
            }
            VIEW_TYPE_MESSAGE -> {
                QuickEditDealMessageViewHolder.inflate(mInflater, parent)
            }
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    fun setPaginator(paginator: Paginator?) {
        // Replaces the paginator on the shared list; nothing happens without a list.
        this.dealList?.setPaginator(paginator)
    }

    companion object {

        private val TAG: String = QuickEditDealAdapter::class.java.simpleName

        private var mCounter = 0

        /**
         * Using layout ids as view types lets getItemViewType return the layout id directly.
         */
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_DEAL = R.layout.row_quick_edit_deals

        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_MESSAGE = R.layout.text_message
    }

    init {
        this.dealList = dealList
        mBinder = QuickEditDealBinder.fromModel(mContext)
        mInflater = LayoutInflater.from(mContext)
        mItemsMap = LinkedHashMap()
        mPreviouslyEditedDeals = ArrayList()
        mPreviouslyEditedPositions = ArrayList()

        // The order is required, since the map layout depends on the edited positions gathered
        // first.
        initAuxiliaryArrays(dealList, editedDealsMap)
        initDealMap(dealList, editedDealsMap)
    }
}
