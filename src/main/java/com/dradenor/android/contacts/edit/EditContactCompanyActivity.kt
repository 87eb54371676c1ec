/*
 * Hosts a two-page editor in which one tab edits a contact and the other edits its company, and
 * turns both forms into a single save call. The tab fragments and the API layer talk to it through
 * EventBus events. Save requests from each enabled tab are held in a ContactFormStateManager until
 * every enabled tab has sent one. If the company name changed, a company search runs first, and
 * its result decides whether to save directly, reuse a found company, drop the company, or split
 * the contact off after a confirmation dialog. The outcome goes back to the caller through
 * setResult and a RESULT_* code, and the activity then finishes.
 */
package com.dradenor.android.contacts.edit

import de.greenrobot.event.EventBus

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.EditActivity
import com.dradenor.android.ShowProgressEvent
import com.dradenor.android.api.attachments.UploadAttachmentCommand
import com.dradenor.android.api.attachments.UploadAttachmentResult
import com.dradenor.android.api.companies.CompaniesResult
import com.dradenor.android.api.contacts.DeleteContactResult
import com.dradenor.android.api.contacts.SaveContactCompanyCommand
import com.dradenor.android.api.contacts.SaveContactCompanyPhotoCommand
import com.dradenor.android.api.contacts.SaveContactResult
import com.dradenor.android.api.contacts.SaveNoteCommand
import com.dradenor.android.api.contacts.SaveNoteResult
import com.dradenor.android.api.contacts.SplitLastContactCommand
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.companies.edit.EditCompanyFragment
import com.dradenor.android.companies.edit.LocalCompanyLoadEvent
import com.dradenor.android.companies.edit.RequestCompanySaveEvent
import com.dradenor.android.companies.search.CompaniesCommand
import com.dradenor.android.companies.search.CompanySelectedEvent
import com.dradenor.android.contacts.edit.standard.primary.CompanyNameFocusChangeEvent
import com.dradenor.android.contacts.edit.standard.primary.CompanyNameTextChangeEvent
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.customui.tabs.ScrollableViewPager
import com.dradenor.android.database.commands.UpdateCompanyContactCountCommand
import com.dradenor.android.device.contacts.ContactQueryResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityEditContactCompanyBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Company
import com.dradenor.models.CompanyList
import com.dradenor.models.Contact
import com.dradenor.models.Note

import java.util.Objects

/**
 * Listens for page changes to sync the company name between the tabs. The methods named
 * onEventMainThread are EventBus subscribers, which EventBus delivers on the main thread.
 */
open class EditContactCompanyActivity : EditActivity(), ViewPager.OnPageChangeListener {
    /**
     * Contact id from the extras or saved state. A non-empty value marks the contact as existing
     * and switches the title to edit mode.
     */
    protected var mContactId: String? = null
    /**
     * Set only when opening a copy of another contact. It keeps the title in add mode and disables
     * the company name on the company tab.
     */
    protected var mClonedContactId: String? = null
    protected var mCompanyId: String? = null
    private var mExistingContact = false
    private var mExistingCompany = false
    /**
     * The preselected tab picks which form survives in single-tab mode. The current tab tracks the
     * visible page and is written at the end of onPageSelected.
     */
    private var mPreselectedTabPosition = CONTACT_TAB_POSITION
    private var mCurrentTabPosition = CONTACT_TAB_POSITION
    private var mSingleTabOnly = false
    /**
     * These flags gate which save requests are accepted and waited for. In single-tab mode, the
     * flag of the hidden tab ends up false.
     */
    private var mContactTabEnabled = false
    private var mCompanyTabEnabled = false
    /**
     * Shared form state for a save cycle: pending save events, old, target and current company
     * names, and the split and revert flags. It is parcelled into the saved state.
     */
    private var mFormState: ContactFormStateManager? = null
    /**
     * Set by the pager adapter when it creates a page, or by restoreFragRefs after a restore.
     * Either can be null before its page exists, hence the safe calls.
     */
    protected var mContactFragment: EditContactFragment? = null
    protected var mCompanyFragment: EditCompanyFragment? = null
    protected var mSectionsPagerAdapter: SectionsPagerAdapter? = null

    private var mProgressDialog: OnePageProgressDialog? = null
    private var mViewPager: ScrollableViewPager? = null
    private var mTabLayout: TabLayout? = null
    private var mContactTabContainer: View? = null
    private var mCompanyTabContainer: View? = null
    private var mTouchListener: View.OnTouchListener? = null

    /**
     * Card-scanner flow: a successful contact save adds a note, the scanned image at
     * scannedCardUri is uploaded, and only then does scannedCardIntent become the result.
     */
    private var mFromCardScanner = false
    private var scannedCardUri: Uri? = null
    private var scannedCardIntent: Intent? = null

    private lateinit var binding: ActivityEditContactCompanyBinding

    /**
     * Order matters: the views must exist before initializeUI wires the pager and tabs. The
     * EventBus is registered before the delayed task posts load events back to this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditContactCompanyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()

        registerStickyForEventBus()
        handleExtras(savedInstanceState)
        initializeUI()
        initializeToolbar()

        val task = Runnable { checkInitialStateOfCompanies() }

        // The initial load runs only on a fresh start. A restore instead posts
        // CommitCompanyNameUiChanges from onRestoreInstanceState after the same delay.
        if (savedInstanceState == null) {
            delayed(task, EditContactCompanyActivity.Companion.COMPANY_NAME_CHECK_DELAY_MS)
        }
    }

    private fun applyWindowInsets() {
        binding.appbar.applyTopAndSideInsets()
        binding.container.applyBottomAndSideInsets()
    }

    /**
     * After a delay, check initial state of the Company Tab.
     *
     * Create an empty company to work with if company doesn't exist.
     */
    private fun checkInitialStateOfCompanies() {
        // With no company id, an empty Company goes through the normal load handler, so the old
        // and target company are still set for later comparisons.
        if (!mExistingCompany) {
            onEventMainThread(LocalCompanyLoadEvent(Company()))
            mCompanyFragment?.updateCompanyName(null, true)
        }
        // checkForStickyContact runs only for a new contact. A device contact waiting as a sticky
        // event replaces the empty Contact.
        if (!mExistingContact && !checkForStickyContact()) {
            onEventMainThread(LocalContactCompanyLoadEvent(Contact()))
        }
    }

    /*
	 * Check for a Sticky ContactQueryResult, ie, new phone contact queried from device.
	 */
    private fun checkForStickyContact(): Boolean {
        // getStickyEvent returns the last sticky event of this type, or null if none is held.
        val contactQueryResult = EventBus.getDefault().getStickyEvent(
            ContactQueryResult::class.java
        )
        if (contactQueryResult != null && contactQueryResult.contact != null) {
            val contact = contactQueryResult.contact
            // The imported contact is posted twice: once as an import and once through the
            // contact-company load path that records the old company name.
            EventBus.getDefault().post(ImportedContactEvent(contact))
            EventBus.getDefault().post(LocalContactCompanyLoadEvent(contact))
            // Removed at once so the same device contact is not picked up again. onDestroy removes
            // it too.
            removeStickyContact()
            return true
        }
        return false
    }

