/*
 * Screen that lists the items inserted into a deal, shows their total price and hands the
 * resulting item ids back to its caller. The presenter owns the item list and the unsaved ids. The
 * activity forwards clicks and the results of the select and edit screens to the presenter, and it
 * redraws through the viewItemsLoaded and insertedItemQtyChanged callbacks. Done saves the items,
 * returns both id lists with RESULT_OK and clears the predefined-item table. Back, from the
 * toolbar or the key, undoes changes and drops unsaved items. Started with open_select, it opens
 * the select screen at once and closes itself if nothing is picked.
 */
package com.dradenor.android.deals.items.inserted

import com.arellomobile.mvp.presenter.InjectPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.dradenor.R
import com.dradenor.android.customui.mvp.BaseMvpActivity
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.predefinedItem.PredefinedItemTable
import com.dradenor.android.deals.items.DealItemHelper
import com.dradenor.android.deals.items.edit.EditDealItemActivity
import com.dradenor.android.deals.items.events.InsertedItemListener
import com.dradenor.android.deals.items.model.InsertedDealItemContainerItem
import com.dradenor.android.deals.items.v2.mainitems.SelectItemsActivity
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityInsertedDealItemBinding

class InsertedDealItemActivity : BaseMvpActivity(), InsertedDealItemView, InsertedItemListener {
    override fun layoutId(): Int = R.layout.activity_inserted_deal_item
    override fun titleId(): Int = R.string.deal_items_title

