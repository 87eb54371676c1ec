/*
 * Shows a paged list of deal items and item groups, lets the user tick them, and saves the ticks
 * as predefined items before returning their ids to the caller. Pages arrive through the
 * DealResult event handler, which appends new rows both to `items` and to the adapter. Item clicks
 * update each row's check state, the shared `selectedItems` list and the counter label. Group
 * clicks open SelectSubItemsActivity, and a broadcast with the GROUP_SELECTION_CLICKED action
 * brings the group's choice back. The counter label's text is the only store of the selected
 * count: every path rewrites it as "N Selected" and reads it back by its digits.
 */
package com.dradenor.android.deals.items.v2.mainitems


import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.core.Scheduler
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.api.deals.v2.AllDealItemCommand
import com.dradenor.android.api.deals.v2.DealResult
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.dao.predefinedItem.PredefinedItemDAO
import com.dradenor.android.deals.items.v2.events.DealItemEventClicked
import com.dradenor.android.deals.items.v2.events.GroupItemEventClicked
import com.dradenor.android.deals.items.v2.model.DealItemGroupUI
import com.dradenor.android.deals.items.v2.model.DealItemUI
import com.dradenor.android.deals.items.v2.model.DealSelectedItem
import com.dradenor.android.deals.items.v2.subitems.SelectSubItemsActivity
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.android.utilities.paging.EndlessRecyclerOnScrollListener
import com.dradenor.databinding.ActivitySelectItemsBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.PredefinedItem
import com.dradenor.models.deal.Deal
import com.dradenor.models.internal.Paginator
import java.io.Serializable

class SelectItemsActivity : BaseActivity() {
    private val TAG = SelectItemsActivity::class.java.simpleName

    private lateinit var binding: ActivitySelectItemsBinding
    private lateinit var view: View

    private lateinit var adapter: SelectItemAdapter

    /**
     * Created with the activity as context and shared with the scroll listener in
     * triggerPagination, so the listener measures the same list that the RecyclerView lays out.
     */
    private val layoutManager = LinearLayoutManager(this)

    /**
     * Every row loaded so far, in load order. Events look rows up here by id, and
     * onSaveInstanceState persists this list so a recreated screen can refill the adapter without
     * a request.
     */
    var items: MutableList<ICustomViewItem> = ArrayList()

    /**
     * Sub item ids from the latest group broadcast. Each broadcast replaces the whole list, and
     * removeSelectedItems matches selected items against it.
     */
    var ids: ArrayList<String> = ArrayList()

    /**
     * Both page fields are overwritten from the paginator of each DealResult. Paging continues
     * only while currentPage is below lastPage, so with page 2 of 5 loaded, scrolling may still
     * ask for more.
     */
    private var currentPage = 1

    private var lastPage = 1