    /**
     * Process logic in order to initialize this activity with proper state.
     * Reads the saved state if present, else the extras of the launching intent.
     */
    private fun handleExtras(bundle: Bundle?) {
        // Saved state takes precedence over the launch extras. With neither, an empty Bundle makes
        // every read below fall back to its default (no ids, contact tab, both tabs).
        val args = (bundle ?: this.intent.extras) ?: Bundle()

        mContactId = args.getString(EXTRA_CONTACT_ID, null)
        // TextUtils.isEmpty treats null and "" alike, so an empty id string also means a new
        // contact.
        mExistingContact = !TextUtils.isEmpty(mContactId)

        mClonedContactId = args.getString(EXTRA_CLONED_CONTACT_ID, null)

        mCompanyId = args.getString(EXTRA_COMPANY_ID, null)
        mExistingCompany = !TextUtils.isEmpty(mCompanyId)

        mPreselectedTabPosition = args.getInt(
            EXTRA_PRE_SELECTED_TAB_POS,
            CONTACT_TAB_POSITION
        )
        // On first launch the current tab defaults to the preselected one. After a restore, the
        // saved current tab wins.
        mCurrentTabPosition =
            args.getInt(EXTRA_CURRENT_TAB_POS, mPreselectedTabPosition)
        mSingleTabOnly = args.getBoolean(EXTRA_SINGLE_TAB_ONLY, false)

        // A restored form state keeps its pending save events and names. Otherwise a fresh manager
        // is created with the debug flag from the companion.
        mFormState =
            args.getParcelable<ContactFormStateManager>(EXTRA_FORM_STATE)
                ?: ContactFormStateManager(DEBUG_FORM_STATE)
        // These two keys are plain literals rather than companion constants, and
        // onSaveInstanceState writes them with the same literals.
        mFromCardScanner = args.getBoolean("is_from_card_scanner", false)

        val scannedUriString = args.getString("scanned_card_uri", null)
        scannedCardUri = scannedUriString?.let { Uri.parse(it) }
    }

    /**
     * Configure UI elements.
     */
    override fun initializeUI() {
        // initialize custom UI components
        initializePagerAdapter()
        initializeViewPager()
        initializeTabs()
        initializeOnTouchListener()
    }

    /**
     * Open so a subclass can supply its own adapter. It must run before initializeViewPager, which
     * attaches mSectionsPagerAdapter.
     */
    protected open fun initializePagerAdapter() {
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
    }

    /**
     * With only two pages, an offscreen limit of 1 keeps the fragment of the hidden tab alive, so
     * both references stay usable while switching.
     */
    private fun initializeViewPager() {
        mViewPager = binding.container

        // Set up the ViewPager with the sections adapter.
        mViewPager?.offscreenPageLimit = 1
        mViewPager?.adapter = mSectionsPagerAdapter
        // Page changes go to onPageSelected, which moves the company name between the forms.
        mViewPager?.addOnPageChangeListener(this@EditContactCompanyActivity)
    }

