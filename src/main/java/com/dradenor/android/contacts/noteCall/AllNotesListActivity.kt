/*
 * Shows a contact's notes, calls and meetings in a tabbed pager and sends taps on them to detail
 * or add screens. onCreate inflates the binding and applies insets. It then reads the contact id,
 * contact and owner id from saved state or the launching intent, and only after that builds the
 * pager and toolbar, because the pager adapter is created with the contact id. While resumed, the
 * activity is registered on the event bus. Its onEventMainThread handlers open view screens for
 * clicks tagged with LISTING_ID and start the add screens for add actions.
 */
package com.dradenor.android.contacts.noteCall

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.contacts.call.view.CallViewActivity
import com.dradenor.android.contacts.meeting.view.MeetingViewActivity
import com.dradenor.android.contacts.note.view.NoteViewActivity
import com.dradenor.android.contacts.view.bottomsheet.NotesMenuBottomSheet
import com.dradenor.android.contacts.view.events.AddCallAction
import com.dradenor.android.contacts.view.events.AddMeetingAction
import com.dradenor.android.contacts.view.events.AddNoteAction
import com.dradenor.android.contacts.view.events.CallClickEvent
import com.dradenor.android.contacts.view.events.MeetingClickEvent
import com.dradenor.android.customui.tabs.NotesViewPager
import com.dradenor.android.customui.view.events.NoteClickEvent
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityViewNotesCallsBinding
import com.dradenor.models.Call
import com.dradenor.models.Contact
import com.dradenor.models.Meeting
import com.dradenor.models.Note

class AllNotesListActivity : BaseActivity(), View.OnClickListener {
    /**
     * handleExtras fills these three fields and onSaveInstanceState writes them back, so they
     * survive recreation; any of them may be null.
     */
    protected var mContact: Contact? = null
    protected var mContactId: String? = null
    protected var contactOwnerId: String? = null
    private lateinit var binding: ActivityViewNotesCallsBinding

    private val viewPager: NotesViewPager
        get() = binding.viewPager

