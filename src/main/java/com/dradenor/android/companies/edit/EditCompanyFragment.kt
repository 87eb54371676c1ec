/*
 * Edits one company as a tab inside a larger edit screen, splitting the form across three handlers
 * (primary, address, fields). Each handler binds to part of the view, runs loaders and copies
 * values into and out of a Company. The required call order is: onRestoreState reads saved state
 * or the fragment arguments, initializeUI builds the handlers for the current id, initLoaders
 * starts loaders keyed to that id, and populate restores handler state. Everything else goes
 * through the EventBus: a name search posts a CompaniesCommand, results arrive as
 * onEventMainThread calls, and a valid form is sent out as a RequestCompanySaveEvent. The public
 * static flags in the companion are shared by every instance and are saved and restored with each
 * one.
 */
package com.dradenor.android.companies.edit

import de.greenrobot.event.EventBus

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.loader.app.LoaderManager

import com.dradenor.R
import com.dradenor.android.EditFragment
import com.dradenor.android.ShowProgressEvent
import com.dradenor.android.api.companies.CompaniesResult
import com.dradenor.android.companies.search.CompaniesCommand
import com.dradenor.android.companies.search.CompanySelectedEvent
import com.dradenor.android.contacts.edit.ApplyTabSwitchEvent
import com.dradenor.android.contacts.edit.EditContactFragment
import com.dradenor.android.contacts.edit.HandleSaveRequestsEvent
import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.contacts.edit.SaveContactClickEvent
import com.dradenor.android.contacts.edit.UpdatedTargetCompanyEvent
import com.dradenor.android.contacts.edit.dynamic.ApplyRecyclerHeightEvent
import com.dradenor.android.contacts.edit.standard.primary.CompanyNameFocusChangeEvent
import com.dradenor.android.database.commands.SaveSingleCompanyCommand
import com.dradenor.android.database.commands.SaveSingleCompanyResult
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.FragmentEditCompanyBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Company

/**
 * Acts as the LoaderConsumedListener given to each handler, so a handler can report that it has
 * used a loader's data.
 */
open class EditCompanyFragment : EditFragment(), LoaderConsumedListener {

    private var _binding: FragmentEditCompanyBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private var mCompanyId: String? = null
    private var mCompanyName: String? = null
    private var mCompanyNameDisabled = false
    private var mPrimaryHandler: CompanyPrimaryHandler? = null
    private var mAddressHandler: CompanyAddressHandler? = null
    private var mFieldsHandler: CompanyFieldsHandler? = null
    private var mCompany: Company? = null

    /**
     * Set only when onRestoreState receives saved state, and cleared by populate once the handlers
     * have read mRestoreState.
     */
    private var mRestoring = false
    private var mRestoreState: Bundle? = null
    /**
     * Updated from setUserVisibleHint; it decides whether progress events are posted and whether
     * canSave may skip validation.
     */
    private var mVisibleToUser = false

    /**
     * Holds the name sent in the latest search; a CompaniesResult is only acted on while
     * mSearchingCompanies is true.
     */
    private var mNewCompanyName: String? = null
    private var mSearchingCompanies = false

    /**
     * Each handler removes its own loaders from this fragment's LoaderManager.
     */
    private fun destroyLoaders() {
        if (mPrimaryHandler != null && mPrimaryHandler is BaseHandler) {
            mPrimaryHandler?.destroyLoaders(loaderManager())
        }

        if (mAddressHandler != null && mAddressHandler is BaseHandler) {
            mAddressHandler?.destroyLoaders(loaderManager())
        }

        if (mFieldsHandler != null && mFieldsHandler is BaseHandler) {
            mFieldsHandler?.destroyLoaders(loaderManager())
        }
    }