    private fun initializeTabs() {
        mTabLayout = binding.tabs
        // setupWithViewPager builds one tab per adapter page, titled by getPageTitle, and links
        // tab selection to the pager.
        mTabLayout?.setupWithViewPager(mViewPager)
        mTabLayout?.getTabAt(mCurrentTabPosition)?.select()

        // Get reference to individual tab containers.
        val tabLayout = mTabLayout?.getChildAt(0) as LinearLayout
        mContactTabContainer = tabLayout.getChildAt(CONTACT_TAB_POSITION)
        mCompanyTabContainer = tabLayout.getChildAt(COMPANY_TAB_POSITION)

        // Both tabs start enabled. Single-tab mode then disables the other tab and hides the whole
        // tab strip.
        this.setContactTabEnabled(true)
        this.setCompanyTabEnabled(true)

        if (mSingleTabOnly) {
            when (mPreselectedTabPosition) {
                CONTACT_TAB_POSITION -> hideCompanyTab()
                COMPANY_TAB_POSITION -> hideContactTab()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initializeOnTouchListener() {
        // Installed on a disabled tab's view. It returns true to consume every touch, so the tab
        // cannot be selected. The toast fires only on ACTION_DOWN, giving one toast per gesture.
        mTouchListener = View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                Utils.shortToast(
                    this@EditContactCompanyActivity, getString(
                        R.string.status_cannot_navigate_to_tab_until_changes_saved_or_canceled
                    )
                )
            }
            true
        }
    }

    /**
     * The pager's scrolling flag is shared by both tabs, so the last call to either setter decides
     * it. For example, after hideCompanyTab, swiping is off.
     */
    private fun setContactTabEnabled(enabled: Boolean) {
        mViewPager?.setScrollingEnabled(enabled)
        mContactTabContainer?.setOnTouchListener(if (enabled) null else mTouchListener)

        // Colors are passed as unselected then selected. They are set the same way whether the tab
        // is enabled or disabled.
        mTabLayout?.setTabTextColors(
            ContextCompat.getColor(this, R.color.color_text_disabled),
            ContextCompat.getColor(this, R.color.color_text_enabled)
        )

        // Read by readyToSave, handleSaveRequests and the save-request handlers to decide which
        // events count.
        mContactTabEnabled = enabled
    }

    private fun setCompanyTabEnabled(enabled: Boolean) {
        mViewPager?.setScrollingEnabled(enabled)
        mCompanyTabContainer?.setOnTouchListener(if (enabled) null else mTouchListener)

        mTabLayout?.setTabTextColors(
            ContextCompat.getColor(this, R.color.color_text_disabled),
            ContextCompat.getColor(this, R.color.color_text_enabled)
        )
        mCompanyTabEnabled = enabled
    }

    private fun hideContactTab() {
        this.setContactTabEnabled(false)
        // Hiding hides the whole tab strip, not just this tab, since only one form remains.
        mTabLayout?.visibility = View.GONE
    }

    private fun hideCompanyTab() {
        this.setCompanyTabEnabled(false)
        mTabLayout?.visibility = View.GONE
    }

    /**
     * Initialize and configure toolbar elements.
     */
    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        // The title shows "add" when neither id is known or a contact is being cloned. Otherwise
        // it shows "edit".
        binding.toolbar.tvToolbarTitle.text =
            if ((!mExistingContact && !mExistingCompany) || (mClonedContactId != null)) getString(
                R.string.screen_title_add
            ) else getString(
                R.string.screen_title_edit
            )

        // Finishing without setResult returns the platform default RESULT_CANCELED to the caller,
        // just like the cancel icon below.
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarSecondActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_save))
        binding.toolbar.imgToolbarSecondActionItem.setImageDrawable(getDrawable(R.drawable.ic_cancel))

        binding.toolbar.imgToolbarSecondActionItem.setOnClickListener { finish() }
        // The save icon asks only the fragment of the visible tab to save. The shared save flow
        // then starts from the save-request events.
        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            when (mCurrentTabPosition) {
                CONTACT_TAB_POSITION -> mContactFragment?.saveContact()
                COMPANY_TAB_POSITION -> mCompanyFragment?.saveCompany()
            }
        }
    }

    /**
     * populate and update are required by EditActivity, but the forms are loaded by the fragments
     * and the load events instead.
     */
    override fun populate() {
        // Not used in this class.
    }

    override fun update() {
    }

    override fun analyticsHook() {
        // Only a company-only form logs a company edit. Two-tab forms and contact-only forms log a
        // contact edit.
        if (companyFormOnly()) {
            AnalyticsHelper.logCompanyEditEvent(this)

        } else {
            AnalyticsHelper.logContactEditEvent(this)
        }
    }

    override fun getBaseView(): View? {
        return mViewPager
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_contact, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A single progress dialog is created on first use and reused. Hiding it before it exists does
     * nothing.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            if (mProgressDialog == null) {
                mProgressDialog = OnePageProgressDialog(this, getString(R.string.status_saving))
            }
            mProgressDialog?.show()
        } else {
            mProgressDialog?.dismiss()
        }
    }

    fun onEventMainThread(pShowProgressEvent: ShowProgressEvent) {
        showProgress(pShowProgressEvent.shouldShow())

        // A messageId of -1 keeps the current text. Any other id replaces the message of the
        // dialog that showProgress has just made sure exists.
        if (mProgressDialog != null && pShowProgressEvent.messageId != -1) {
            mProgressDialog?.setMessage(getString(pShowProgressEvent.messageId))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sticky device contact is cleared here too, in case the activity ends before the
        // initial check consumed it.
        unregisterForEventBus()
        removeStickyContact()
    }

    /**
     * Mode predicates: for example, single-tab with preselected position 1 gives companyFormOnly
     * true, contactFormOnly false and contactAndCompanyForm false.
     */
    protected fun contactAndCompanyForm(): Boolean {
        return !mSingleTabOnly
    }

    protected fun contactFormOnly(): Boolean {
        return mSingleTabOnly && mPreselectedTabPosition == CONTACT_TAB_POSITION
    }

    protected fun companyFormOnly(): Boolean {
        return mSingleTabOnly && mPreselectedTabPosition == COMPANY_TAB_POSITION
    }

    protected fun companyNameDisabled(): Boolean {
        // Cloning a contact keeps the company name on the company tab read-only.
        return mClonedContactId != null
    }

    fun onEventMainThread(pApplyTabSwitchEvent: ApplyTabSwitchEvent) {
        // Selecting the tab also moves the linked pager, which runs onPageSelected for the switch.
        mTabLayout?.getTabAt(pApplyTabSwitchEvent.destination)?.select()
    }

    fun onEventMainThread(pCompanySelectedEvent: CompanySelectedEvent) {
        // The company picked in the search becomes the save target. revertToOldCompanyIfExists
        // posts this same event to restore the old company.
        mFormState?.targetCompany = pCompanySelectedEvent.company
    }

    fun onEventMainThread(pUpdatedTargetCompanyEvent: UpdatedTargetCompanyEvent) {
        mFormState?.targetCompany = pUpdatedTargetCompanyEvent.company
    }

    /**
     * Writes the same keys handleExtras reads. handleExtras derives the two "existing" flags from
     * the ids rather than from the booleans stored here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save member vars.
        outState.putString(EXTRA_CONTACT_ID, mContactId)
        outState.putString(EXTRA_CLONED_CONTACT_ID, mClonedContactId)
        outState.putString(EXTRA_COMPANY_ID, mCompanyId)
        outState.putBoolean(EXTRA_EXISTING_CONTACT, mExistingContact)
        outState.putBoolean(EXTRA_EXISTING_COMPANY, mExistingCompany)
        outState.putInt(EXTRA_PRE_SELECTED_TAB_POS, mPreselectedTabPosition)
        outState.putInt(EXTRA_CURRENT_TAB_POS, mCurrentTabPosition)
        outState.putBoolean(EXTRA_SINGLE_TAB_ONLY, mSingleTabOnly)
        outState.putParcelable(EXTRA_FORM_STATE, mFormState)
        outState.putBoolean(
            "is_from_card_scanner", mFromCardScanner
        )

        // The URI is stored as a string and parsed back in handleExtras.
        if (scannedCardUri != null) {
            outState.putString(
                "scanned_card_uri", scannedCardUri.toString()
            )
        }

        // putFragment stores a reference to the attached fragment, so restoreFragRefs can get the
        // same instance back instead of a new one.
        mContactFragment?.let {
            supportFragmentManager.putFragment(
                outState, EditContactFragment::class.java.name,
                it
            )
        }

        mCompanyFragment?.let {
            supportFragmentManager.putFragment(
                outState, EditCompanyFragment::class.java.name,
                it
            )
        }
    }

    /**
     * onCreate has already read the same bundle. This pass also restores the fragment references,
     * then asks the forms to commit the company-name UI after the usual delay.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        handleExtras(savedInstanceState)
        restoreFragRefs(savedInstanceState)
        val task = Runnable { EventBus.getDefault().post(CommitCompanyNameUiChanges()) }

        delayed(task, EditContactCompanyActivity.Companion.COMPANY_NAME_CHECK_DELAY_MS)
    }

    /**
     * Restore references to existing, non-null Fragments during Activity's restoration.
     */
    private fun restoreFragRefs(bundle: Bundle) {
        // getFragment returns null when no reference was saved under that key. Each missing
        // fragment is then created with the same arguments the pager adapter uses.
        val contactFrag =
            supportFragmentManager.getFragment(
                bundle,
                EditContactFragment::class.java.name
            ) as EditContactFragment?
        val companyFrag =
            supportFragmentManager.getFragment(
                bundle,
                EditCompanyFragment::class.java.name
            ) as EditCompanyFragment?

        mContactFragment = contactFrag
            ?: EditContactFragment.newInstance(mContactId, mClonedContactId, contactFormOnly())

        mCompanyFragment = companyFrag
            ?: EditCompanyFragment.newInstance(mCompanyId, mClonedContactId != null, companyFormOnly())
        // Tells the contact form whether the whole screen is a company-only form.
        mContactFragment?.setIsOnlyCompany(companyFormOnly())
    }

    private fun removeStickyContact() {
        EventBus.getDefault().removeStickyEvent(
            ContactQueryResult::class.java
        )
    }

    /**
     * Required by OnPageChangeListener. Only onPageSelected does any work.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * mCurrentTabPosition still holds the page being left, which tells the direction of the
     * switch. It is updated only at the end.
     */
    override fun onPageSelected(position: Int) {
        if (mCurrentTabPosition == CONTACT_TAB_POSITION && position == COMPANY_TAB_POSITION) {
            // Going from ContactTab to CompanyTab...
            val companyNameFieldValue = mContactFragment?.getCompanyName()
            mCompanyFragment?.launchCompanySearch(companyNameFieldValue, true)
            mContactFragment?.commitCompanyNameFieldEditableChanges()
            mContactFragment?.setIsOnlyCompany(companyFormOnly())
            updateCompanyNameState(companyNameFieldValue)
        } else if (mCurrentTabPosition == COMPANY_TAB_POSITION && position == CONTACT_TAB_POSITION) {
            // Going from CompanyTab to ContactTab...
            mContactFragment?.commitCompanyNameFieldEditableChanges()
            mContactFragment?.setIsOnlyCompany(companyFormOnly())
        }

        mCurrentTabPosition = position
    }

    override fun onResume() {
        super.onResume()
        registerStickyForEventBus()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
    }

    /**
     * An event must come from exactly one form. Events flagged for both forms, or for neither, are
     * ignored.
     */
    fun onEventMainThread(pCompanyNameTextChangeEvent: CompanyNameTextChangeEvent) {
        val contactFormChange =
            pCompanyNameTextChangeEvent.fromContactForm()
        val companyFormChange =
            pCompanyNameTextChangeEvent.fromCompanyForm()

        if ((contactFormChange && companyFormChange) || (!contactFormChange && !companyFormChange)) {
            return
        }

        val companyName = pCompanyNameTextChangeEvent.companyName
        // The latest typed name is always recorded, whichever form it came from.
        mFormState?.currentTextChangeCompanyName = companyName

        if (contactFormChange) {
            mFormState?.contactTabCompanyName = companyName
            // The company tab is toggled from the contact form's text only in two-tab mode while
            // the contact tab is visible. It follows the event's isEnabled value.
            if (!contactAndCompanyForm() || mCurrentTabPosition != CONTACT_TAB_POSITION) {
                return
            }
            setCompanyTabEnabled(pCompanyNameTextChangeEvent.isEnabled)

        } else if (companyFormChange) {
            mFormState?.companyTabCompanyName = companyName
            if (!contactAndCompanyForm()) {
                return
            }
        }
    }

    /**
     * Focus changes get the same single-source check as text changes.
     */
    fun onEventMainThread(pCompanyNameFocusChangeEvent: CompanyNameFocusChangeEvent) {
        val contactFormChange =
            pCompanyNameFocusChangeEvent.fromContactForm()
        val companyFormChange =
            pCompanyNameFocusChangeEvent.fromCompanyForm()

        if ((contactFormChange && companyFormChange) || (!contactFormChange && !companyFormChange)) {
            return
        }

        val companyName = pCompanyNameFocusChangeEvent.companyName

        if (contactFormChange) {
            // The contact fragment's pending flag is raised first. updateCompanyNameState clears
            // it again unless the name is non-empty and differs, ignoring case, from the current
            // name. For example, "Acme" against a current "acme" clears it.
            EditContactFragment.COMPANY_SEARCH_PENDING = true
            updateCompanyNameState(companyName)
            // An emptied company field drops the target company and resets the status and tags on
            // the contact form to those of a blank company.
            if (TextUtils.isEmpty(companyName)) {
                mFormState?.targetCompany = null
                mContactFragment?.syncStatus(EMPTY_COMPANY)
                mContactFragment?.syncTags(EMPTY_COMPANY)
            }

        } else if (companyFormChange) {
            // A name confirmed on the company tab is copied into the contact form only if that
            // form is active and the name is non-empty.
            if (mContactTabEnabled && !TextUtils.isEmpty(companyName)) {
                mContactFragment?.updateCompanyName(companyName, false, false)
            }
        }
    }

    /**
     * A request from a disabled tab is dropped. Otherwise it is held until readyToSave sees all
     * enabled tabs have asked.
     */
    fun onEventMainThread(event: RequestContactSaveEvent?) {
        if (!mContactTabEnabled) {
            return
        }

        mFormState?.contactSaveEvent = event
        handleSaveRequests()
    }

    fun onEventMainThread(event: RequestCompanySaveEvent?) {
        if (!mCompanyTabEnabled) {
            return
        }

        mFormState?.companySaveEvent = event
        handleSaveRequests()
    }

    /**
     * Re-runs the readiness check without storing a new request, so held requests can proceed once
     * the pending flags clear.
     */
    fun onEventMainThread(event: HandleSaveRequestsEvent?) {
        if (event != null) {
            handleSaveRequests()
        }
    }

    /**
     * Collects the held requests into one save. The company goes in only if its tab is enabled and
     * no company search is pending on that fragment.
     */
    private fun handleSaveRequests() {
        if (!readyToSave()) {
            return
        }

        val doSaveCompany = mCompanyTabEnabled && !EditCompanyFragment.COMPANY_SEARCH_PENDING
        val contactEvent =
            if (mContactTabEnabled) mFormState?.contactSaveEvent else null
        val contact = contactEvent?.contact
        val companyEvent =
            if (doSaveCompany) mFormState?.companySaveEvent else null
        val company = companyEvent?.company
        val photoString =
            if (mContactTabEnabled) contactEvent?.photoString else null
        val contactCompanyName = contact?.companyName
        val companyTabCompanyName = company?.name
        // The name checked before saving is the company tab's in company-only mode. Otherwise it
        // is the company name on the contact.
        val textEnteredCompanyName =
            if (companyFormOnly()
            ) companyTabCompanyName
            else contactCompanyName
        mFormState?.preSaveChecks(textEnteredCompanyName)

        // A null form state compares unequal to false and so counts as a changed name. Contact
        // saves with a changed company name search first and continue in the CompaniesResult
        // handler.
        if (mFormState?.isCompanyNameChanged != false && mContactTabEnabled) {
            // Search for companies with this name before saving.
            checkCompanyExisting(companyTabCompanyName)

        } else {
            performSave(contact, company, photoString)
        }
    }

    private fun performSave(
        contact: Contact?,
        company: Company?,
        photoString: String?
    ) {
        // Held requests are cleared so the next save cycle has to collect fresh ones. Both
        // fragments' UI is marked paused while the call runs.
        mFormState?.contactSaveEvent = null
        mFormState?.companySaveEvent = null
        EditContactFragment.UI_PAUSED = true
        EditCompanyFragment.UI_PAUSED = true

        // The split and rename flags come from the form state's pre-save checks and default to
        // false without a form state.
        val splitNeeded = mFormState?.isPreSaveSplitNeeded ?: false
        val renamingCompany = mFormState?.isRenamingCompany ?: false

        // Any non-empty photo string selects the photo variant of the save command, which carries
        // the same flags.
        performAPIWithProgress(
            if (TextUtils.isEmpty(photoString)
            ) SaveContactCompanyCommand(contact, company, splitNeeded, renamingCompany)
            else SaveContactCompanyPhotoCommand(
                contact,
                company,
                photoString,
                splitNeeded,
                renamingCompany
            )
        )
    }

    /**
     * Always sends a split with renaming off, whatever preSaveChecks decided. The result arrives
     * through the usual result events.
     */
    private fun performSplitLastContact(contact: Contact?, company: Company?) {
        mFormState?.contactSaveEvent = null
        mFormState?.companySaveEvent = null

        mFormState?.isPreSaveSplitNeeded = true
        mFormState?.isRenamingCompany = false

        EditContactFragment.UI_PAUSED = true
        EditCompanyFragment.UI_PAUSED = true

        performAPIWithProgress(
            SplitLastContactCommand(
                contact,
                company
            )
        )
    }

    /**
     * Simple check to ensure both of these events are captured before
     * proceeding with EditCompanyFrag search.
     */
    private fun readyToProcessCompanySplitCheck(): Boolean {
        // The old contact company arrives through LocalContactCompanyLoadEvent and the old company
        // through LocalCompanyLoadEvent. A split check needs both.
        return mFormState?.oldContactCompany != null && mFormState?.oldCompany != null
    }

    /**
     * Checks that the save events of the enabled tabs have been received.
     */
    private fun readyToSave(): Boolean {
        // With both tabs enabled, both requests must be held and no company search may be pending
        // on the contact fragment. With neither tab enabled, the save proceeds.
        if (mContactTabEnabled && mCompanyTabEnabled) {
            return mFormState?.contactSaveEvent != null && mFormState?.companySaveEvent != null && !EditContactFragment.COMPANY_SEARCH_PENDING
        } else if (mContactTabEnabled) {
            return mFormState?.contactSaveEvent != null
        } else if (mCompanyTabEnabled) {
            return mFormState?.companySaveEvent != null
        }

        return true
    }

    /**
     * Marks a company search pending on the company fragment when the current and previous names
     * differ ignoring case. It then searches with the contact form's name. Nothing happens until
     * both old copies are loaded.
     */
    private fun checkIfCompanySplitNeeded() {
        if (readyToProcessCompanySplitCheck()) {
            val currentCompanyValue = mFormState?.currentCompanyName
            val previousCompanyValue = mFormState?.previousCompanyName
            EditCompanyFragment.COMPANY_SEARCH_PENDING =
                isCompanyNameChanged(currentCompanyValue, previousCompanyValue)
            val contactCompanyName = mContactFragment?.getCompanyName()
            mCompanyFragment?.launchCompanySearch(contactCompanyName, false)
        }
    }

    /**
     * Trigger search with this company name.
     */
    private fun checkCompanyExisting(companyName: String?) {
        // Runs through performAPIWithProgress, so the progress dialog covers the search. The reply
        // is handled by the CompaniesResult subscriber.
        performAPIWithProgress(CompaniesCommand(companyName, null))
    }

    /**
     * Results that arrive while the activity is not in the foreground are dropped. The handler
     * also returns early unless the form state and the pending save events of the enabled tabs are
     * still held.
     */
    fun onEventMainThread(pCompaniesResult: CompaniesResult) {
        if (!isInForeground) {
            return
        }

        val formState = mFormState ?: return
        val contactEvent = formState.contactSaveEvent ?: return
        // A company request is required only when the company tab is enabled. The values below
        // mirror those computed in handleSaveRequests.
        val companyEvent = if (mCompanyTabEnabled) formState.companySaveEvent ?: return else null

        val doSaveCompany = mCompanyTabEnabled && !EditCompanyFragment.COMPANY_SEARCH_PENDING
        val contactEventCopy = if (mContactTabEnabled) contactEvent.contact else null
        val companyEventCopy = if (doSaveCompany) companyEvent?.company else null
        val photoString = if (mContactTabEnabled) contactEvent.photoString else null
        val contactCompanyName = contactEventCopy?.companyName
        val companyTabCompanyName = companyEventCopy?.name
        val targetCompanyName = if (companyFormOnly()) companyTabCompanyName else contactCompanyName
        formState.preSaveChecks(targetCompanyName)

        val companies = pCompaniesResult.companies
        var doesNotExist = true
        val companiesSize = companies.size

        // The search results are matched exactly and case-sensitively against the company tab's
        // name. For example, a result "Acme Inc" does not match "acme inc", so doesNotExist stays
        // true.
        for (i in 0 until companiesSize) {
            val name = companies[i].name

            if (name == companyTabCompanyName) {
                doesNotExist = false
                break
            }
        }

        // First company for this contact, with no match found: if the name equals the tracked
        // current name, the company is saved as entered.
        if (formState.addCompanyFirstTime() && doesNotExist) {
            formState.currentCompanyName
            val current = formState.currentCompanyName

            if (current != null && current == companyTabCompanyName) {
                performSave(
                    contactEventCopy,
                    companyEventCopy,
                    photoString
                )
                return
            }
        }

        // Still a first company with no match: the company id is blanked before saving.
        if (formState.addCompanyFirstTime() && doesNotExist) {
            companyEventCopy?.setId("")
            performSave(
                contactEventCopy,
                companyEventCopy,
                photoString
            )
            return

        } else if (formState.addCompanyFirstTime() && !doesNotExist) {
            performSave(
                contactEventCopy,
                getCompanyFromList(companies, companyTabCompanyName),
                photoString
            )
            return

        } else if (formState.removeCompany()) {
            removeCompanyFromContact()
            return

        } else if (doesNotExist) {
            performSave(
                contactEventCopy,
                companyEventCopy,
                photoString
            )
            return
        }

        // If the old company has several contacts, ask before splitting the last contact off.
        val thisCompany = formState.oldCompany

        if (thisCompany != null && thisCompany.multiContact() && !doesNotExist) {
            val alertBuilder = OnePageAlertDialog(this)
            val message: String
            message =
                getString(if (formState.isLosingCompanyInfo) R.string.are_you_sure_cleared else R.string.are_you_sure_new_company)
            alertBuilder.setMessage(message)

            val listener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        mFormState?.isPreSaveSplitNeeded = true
                        mFormState?.isRenamingCompany = false

                        performSplitLastContact(
                            contactEventCopy,
                            companyEventCopy
                        )
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        revertToOldCompanyIfExists()
                        showProgress(false)
                    }
                }
            }
            alertBuilder.setButton(DialogInterface.BUTTON_POSITIVE, "Okay", listener)
            alertBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", listener)
            alertBuilder.show()
            return

        } else if (thisCompany != null && thisCompany.multiContact()) {
            return
        }

        // For a single-contact old company whose data would be lost by deletion, the losing flag
        // is set first, so this dialog always shows the "cleared" message.
        if (companyEventCopy != null && companyEventCopy.dataToLoseWithDeletion()) {
            formState.isLosingCompanyInfo = true
            val alertBuilder = OnePageAlertDialog(this)
            alertBuilder.setMessage(
                getString(
                    if (formState.isLosingCompanyInfo
                    ) R.string.are_you_sure_cleared
                    else R.string.are_you_sure_new_company
                )
            )

            val listener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        mFormState?.isPreSaveSplitNeeded = true
                        mFormState?.isRenamingCompany = false

                        performSplitLastContact(
                            contactEventCopy,
                            companyEventCopy
                        )
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        revertToOldCompanyIfExists()
                        showProgress(false)
                    }

                    else -> {
                    }
                }
            }
            alertBuilder.setButton(DialogInterface.BUTTON_POSITIVE, "Okay", listener)
            alertBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", listener)
            alertBuilder.show()
            return
        }

        // No confirmation needed: split this contact off with the new company directly.
        performSplitLastContact(contactEventCopy, companyEventCopy)
    }

    /**
     * Keeps the loaded company as old and target company and updates the contact form's
     * company name field from it.
     */
    fun onEventMainThread(pLocalCompanyLoadEvent: LocalCompanyLoadEvent) {
        // The first branch runs once per form state, and only if the contact fragment exists.
        // Otherwise every load, even the first, takes the branch for later loads.
        if (mFormState != null && !mFormState!!.isCompanyLoaded && mContactFragment != null) {
            // the initial load...
            val company = pLocalCompanyLoadEvent.company
            mFormState!!.oldCompany = company
            mFormState!!.targetCompany = company
            // The split check runs before isCompanyLoaded is set. It returns early unless the old
            // contact company has already arrived.
            this.checkIfCompanySplitNeeded()
            mFormState!!.isCompanyLoaded = true
            // A null count counts as no contacts. For example, contactsCount 3 makes the contact
            // form's company name read-only, while 0 keeps it editable.
            val hasContacts = company.contactsCount != null && company.contactsCount > 0
            // If the company has more than 0 contacts, don't allow to rename the company
            mContactFragment!!.setCompanyNameEditable(!hasContacts, true)

            // Counts as a revert when a two-tab form opened for an existing company without a
            // contact.
            val revertingCompany = (contactAndCompanyForm() && mExistingCompany
                    && !mExistingContact)
            mContactFragment!!.updateCompanyName(
                company.name,
                revertingCompany,
                true
            )
            mContactFragment!!.syncStatus(company)
            mContactFragment!!.syncTags(company)
            mContactFragment!!.setIsOnlyCompany(companyFormOnly())
        } else {
            // All subsequent EventBus cycles...
            val company = pLocalCompanyLoadEvent.company
            val originalCompany = mFormState?.oldCompany
            // The name is editable when the loaded company is invalid, or when it equals a valid
            // original that is not multi-contact. For example, switching to a different valid
            // company makes it read-only.
            val originalCompanyValid = originalCompany != null && originalCompany.isValid()
            val companyValid = company != null && company.isValid()
            val currentCompanyMatchesOriginal = (originalCompanyValid && companyValid
                    && company == originalCompany)
            val currentMatchesOriginalWithNoMultiContact = (currentCompanyMatchesOriginal && originalCompany != null && !originalCompany
                .multiContact())
            val newCompanyFromEditActivity = (originalCompanyValid && companyValid
                    && company != originalCompany)
            val editOnlyWithNoContact = !(companyValid || newCompanyFromEditActivity)
                    || currentMatchesOriginalWithNoMultiContact

            mContactFragment?.setCompanyNameEditable(
                editOnlyWithNoContact,
                mFormState?.isRevertingCompany ?: false
            )
            val companyName = company.name
            mContactFragment?.updateCompanyName(
                companyName,
                mFormState?.isRevertingCompany ?: false,
                mFormState?.isRevertingCompany ?: false
            )
            mContactFragment?.syncStatus(company)
            mContactFragment?.syncTags(company)
            mContactFragment?.setIsOnlyCompany(companyFormOnly())
            // The revert flag set by revertToOldCompanyIfExists applies to this one load only.
            mFormState?.isRevertingCompany = false
        }
    }

    fun onEventMainThread(event: SaveContactResult?) {
        // The progress dialog is hidden for every result, including a null event.
        showProgress(false)

        // Safety
        if (event == null) {
            return
        }

        // A missing contact or company becomes an empty object, so ids read below may be null.
        val contact = event.contact ?: Contact()
        val company = contact.company ?: Company()
        val result = event.result

        when (result) {
            SaveContactResult.Result.CONTACT_SAVED -> {
                Utils.shortToast(this, getString(R.string.msg_contact_saved))

                val data = Intent()
                data.putExtra(EXTRA_CONTACT_ID, contact.id)
                data.putExtra("contact", contact)
                data.putExtra(EXTRA_COMPANY_ID, contact.companyId)

                val contactCompanyId = contact.companyId
                val oldCompany = mFormState?.oldCompany
                val validOldCompany = oldCompany != null && oldCompany.isValid()

                // The contact left the company it was opened with, and the old company is valid:
                // refresh the local contact count of the old company. If that company was not
                // multi-contact, flag company_changed.
                if ((mCompanyId != null && mCompanyId != contactCompanyId) && validOldCompany) {
                    val command = UpdateCompanyContactCountCommand(
                        oldCompany
                    )
                    performDB(command)

                    if (oldCompany != null && !oldCompany.multiContact()) {
                        data.putExtra("company_changed", true)
                    }
                }

                // Scanner saves finish later, after the note and the image upload succeed. The
                // result intent is kept until then.
                if (mFromCardScanner) {
                    scannedCardIntent = data
                    addNoteToContact(data)
                } else {
                    setResult(RESULT_SAVED, data)
                    finish()
                }
            }

            SaveContactResult.Result.COMPANY_SAVED -> {
                Utils.shortToast(this, getString(R.string.msg_company_saved))

                val data = Intent()
                data.putExtra(EXTRA_COMPANY_ID, company.id)
                data.putExtra("company", company)
                setResult(RESULT_SAVED, data)
                finish()
            }

            // Errors only show a toast. The activity stays open with its form so the user can
            // retry.
            SaveContactResult.Result.CONTACT_ERROR -> Utils.shortToast(
                this,
                saveError()
            )

            SaveContactResult.Result.COMPANY_ERROR -> Utils.shortToast(
                this,
                saveError()
            )

            SaveContactResult.Result.LOSING_ACCESS -> {
                Utils.longToast(this, getString(R.string.msg_contact_no_longer_have_access))

                val data = Intent()

                // LOSING_ACCESS returns a different result code and carries the event's wasScc
                // value.
                val wasScc = event.wasScc
                data.putExtra(EXTRA_REMOVED_SCC, wasScc)
                setResult(RESULT_NO_LONGER_ACCESSIBLE, data)
                finish()
            }

            else -> {
            }
        }
    }

    private fun addNoteToContact(data: Intent) {
        // The note is tied to the id of the contact just saved. Its SaveNoteResult starts the
        // image upload.
        val contactId = data.getStringExtra(EXTRA_CONTACT_ID)
        val note = Note().setContactId(contactId).setText(getString(R.string.note_text_card_scanned))
        performAPIWithProgress(SaveNoteCommand(note))
    }

    /**
     * A company-only form reports a company save error. Every other form reports a contact save
     * error.
     */
    private fun saveError(contactFormOnly: Boolean = companyFormOnly()): String {
        return when {
            contactFormOnly -> getString(R.string.error_saving_company)
            else -> getString(R.string.error_saving_contact)
        }
    }

    /**
     * Runs the readiness and pre-save steps again, then clears the held requests before any
     * dialog, so Cancel needs a fresh save request.
     */
    private fun removeCompanyFromContact() {
        if (!readyToSave()) {
            return
        }

        val doSaveCompany = mCompanyTabEnabled && !EditCompanyFragment.COMPANY_SEARCH_PENDING
        val contactEvent =
            if (mContactTabEnabled) mFormState?.contactSaveEvent else null
        val contact = contactEvent?.contact
        val companyEvent =
            if (doSaveCompany) mFormState?.companySaveEvent else null
        val company = companyEvent?.company
        val contactCompanyName = contact?.companyName
        val companyTabCompanyName = company?.name
        val textEnteredCompanyName =
            if (companyFormOnly()
            ) companyTabCompanyName
            else contactCompanyName
        mFormState?.preSaveChecks(textEnteredCompanyName)

        // Attempt removal
        mFormState?.contactSaveEvent = null
        mFormState?.companySaveEvent = null

        val thisCompany = mFormState?.oldCompany

        // Confirmation is needed only when the old company has one contact and the company from
        // the company tab holds data that deletion would lose. Without a company request, this
        // goes straight to the split.
        if (thisCompany != null && !thisCompany.multiContact() && company != null && company
            .dataToLoseWithDeletion()
        ) {
            mFormState?.isLosingCompanyInfo = true
            val alertBuilder = OnePageAlertDialog(this)

            alertBuilder.setMessage(getString(R.string.are_you_sure_cleared))

            val listener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        mFormState?.isPreSaveSplitNeeded = true
                        mFormState?.isRenamingCompany = false
                        // On OK, the company object, name and id are all cleared on the contact
                        // before splitting with no company.
                        contact?.setCompany(null)
                        contact?.setCompanyName(null)
                        contact?.setCompanyId(null)

                        performSplitLastContact(contact, null)
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        revertToOldCompanyIfExists()
                        showProgress(false)
                    }

                    else -> {
                    }
                }
            }
            alertBuilder.setButton(DialogInterface.BUTTON_POSITIVE, "Okay", listener)
            alertBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", listener)
            alertBuilder.show()
            return
        }

        // No confirmation needed: detach the company fields and split with no company.
        contact?.setCompany(null)
        contact?.setCompanyName(null)
        contact?.setCompanyId(null)
        performSplitLastContact(contact, null)
    }

    private fun revertToOldCompanyIfExists() {
        // Sets the revert flag, then reselects the old company through the same event a search
        // selection uses. The LocalCompanyLoadEvent handler reads and clears the flag.
        if (mFormState?.oldCompany != null) {
            mFormState?.isRevertingCompany = true
            EventBus.getDefault().post(CompanySelectedEvent(mFormState?.oldCompany))
        }
    }

    fun onEventMainThread(event: SaveNoteResult) {
        // Every saved note leads to an upload of the scanned card URI, which may be null.
        val note = event.note
        uploadFile(note, scannedCardUri)
    }

    private fun uploadFile(note: Note?, pathToFile: Uri?) {
        // The debug print runs only when the DradeNor.DEBUG flag is set. The attachment is built
        // from the saved note.
        Utils.shortToast(this, getString(R.string.status_uploading_attachment))

        if (DradeNor.DEBUG) {
            AttachmentHelper.printDebug(pathToFile)
        }

        val contactId = note?.contactId
        val attachment = Attachment(note)

        val command =
            UploadAttachmentCommand(
                1246,
                contactId,
                pathToFile,
                attachment,
                8871
            )
        // Sent with performAPI rather than performAPIWithProgress. UploadAttachmentResult hides
        // the progress dialog.
        performAPI(command)
    }

    fun onEventMainThread(pUploadAttachmentResult: UploadAttachmentResult) {
        showProgress(false)
        // Finishes only when the upload was saved and a scanner result intent is held. Otherwise
        // the activity stays open.
        if (pUploadAttachmentResult.isSaved && scannedCardIntent != null) {
            AnalyticsHelper.logCardScannerSuccessEvent(this)

            this.setResult(RESULT_SAVED, scannedCardIntent)
            this.finish()
        }
    }

    fun onEventMainThread(event: DeleteContactResult) {
        showProgress(false)

        // A non-empty deleted id means success, and the caller gets RESULT_DELETED with that id
        // and wasScc. Otherwise an error toast is shown and the activity stays open.
        if (!TextUtils.isEmpty(event.deletedId)) {
            Utils.shortToast(this, getString(R.string.msg_contact_deleted))
            val data = Intent()
            data.putExtra(EXTRA_REMOVED_SCC, event.wasScc)
            data.putExtra(EXTRA_REMOVED_ID, event.deletedId)

            setResult(RESULT_DELETED, data)
            finish()
        } else {
            Utils.shortToast(
                this, getString(
                    R.string.error_deleting_contact
                )
            )
        }
    }

    /**
     * 1) Load contact.company if it exists.
     * 2) Capture copy of original contact.company, for comparison purposes later on.
     */
    fun onEventMainThread(pLocalContactCompanyLoadEvent: LocalContactCompanyLoadEvent) {
        val formState = mFormState

        // Runs once per form state. Later events are ignored, so the first contact company loaded
        // stays the old one.
        if (formState == null || formState.isContactCompanyLoaded) {
            return
        }

        val company = pLocalContactCompanyLoadEvent.company
        formState.oldContactCompany = company
        // Seeds the current company name, which can start the split check once the old company is
        // also loaded.
        updateCompanyNameState(company.name)
        formState.isContactCompanyLoaded = true
    }

    private fun updateCompanyNameState(contactTabTextChangeCompanyName: String?) {
        val companyUpdated = isCompanyNameChanged(
            contactTabTextChangeCompanyName,
            mFormState?.currentCompanyName
        )

        // Example: current "Acme" and new "Beta" makes previous "Acme" and current "Beta", then
        // checks for a split. An empty name, or one equal ignoring case, leaves both names and
        // clears the contact fragment's pending flag.
        if (!TextUtils.isEmpty(contactTabTextChangeCompanyName) && companyUpdated) {
            mFormState?.previousCompanyName = (mFormState?.currentCompanyName)
            mFormState?.currentCompanyName = (contactTabTextChangeCompanyName)

            this.checkIfCompanySplitNeeded()
        } else {
            EditContactFragment.COMPANY_SEARCH_PENDING = false
        }
    }

    /**
     * Compares the two names, ignoring case.
     */
    private fun isCompanyNameChanged(
        currentCompanyName: String?,
        previousCompanyName: String?
    ): Boolean {
        // Two empty names count as unchanged, and exactly one empty name counts as changed.
        // Otherwise, for example, "ACME" against "acme" gives false.
        if (TextUtils.isEmpty(currentCompanyName) && TextUtils.isEmpty(previousCompanyName)) {
            return false
        } else if (TextUtils.isEmpty(currentCompanyName) || TextUtils.isEmpty(previousCompanyName)) {
            return true
        }

        val ignoreCase = true
        return !currentCompanyName.equals(previousCompanyName, ignoreCase)
    }

    /**
     * Returns the first company whose name matches exactly, with case, or null when none does.
     */
    private fun getCompanyFromList(companies: CompanyList, targetName: String?): Company? {
        val companiesSize = companies.size

        for (i in 0 until companiesSize) {
            if (companies[i].name == targetName) {
                return companies[i]
            }
        }

        return null
    }

    fun onEventMainThread(pOnePageException: OnePageException) {
        // The progress dialog is always hidden. The message and the analytics log run only while
        // the activity is in the foreground.
        showProgress(false)

        if (isInForeground) {
            ExceptionHelper.printEditContactMessage(this, pOnePageException)
            AnalyticsHelper.logException(this, TAG, javaClass, true, pOnePageException)
        }

        pOnePageException.errorMessage
    }

    fun onEventMainThread(pException: Exception) {
        // Only logs while in the foreground. This handler does not hide the progress dialog.
        if (isInForeground) {
            AnalyticsHelper.logException(this, TAG, javaClass, true, pException)
        }

        pException.message
    }

    fun debug() {
        // Prints the form state's debug output.
        mFormState?.debug()
        Objects.toString(mContactFragment)
        Objects.toString(mCompanyFragment)
    }

    /**
     * The adapter calls getItem only when a page fragment must be created. Fragments restored from
     * saved state skip it, which is why restoreFragRefs fills the references after a restore.
     */
    open inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 0) {

        override fun getItem(position: Int): Fragment {
            val isContactTab = position == CONTACT_TAB_POSITION
            val isCompanyTab = position == COMPANY_TAB_POSITION
            return when {
                isContactTab -> {
                    val newContactFragment =
                        EditContactFragment.newInstance(mContactId, mClonedContactId, contactFormOnly())
                    // The new fragment is kept so the activity can call it directly, for example
                    // on save and on tab switches.
                    mContactFragment = newContactFragment
                    newContactFragment
                }

                isCompanyTab -> {
                    val newCompanyFragment =
                        EditCompanyFragment.newInstance(
                            mCompanyId,
                            companyNameDisabled(),
                            companyFormOnly()
                        )
                    mCompanyFragment = newCompanyFragment
                    newCompanyFragment
                }

                else -> {
                    // getCount returns 2, so only positions 0 and 1 reach this method.
                    throw IllegalArgumentException("No fragment for current position!")
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            val isContactTab = position == CONTACT_TAB_POSITION
            val isCompanyTab = position == COMPANY_TAB_POSITION
            return when {
                isContactTab -> getString(R.string.tabs_title_contact)
                isCompanyTab -> getString(R.string.tabs_title_company)
                else -> throw IllegalArgumentException("No fragment name for current position!")
            }
        }

        override fun getCount(): Int {
            // Total number of pages (contact details & company details).
            return 2
        }
    }

    companion object {
        /**
         * Result codes and extra keys are shared by the intents this activity builds, its saved
         * state and the result intents it returns.
         */
        private val TAG: String = EditContactCompanyActivity::class.java.simpleName

        const val RESULT_SAVED: Int = 10
        const val RESULT_DELETED: Int = 11
        const val RESULT_NO_LONGER_ACCESSIBLE: Int = 12

        const val EXTRA_CONTACT_ID: String = "contact_id"
        const val EXTRA_CLONED_CONTACT_ID: String = "cloned_contact_id"
        const val EXTRA_COMPANY_ID: String = "company_id"
        const val EXTRA_EXISTING_CONTACT: String = "existing_contact"
        const val EXTRA_EXISTING_COMPANY: String = "existing_company"
        const val EXTRA_PRE_SELECTED_TAB_POS: String = "pre_selected_tab_pos"
        const val EXTRA_CURRENT_TAB_POS: String = "current_tab_pos"
        const val EXTRA_SINGLE_TAB_ONLY: String = "single_tab_only"
        const val EXTRA_REMOVED_SCC: String = "removed_scc"
        const val EXTRA_REMOVED_ID: String = "removed_id"
        const val EXTRA_FORM_STATE: String = "form_state"

        /**
         * The tab positions match the adapter's page order and the tab view indexes in
         * initializeTabs.
         */
        const val CONTACT_TAB_POSITION: Int = 0
        const val COMPANY_TAB_POSITION: Int = 1

        /**
         * A single blank company, reused to reset status and tags when the contact's company name
         * is emptied.
         */
        private val EMPTY_COMPANY =
            Company()
        /**
         * Read from resources through the Application context when the companion is first loaded,
         * so that context must be available at that point.
         */
        private val COMPANY_NAME_CHECK_DELAY_MS: Int =
            Application.getContext().resources.getInteger(R.integer.delay_to_run_task)
        const val DEBUG_FORM_STATE: Boolean = false

        private fun delayed(task: Runnable, delayMillis: Int) {
            // Each call makes a new main-looper Handler, so the task runs later on the main
            // thread.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(task, delayMillis.toLong())
        }

        // contact
        @JvmStatic
        fun contactIntent(pActivity: Activity, contactId: String?): Intent {
            // Contact factories preselect the contact tab. Overloads without companyId pass null,
            // and those without singleTabOnly pass false.
            return contactCompanyIntent(pActivity, contactId, null, CONTACT_TAB_POSITION, false)
        }

        @JvmStatic
        fun contactIntent(pActivity: Activity, contactId: String?, companyId: String?): Intent {
            return contactCompanyIntent(pActivity, contactId, companyId, CONTACT_TAB_POSITION, false)
        }

        @JvmStatic
        fun contactIntent(
            pActivity: Activity,
            contactId: String?,
            singleTabOnly: Boolean
        ): Intent {
            return contactCompanyIntent(pActivity, contactId, null, CONTACT_TAB_POSITION, singleTabOnly)
        }

        @JvmStatic
        fun contactIntent(
            pActivity: Activity,
            contactId: String?,
            companyId: String?,
            singleTabOnly: Boolean
        ): Intent {
            return contactCompanyIntent(
                pActivity,
                contactId,
                companyId,
                CONTACT_TAB_POSITION,
                singleTabOnly
            )
        }

        @JvmStatic
        fun contactCloneIntent(
            pActivity: Activity,
            clonedContactId: String?,
            companyId: String?
        ): Intent {
            // A clone has no contact id, only the cloned id. That keeps the title in add mode and
            // disables the company name.
            return contactCompanyIntent(
                pActivity,
                null,
                clonedContactId,
                companyId,
                CONTACT_TAB_POSITION,
                false
            )
        }

        // company
        @JvmStatic
        fun companyIntent(pActivity: Activity, companyId: String?): Intent {
            // Company factories are the same as the contact ones but preselect the company tab.
            return contactCompanyIntent(pActivity, null, companyId, COMPANY_TAB_POSITION, false)
        }

        @JvmStatic
        fun companyIntent(pActivity: Activity, contactId: String?, companyId: String?): Intent {
            return contactCompanyIntent(pActivity, contactId, companyId, COMPANY_TAB_POSITION, false)
        }

        @JvmStatic
        fun companyIntent(
            pActivity: Activity,
            companyId: String?,
            singleTabOnly: Boolean
        ): Intent {
            return contactCompanyIntent(pActivity, null, companyId, COMPANY_TAB_POSITION, singleTabOnly)
        }

        @JvmStatic
        fun companyIntent(
            pActivity: Activity,
            contactId: String?,
            companyId: String?,
            singleTabOnly: Boolean
        ): Intent {
            return contactCompanyIntent(
                pActivity,
                contactId,
                companyId,
                COMPANY_TAB_POSITION,
                singleTabOnly
            )
        }

        // generator
        @JvmStatic
        private fun contactCompanyIntent(
            pActivity: Activity?,
            contactId: String?,
            clonedContactId: String?,
            companyId: String?,
            preSelectedTabPosition: Int,
            singleTabOnly: Boolean
        ): Intent {
            // Each argument goes into the launch extras read by handleExtras. Nullable ids are
            // stored as null and read back as absent.
            return Intent(
                pActivity,
                EditContactCompanyActivity::class.java
            ).apply {
                putExtra(EXTRA_CONTACT_ID, contactId)
                putExtra(EXTRA_CLONED_CONTACT_ID, clonedContactId)
                putExtra(EXTRA_COMPANY_ID, companyId)
                putExtra(EXTRA_PRE_SELECTED_TAB_POS, preSelectedTabPosition)
                putExtra(EXTRA_SINGLE_TAB_ONLY, singleTabOnly)
            }
        }

        @JvmStatic
        private fun contactCompanyIntent(
            pActivity: Activity?,
            contactId: String?,
            companyId: String?,
            preSelectedTabPosition: Int,
            singleTabOnly: Boolean
        ): Intent {
            // The five-argument overload differs by parameter count and passes a null cloned id to
            // the full builder.
            return contactCompanyIntent(
                pActivity,
                contactId,
                null,
                companyId,
                preSelectedTabPosition,
                singleTabOnly
            )
        }
    }
}
