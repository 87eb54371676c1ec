/*
 * Edits one contact by splitting the form across five handlers (photo, primary, secondary, address
 * and dynamic) that share one view binding. Each handler loads, restores, extracts and saves its
 * own part of the contact. onRestoreState reads ids and flags from saved state or arguments,
 * initializeUI builds the handlers from those ids, initLoaders starts their loaders, and populate
 * hands any saved bundle back to them. A save merges every handler's fields into a new Contact and
 * posts it on EventBus, and most outside input arrives as EventBus events handled by the
 * onEventMainThread methods.
 */
package com.dradenor.android.contacts.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import com.dradenor.R
import com.dradenor.android.EditFragment
import com.dradenor.android.ShowProgressEvent
import com.dradenor.android.api.contacts.photo.AddPhotoResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.companies.edit.SaveCompanyClickEvent
import com.dradenor.android.companies.search.CompanySelectedEvent
import com.dradenor.android.contacts.contactphoto.ContactPhotoActivity
import com.dradenor.android.contacts.edit.dynamic.ApplyRecyclerHeightEvent
import com.dradenor.android.contacts.edit.dynamic.ContactDynamicHandler
import com.dradenor.android.contacts.edit.standard.address.ContactAddressHandler
import com.dradenor.android.contacts.edit.standard.photo.ContactPhotoHandler
import com.dradenor.android.contacts.edit.standard.primary.CompanyNameChangeEvent
import com.dradenor.android.contacts.edit.standard.primary.CompanyNameFocusChangeEvent
import com.dradenor.android.contacts.edit.standard.primary.ContactPrimaryHandler
import com.dradenor.android.contacts.edit.standard.secondary.ContactSecondaryHandler
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.dao.account.DefaultTypesDAO
import com.dradenor.android.database.commands.UpdateContactPhotoResult
import com.dradenor.android.device.photo.EncodedImageResult
import com.dradenor.android.device.photo.PhotoHelper
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.FragmentEditContactBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Company
import com.dradenor.models.Contact
import de.greenrobot.event.EventBus

/**
 * Also acts as the LoaderConsumedListener passed to every handler, so handlers can tear down a
 * loader once its result has been applied.
 */
