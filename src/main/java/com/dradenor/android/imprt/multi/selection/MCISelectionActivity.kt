/*
 * Screen for choosing which device contacts to import: it checks READ_CONTACTS, asks the presenter
 * to load contacts, and shows the items the presenter returns in a list with a letter scrollbar.
 * User actions (row selection, letter changes, select or deselect all, search text, Done) are
 * forwarded to the presenter, which calls back through the MCISelectionView methods to update the
 * list, the menu icons and the search widget. Menu items are cached by bind when the options menu
 * is created or prepared, and every method that uses them goes through safe calls, so they do
 * nothing before that. On Done the stage is saved as CONFIGURE before the configuration screen
 * starts.
 */
package com.dradenor.android.imprt.multi.selection

import com.arellomobile.mvp.presenter.ProvidePresenter
import com.arellomobile.mvp.presenter.InjectPresenter
import android.Manifest
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.extensions.StringExt.notNullOrBlank
import com.dradenor.android.imprt.data.BasicDeviceContact
import com.dradenor.android.imprt.multi.BaseMCIActivity
import com.dradenor.android.imprt.multi.config.MCIConfigActivity
import com.dradenor.android.imprt.multi.data.ImportStage
import com.dradenor.android.imprt.multi.selection.events.LetterChangedListener
import com.dradenor.android.imprt.multi.selection.events.SearchTextWatcher
import com.dradenor.android.imprt.multi.selection.events.SelectionListener
import com.dradenor.android.preferences.MCIPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityMciSelectionBinding
import com.turingtechnologies.materialscrollbar.AlphabetIndicator