    /**
     * Holds the save subscription so onDestroy can dispose it if the screen goes away before the
     * save completes.
     */
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }

    /**
     * The DAO save runs on the computation pool, and its result is handled on the main thread,
     * because the result handler touches views and finishes the activity.
     */
    private val workerScheduler: Scheduler by lazy { io.reactivex.rxjava3.schedulers.Schedulers.computation() }

    private val observerScheduler: Scheduler by lazy { io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread() }

    /**
     * Applies a group's checked state, as reported by the sub item screen, to the matching group
     * row, the counter and the insert button.
     */
    private val groupItemsSelectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("DEAL_GROUP")) {
                val clichedGroup = intent.getSerializableExtra("DEAL_GROUP")
                        as GroupItemEventClicked

                val isChecked = intent.getBooleanExtra("IS_CHECKED", false)

                val itemsId =
                    intent.getStringArrayListExtra("DEAL_SUB_ITEMS_ID") as ArrayList<String>
                // Stored before the loop, so that removeSelectedItems, which runs after it, sees
                // this group's sub item ids.
                ids = itemsId

                val size = items.size
                // Scans every row, but only DealItemGroupUI rows whose id equals the event's group
                // id change.
                for (i in 0 until size) {
                    if (items[i] is DealItemGroupUI) {
                        val item = items[i] as DealItemGroupUI
                        if (item.id.equals(clichedGroup.item.id)) {
                            item.setChecked(isChecked)
                            // Redraws the row at the position carried by the event, not at the
                            // loop index i.
                            adapter.updateGroupItem(item, clichedGroup.position)
                            // Adds or subtracts the group's subCount on the counter. The button is
                            // then re-evaluated from the new label.
                            updateGroupCounter(clichedGroup, isChecked)
                            updateInsertButtonStatus()
                        }
                    }
                }
                // Runs once, after the scan, and only when the group was unchecked.
                if (!isChecked) removeSelectedItems(clichedGroup)
            }
        }
    }

    /**
     * A disabled button is also made non-clickable and drawn at half opacity.
     */
    private fun applyVisibility(button: Button, enable: Boolean) {
        button.isEnabled = enable
        if (enable) {
            button.alpha = 1.0f
            button.isClickable = true
        } else {
            button.alpha = 0.5f
            button.isClickable = false
        }
    }

    private fun applyWindowInsets() {
        binding.appToolbar.toolbarParent.applyTopAndSideInsets()
        binding.recycler.applySideInsets()
        binding.selectDealItemCount.applySideInsets()
        binding.selectDealItemInsert.applyBottomAndSideInsets()
    }

    /**
     * Used by pagination. It sends the same command as the loading variant but shows no loading
     * indicator. Each call builds a fresh Paginator, and the page number travels separately.
     */
    private fun callDealItemsRequest(page: Int) {
        val listPaginator = Paginator()
        performAPI(AllDealItemCommand(listPaginator, page))
    }

    /**
     * Used only for the first load. The indicator is hidden again by either the DealResult or the
     * OnePageException handler.
     */
    private fun callDealItemsRequestWithLoading(page: Int) {
        val message = getString(R.string.loading_data)
        showLoading(true, message)
        val listPaginator = Paginator()
        performAPI(AllDealItemCommand(listPaginator, page))
    }

    private fun fireClickListener() {
        binding.selectDealItemInsert.setOnClickListener {
            saveSelectedDealItems()
        }
    }

    override fun getBaseView(): View {
        return binding.recycler
    }

    /**
     * Appends one DealSelectedItem for each DealItemUI row whose id matches the clicked item.
     * Repeated appends of the same id are collapsed later in saveSelectedDealItems.
     */
    private fun insertSelectedItem(dealItemEventClicked: DealItemEventClicked) {
        val size = items.size
        for (i in 0 until size) {
            if (items[i] is DealItemUI) {
                val clickedDealItem = items[i] as DealItemUI
                if (clickedDealItem.id == dealItemEventClicked.item.id) {
                    val selectedItem = DealSelectedItem(
                        clickedDealItem.id,
                        clickedDealItem.name,
                        clickedDealItem.price,
                        clickedDealItem.cost,
                        clickedDealItem.description
                    )
                    selectedItems.add(selectedItem)
                }
            }
        }
    }

    override fun initializeUI() {}

    /**
     * The binding must be inflated and the adapter created before the restore branch runs, because
     * that branch writes the counter label and fills the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectItemsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        applyWindowInsets()
        initializeToolbar()
        initializeRV()
        // A fresh launch empties the shared selection. A recreation keeps it, since the companion
        // list survives the old instance.
        if (savedInstanceState == null) {
            selectedItems.clear()
            callDealItemsRequestWithLoading(currentPage)
        } else {
            items = savedInstanceState
                .getSerializable("DEAL_ITEMS") as MutableList<ICustomViewItem>
            currentPage = savedInstanceState.getInt("CURRENT_PAGE")
            lastPage = savedInstanceState.getInt("LAST_PAGE")
            val selectedCount = savedInstanceState.getInt("COUNT")
            // The counter is rebuilt from the saved integer in the same "N Selected" form that
            // retrieveSelectedCount parses.
            binding.selectDealItemCount.text =
                StringBuilder(Integer.toString(selectedCount)).append(" Selected").toString()
            updateInsertButtonStatus()
            adapter.addItems(items)
        }
        // The scroll listener starts from currentPage, which is 1 on a fresh launch and the saved
        // page after recreation.
        triggerPagination()
        updateInsertButtonStatus()
        fireClickListener()
        registerReceiver()
    }

    /**
     * Unregisters the receiver that onCreate registered and disposes any pending save
     * subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(groupItemsSelectionReceiver)
        disposables.dispose()
    }

    override fun populate() {}

    private fun initializeRV() {
        adapter = SelectItemAdapter(this, ArrayList())
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }

    private fun initializeToolbar() {
        binding.appToolbar.toolbarBackIcon.setOnClickListener {
            finish()
        }
    }

    /**
     * Converts only ITEM and GROUP entries into rows and skips entries of any other type. New rows
     * always start unchecked, even if the shared selection already holds their ids.
     */
    fun onEventMainThread(dealResult: DealResult) {
        showLoading(false)
        val itemsList: MutableList<ICustomViewItem> = ArrayList()
        val size = dealResult.dealList.size
        for (i in 0 until size) {
            if (dealResult.dealList[i].type == Deal.DealType.ITEM) {
                val item = dealResult.dealList[i] as Deal
                val iCustomItem = DealItemUI()
                    .setId(item.id)
                    .setName(item.name)
                    .setCost(item.cost)
                    .setPrice(item.price)
                    .setDescription(item.description)
                    .setChecked(false)
                items.add(iCustomItem)
                itemsList.add(iCustomItem)
            } else if (dealResult.dealList[i].type == Deal.DealType.GROUP) {
                val group = dealResult.dealList[i] as Deal
                val iCustomGroupItem = DealItemGroupUI()
                    .setId(group.id)
                    .setName(group.name)
                    .setCost(group.cost)
                    .setPrice(group.price)
                    .setDescription(group.description)
                    .setSubCount(group.subCount)
                    .setChecked(false)
                items.add(iCustomGroupItem)
                itemsList.add(iCustomGroupItem)
            }
        }
        // Only this page's rows go to the adapter, while `items` keeps the whole history.
        adapter.addItems(itemsList)
        currentPage = dealResult.dealList.paginator.currentPage
        lastPage = dealResult.dealList.paginator.maxPage
    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Saves a copy of the rows, the two page numbers and the count parsed from the label, matching
     * the keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val items = this.items.toMutableList()
        outState.putSerializable("DEAL_ITEMS", items as Serializable)
        outState.putInt("CURRENT_PAGE", currentPage)
        outState.putInt("LAST_PAGE", lastPage)
        outState.putInt("COUNT", retrieveSelectedCount())
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Always hides the loading indicator, but shows the message and logs the exception only while
     * the screen is in the foreground.
     */
    fun onEventMainThread(onePageException: OnePageException) {
        showLoading(false)
        if (isInForeground()) {
            ExceptionHelper.printMessage(this, onePageException)
            AnalyticsHelper.logException(this, TAG, this.javaClass, true, onePageException)
        }
        onePageException.errorMessage
    }

    /**
     * The counter is updated first, because updateInsertButtonStatus decides from the label's new
     * value.
     */
    fun onEventMainThread(eventClicked: DealItemEventClicked) {
        updateCounter(eventClicked)
        updateDealItems(eventClicked)
        updateInsertButtonStatus()
    }

    /**
     * Passes the whole click event to the sub item screen under "DEAL_GROUP". The broadcast
     * receiver reads the same key on the way back.
     */
    fun onEventMainThread(view: GroupItemEventClicked) {
        val intent = Intent(this, SelectSubItemsActivity::class.java)
        intent.putExtra("DEAL_GROUP", view)
        startActivity(intent)
    }

    override fun showProgress(show: Boolean) {}

    override fun update() {}

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerReceiver() {
        val intent = IntentFilter(GROUP_SELECTION_CLICKED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(groupItemsSelectionReceiver, intent, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(groupItemsSelectionReceiver, intent)
        }
    }

    /**
     * Removes only the first entry with the clicked id and then stops the loop, so the index never
     * runs past the shortened list.
     */
    private fun removeSelectedItem(eventClicked: DealItemEventClicked) {
        val size = selectedItems.size
        for (i in 0 until size) {
            if (eventClicked.item.id == selectedItems[i].id) {
                selectedItems.removeAt(i)
                break
            }
        }
    }

    // Drops every selected item whose id is among the sub item ids of the unchecked group.
    private fun removeSelectedItems(eventClicked: GroupItemEventClicked) {
        // Ids are compared without regard to case. When `ids` is empty, nothing is removed.
        selectedItems.removeAll { primaryItem ->
            if (ids.isEmpty()) {
                return@removeAll false
            }
            for (id in ids) {
                if (id.equals(primaryItem.id, true)) {
                    return@removeAll true
                }
            }
            false
        }
    }

    /**
     * Maps each selection one to one, passing null for the two PredefinedItem fields that
     * DealSelectedItem does not carry.
     */
    private fun retrievePredefinedItems(selectedItems: List<DealSelectedItem>): List<PredefinedItem> {
        val items = mutableListOf<PredefinedItem>()
        for (selectedItem in selectedItems) {
            val item = PredefinedItem(
                selectedItem.id,
                selectedItem.name,
                selectedItem.description,
                null,
                null,
                selectedItem.cost,
                selectedItem.price
            )
            items.add(item)
        }
        return items
    }

    // Reads the current count back from the digits of the counter label.
    private fun retrieveSelectedCount(): Int {
        val count = binding.selectDealItemCount.text
        val cleanStringBuilder = StringBuilder()
        for (element in count) {
            if (element.isDigit()) {
                cleanStringBuilder.append(element)
            }
        }
        // For example, the label "12 Selected" yields the digits "12", which parse to 12.
        return cleanStringBuilder.toString().toInt()
    }

    /**
     * De-duplicates by id and keeps the first entry for each id. Two entries with id "a" and one
     * with "b" save as ["a", "b"].
     */
    private fun saveSelectedDealItems() {
        val deDupeItems = HashSet<String>()
        val unique: MutableList<DealSelectedItem> = ArrayList()
        for (dealSelectedItem in selectedItems) {
            if (deDupeItems.add(dealSelectedItem.id)) {
                unique.add(dealSelectedItem)
            }
        }
        val listObservable =
            PredefinedItemDAO.saveAsync(this, retrievePredefinedItems(unique)).asSuccessOrErrorResult()

        val disposable =
            listObservable.subscribeOn(workerScheduler).observeOn(observerScheduler).subscribe({
                // On success, clears the shared selection and returns the saved ids under
                // "deal_items" with RESULT_OK, in the same order as `unique`.
                selectedItems = mutableListOf()
                val ids = retrievePredefinedItems(unique).map { it.id }
                val returnIntent = Intent()
                returnIntent.putStringArrayListExtra("deal_items", ArrayList(ids))
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }, {
                // On failure, only Exception instances are logged. The screen stays open and the
                // selection is kept, so the user can press insert again.
                if (it is Exception) {
                    ErrorHelper.logException(it)
                    AnalyticsHelper.logException(
                        this@SelectItemsActivity,
                        TAG,
                        SelectItemsActivity::class.java,
                        true,
                        it
                    )
                    it.printStackTrace()
                }
            })
        disposable.addTo(disposables)
    }

    /**
     * The listener supplies its own page counter to onLoadMore, but the request is sent only while
     * the last received page is below the maximum page.
     */
    private fun triggerPagination() {
        binding.recycler.addOnScrollListener(object :
            EndlessRecyclerOnScrollListener(layoutManager, currentPage) {
            override fun onLoadMore(current_page: Int) {
                if (currentPage < lastPage) {
                    callDealItemsRequest(current_page)
                }
            }
        })
    }

    /**
     * A checked item adds one to the count. An unchecked item takes one away, but only when the
     * count is at least 1, so the count never drops below zero.
     */
    private fun updateCounter(eventClicked: DealItemEventClicked) {
        if (eventClicked.isChecked) {
            var currentCount = retrieveSelectedCount()
            currentCount++
            binding.selectDealItemCount.text =
                StringBuilder(Integer.toString(currentCount)).append(" Selected")
        } else {
            var currentCount = retrieveSelectedCount()
            if (currentCount >= 1) {
                currentCount--
                binding.selectDealItemCount.text =
                    StringBuilder(Integer.toString(currentCount)).append(" Selected")
            }
        }
    }

    /**
     * Updates the check flag on every matching row, then adds the item to the shared selection or
     * removes it, according to the event's state.
     */
    private fun updateDealItems(eventClicked: DealItemEventClicked) {
        val size = items.size
        for (i in 0 until size) {
            if (items[i] is DealItemUI) {
                val clickedDealItem = items[i] as DealItemUI
                if (clickedDealItem.id == eventClicked.item.id) {
                    clickedDealItem.setChecked(eventClicked.isChecked)
                    items[i] = clickedDealItem
                }
            }
        }
        if (eventClicked.isChecked) {
            insertSelectedItem(eventClicked)
        } else {
            removeSelectedItem(eventClicked)
        }
    }

    /**
     * Unchecking subtracts subCount and clamps at zero. A count of 5 with subCount 3 gives 2, and
     * a count of 2 with subCount 3 gives 0. At a count of 0, the label is left unchanged.
     */
    private fun updateGroupCounter(eventClicked: GroupItemEventClicked, isChecked: Boolean) {
        if (isChecked) {
            var currentCount = retrieveSelectedCount()
            currentCount += eventClicked.item.subCount
            binding.selectDealItemCount.text =
                StringBuilder(Integer.toString(currentCount)).append(" Selected")
        } else {
            var currentCount = retrieveSelectedCount()
            if (currentCount >= 1) {
                currentCount -= eventClicked.item.subCount
                if (currentCount < 0) currentCount = 0
                binding.selectDealItemCount.text =
                    StringBuilder(Integer.toString(currentCount)).append(" Selected")
            }
        }
    }

    /**
     * The insert button is enabled exactly when the label's count is above zero.
     */
    private fun updateInsertButtonStatus() {
        val count = retrieveSelectedCount()
        val isEnabled = count > 0
        applyVisibility(binding.selectDealItemInsert, isEnabled)
    }

    companion object {
        /**
         * The action that registerReceiver filters on. A broadcast must carry this action to reach
         * groupItemsSelectionReceiver.
         */
        const val GROUP_SELECTION_CLICKED = "group_selection_clicked"

        /**
         * Kept in the companion, so it is shared by every instance and outlives a finished screen;
         * a fresh launch and a successful save clear it.
         */
        var selectedItems = mutableListOf<DealSelectedItem>()
    }
}