open class EditContactFragment : EditFragment(), LoaderConsumedListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentEditContactBinding? = null

    /**
     * When true, canSave neither switches tabs nor toasts, and it passes false to the primary
     * handler's showError.
     */
    private var mIsOnlyCompany = false
    /**
     * Holds the contact last extracted for a save or received from an import; update() pushes it
     * into every handler.
     */
    protected var mContact: Contact? = null
    protected var mContactId: String? = null
    /**
     * Set only by the camera-capture choice and cleared by the chooser choice, so onActivityResult
     * can tell which source produced the image.
     */
    protected var mPhotoUri: Uri? = null
    protected var mCompanyId: String? = null
    protected var mClonedContactId: String? = null
    private var mPrimaryHandler: ContactPrimaryHandler? = null
    private var mPhotoHandler: ContactPhotoHandler? = null
    private var mSecondaryHandler: ContactSecondaryHandler? = null
    private var mAddressHandler: ContactAddressHandler? = null
    private var mDynamicHandler: ContactDynamicHandler? = null
    /**
     * Bundle kept from onRestoreState until populate replays it into the handlers.
     */
    private var mRestoreState: Bundle? = null
    private var mRestoring = false
    /**
     * Tracks setUserVisibleHint and is persisted with the instance state.
     */
    private var mVisibleToUser = false

    private val binding get() = _binding!!

    /**
     * Returns true as soon as the minimum is entered. Otherwise the primary handler shows its
     * error, or hides it if it reports nothing to show, and if the dynamic handler shows an error
     * on a full contact the first tab is selected with a toast. Every failing path returns false.
     */
    private fun canSave(): Boolean {
        if (hasMinimumEntered()) {
            return true
        } else mPrimaryHandler?.run {
            if (!showError(!mIsOnlyCompany)) hideError()
        }
        if (mDynamicHandler?.showError() == true && !mIsOnlyCompany) {
            selectContactTab()
            Utils.shortToast(context, getString(R.string.contact_fill_data))
        }
        return false
    }

    /**
     * Stores the extracted contact in mContact as a side effect, so a later update() works from
     * the values just saved.
     */
    private fun createEvent(): RequestContactSaveEvent {
        mContact = extractValues()
        val contactPhoto: String? = mPhotoHandler?.contactPhotoString
        return RequestContactSaveEvent(mContact, contactPhoto)
    }

    /**
     * Each handler destroys the loaders it owns through the shared LoaderManager.
     */
    private fun destroyLoaders() {
        mPhotoHandler?.destroyLoaders(loaderManager())
        mPrimaryHandler?.destroyLoaders(loaderManager())
        mSecondaryHandler?.destroyLoaders(loaderManager())
        mAddressHandler?.destroyLoaders(loaderManager())
        mDynamicHandler?.destroyLoaders(loaderManager())
    }

    /**
     * A missing handler counts as not entered, so both handlers must exist and both report true.
     */
    private fun hasMinimumEntered(): Boolean =
        mPrimaryHandler?.minimumEntered() == true && mDynamicHandler?.minimumEntered() == true

    private fun loaderManager(): LoaderManager {
        return loaderManager
    }

    private fun selectContactTab() {
        // Posts tab index 0 for the host to switch to.
        EventBus.getDefault().post(ApplyTabSwitchEvent(0))
    }

    private fun setTabVisibility(visibility: Boolean) {
        mVisibleToUser = visibility
    }

    /**
     * Returns without showing anything once the fragment is detached.
     */
    private fun showPhotoEditDialog() {
        val activity = activity ?: return
        OnePageAlertDialog
            .Builder(activity)
            .setTitle(R.string.choose_image_source)
            .setItems(R.array.capture_image_sources) { _, which: Int ->
                when (which) {
                    // The capture helper returns the target Uri, which is kept because the camera
                    // result may carry no data Uri.
                    0 -> mPhotoUri = AttachmentHelper.captureImage(this)
                    1 -> {
                        // Cleared so onActivityResult falls back to the Uri in the returned
                        // Intent.
                        mPhotoUri = null
                        PhotoHelper.launchImageChooser(this)
                    }
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * An existing loader is restarted so it reloads with the new args. initLoader on an existing
     * id would only reattach and deliver the old data.
     */
    private fun <D> startOrRestartLoader(
        id: Int,
        args: Bundle?,
        callback: LoaderManager.LoaderCallbacks<D>
    ) {
        if (loaderManager().getLoader<Any>(id) != null) {
            loaderManager().restartLoader(id, args, callback)
        } else {
            loaderManager().initLoader(id, args, callback)
        }
    }

    fun commitCompanyNameFieldEditableChanges() {
        mPrimaryHandler?.commitCompanyNameFieldEditableChanges()
    }

    /**
     * Builds a fresh Contact every time; the id is set only when an existing contact id is known,
     * and each handler writes its own fields into it.
     */
    fun extractValues(): Contact {
        val contact = Contact()
        mContactId?.let { contact.setId(it) }
        mPrimaryHandler?.extractValues(contact)
        mSecondaryHandler?.extractValues(contact)
        mDynamicHandler?.extractValues(contact)
        mAddressHandler?.extractValues(contact)
        return contact
    }

    fun getCompanyName(): String? = mPrimaryHandler?.getCompanyName()

    /**
     * All loaders receive the host activity's Intent extras as args. The photo loader runs only
     * for an existing contact id, the unconditional group runs for every contact, and the last
     * group runs only when there is an existing or cloned contact to read from. A single handler
     * serves several loader ids.
     */
    override fun initLoaders() {
        val activity = activity
        val intent = activity?.intent
        val extras = intent?.extras
        if (mContactId != null) {
            mPhotoHandler?.let { startOrRestartLoader(1462, extras, it) }
        }
        mPrimaryHandler?.let { startOrRestartLoader(2425, extras, it) }
        mSecondaryHandler?.let { startOrRestartLoader(2191, extras, it) }
        mSecondaryHandler?.let { startOrRestartLoader(1282, extras, it) }
        mSecondaryHandler?.let { startOrRestartLoader(5989, extras, it) }
        mAddressHandler?.let { startOrRestartLoader(8626, extras, it) }
        mDynamicHandler?.let { startOrRestartLoader(8212, extras, it) }
        mDynamicHandler?.let { startOrRestartLoader(2891, extras, it) }
        // Loaders only needed for an existing or cloned contact
        if (mContactId != null || mClonedContactId != null) {
            mPrimaryHandler?.let { startOrRestartLoader(1146, extras, it) }
            mSecondaryHandler?.let { startOrRestartLoader(1886, extras, it) }
            mAddressHandler?.let { startOrRestartLoader(8881, extras, it) }
            mDynamicHandler?.let { startOrRestartLoader(8928, extras, it) }
            mDynamicHandler?.let { startOrRestartLoader(2892, extras, it) }
            mDynamicHandler?.let { startOrRestartLoader(1466, extras, it) }
            mDynamicHandler?.let { startOrRestartLoader(9684, extras, it) }
            mDynamicHandler?.let { startOrRestartLoader(2151, extras, it) }
        }
    }

    /**
     * The handlers read mContactId and mClonedContactId when constructed, so those ids must
     * already be set when this runs. The default types are loaded once and shared by the address
     * and dynamic handlers.
     */
    override fun initializeUI() {
        Companion.UI_PAUSED = false
        val types = DefaultTypesDAO.loadDefaultTypes(requireContext())
        mPhotoHandler =
            ContactPhotoHandler(context, binding, mContactId, mClonedContactId, this)
        mPrimaryHandler =
            ContactPrimaryHandler(requireContext(), binding, mContactId, mClonedContactId, this)
        mSecondaryHandler =
            ContactSecondaryHandler(context, binding, mContactId, mClonedContactId, this)
        mAddressHandler = ContactAddressHandler(
            context, binding, mContactId, mClonedContactId, this, types
        )
        mDynamicHandler = ContactDynamicHandler(
            context, binding, mContactId, mClonedContactId, this, types
        )

        // Opens the photo screen with the contact id and the photo handler's current photo URL.
        binding.editContactPrimaryInfo.editContactFabAddPhoto.setOnClickListener {
            val i = Intent(activity, ContactPhotoActivity::class.java)
            i.putExtra("contact_id", mContactId)
            i.putExtra(CONTACT_PHOTO, mPhotoHandler?.photoUrl)
            startActivity(i)
        }
    }

    /**
     * On RESULT_OK a stored capture Uri wins over the Uri in the returned Intent. For example,
     * after the chooser path mPhotoUri is null, so data.data is used, and a null result leaves the
     * photo unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            8871 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val imageUri =
                        if ((mPhotoUri == null || requestCode != 8871)) {
                            data?.data
                        } else mPhotoUri
                    if (imageUri != null) {
                        mPhotoHandler?.updatePhotoUrl(imageUri.toString())
                    }
                }
            }
        }
    }

    /**
     * Called by a handler once it has used a loader's result, so that loader is destroyed and
     * stops delivering.
     */
    override fun onConsumed(loaderId: Int) {
        loaderManager().destroyLoader(loaderId)
    }

    /**
     * The companion flags are static and shared by every instance, so they are reset here rather
     * than carried over from an earlier fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        Companion.UI_PAUSED = false
        SINGLE_TAB = false
        COMPANY_SEARCH_PENDING = false
        registerForEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditContactBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * Unregisters first so no events reach the handlers while their loaders are being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
        destroyLoaders()
        mDynamicHandler?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view hierarchy from being held by the
        // fragment.
        _binding = null
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onEventMainThread(result: AddPhotoResult?) {
    }

    /**
     * mRestoring is true only for real saved state, and arguments from newInstance are the
     * fallback; with neither, nothing changes. Only keys present in the bundle overwrite fields,
     * so missing keys keep their current values.
     */
    override fun onRestoreState(savedState: Bundle?) {
        mRestoring = savedState != null
        val state = savedState ?: arguments ?: return
        if (state.containsKey(EXTRA_INITIALIZED)) {
            initialized = state.getBoolean(EXTRA_INITIALIZED)
        }
        if (state.containsKey(EXTRA_CONTACT_ID)) {
            mContactId = state.getString(EXTRA_CONTACT_ID)
        }
        if (state.containsKey(EXTRA_CLONED_CONTACT_ID)) {
            mClonedContactId = state.getString(EXTRA_CLONED_CONTACT_ID)
        }
        if (state.containsKey(EXTRA_COMPANY_ID)) {
            mCompanyId = state.getString(EXTRA_COMPANY_ID)
        }
        if (state.containsKey(EXTRA_UI_PAUSED)) {
            Companion.UI_PAUSED = state.getBoolean(EXTRA_UI_PAUSED)
        }
        if (state.containsKey(EXTRA_SINGLE_TAB)) {
            SINGLE_TAB = state.getBoolean(EXTRA_SINGLE_TAB)
        }
        if (state.containsKey(EXTRA_COMPANY_SEARCH_PENDING)) {
            COMPANY_SEARCH_PENDING = state.getBoolean(EXTRA_COMPANY_SEARCH_PENDING)
        }
        if (state.containsKey(EXTRA_VISIBLE_TO_USER)) {
            mVisibleToUser = state.getBoolean(EXTRA_VISIBLE_TO_USER)
        }
        if (mRestoring) {
            // Handler state is not restored here because the handlers do not exist yet; populate
            // does it later.
            mRestoreState = state
        }
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Writes the same keys onRestoreState reads, then lets each handler add its own entries.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_INITIALIZED, initialized)
        outState.putString(EXTRA_CONTACT_ID, mContactId)
        outState.putString(EXTRA_CLONED_CONTACT_ID, mClonedContactId)
        outState.putString(EXTRA_COMPANY_ID, mCompanyId)
        outState.putBoolean(EXTRA_UI_PAUSED, Companion.UI_PAUSED)
        outState.putBoolean(EXTRA_SINGLE_TAB, SINGLE_TAB)
        outState.putBoolean(EXTRA_COMPANY_SEARCH_PENDING, COMPANY_SEARCH_PENDING)
        outState.putBoolean(EXTRA_VISIBLE_TO_USER, mVisibleToUser)
        mPhotoHandler?.saveState(outState)
        mPrimaryHandler?.saveState(outState)
        mSecondaryHandler?.saveState(outState)
        mAddressHandler?.saveState(outState)
        mDynamicHandler?.saveState(outState)
    }

    override fun populate() {
        // Recyclers are initialised before restoring so the dynamic handler has somewhere to put
        // its saved rows.
        mDynamicHandler?.initializeRecyclers()
        if (mRestoring) {
            mPhotoHandler?.restoreState(mRestoreState)
            mPrimaryHandler?.restoreState(mRestoreState)
            mSecondaryHandler?.restoreState(mRestoreState)
            mAddressHandler?.restoreState(mRestoreState)
            mDynamicHandler?.restoreState(mRestoreState)
            // Cleared so the saved bundle is replayed only once.
            mRestoring = false
        }
    }

    /**
     * A focused company-name field first posts its pending company event so the typed name is
     * committed. With SINGLE_TAB false and the minimum entered, both SaveContactClickEvent and the
     * save request are posted; with SINGLE_TAB true only the save request can be posted.
     */
    fun saveContact() {
        if (mPrimaryHandler?.companyNameHasFocus() == true) {
            EventBus.getDefault().post(mPrimaryHandler?.updatedCompanyEvent(true))
        }
        if (!SINGLE_TAB && hasMinimumEntered()) {
            EventBus.getDefault().post(SaveContactClickEvent())
        }
        if (canSave()) {
            EventBus.getDefault().post(createEvent())
        }
    }

    fun setCompanyNameEditable(editable: Boolean, animate: Boolean) {
        mPrimaryHandler?.setCompanyFieldEditable(editable, animate)
    }

    fun setIsOnlyCompany(mIsOnlyCompany: Boolean) {
        this.mIsOnlyCompany = mIsOnlyCompany
    }

    /**
     * Mirrors the visibility hint into mVisibleToUser so it can be saved with the instance state.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        setTabVisibility(isVisibleToUser)
    }

    /**
     * The host, not this fragment, shows or hides progress on receiving this event.
     */
    override fun showProgress(show: Boolean) {
        EventBus.getDefault().post(ShowProgressEvent(show))
    }

    fun syncStatus(pSyncedCompany: Company) {
        mSecondaryHandler?.syncStatus(pSyncedCompany)
    }

    fun syncTags(pSyncedCompany: Company) {
        mDynamicHandler?.syncTags(pSyncedCompany)
    }

    /**
     * mContact may still be null here if nothing has been extracted or imported yet; each handler
     * receives it as is.
     */
    override fun update() {
        mPhotoHandler?.update(mContact)
        mPrimaryHandler?.update(mContact)
        mSecondaryHandler?.update(mContact)
        mDynamicHandler?.update(mContact)
        mAddressHandler?.update(mContact)
    }

    fun updateCompanyName(name: String?) {
        mPrimaryHandler?.updateCompanyName(name)
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onEventMainThread(result: EncodedImageResult?) {
    }

    fun updateCompanyName(name: String?, requestedByUser: Boolean, animate: Boolean) {
        mPrimaryHandler?.updateCompanyName(name, requestedByUser, animate)
    }

    /**
     * Reloads the photo through the same loader id initLoaders uses after a contact photo update.
     */
    fun onEventMainThread(result: UpdateContactPhotoResult?) {
        val activity = activity
        val intent = activity?.intent
        val extras = intent?.extras
        startOrRestartLoader(1462, extras, mPhotoHandler!!)
    }

    fun onEventMainThread(changes: CommitCompanyNameUiChanges?) {
        if (changes != null) {
            commitCompanyNameFieldEditableChanges()
        }
    }

    /**
     * A company save click also triggers saving this contact, under the same rules as canSave.
     */
    fun onEventMainThread(event: SaveCompanyClickEvent?) {
        if (canSave()) {
            EventBus.getDefault().post(createEvent())
        }
    }

    /**
     * A null imported contact is ignored, so fields already on screen stay as they are.
     */
    fun onEventMainThread(pImportedContactEvent: ImportedContactEvent) {
        if (pImportedContactEvent.contact == null) return
        mContact = pImportedContactEvent.contact
        update()
    }

    /**
     * A null company or one with an empty name makes the field editable and clears it, and status
     * and tags sync only if the company object exists. Otherwise a valid company locks the field
     * and an invalid one stays editable. Only an invalid company syncs status and tags.
     */
    fun onEventMainThread(pCompanySelectedEvent: CompanySelectedEvent) {
        val company = pCompanySelectedEvent.company
        if (company == null || TextUtils.isEmpty(company.name)) {
            mPrimaryHandler?.setCompanyFieldEditable(true, true)
            mPrimaryHandler?.updateCompanyName(null, false, false)
            company?.let { mSecondaryHandler?.syncStatus(it) }
            company?.let { mDynamicHandler?.syncTags(it) }
            return
        }
        val shouldAnimate = pCompanySelectedEvent.shouldUpdateUi()
        val isValid = company.isValid
        mPrimaryHandler?.setCompanyFieldEditable(!isValid, shouldAnimate)
        mPrimaryHandler?.updateCompanyName(company.name, false, shouldAnimate)
        if (!isValid) {
            mSecondaryHandler?.syncStatus(company)
            mDynamicHandler?.syncTags(company)
        }
        // Reports the contact side as the source of the new company name.
        EventBus.getDefault().post(
            CompanyNameFocusChangeEvent(
                CompanyNameChangeEvent.FROM_CONTACT, true,
                company.name
            )
        )
    }

    /**
     * The dynamic handler applies the height carried by the event to its recyclers.
     */
    fun onEventMainThread(pNewHeightEvent: ApplyRecyclerHeightEvent) {
        mDynamicHandler?.updateRecyclerHeight(pNewHeightEvent)
    }

    @Suppress("UNUSED")
    fun onEventMainThread(e: OnePageException?) {
        showProgress(false)
        Companion.UI_PAUSED = false
    }

    @Suppress("UNUSED")
    fun onEventMainThread(e: Exception?) {
        showProgress(false)
        Companion.UI_PAUSED = false
    }

    /**
     * The EXTRA_ keys are shared by the instance-state bundle and the arguments bundle.
     */
    companion object {
        private val TAG = EditContactFragment::class.java.simpleName
        @JvmStatic
        protected val EXTRA_CONTACT_ID = "contact_id"
        @JvmStatic
        protected val EXTRA_CLONED_CONTACT_ID = "cloned_contact_id"
        protected const val EXTRA_COMPANY_ID = "company_id"
        @JvmStatic
        protected val EXTRA_SINGLE_TAB = "single_contact_tab"
        protected const val EXTRA_INITIALIZED = "initialized"
        protected const val EXTRA_UI_PAUSED = "ui_paused_for_save"
        protected const val EXTRA_COMPANY_SEARCH_PENDING = "company_search_pending"
        protected const val EXTRA_VISIBLE_TO_USER = "visible_to_user"
        /**
         * Static and shared across instances; when true, saveContact does not post
         * SaveContactClickEvent.
         */
        @JvmField
        var SINGLE_TAB = false
        /**
         * Set false on create, on UI initialisation and on error events, and carried through saved
         * state.
         */
        @JvmField
        var UI_PAUSED = false
        /**
         * Reset on create and only saved and restored here.
         */
        @JvmField
        var COMPANY_SEARCH_PENDING = false

        const val CONTACT_PHOTO = "CONTACT_PHOTO"

        /**
         * Opens an existing contact without a clone source.
         */
        fun newInstance(contactId: String?, singleTab: Boolean): EditContactFragment {
            return newInstance(contactId, null, singleTab)
        }

        /**
         * The arguments written here are read back by onRestoreState when there is no saved state.
         */
        @JvmStatic
        fun newInstance(
            contactId: String?,
            clonedContactId: String?,
            singleTab: Boolean
        ): EditContactFragment {
            val contactFragment = EditContactFragment()
            val args = Bundle()
            args.putString(EXTRA_CONTACT_ID, contactId)
            args.putString(EXTRA_CLONED_CONTACT_ID, clonedContactId)
            args.putBoolean(EXTRA_SINGLE_TAB, singleTab)
            contactFragment.arguments = args
            return contactFragment
        }

        /**
         * Has no arguments, so onRestoreState finds nothing and both ids stay null.
         */
        fun newInstance(): EditContactFragment {
            return EditContactFragment()
        }
    }
}