class MCISelectionActivity : BaseMCIActivity(), MCISelectionView, SelectionListener,
    LetterChangedListener {

    @InjectPresenter
    lateinit var presenter: MCISelectionPresenter

    override fun getStage(): ImportStage = ImportStage.SELECT

    private val manager by lazy { LinearLayoutManager(this) }

    private val adapter by lazy { MCISelectionAdapter(this, this) }

    private val indicator by lazy { AlphabetIndicator(this) }

    private lateinit var binding: ActivityMciSelectionBinding

    /**
     * Created lazily, so the presenter is only read when a query event arrives: typed text goes to
     * presenter.search and the reset callback to presenter.reset. setQuerySilently reattaches this
     * same instance after detaching it.
     */
    private val queryTextListener by lazy {
        SearchTextWatcher(
            { presenter.search(it) },
            { presenter.reset() }
        )
    }

    /**
     * These stay null until onCreateOptionsMenu or onPrepareOptionsMenu calls bind.
     */
    private var menu: Menu? = null
    private var menuDone: MenuItem? = null
    private var searchView: SearchView? = null
    private var menuSearch: MenuItem? = null

    override fun layoutId(): Int {
        return R.layout.activity_mci_selection
    }

    override fun menuId(): Int {
        return R.menu.menu_multi_connect_selection
    }

    override fun titleId(): Int {
        return R.string.title_connect
    }

    /**
     * Posted to the recycler's message queue, so the permission check runs after the current
     * callback finishes instead of inside it.
     */
    override fun onCreateOnce(savedInstanceState: Bundle) {
        binding.recycler.post { checkPermissionAndLoad() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be inflated here, before applyWindowInsets, initializeUI
        // or any view callback touches it.
        binding = ActivityMciSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeUI()
    }

    private fun applyWindowInsets() {
        binding.toolbarContainer.applyBottomAndSideInsets()
        binding.mainLayout.applyTopAndSideInsets()
    }

    /**
     * Left empty; the real setup is the private initializeUI, which onCreate calls after inflating
     * the binding.
     */
    override fun initializeUi() {}

    private fun bind(menu: Menu) {
        this.menu = menu
        menuDone = menu.findItem(R.id.done)
        menuSearch = menu.findItem(R.id.search)
    }

    /**
     * Without the permission, the no-permission error is shown first and then the request is made.
     * The outcome arrives in onRequestPermissionsResult, which loads the contacts or shows the
     * error again.
     */
    private fun checkPermissionAndLoad() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            logTAG()
            loadContacts()
        } else {
            logTAG()
            showNoPermissionError()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                IMPORT_CONTACTS_REQUEST_CODE
            )
        }
    }

    private fun loadContacts() {
        presenter.loadAll()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == IMPORT_CONTACTS_REQUEST_CODE) {
            // An empty results array means the request was interrupted, so it is handled the same
            // as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Utils.longSnack(
                    binding.recycler,
                    getString(R.string.error_contacts_permission_denied)
                )
                showNoPermissionError()
            } else {
                Utils.longSnack(
                    binding.recycler,
                    getString(R.string.error_contacts_permission_granted)
                )

                // Loading only starts once the grant is confirmed, the same way the
                // already-granted branch loads.
                loadContacts()
            }
        }
    }

    private fun initializeUI() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_toolbar)
        supportActionBar?.elevation = 0f

        with(binding.recycler) {
            layoutManager = this@MCISelectionActivity.manager
            adapter = this@MCISelectionActivity.adapter
        }

        binding.selectAll.setOnClickListener { selectAll() }
        binding.deselectAll.setOnClickListener { deselectAll() }

        binding.letterScrollBar.setIndicator(indicator, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let { bind(it) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun showPreparingAnimation() {
        showProgressDialog(R.string.progress_preparing)
    }

    /**
     * The item is only changed when its visibility really differs. A shown Done item is pinned to
     * the toolbar with SHOW_AS_ACTION_ALWAYS; a hidden one falls back to IF_ROOM.
     */
    override fun updateDoneIconVisibility(show: Boolean) {
        menuDone?.takeIf { it.isVisible != show }?.apply {
            setShowAsAction(
                if (show) MenuItem.SHOW_AS_ACTION_ALWAYS
                else MenuItem.SHOW_AS_ACTION_IF_ROOM
            )
            isVisible = show
        }
    }

    override fun updateSearchIconVisibility(show: Boolean) {
        menuSearch?.takeIf { it.isVisible != show }?.run { isVisible = show }
    }

    override fun updateDeselectAllVisibility(visible: Boolean) {
        binding.deselectAll.applyVisibility(visible)
    }

    override fun updateSelectAllVisibility(visible: Boolean) {
        binding.selectAll.applyVisibility(visible)
    }

    /**
     * Resolves to the private Char? extension below, so a null letter is shown as "#".
     */
    override fun updateCurrentLetter(letter: Char?) {
        binding.currentLetter.text = letter.toString()
    }

    override fun viewItemsLoaded(viewItems: List<ICustomViewItem>) {
        adapter.swap(viewItems)
    }

    override fun showEmptyListMessage() {
        showMessage(R.string.message_no_contacts)
    }

    override fun showNoPermissionMessage() {
        showMessage(R.string.error_contacts_permission_required)
    }

    override fun showProgressIml(isShowing: Boolean, message: String) {
        binding.progress.isGone = !isShowing
    }

    /**
     * Clears the message text and hides the letter, scrollbar and list, leaving an empty message
     * view. Unlike showMessage, it leaves the progress view alone.
     */
    override fun showBlankScreen() {
        binding.message.text = null
        binding.currentLetter.isGone = true
        binding.letterScrollBar.isGone = true
        binding.recycler.isGone = true
        binding.message.isVisible = true
    }

    override fun showList() {
        binding.message.isGone = true
        binding.currentLetter.isVisible = true
        binding.letterScrollBar.isVisible = true
        binding.recycler.isVisible = true
    }

    /**
     * Runs each time the menu is prepared. The items are rebound and the search view is wired
     * before presenter.initMenuItems runs, so the presenter's callbacks reach the current MenuItem
     * objects.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let { bind(it) }
        initSearchInterface(menu)
        presenter.initMenuItems()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Done is consumed by returning true. Other items, such as the close arrow set in
            // initializeUI, go to the base class.
            R.id.done -> presenter.doneClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun baseView(): View = binding.baseLayout

    /**
     * Init search view and listeners
     */
    @Suppress("DEPRECATION")
    private fun initSearchInterface(menu: Menu? = this.menu) {
        // Get the SearchManager.
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // When the search item isn't cached yet, the given menu is bound first. With a null menu
        // nothing is bound, searchView stays null and the apply block is skipped.
        if (menu == null || menuSearch == null) {
            menu?.let { bind(it) }
        }
        searchView = menuSearch?.actionView as SearchView?

        searchView?.apply {
            // componentName is this activity's, so the search widget is configured from this
            // activity's searchable settings.
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setIconifiedByDefault(true)
            setOnQueryTextListener(queryTextListener)
        }
        // Int.MAX_VALUE lets the expanded search field take the whole toolbar width instead of the
        // widget's default width limit.
        searchView?.maxWidth = Int.MAX_VALUE
    }

    /**
     * Silently update the SearchView widget text
     */
    override fun updateSearchViewText(text: String?) {
        // sameQuery treats null and empty as equal, so the widget is only touched when the text
        // really changes. Example: the widget shows "" and text is null, so nothing happens.
        searchView?.takeIf {
            !it.query.sameQuery(text)
        }?.setQuerySilently(text)
    }

    /**
     * Silently update the SearchView widget visibility
     */
    override fun updateSearchViewVisibility(shouldShow: Boolean) {
        // A SearchView is iconified when collapsed, so showing means isIconified is false. The
        // call is skipped when the state already matches.
        val isIconified = !shouldShow
        searchView?.takeIf { it.isIconified != isIconified }?.run {
            setIconified(isIconified)
        }
    }

    /**
     * Sets the message from a string resource and, unlike showBlankScreen, also hides the progress
     * view.
     */
    private fun showMessage(messageId: Int) {
        binding.message.setText(messageId)
        binding.currentLetter.isGone = true
        binding.letterScrollBar.isGone = true
        binding.recycler.isGone = true
        binding.progress.isGone = true
        binding.message.isVisible = true
    }

    private fun showNoPermissionError() {
        presenter.showNoPermissionError()
    }

    /**
     * Works silently as no need to call search processing loops
     */
    @Suppress("DEPRECATION")
    private fun SearchView.setQuerySilently(query: String?) {
        // The listener is detached while the query is set or cleared, so these changes don't loop
        // back into presenter.search or reset. It is reattached at the end.
        setOnQueryTextListener(null)
        // Non-blank text expands the action view and then sets the query without submitting it.
        // Null or blank text clears the query, drops focus and collapses the view.
        if (query.notNullOrBlank()) {
            menuSearch?.expandActionView()
            searchView?.setQuery(query, false)
        } else {
            searchView?.setQuery(null, false)
            searchView?.clearFocus()
            menuSearch?.collapseActionView()
        }
        setOnQueryTextListener(queryTextListener)
    }

    private fun CharSequence?.nonNull(): CharSequence {
        return this ?: ""
    }

    /**
     * Compares the two as strings after mapping null to empty. For example, null against "" is
     * true and "a" against "A" is false.
     */
    private fun CharSequence?.sameQuery(other: CharSequence?): Boolean {
        return this.nonNull().toString() == other.nonNull().toString()
    }

    /**
     * A disabled button stays in the layout but is drawn half transparent and can't be clicked,
     * rather than being hidden.
     */
    private fun AppCompatButton.applyVisibility(visible: Boolean) {
        this.isEnabled = visible
        if (visible) {
            this.alpha = 1f
            this.isClickable = true
        } else {
            this.alpha = 0.5f
            this.isClickable = false
        }
    }

    private fun Char?.toString(): String {
        return this?.toString() ?: "#"
    }

    /**
     * These listener callbacks only forward to the presenter.
     */
    override fun contactSelected(contact: BasicDeviceContact, isSelected: Boolean) {
        presenter.contactSelection(contact, isSelected)
    }

    override fun letterChanged(letter: Char?) {
        presenter.letterChanged(letter)
    }

    override fun deselectAll() {
        presenter.deselectAll()
    }

    override fun selectAll() {
        presenter.selectAll()
    }

    /**
     * Moxy calls this through the generated binder. It passes the import id, this activity, and
     * the RxJava computation and Android main-thread schedulers.
     */
    @ProvidePresenter
    fun providePresenter(): MCISelectionPresenter {
        return MCISelectionPresenter(importId, this, io.reactivex.rxjava3.schedulers.Schedulers.computation(), io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    override fun done() {
        // The stage is saved first, so MCIPrefs already holds CONFIGURE when MCIConfigActivity
        // starts.
        MCIPrefs.setStage(ImportStage.CONFIGURE)
        startActivity(Intent(this, MCIConfigActivity::class.java))
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult; results with any other request code are ignored
         * there.
         */
        private const val IMPORT_CONTACTS_REQUEST_CODE = 8862
    }
}