    /**
     * The toolbar takes the top edge and the pager the bottom edge, so the tab row between them
     * only needs side insets.
     */
    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.vgTabLayout.applySideInsets()
        binding.viewPager.applyBottomAndSideInsets()
    }

    override fun analyticsHook() {
        AnalyticsHelper.logContactNotesCallsViewEvent(this)
    }

    /**
     * This is the owner id passed to every child screen. A non-empty contactOwnerId wins;
     * otherwise the contact's own ownerId is used. For example, with contactOwnerId "" and a
     * contact whose ownerId is set, the contact's value is returned; with neither, the result is
     * null.
     */
    private val ownerId: String?
        get() {
            if (!TextUtils.isEmpty(contactOwnerId)) {
                return contactOwnerId
            }
            return if (mContact != null) mContact!!.ownerId else null
        }

    private fun handleExtras(savedInstanceState: Bundle?) {
        // With no intent extras an empty bundle is used, so all three fields then read as null.
        val extras = if (intent.extras != null) intent.extras else Bundle()

        // Saved state takes precedence over the intent, so after recreation the fields hold what
        // onSaveInstanceState wrote, not the original launch extras.
        val bundle = savedInstanceState ?: extras

        mContactId = bundle?.getString(EXTRA_CONTACT_ID)
        mContact = bundle?.getSerializable(EXTRA_CONTACT) as Contact?
        contactOwnerId = bundle?.getString(EXTRA_CONTACT_OWNER_ID)
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.let { toolbarBinding ->
            toolbarBinding.tvToolbarTitle.text = getString(R.string.notesAndCalls)
            toolbarBinding.imgToolbarBackAction.setOnClickListener { finish() }
            toolbarBinding.imgToolbarActionItem.setOnClickListener {
                NotesMenuBottomSheet(true).show(supportFragmentManager, "ModalBottomSheetDialog")
            }
        }

    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
    }

    override fun update() {

    }

    override fun populate() {

    }

    override fun showProgress(show: Boolean) {

    }

    override fun initializeUI() {
        // One adapter, scoped to the contact id read earlier, drives all tabs. The tab layout is
        // wired after the adapter is set so it builds its tabs from it.
        viewPager.adapter = NotesPagerAdapter(this, supportFragmentManager, NUM_OF_TABS, mContactId)
        binding.tabLayout.setupWithViewPager(viewPager)
        // Keeping as many offscreen pages as there are tabs keeps every created page alive.
        // Disabling swipe leaves tab taps as the only way to change page.
        viewPager.offscreenPageLimit = NUM_OF_TABS
        viewPager.setSwipeEnabled(false)
    }

    override fun getBaseView(): View {
        return binding.vgTabLayout
    }

    override fun onClick(view: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewNotesCallsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()

        handleExtras(savedInstanceState)

        initializeUI()
        initializeToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Handles note clicks only while registered with the bus. Clicks from other lists are ignored
     * through the listingType check. The list position goes under the "NOTE_ID" key here and in
     * the call and meeting handlers.
     */
    fun onEventMainThread(event: NoteClickEvent?) {
        if (event != null && event.listingType == LISTING_ID) {
            val note = event.note
            val intent = Intent(this, NoteViewActivity::class.java)
            intent.putExtra("note_id", note.id)
            intent.putExtra("note", note)
            intent.putExtra(EXTRA_CONTACT_OWNER_ID, ownerId)
            intent.putExtra(EXTRA_CONTACT, mContact)
            intent.putExtra("NOTE_ID", event.position)
            startActivity(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Because the activity unregisters here, events posted while another screen is in front
        // are not delivered to this activity.
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The raw contactOwnerId is saved rather than the derived ownerId, so the fallback to the
        // contact's owner is worked out again after restore.
        outState.putString(EXTRA_CONTACT_ID, mContactId)
        outState.putSerializable(EXTRA_CONTACT, mContact)
        outState.putString(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
    }

    fun onEventMainThread(event: CallClickEvent?) {
        if (event != null && event.listingType == LISTING_ID) {
            val call = event.call
            val intent = Intent(this, CallViewActivity::class.java)
            intent.putExtra("call_id", call.id)
            intent.putExtra("call", call)
            intent.putExtra(EXTRA_CONTACT, mContact)
            intent.putExtra(EXTRA_CONTACT_OWNER_ID, ownerId)
            intent.putExtra("NOTE_ID", event.position)
            startActivity(intent)
        }
    }

    fun onEventMainThread(event: MeetingClickEvent?) {
        if (event != null && event.listingType == LISTING_ID) {
            val meeting = event.meeting
            val intent = Intent(this, MeetingViewActivity::class.java)
            intent.putExtra("meeting_id", meeting.id)
            intent.putExtra("meeting", meeting)
            intent.putExtra(EXTRA_CONTACT, mContact)
            intent.putExtra(EXTRA_CONTACT_OWNER_ID, ownerId)
            intent.putExtra("NOTE_ID", event.position)
            startActivity(intent)
        }
    }


    /**
     * A note is only added when both the contact id and an owner id are known; otherwise the
     * action is silently dropped, and adding a meeting below uses the same guard.
     */
    fun onEventMainThread(action: AddNoteAction?) {
        if (mContactId == null) return

        ownerId?.let { ownerId ->
            AddNoteActivity.startAddNote(
                this, mContactId!!, ownerId
            )
        }
    }

    fun onEventMainThread(action: AddCallAction?){
        // Unlike the note and meeting actions, both ids are passed on without a null check, with
        // null as the last argument.
        AddCallActivity.startAddCall(
            this, mContactId, ownerId, null
        )
    }

    fun onEventMainThread(action: AddMeetingAction?) {
        if (mContactId == null) return

        ownerId?.let { ownerId ->
            AddMeetingActivity.startAddMeeting(
                this,
                mContactId!!,
                ownerId
            )
        }
    }

    companion object {
        private val TAG = AllNotesListActivity::class.java.simpleName
        const val LISTING_ID = 9191
        private const val LOADER_ID = 9191
        /**
         * This value goes to the pager adapter and is also the offscreen page limit, so one change
         * updates both.
         */
        const val NUM_OF_TABS = 4
        const val EXTRA_CONTACT_ID = "contact_id"
        /**
         * This key is shared by intent extras and saved state; the contact travels as a
         * Serializable.
         */
        const val EXTRA_CONTACT = "contact"
        const val EXTRA_CONTACT_OWNER_ID = "contact_owner_id"
        const val EXTRA_DATA = "data"
        const val EXTRA_STATE = "state"
        const val EXTRA_PENDING_REQUESTS = "pending_requests"
        const val EXTRA_FINISHED_LISTS = "finished_lists"
        const val ATTACHMENT_PINNED = "ATTACHMENT_PINNED"
    }
}