    /**
     * Returns true without validating when no name was entered, no id is set and the tab is hidden
     * (for example name "" with id null). It also returns true when both the primary and the
     * fields handler report their minimum input. Otherwise it shows the errors and returns false.
     * If the fields handler has an error, it first switches to tab 1 and shows the invalid-website
     * toast. A handler that is still null counts as not filled.
     */
    private fun canSave(): Boolean {
        val names = mCompanyName != null
        val ids = !mCompanyId.isNullOrEmpty()

        // nothing entered and tab not shown: nothing to validate
        return if ((!names || mCompanyName.isNullOrEmpty()) && (!ids && !mVisibleToUser)) {
            true
        } else if (mPrimaryHandler?.minimumEntered() == true && mFieldsHandler?.minimumEntered() == true) {
            true
        } else if (mFieldsHandler?.showError() == true) {
            selectCompanyTab()
            Utils.shortToast(context, getString(R.string.errorpage_invalid_website))

            mPrimaryHandler?.showError(false)

            false
        } else {
            mPrimaryHandler?.showError(false)

            false
        }
    }

    /**
     * Reads the live value from the primary handler and is null before initializeUI has run.
     */
    val companyName: String?
        get() = mPrimaryHandler?.getCompanyName()

    /**
     * The handlers take mCompanyId as it stands now, so onRestoreState must have run before this.
     */
    override fun initializeUI() {
        UI_PAUSED = false

        mPrimaryHandler = CompanyPrimaryHandler(activity, binding, mCompanyId, this)
        mAddressHandler = CompanyAddressHandler(activity, binding, mCompanyId, this)
        mFieldsHandler = CompanyFieldsHandler(activity, binding, mCompanyId, this)

        mPrimaryHandler?.setCompanyNameDisabled(mCompanyNameDisabled)
    }

    /**
     * The address and fields loaders always start. The primary loader and the second address and
     * fields loaders start only when a company id is known. Each loader's arguments come from
     * mCompanyId through startOrRestartLoader. Calling this again after the id changes restarts
     * the existing loaders with the new id.
     */
    override fun initLoaders() {
        val args = requireActivity().intent.extras

        startOrRestartLoader(1491, args, mAddressHandler!!)
        startOrRestartLoader(9591, args, mFieldsHandler!!)

        if (mCompanyId != null) {
            run {
                startOrRestartLoader(1863, args, mPrimaryHandler!!)

                startOrRestartLoader(1911, args, mAddressHandler!!)
                startOrRestartLoader(5291, args, mFieldsHandler!!)
            }
        }
    }

    private fun loaderManager(): LoaderManager {
        return loaderManager
    }

    protected fun setMCompany(pCompany: Company?) {
        mCompany = pCompany
    }

    protected fun getMCompany(): Company? {
        return mCompany
    }

    protected open fun extractValues(): Company {
        val company = Company().setId(mCompanyId)

        mPrimaryHandler?.extractValues(company)
        mAddressHandler?.extractValues(company)
        mFieldsHandler?.extractValues(company)

        return company
    }

    /**
     * Restarting an existing loader makes the new arguments take effect; initLoader would reuse
     * the old one. The handler serves as the loader callbacks.
     */
    private fun startOrRestartLoader(id: Int, args: Bundle?, handler: BaseHandler) {
        val loaderManager = loaderManager()
        val loaderArgs = getArgs(mCompanyId)

        if (loaderManager.getLoader<Any>(id) != null) {
            loaderManager.restartLoader(id, loaderArgs, handler)
        } else {
            loaderManager.initLoader(id, loaderArgs, handler)
        }
    }

    /**
     * A null or empty id gives null arguments, so the loaders run without a company; otherwise the
     * bundle carries only EXTRA_COMPANY_ID.
     */
    private fun getArgs(companyId: String?): Bundle? {
        if (TextUtils.isEmpty(companyId)) {
            return null
        }

        val b = Bundle()
        b.putString(EXTRA_COMPANY_ID, companyId)

        return b
    }

    /**
     * The recyclers are built before any state is restored into them, and the restore runs only
     * once for each saved state.
     */
    override fun populate() {
        mFieldsHandler?.initializeRecyclers()

        if (mRestoring) {
            mPrimaryHandler?.restoreState(mRestoreState)
            mAddressHandler?.restoreState(mRestoreState)
            mFieldsHandler?.restoreState(mRestoreState)

            mRestoring = false
        }
    }

    /**
     * Destroying the loader once its data has been used stops it from delivering results again.
     */
    override fun onConsumed(id: Int) {
        loaderManager().destroyLoader(id)
    }