    /**
     * Left empty because all view setup happens in onCreate, after the binding is inflated.
     */
    override fun initializeUi() {}

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityInsertedDealItemBinding

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.recycler.applySideInsets()
        binding.insertedDealItemAmount.applySideInsets()
        binding.insertedDealItemDone.applyBottomAndSideInsets()
    }

    private fun checkAndOpenSelectScreen() {
        val intent = intent
        // Only the presence of the open_select extra is checked, never its value.
        if (intent != null && intent.hasExtra("open_select")) {
            openSelect()
            // Arms checkAutoClose, so an empty or cancelled first selection finishes this screen.
            autoCloseIfEmpty = true
        }
    }

    /**
     * A null isEmptyData, meaning no deal_items list came back, counts as not empty. Any result
     * that does not close the screen clears the flag, so only the first selection can auto-close.
     */
    private fun checkAutoClose(isEmptyData: Boolean?) {
        if (autoCloseIfEmpty && isEmptyData == true) {
            finish()
        } else {
            autoCloseIfEmpty = false
        }
    }

    private fun deleteUnsavedItems() {
        presenter.removeAllUnsavedItemId()
    }

    private fun done() {
        // Both id lists are read before saveItemsToDatabase runs, so the result carries them as
        // they stood at that moment.
        val unsavedItemIds = presenter.unsavedDealItemIds()
        val itemIds = presenter.dealItemIds()

        val result = Intent()
        presenter.saveItemsToDatabase()

        result.putStringArrayListExtra(
            "unsaved_item_ids",
            ArrayList(unsavedItemIds)
        )
        result.putStringArrayListExtra("item_ids", ArrayList(itemIds))

        // No selection or arguments are passed, so the delete is not narrowed to particular rows.
        BaseDAO.delete(this, PredefinedItemTable.contentUri, null, null)

        // The caller receives unsaved_item_ids and item_ids, both as string array lists.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private var autoCloseIfEmpty = false
    private var dealId = ""

    private val manager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val adapter: InsertedDealItemAdapter by lazy {
        InsertedDealItemAdapter(this)
    }

    /**
     * Alias needed inside binding.recycler.apply, where the name adapter would resolve to the
     * RecyclerView's own property.
     */
    private val adapterView
        get() = adapter

    /**
     * Read from SharedPrefs on first use and cached for this activity instance; providePresenter
     * passes it into the presenter.
     */
    private val currencySymbol: String by lazy {
        SharedPrefs.getCurrencySymbol(this)
    }

    private val costEnabled by lazy {
        SharedPrefs.getCostEnabled(this)
    }
    @InjectPresenter
    lateinit var presenter: InsertedDealItemPresenter

    @ProvidePresenter
    fun providePresenter(): InsertedDealItemPresenter {
        return InsertedDealItemPresenter(
            itemListener = this,
            currencySymbol = currencySymbol,
            costEnabled = costEnabled
        )
    }

    private var menu: Menu? = null
    private var addButton: MenuItem? = null

    /**
     * Request codes that let onActivityResult tell select results apart from edit results.
     */
    private val selectDealItemCode = 10
    private val editDealItemCode = 20

    private fun handleExtras() {
        val intent = intent
        if (intent != null && intent.hasExtra("deal_id")) {
            // A missing extra value turns into an empty deal id, which is still passed to the
            // presenter.
            dealId = intent.getStringExtra("deal_id") ?: ""
            presenter.updateDataWithDealId(dealId, true)
        }
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.new_person_plus_white))
        binding.toolbar.imgToolbarActionItem.setOnClickListener { openSelect() }
    }

    private fun initializeRV() {
        binding.recycler.apply {
            layoutManager = manager
            adapter = adapterView
        }

        binding.insertedDealItemDone.setOnClickListener {
            done()
        }

        // Loads the items straight away; they arrive through viewItemsLoaded, which fills the
        // adapter.
        reloadItems()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.deal_items_title)
        // Does the same undo and unsaved-item cleanup as onKeyDown, then finishes without setting
        // a result, so the caller gets RESULT_CANCELED.
        binding.toolbar.imgToolbarBackAction.setOnClickListener {
            presenter.undoChanges()
            deleteUnsavedItems()
            finish()
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun openEdit(id: String?) {
        // A row without an id opens nothing.
        val dealItemId = id ?: return
        val intent = Intent(this, EditDealItemActivity::class.java).apply {
            putExtra("deal_item", dealItemId)
        }

        startActivityForResult(intent, editDealItemCode)
    }

    private fun openSelect() {
        startActivityForResult(
            Intent(this, SelectItemsActivity::class.java),
            selectDealItemCode
        )
    }

    private fun reloadItems() {
        // Sets the listener again before each reload so callbacks reach this activity instance and
        // not the one captured when the presenter was created.
        presenter.itemListener = this
        presenter.reloadAll()
    }

    private fun updateTotalAmount() {
        // Recomputed from the presenter on every call, so the total stays in step after loads and
        // quantity changes.
        binding.insertedDealItemAmount.text = getString(R.string.deal_items_total) +
                DealItemHelper.formatPrice(presenter.totalAmount(), currencySymbol)
    }

    /**
     *  Baseview
     */

    override fun baseView(): View = binding.dealItemBaseLayout

    /**
     *  Events
     */

    override fun insertedItemEditSelected(item: InsertedDealItemContainerItem?) {
        // Saves first so the tapped item is stored before EditDealItemActivity looks it up by id.
        presenter.saveItemsToDatabase()
        openEdit(item?.id)
    }

    override fun insertedItemQtyChanged(item: InsertedDealItemContainerItem?) {
        updateTotalAmount()
    }

    override fun viewItemsLoaded(items: List<ICustomViewItem>) {
        adapterView.swap(items)

        updateTotalAmount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == selectDealItemCode) {
            when {
                (resultCode == Activity.RESULT_OK) && (data != null) -> {
                    val dealItems = data.getStringArrayListExtra("deal_items")

                    // Auto-close is checked before the items are added; a null list counts as not
                    // empty.
                    checkAutoClose(dealItems?.isEmpty())

                    if (dealItems != null) {
                        presenter.addUnsavedItem(dealItems)
                    }
                }

                else -> checkAutoClose(true)
            }
        } else if (requestCode == editDealItemCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("deal_item")) {
                    val editedItemId = data.getStringExtra("deal_item")

                    if (editedItemId != null) {
                        // The edited id is removed from the presenter's tracked ids before the
                        // list reloads.
                        presenter.removeDealItemId(editedItemId)
                    }
                }

                // Reloads on any OK result, even when the deal_item extra is missing.
                presenter.reloadAll()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInsertedDealItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeToolbar()
        initializeRV()
    }

    override fun onCreateOnce(state: Bundle) {
        super.onCreateOnce(state)
        // The select screen is started before handleExtras loads the deal's items.
        checkAndOpenSelectScreen()
        handleExtras()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key triggers the undo; the event still goes to super, which does the usual
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.undoChanges()
            deleteUnsavedItems()
        }
        return super.onKeyDown(keyCode, event)
    }
}
