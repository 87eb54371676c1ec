/*
 * Shows predefined deal items and groups in a searchable list, lets the user select them, and
 * returns the selected ids to the caller. The presenter loads rows and hands them back through
 * viewItemsLoaded to the adapter, and selection events from rows are forwarded to it. The search
 * view is wired again each time the menu is prepared, and typed text goes to presenter.search.
 * Query text that the presenter pushes back is set with the listener detached, so it does not
 * loop.
 */
package com.dradenor.android.deals.items.select

import com.arellomobile.mvp.presenter.ProvidePresenter
import com.arellomobile.mvp.presenter.InjectPresenter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.dradenor.R
import com.dradenor.android.customui.mvp.BaseMvpActivity
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.deals.items.events.DealItemSelectionListener
import com.dradenor.android.deals.items.events.GroupSelectionListener
import com.dradenor.android.deals.items.model.SelectDealItemContainerItem
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.imprt.multi.selection.events.SearchTextWatcher
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.ActivitySelectDealItemBinding

class SelectDealItemActivity : BaseMvpActivity(), SelectDealItemView, DealItemSelectionListener, GroupSelectionListener {

    @InjectPresenter
    lateinit var presenter: SelectDealItemPresenter

    private var menu: Menu? = null
    private var menuSearch: MenuItem? = null
    private var searchView: SearchView? = null

    private val manager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val adapter: SelectDealItemAdapter by lazy { SelectDealItemAdapter(this) }

    override fun menuId(): Int = R.menu.menu_deals
    override fun titleId(): Int = R.string.title_add_item
    override fun baseView(): View = binding.dealItemBaseLayout

    private val currencySymbol: String by lazy { SharedPrefs.getCurrencySymbol(this) }
    private val costEnabled by lazy { SharedPrefs.getCostEnabled(this) }
    private lateinit var binding: ActivitySelectDealItemBinding

    /**
     * Cleared by the first blank query update in setQuerySilently.
     */
    private var isFirstOpen = true

    private val queryTextListener by lazy {
        // Searches by the typed text, both on submit and on every edit.
        SearchTextWatcher(
                onQueryTextSubmit = { presenter.search(it) },
                onQueryTextChange = { presenter.search(it) }
        )
    }

    /**
     * Reading currencySymbol and costEnabled here triggers their lazy load from SharedPrefs; the
     * presenter gets io for I/O, computation for work and the main thread for delivering results.
     */
    @ProvidePresenter
    fun providePresenter(): SelectDealItemPresenter {
        val io: Scheduler = Schedulers.io()
        val computation: Scheduler = Schedulers.computation()
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        return SelectDealItemPresenter(this, this,
                currencySymbol = currencySymbol,
                costEnabled = costEnabled,
                ioScheduler = io,
                workerScheduler = computation,
                observerScheduler = mainThread)
    }