    /**
     * Passes the current company, which may be null, to all three handlers.
     */
    override fun update() {
        mPrimaryHandler?.update(mCompany)
        mAddressHandler?.update(mCompany)
        mFieldsHandler?.update(mCompany)
    }

    /**
     * A null company becomes an empty Company, so clearForm blanks every field.
     */
    private fun updateForm(pCompany: Company?) {
        mCompany = pCompany ?: Company()
        update()
    }

    fun updateCompanyName(pName: String?, pUserInitiated: Boolean) {
        mPrimaryHandler?.updateCompanyName(pName, pUserInitiated)
    }

    /**
     * The handlers get the id first, then it is stored for later loader arguments and for
     * extractValues.
     */
    private fun updateCompanyId(companyId: String?) {
        mPrimaryHandler?.updateCompanyId(companyId)
        mAddressHandler?.updateCompanyId(companyId)
        mFieldsHandler?.updateCompanyId(companyId)

        mCompanyId = companyId
    }

    /**
     * Posts only while this tab is visible. The message depends on mSearchingCompanies, so a
     * search shows the company-search text.
     */
    override fun showProgress(show: Boolean) {
        if (mVisibleToUser) {
            EventBus.getDefault()
                .post(ShowProgressEvent(show, if (mSearchingCompanies) R.string.msg_progress_companysearch else R.string.msg_progress_wait))
        }
    }

    /**
     * The pending flag is true only for searches that were not started by a click. An empty name
     * clears the form instead of searching. Names are compared without case: "acme" against a
     * current "ACME" starts no search and clears both pending flags. A new name is written into
     * the field as not user-initiated and recorded for matching, and the search runs with progress
     * shown.
     */
    fun launchCompanySearch(companyName: String?, pClicked: Boolean) {
        COMPANY_SEARCH_PENDING = !pClicked

        if (TextUtils.isEmpty(companyName)) {
            clearForm()
            return
        }

        // don't re-search the same name unless its been updated
        val ignoreCase = true

        if (!companyName.equals(this.companyName, ignoreCase)) {
            mPrimaryHandler?.updateCompanyName(companyName, false)
            mSearchingCompanies = true

            mNewCompanyName = companyName

            performAPIWithProgress(CompaniesCommand(companyName, null))
        } else {
            EditContactFragment.COMPANY_SEARCH_PENDING = false
            COMPANY_SEARCH_PENDING = false
        }
    }

    private fun clearForm() {
        updateForm(null)
    }

    private fun selectCompanyTab() {
        EventBus.getDefault().post(ApplyTabSwitchEvent(1))
    }

    private fun setTabVisibility(pVisible: Boolean) {
        mVisibleToUser = pVisible
    }

    /**
     * If the name field still has focus, its pending value is posted first so the rest of the
     * screen sees the typed name before validation. In multi-tab mode the click is also broadcast.
     */
    open fun saveCompany() {
        if (mPrimaryHandler != null && mPrimaryHandler!!.companyNameHasFocus()) {
            EventBus.getDefault().post(mPrimaryHandler?.updatedCompanyEvent(true))
        }

        if (!SINGLE_TAB) {
            EventBus.getDefault().post(SaveCompanyClickEvent())
        }

        if (canSave()) {
            EventBus.getDefault().post(createEvent())
        }
    }

    /**
     * Address visibility is taken from preferences once, when the view is created.
     */
    private fun showHideCompanyFieldsFromSettings() {
        binding.editCompanyAddressForm.visibility = if (SharedPrefs.getShowCompanyAddress(activity)) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds mCompany from the current form values before wrapping it.
     */
    private fun createEvent(): RequestCompanySaveEvent {
        mCompany = extractValues()

        return RequestCompanySaveEvent(mCompany!!)
    }

    /**
     * Resets the static flags for a new fragment; onRestoreState may set them again afterwards.
     */
    public override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        setHasOptionsMenu(true)

        UI_PAUSED = false

        SINGLE_TAB = false
        COMPANY_SEARCH_PENDING = false
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEditCompanyBinding.inflate(inflater, container, false)

        showHideCompanyFieldsFromSettings()

        return binding.root
    }

