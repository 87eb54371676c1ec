/*
 * Shows the sub-items of one deal group and lets the user select or deselect the whole group. The
 * group comes in through the DEAL_GROUP extra, and its id drives a GroupItemsCommand sent through
 * performAPI. The reply arrives as a GroupItemResult on the event bus, which this activity listens
 * to only between onResume and onPause. The loaded items and the group survive recreation through
 * the saved-state bundle. Tapping the selection text may add the items to
 * SelectItemsActivity.selectedItems, then broadcasts the choice within the app's own package and
 * closes.
 */
package com.dradenor.android.deals.items.v2.subitems

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.api.deals.v2.GroupItemResult
import com.dradenor.android.api.deals.v2.GroupItemsCommand
import com.dradenor.android.deals.items.v2.events.GroupItemEventClicked
import com.dradenor.android.deals.items.v2.mainitems.SelectItemsActivity
import com.dradenor.android.deals.items.v2.model.DealSelectedItem
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivitySelectSubItemsBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.deal.group.GroupSubItems
import java.io.Serializable

class SelectSubItemsActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectSubItemsBinding
    private lateinit var view: View
    private val TAG = SelectSubItemsActivity::class.java.simpleName
    private var groupItems: MutableList<GroupSubItems> = mutableListOf()
    private lateinit var adapter: GroupSubItemsAdapter
    /**
     * Ids of the sub-items, sent back in the selection broadcast; it is filled only through
     * insertGroupSubItemIds.
     */
    private val ids = ArrayList<String>()
    private var id: String = ""
    private var isChecked: Boolean = false
    private var groupName = ""
    private lateinit var groupItemEventClicked: GroupItemEventClicked
    override fun getBaseView(): View {
        return binding.recycler
    }

    override fun initializeUI() {
        return
    }

    override fun populate() {
        return
    }

    override fun showProgress(show: Boolean) {
        return
    }

    override fun update() {
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectSubItemsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        applyWindowInsets()
        // extractExtra must run before initializeToolbar, which reads groupName and isChecked.
        // initializeRV must run before checkSavedState, which uses the lateinit adapter.
        extractExtra()
        initializeToolbar()
        initializeRV()
        checkSavedState(savedInstanceState)
    }

    private fun applyWindowInsets() {
        binding.appToolbar.toolbarParent.applyTopAndSideInsets()
        binding.recycler.applyBottomAndSideInsets()
    }

    /**
     * On a fresh start the sub-items are fetched; on recreation they come from the bundle, and are
     * fetched again only if none were saved.
     */
    private fun checkSavedState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            callGroupSubItemsRequest()
        } else {
            // This depends on onSaveInstanceState having stored this key, which it does on every
            // save; a null here would make the non-null cast throw.
            groupItems =
                savedInstanceState.getSerializable("DEAL_SUB_ITEMS") as MutableList<GroupSubItems>
            if (savedInstanceState.containsKey("DEAL_GROUP")) {
                groupItemEventClicked =
                    savedInstanceState.getSerializable("DEAL_GROUP") as GroupItemEventClicked
                id = groupItemEventClicked.item.id
                groupName = groupItemEventClicked.item.name
                isChecked = groupItemEventClicked.isChecked
            }
            // The restored items are fed to ids and the adapter here because, unless the saved
            // list is empty, no fetch is made and onEventMainThread, which normally does this,
            // never runs.
            insertGroupSubItemIds(groupItems)
            adapter.addItems(groupItems)
            if (groupItems.isEmpty()) {
                callGroupSubItemsRequest()
            }
        }
    }

    private fun callGroupSubItemsRequest() {
        showLoading(true, getString(R.string.stage_progress_create_stage))
        performAPI(
            GroupItemsCommand(
             id
            )
        )

    }

    private fun extractExtra(){
        if(intent!=null) {
            if (intent.hasExtra("DEAL_GROUP")) {
                groupItemEventClicked =
                    intent.getSerializableExtra("DEAL_GROUP") as GroupItemEventClicked
                id = groupItemEventClicked.item.id
                groupName = groupItemEventClicked.item.name
                isChecked = groupItemEventClicked.isChecked
            }
        }
    }

    private fun initializeRV(){
        adapter = GroupSubItemsAdapter(arrayListOf(),this)
        binding.recycler.adapter = adapter
    }

    private fun initializeToolbar() {
        binding.appToolbar.apply {
            toolbarBackIcon.setOnClickListener { finish() }
            toolbarTitleText.setText(groupName)
            toolbarSelectionText.setText(if (isChecked) R.string.deselect_all else R.string.select_all)
            toolbarSelectionText.setOnClickListener {
                // isDealItemsSelected is evaluated first, so its additions to the shared selected
                // list happen even when no group was passed in and nothing is broadcast.
                if (isDealItemsSelected() && this@SelectSubItemsActivity::groupItemEventClicked.isInitialized) {
                    //Do manipulation in previous activity if any selection or deselection is done
                    val intent = Intent("group_selection_clicked").apply {
                        // The receiver gets the flipped state: a group opened as unchecked is
                        // reported as checked.
                        putExtra("IS_CHECKED", !isChecked)
                        putExtra("DEAL_GROUP", groupItemEventClicked)
                        putStringArrayListExtra("DEAL_SUB_ITEMS_ID",ids)
                        // Delivers the broadcast only to receivers in this app's package.
                        setPackage(packageName)
                    }
                    sendBroadcast(intent)
                    finish()
                }
            }
        }
    }

    private fun insertGroupSubItemIds(groupItems: List<GroupSubItems>){
        groupItems.forEach {
            ids.add(it.id)
        }
    }

    /**
     * Adds one DealSelectedItem per loaded sub-item to the static list in SelectItemsActivity, but
     * only when the group is currently unchecked. It returns true in every case, so the click
     * check depends only on whether groupItemEventClicked was set.
     */
    private fun isDealItemsSelected(): Boolean{
        groupItems.forEach {
            if(!isChecked){
                val dealSelectedItem = DealSelectedItem(it.id,it.name,it.price,it.cost,it.description)
                SelectItemsActivity.selectedItems.add(dealSelectedItem)
            }
        }
        return true
    }
    /**
     * Appends the fetched sub-items, then feeds the whole list to ids and the adapter. On a first
     * reply of three items, groupItems, ids and the adapter each end up with three entries.
     */
    fun onEventMainThread(groupItemResult: GroupItemResult){
        showLoading(false)
        val data = groupItemResult.groupItem.groupSubItemsList
        groupItems.addAll(data)
        insertGroupSubItemIds(groupItems)
        adapter.addItems(groupItems)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so event callbacks reach this activity only
        // while it is resumed.
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A copy is saved, so later changes to groupItems do not alter the bundle.
        val items = groupItems.toList()
        outState.putSerializable("DEAL_SUB_ITEMS", items as Serializable)
        if (this::groupItemEventClicked.isInitialized) {
            outState.putSerializable("DEAL_GROUP", groupItemEventClicked)

        }
    }

    fun onEventMainThread(onePageException: OnePageException) {
        showLoading(false)
        // The loading indicator is always cleared, but the message and the analytics log happen
        // only while the activity is in the foreground.
        if (isInForeground) {
            ExceptionHelper.printMessage(this, onePageException)
            AnalyticsHelper.logException(this, TAG, SelectSubItemsActivity::class.java, true, onePageException)
        }

        onePageException.errorMessage

    }
}