    override fun initializeUi() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before initializeUI and baseView use it; the empty initializeUi
        // override does no setup.
        binding = ActivitySelectDealItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeUI()
    }

    private fun initializeUI() {

        binding.recycler.apply {
            layoutManager = manager
            adapter = this@SelectDealItemActivity.adapter
        }

        binding.selectDealItemInsert.setOnClickListener {
            insert()
        }

        setupScreen()
        updateInsertButtonStatus()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let { bind(it) }
        return super.onCreateOptionsMenu(menu)
    }

    private fun bind(menu: Menu) {
        this.menu = menu

        menuSearch = menu.findItem(R.id.action_search)
    }

    /**
     * Runs each time the menu is about to be shown, so the search item and its view are looked up
     * again and the query listener is reattached before presenter.initMenuItems is called.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let { bind(it) }
        initSearchInterface(menu)
        presenter.initMenuItems()
        return super.onPrepareOptionsMenu(menu)
    }

    private fun initSearchInterface(menu: Menu? = this.menu) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        if (menu != null && menuSearch == null) {
            bind(menu)
        }

        searchView = menuSearch?.actionView as SearchView?

        // Assumes current activity is the searchable activity
        searchView?.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setIconifiedByDefault(true)
            setOnQueryTextListener(queryTextListener)
        }

        searchView?.setMaxWidth(Integer.MAX_VALUE)
    }

    /**
     * Registers this activity for item and group selection callbacks, shows the count and button
     * state for the current selection, then asks the presenter to load all rows.
     */
    private fun setupScreen() {
        presenter.setListener(this)
        presenter.setGroupListener(this)
        updateSelectCount()
        updateInsertButtonStatus()
        presenter.loadAll(true)
    }

    override fun viewItemsLoaded(items: List<ICustomViewItem>) {
        adapter.swap(items)
    }

    private fun insert() {
        val intent = Intent()
        // Only the ids of the selected items are returned, under the deal_items key with
        // RESULT_OK; if the activity closes any other way, the default canceled result stands.
        val arrayList: ArrayList<String> = presenter.selectedItems().map { it.id }.toCollection(ArrayList())
        intent.putStringArrayListExtra("deal_items", arrayList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun updateInsertButtonStatus() {
        // Insert is usable only with at least one selected item, so the button never sends an
        // empty list.
        val shouldEnable = presenter.selectedItemsCount() > 0
        binding.selectDealItemInsert.applyVisibility(enabled = shouldEnable)
    }

    private fun updateSelectCount() {
        // With three items selected this reads "3 " followed by the selected items title string.
        binding.selectDealItemCount.setText(presenter.selectedItemsCount().toString() + " " + getString(R.string.title_selected_items))
    }

    private fun Button.applyVisibility(enabled: Boolean) {
        isEnabled = enabled
        if (enabled) {
            alpha = 1f
            isClickable = true
        } else {
            alpha = 0.5f
            isClickable = false
        }
    }

    /**
     * The presenter records the change first, so the count and button read the updated selection.
     */
    override fun itemSelected(item: SelectDealItemContainerItem, add: Boolean) {
        presenter.itemSelected(item, add)
        updateSelectCount()
        updateInsertButtonStatus()
    }

    override fun groupSelected(group: SelectDealItemContainerItem) {
        presenter.groupSelected(group)
    }

    override fun updateSearchViewText(query: String?) {
        searchView?.apply {
            // Skips identical text so the search view is not reset.
            if (sameQuery(this.query, query))
                return@apply
            setQuerySilently(this, query)
        }
    }

    override fun updateSearchIconVisibility(show: Boolean) {
        menuSearch?.apply {
            if (isVisible == show)
                return@apply
            isVisible = show
        }
    }

    override fun updateSearchViewVisibility(show: Boolean) {
        // Showing the search view means expanding it, so show true maps to not iconified.
        val shouldIconified = !show
        searchView?.apply {
            if (isIconified == shouldIconified)
                return@apply
            isIconified = shouldIconified
        }
    }

    private fun setQuerySilently(searchView: SearchView, query: String?) {
        // The query listener is detached while the text is set, so presenter-driven updates do not
        // call presenter.search back; it is reattached at the end.
        searchView.setOnQueryTextListener(null)

        when {
            StringExt.notNullOrBlank(query) -> {
                menuSearch?.expandActionView()
                this.searchView?.setQuery(query, false)
            }
            // A blank query on the first update clears and collapses the search; later blank ones
            // keep it expanded with empty text.
            isFirstOpen -> {
                this.searchView?.setQuery(null, false)
                this.searchView?.clearFocus()
                menuSearch?.collapseActionView()
                isFirstOpen = false
            }
            else -> {
                menuSearch?.expandActionView()
                this.searchView?.setQuery("", false)
                isFirstOpen = false
            }
        }

        searchView.setOnQueryTextListener(queryTextListener)
    }

    // Compares the text only, so an editable query matches an equal plain string
    private fun sameQuery(current: CharSequence?, query: CharSequence?) = current.nonNull().toString() == query.nonNull().toString()

    private fun CharSequence?.nonNull() = this ?: ""

    override fun layoutId(): Int {
        return R.layout.activity_select_deal_item
    }
}