    /**
     * The event bus is unregistered first, so no handler runs while the loaders and the fields
     * handler are torn down.
     */
    public override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()

        destroyLoaders()
        mFieldsHandler?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Acts only while in the foreground and searching. The first result whose name matches without
     * case (searching "acme" matches "ACME") has its contacts cleared, is saved to the database
     * and is posted as the target. That branch returns with mSearchingCompanies still true, which
     * SaveSingleCompanyResult relies on. With no match or no results, an unsaved Company holding
     * just the name is posted and the search ends.
     */
    fun onEventMainThread(pCompaniesResult: CompaniesResult) {
        if (isInForeground && mNewCompanyName != null && mSearchingCompanies) {
            val companies = pCompaniesResult.getCompanies()

            if (companies != null && !companies.isEmpty()) {

                for (company in companies) {
                    if (mNewCompanyName.equals(company.getName(), ignoreCase = true)) {
                        getString(R.string.msg_saving_companies)

                        company.toString()
                        company.setContacts(null)

                        performDBWithProgress(SaveSingleCompanyCommand(company))

                        EventBus.getDefault().post(UpdatedTargetCompanyEvent(company))

                        return
                    }
                }
            }

            getString(R.string.fragment_msg_searchcompany)
            val company = Company().setName(mNewCompanyName!!)
            EventBus.getDefault().post(UpdatedTargetCompanyEvent(company))

            searchFinishedOrCancelled()
        }
    }

    /**
     * Clears the search state in both fragments, hides progress, and lets queued save requests
     * proceed.
     */
    private fun searchFinishedOrCancelled() {
        mSearchingCompanies = false
        showProgress(false)

        EditContactFragment.COMPANY_SEARCH_PENDING = false
        COMPANY_SEARCH_PENDING = false

        EventBus.getDefault().post(HandleSaveRequestsEvent())
    }

    /**
     * Saved state takes priority. Without it, the arguments set by newInstance are read, and only
     * then is the restore flag false. Missing boolean keys keep their current values. The bundle
     * is kept for populate only when restoring.
     */
    public override fun onRestoreState(pState: Bundle?) {
        var state = pState

        mRestoring = state != null

        if (!mRestoring) {
            state = arguments
        }

        if (state != null) {
            initialized = state.getBoolean(EXTRA_INITIALIZED, initialized)

            mCompanyId = state.getString(EXTRA_COMPANY_ID)
            mCompanyName = state.getString(EXTRA_COMPANY_NAME)

            mCompanyNameDisabled = state.getBoolean(EXTRA_COMPANY_NAME_DISABLED, false)

            UI_PAUSED = state.getBoolean(EXTRA_UI_PAUSED, UI_PAUSED)
            SINGLE_TAB = state.getBoolean(EXTRA_SINGLE_TAB, SINGLE_TAB)
            COMPANY_SEARCH_PENDING = state.getBoolean(EXTRA_COMPANY_SEARCH_PENDING, COMPANY_SEARCH_PENDING)
            mVisibleToUser = state.getBoolean(EXTRA_VISIBLE_TO_USER, mVisibleToUser)

            if (mRestoring) {
                mRestoreState = state
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Writes the same keys that onRestoreState reads, then each handler adds its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_INITIALIZED, initialized)

        outState.putString(EXTRA_COMPANY_ID, mCompanyId)
        outState.putString(EXTRA_COMPANY_NAME, mCompanyName)

        outState.putBoolean(EXTRA_COMPANY_NAME_DISABLED, mCompanyNameDisabled)

        outState.putBoolean(EXTRA_UI_PAUSED, UI_PAUSED)
        outState.putBoolean(EXTRA_SINGLE_TAB, SINGLE_TAB)
        outState.putBoolean(EXTRA_COMPANY_SEARCH_PENDING, COMPANY_SEARCH_PENDING)
        outState.putBoolean(EXTRA_VISIBLE_TO_USER, mVisibleToUser)

        mPrimaryHandler?.saveState(outState)
        mAddressHandler?.saveState(outState)
        mFieldsHandler?.saveState(outState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        setTabVisibility(isVisibleToUser)
    }

    /**
     * searchFinished must be read before searchFinishedOrCancelled clears mSearchingCompanies.
     * After a match in the CompaniesResult handler it is false. A CompanySelectedEvent is posted
     * only for a saved, valid company.
     */
    fun onEventMainThread(pSaveSingleCompanyResult: SaveSingleCompanyResult) {
        val searchFinished = !mSearchingCompanies

        searchFinishedOrCancelled()

        if (pSaveSingleCompanyResult.isSaved() && pSaveSingleCompanyResult.getCompany()?.isValid == true) {
            EventBus.getDefault().post(CompanySelectedEvent(pSaveSingleCompanyResult.getCompany()!!, searchFinished))
        }
    }

    /**
     * A valid company is adopted, its id is set and the loaders are reloaded. A company with only
     * a name drops the id and fills the form. Anything else drops the id and clears the form.
     */
    fun onEventMainThread(pCompanySelectedEvent: CompanySelectedEvent) {
        val company = pCompanySelectedEvent.getCompany() ?: return

        when {
            company.isValid -> {
                mCompany = company
                updateCompanyId(company.getId())
                initLoaders()
            }
            !TextUtils.isEmpty(company.getName()) -> {
                updateCompanyId(null)
                updateForm(company)
            }
            else -> {
                updateCompanyId(null)
                clearForm()
            }
        }
    }

    /**
     * A contact save click runs the same validation and save request as saveCompany, without the
     * focus and tab steps.
     */
    fun onEventMainThread(event: SaveContactClickEvent?) {
        if (canSave()) {
            EventBus.getDefault().post(createEvent())
        }
    }

    /**
     * An error ends any search, hides progress and unpauses the UI.
     */
    fun onEventMainThread(e: Exception) {
        mSearchingCompanies = false
        showProgress(false)
        UI_PAUSED = false
    }

    fun onEventMainThread(e: OnePageException) {
        mSearchingCompanies = false
        showProgress(false)
        UI_PAUSED = false
    }

    /**
     * Caches the name from the focus change; canSave and onSaveInstanceState read it.
     */
    fun onEventMainThread(pCompanyNameFocusChangeEvent: CompanyNameFocusChangeEvent) {
        mCompanyName = pCompanyNameFocusChangeEvent.getCompanyName()
    }

    fun onEventMainThread(pNewHeightEvent: ApplyRecyclerHeightEvent) {
        mFieldsHandler?.updateRecyclerHeight(pNewHeightEvent)
    }

    /**
     * The EXTRA keys are shared by newInstance arguments, onSaveInstanceState and onRestoreState.
     */
    companion object {

        private const val TAG = "EditCompanyFragment"

        const val EXTRA_INITIALIZED = "initialized"
        const val EXTRA_COMPANY_ID = "company_id"
        const val EXTRA_COMPANY_NAME = "company_name"
        const val EXTRA_COMPANY_NAME_DISABLED = "company_name_disabled"
        const val EXTRA_UI_PAUSED = "ui_paused_for_save"
        const val EXTRA_SINGLE_TAB = "single_company_tab"
        const val EXTRA_COMPANY_SEARCH_PENDING = "company_search_pending"
        const val EXTRA_VISIBLE_TO_USER = "visible_to_user"

        /**
         * These flags are static, so every instance reads and writes the same values.
         */
        @JvmField
        var COMPANY_SEARCH_PENDING = false
        @JvmField
        var UI_PAUSED = false
        @JvmField
        var SINGLE_TAB = false

        fun newInstance(): EditCompanyFragment {
            return EditCompanyFragment()
        }

        /**
         * onRestoreState reads these arguments back when there is no saved state.
         */
        fun newInstance(companyId: String?, companyNameDisabled: Boolean, singleCompanyTab: Boolean): EditCompanyFragment {
            val f = EditCompanyFragment()

            val args = Bundle()
            args.putString(EXTRA_COMPANY_ID, companyId)
            args.putBoolean(EXTRA_SINGLE_TAB, singleCompanyTab)
            args.putBoolean(EXTRA_COMPANY_NAME_DISABLED, companyNameDisabled)

            f.arguments = args

            return f
        }
    }
}
