/*
 * Shows one contact as a RecyclerView of ICustomViewItem rows and turns the screen's EventBus
 * click events into other activities, dialogs, API calls and database commands. On a fresh start
 * it clears the local pinned-attachment and relationship tables and fetches emails, pinned
 * attachments and relationships with RxJava. It saves them through DAOs and then runs
 * ActionFormLoader and, after it, ContactViewLoader, whose list becomes the adapter data. Command
 * results come back through onEventMainThread overloads, which mostly rerun the loaders or call
 * refresh(); refresh() starts RefreshContactCommand and the same fetches again. A separate
 * enhancement flow asks ContactEnhancementAPI for extra contact data, inserts only rows the list
 * lacks and shows an undo banner; a SharedPrefs flag carries an active enhancement across a
 * configuration change. Several boolean "pending" fields block duplicate requests and decide
 * whether showProgress shows its dialog.
 */
package com.dradenor.android.contacts.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.PopupMenu
import android.widget.Toast
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivity
import com.dradenor.android.DataCopiedEvent
import com.dradenor.android.FullRefreshNeededEvent
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.NavigationHelper
import com.dradenor.android.ObjectsCompat
import com.dradenor.android.api.attachments.DeleteAttachmentCommand
import com.dradenor.android.api.attachments.DeleteAttachmentResult
import com.dradenor.android.api.contacts.GetContactCommand
import com.dradenor.android.api.contacts.GetContactResult
import com.dradenor.android.api.contacts.SaveGoogleContactCommand
import com.dradenor.android.api.contacts.SaveGoogleContactResult
import com.dradenor.android.api.contacts.StarContactCommand
import com.dradenor.android.api.contacts.StarContactResult
import com.dradenor.android.api.contacts.action.CompleteActionCommand
import com.dradenor.android.api.contacts.action.CompleteActionResponse
import com.dradenor.android.api.contacts.action.DeleteActionFromServerCommand
import com.dradenor.android.api.contacts.action.DeleteActionFromServerResult
import com.dradenor.android.api.contacts.action.PromoteActionCommand
import com.dradenor.android.api.contacts.action.PromoteActionResponse
import com.dradenor.android.api.contacts.action.SwapActionCommand
import com.dradenor.android.api.contacts.action.SwapActionResponse
import com.dradenor.android.api.contacts.action.UndoActionCompletionCommand
import com.dradenor.android.api.contacts.action.UndoActionCompletionResponse
import com.dradenor.android.api.contacts.action.UndoActionDeletionResponse
import com.dradenor.android.api.contacts.action.UndoDeleteActionCommand
import com.dradenor.android.api.contacts.call.GetCallCommand
import com.dradenor.android.api.contacts.call.GetCallResult
import com.dradenor.android.api.contacts.meeting.GetMeetingCommand
import com.dradenor.android.api.contacts.meeting.GetMeetingResult
import com.dradenor.android.api.contacts.note.GetNoteCommand
import com.dradenor.android.api.contacts.note.GetNoteResult
import com.dradenor.android.api.contacts.photo.AddPhotoResult
import com.dradenor.android.api.contacts.view.CallsResult
import com.dradenor.android.api.contacts.view.MeetingsResult
import com.dradenor.android.api.contacts.view.NotesResult
import com.dradenor.android.api.contacts.view.RefreshContactCommand
import com.dradenor.android.api.misc.GoogleContactsAuthCommand
import com.dradenor.android.api.misc.GoogleContactsAuthResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentContactClickEvent
import com.dradenor.android.attachments.view.event.AttachmentContactUnPinned
import com.dradenor.android.attachments.view.event.AttachmentsSeeMoreClickEvent
import com.dradenor.android.attachments.view.event.DeletePinnedAttachmentEvent
import com.dradenor.android.attachments.view.event.PinnedAttachmentLongPressEvent
import com.dradenor.android.companies.view.CompanyViewActivity
import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.contacts.action.ActionFormLoader
import com.dradenor.android.contacts.action.AddEditActionActivity
import com.dradenor.android.contacts.action.actionsalescycle.ActionSalesCycleActivity
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.contacts.background.ViewBackgroundActivity
import com.dradenor.android.contacts.call.view.CallViewActivity
import com.dradenor.android.contacts.contactphoto.ContactPhotoActivity
import com.dradenor.android.contacts.edit.EditContactCompanyActivity
import com.dradenor.android.contacts.meeting.view.MeetingViewActivity
import com.dradenor.android.contacts.note.view.NoteViewActivity
import com.dradenor.android.contacts.noteCall.AddCallActivity
import com.dradenor.android.contacts.noteCall.AddMeetingActivity
import com.dradenor.android.contacts.noteCall.AddNoteActivity
import com.dradenor.android.contacts.noteCall.AllNotesListActivity
import com.dradenor.android.contacts.pinnedAttachment.PinnedAttachmentsActivity
import com.dradenor.android.contacts.relationship.ContactRelationshipDialog
import com.dradenor.android.contacts.relationship.ContactRelationshipMenuDialog
import com.dradenor.android.contacts.relationship.ContactRelationshipTypeDialog
import com.dradenor.android.contacts.view.bottomsheet.CallPhoneBottomSheet
import com.dradenor.android.contacts.view.bottomsheet.NotesMenuBottomSheet
import com.dradenor.android.contacts.view.events.AddActionAction
import com.dradenor.android.contacts.view.events.AddCallAction
import com.dradenor.android.contacts.view.events.AddDealAction
import com.dradenor.android.contacts.view.events.AddMeetingAction
import com.dradenor.android.contacts.view.events.AddNoteAction
import com.dradenor.android.contacts.view.events.AddRelationshipEvent
import com.dradenor.android.contacts.view.events.AddressClickEvent
import com.dradenor.android.contacts.view.events.BackgroundClickEvent
import com.dradenor.android.contacts.view.events.CFExternalIdClickedEvent
import com.dradenor.android.contacts.view.events.CallClickEvent
import com.dradenor.android.contacts.view.events.CompanyItemClickEvent
import com.dradenor.android.contacts.view.events.CompleteNextActionEvent
import com.dradenor.android.contacts.view.events.CompleteQueuedActionEvent
import com.dradenor.android.contacts.view.events.DealClickEvent
import com.dradenor.android.contacts.view.events.DealHeaderClickEvent
import com.dradenor.android.contacts.view.events.DeleteActionEvent
import com.dradenor.android.contacts.view.events.DeleteRelationshipEvent
import com.dradenor.android.contacts.view.events.EditActionEvent
import com.dradenor.android.contacts.view.events.EditClosingCommentEvent
import com.dradenor.android.contacts.view.events.EditNextActionEvent
import com.dradenor.android.contacts.view.events.EmailClickEvent
import com.dradenor.android.contacts.view.events.EnhancementClickEvent
import com.dradenor.android.contacts.view.events.MeetingClickEvent
import com.dradenor.android.contacts.view.events.MessageClickEvent
import com.dradenor.android.contacts.view.events.NoteCallHeaderClickEvent
import com.dradenor.android.contacts.view.events.OpenAddRelationshipEvent
import com.dradenor.android.contacts.view.events.OpenRelationshipMenuEvent
import com.dradenor.android.contacts.view.events.OpenUpdateRelationshipEvent
import com.dradenor.android.contacts.view.events.PhoneClickEvent
import com.dradenor.android.contacts.view.events.PhotoClickEvent
import com.dradenor.android.contacts.view.events.PromoteActionEvent
import com.dradenor.android.contacts.view.events.RelationshipClickEvent
import com.dradenor.android.contacts.view.events.SaveGoogleContactEvent
import com.dradenor.android.contacts.view.events.ShowAnimationEvent
import com.dradenor.android.contacts.view.events.StarContactEvent
import com.dradenor.android.contacts.view.events.SwapActionEvent
import com.dradenor.android.contacts.view.events.UndoCompleteQueuedActionEvent
import com.dradenor.android.contacts.view.events.UpdateRelationshipEvent
import com.dradenor.android.contacts.view.events.WebUrlClickEvent
import com.dradenor.android.contacts.view.model.BackgroundItem
import com.dradenor.android.contacts.view.model.EmailItem
import com.dradenor.android.contacts.view.model.MyNextActionItem
import com.dradenor.android.contacts.view.model.PrimaryInfo
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.events.NoteClickEvent
import com.dradenor.android.customui.view.model.AddressItem
import com.dradenor.android.customui.view.model.PhoneItem
import com.dradenor.android.customui.view.model.WebItem
import com.dradenor.android.dao.emails.ContactEmailDAO
import com.dradenor.android.dao.pinnedAttachments.ContactPinnedAttachmentDAO
import com.dradenor.android.dao.relationship.ContactRelationshipDAO
import com.dradenor.android.dao.relationship.RelatedContactDAO
import com.dradenor.android.database.account.AttachmentTable
import com.dradenor.android.database.account.CountryTable
import com.dradenor.android.database.commands.ResortContactDealsCommand
import com.dradenor.android.database.commands.ResortContactDealsResult
import com.dradenor.android.database.commands.SaveCallsCommand
import com.dradenor.android.database.commands.SaveCallsResult
import com.dradenor.android.database.commands.SaveMeetingsCommand
import com.dradenor.android.database.commands.SaveNotesCommand
import com.dradenor.android.database.commands.SaveSingleCallCommand
import com.dradenor.android.database.commands.SaveSingleCallResult
import com.dradenor.android.database.commands.SaveSingleContactResult
import com.dradenor.android.database.commands.SaveSingleMeetingCommand
import com.dradenor.android.database.commands.SaveSingleMeetingResult
import com.dradenor.android.database.commands.SaveSingleNoteCommand
import com.dradenor.android.database.commands.SaveSingleNoteResult
import com.dradenor.android.database.commands.UpdateContactPhotoCommand
import com.dradenor.android.database.commands.UpdateContactPhotoResult
import com.dradenor.android.database.contacts.ContactTable
import com.dradenor.android.deals.edit.EditDealActivity
import com.dradenor.android.deals.list.v1.DealListActivity
import com.dradenor.android.deals.view.DealViewActivity
import com.dradenor.android.device.MapsHelper
import com.dradenor.android.device.photo.EncodedImageCommand
import com.dradenor.android.device.telephony.TelephonyHelper
import com.dradenor.android.emails.EmailMessageClickEvent
import com.dradenor.android.emails.EmailsHeaderClickEvent
import com.dradenor.android.emails.list.EmailMessageListActivity
import com.dradenor.android.emails.view.EmailMessageViewActivity
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.enhancement.EnhancementPreference
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.contact.checkAddressNotExistBefore
import com.dradenor.android.utilities.contact.checkIfAddressFromEnhancedContactHasNewData
import com.dradenor.android.utilities.contact.checkIfCompanyIdNotNull
import com.dradenor.android.utilities.contact.checkIfContactUrlsUnique
import com.dradenor.android.utilities.contact.retrieveOnlyPhoneNumberDigits
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.api.addresses.AddressExt
import com.dradenor.api.contacts.EmailExt
import com.dradenor.api.contacts.PhoneExt
import com.dradenor.api.contacts.UrlExt
import com.dradenor.api.emails.EmailMessageAPI
import com.dradenor.api.enhancement.ContactEnhancementAPI
import com.dradenor.api.enhancement.ContactViewEnhancement
import com.dradenor.api.pinattachments.PinAttachmentsAPI
import com.dradenor.api.relationships.ContactRelationshipAPI
import com.dradenor.api.relationships.ContactRelationshipCompat
import com.dradenor.databinding.ActivityContactViewBinding
import com.dradenor.exceptions.BadRequestException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Account
import com.dradenor.models.Action
import com.dradenor.models.Address
import com.dradenor.models.Attachment
import com.dradenor.models.Call
import com.dradenor.models.Contact
import com.dradenor.models.ContactRelationship
import com.dradenor.models.Email
import com.dradenor.models.EmailMessage
import com.dradenor.models.Meeting
import com.dradenor.models.Note
import com.dradenor.models.Phone
import com.dradenor.models.PinnedAttachment
import com.dradenor.models.RelatedContact
import com.dradenor.models.Url
import com.dradenor.models.internal.Country
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.io.Serializable

/**
 * The class is open, and loadEmailMessages and the CompleteActionResponse handler are open, so a
 * subclass can change how emails load and what happens after an action completes. Most fields are
 * protected so a subclass can read the ids that handleExtras restores.
 */
open class ContactViewActivity : BaseActivity() {
    /**
     * Created on the first showProgress(true) and then reused, so its message is the one chosen at
     * that first call: the add-contact text when the contact had no googleId, otherwise the update
     * text.
     */
    private var mProgressDialog: OnePageProgressDialog? = null
    /**
     * Inflated in onCreate before any listener or loader callback can run; getBaseView and every
     * click handler read views through it.
     */
    private lateinit var binding: ActivityContactViewBinding

    /**
     * Filled by handleExtras from saved state or the intent, or else from a ContactTable query. It
     * is passed into the note, call, meeting, background and action-sales-cycle intents and into
     * the Google save.
     */
    protected var mContact: Contact? = null
    protected var mContactId: String? = null
    protected var mCompanyId: String? = null
    protected var mNoteId: String? = null
    protected var mCallId: String? = null
    protected var mMeetingId: String? = null
    /**
     * Read from the "number_tag" extra; when present and no note, call or meeting id is given,
     * onCreate opens the call bottom sheet for this number.
     */
    protected var mCallPhoneNumber: String? = null
    protected var mPhotoUri: Uri? = null
    /**
     * Read from EXTRA_COMPANY_CHANGED; when true, leaving with back launches the main screen
     * before this activity finishes.
     */
    private var mCompanyChanged = false
    /**
     * Passed to the deal screens, which also get the company id only when this is true.
     */
    private var mOpenedFromCompany = false
    /**
     * True from the StarContactEvent until its StarContactResult; while it is true, back presses
     * only set mCloseActivityRequested instead of finishing.
     */
    private var mStarApiRequestPending = false
    /**
     * Keeps a second CompleteNextActionEvent from sending another CompleteActionCommand before the
     * first response arrives.
     */
    private var mCompleteActionRequestPending = false
    /**
     * Set while a queued action is being completed; the CompleteActionResponse handler reads it to
     * tell a queued completion apart from a next-action completion.
     */
    private var completeQueuedActionRequestPending = false
    /**
     * Set while an action delete or undo-delete is in flight; UndoCompleteQueuedActionEvent also
     * reads it to choose between undoing a completion and undoing a deletion.
     */
    private var completeDeleteActionRequestPending = false
    private var undoCompleteQueuedActionRequestPending = false
    /**
     * Set by saveGoogleContact and cleared only when showProgress(false) dismisses an existing
     * dialog.
     */
    private var mGoogleUpdateApiRequestPending = false
    /**
     * Set when back is pressed during a star request; the StarContactResult handler then calls
     * onBackPressed again to finish.
     */
    private var mCloseActivityRequested = false
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Created lazily by disposables() and disposed in onDestroy, which cancels every outstanding
     * RxJava request of this screen.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Main-looper handler created in onCreate; the edit-action handlers post delayed activity
     * starts on it.
     */
    private var mUiHandler: Handler? = null
    /**
     * The rows last delivered by ContactViewLoader or restored from saved state. The enhancement
     * methods compare new data against these rows, and the adapters are built on it after a cast
     * to MutableList.
     */
    private var mData: List<ICustomViewItem>? = null
    private var mAdapter: ContactViewAdapter? = null
    /**
     * Layout manager state saved before the list is replaced and restored after, so a reload keeps
     * the scroll position; it is also carried through the intent extras across pause and resume.
     */
    private var mListState: Parcelable? = null
    /**
     * Remembered with the download id when downloadAttachment starts a download, so the reason for
     * the storage request is known afterwards.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null
    private var mDownloadId: Long = 0
    private var mDownloadedAttachment: Attachment? = null
    /**
     * The last enhancement result built by retrieveEnhancedContact; the address pass may replace
     * its country.
     */
    private var contactEnhancement: ContactEnhancement? = null
    /**
     * Makes markEmailsAsReadIfNeeded send its request once per screen; it is saved in the instance
     * state so recreation does not send it again.
     */
    private var emailsMarkedAsRead = false
    /**
     * Decremented before each add-deal launch and incremented back when that screen returns any
     * result other than RESULT_SAVED. A value below zero makes resortDealsIfNeeded run
     * ResortContactDealsCommand. Example: 0 becomes -1 when a deal screen opens; if the deal is
     * saved it stays -1 and the deals are resorted, and if it is cancelled it returns to 0 and
     * nothing is resorted.
     */
    private var recentlyAddedDealIndex = 0

    /**
     * Whether the contact can be enhanced, taken from ContactViewLoader and later from enhancement
     * responses; new adapters receive it in their ContactEnhancement.
     */
    private var isEnhanceable = false
    /**
     * True while enhanced rows are shown. populateViewData will not rebuild the adapter while it
     * is set, so a loader delivery does not wipe out the enhanced rows.
     */
    private var contactEnhanced = false
    /**
     * Buffer of new rows gathered by the loadEnhancedContact methods;
     * updateContactAdapterViewHolders hands it to the adapter and then starts a new empty list.
     */
    private var items: MutableList<ICustomViewItem>? = null
    /**
     * Written to SharedPrefs when the activity is recreated while enhanced, so the new instance
     * knows to restore the enhancement.
     */
    private var contactEnhancedBeforeRotation = false

    /**
     * Extra keys, request codes and broadcast actions shared with the screens this activity starts
     * and the screens that return results to it.
     */
    companion object {
        const val EXTRA_DATA = "data"
        const val EXTRA_PHOTO_URI = "photo_uri"
        const val EXTRA_CONTACT = "contact"
        const val EXTRA_STATE = "state"
        const val EXTRA_EMAILS_MARKED_AS_READ = "emails_marked_as_read"

        const val EXTRA_LOAD_FROM_CONTACT = "load_from_contact"
        const val EXTRA_COMPANY_CHANGED = "company_changed"
        const val EXTRA_COMPANY_ID = "company_id"
        const val EXTRA_CONTACT_ID = "contact_id"
        const val EXTRA_CALL_ID = "call_id"
        const val EXTRA_NOTE_ID = "note_id"
        const val EXTRA_MEETING_ID = "meeting_id"
        const val EXTRA_OPENED_FROM_COMPANY = "opened_from_company"
        const val EXTRA_CONTACT_OWNER_ID = "contact_owner_id"
        const val EXTRA_RECENTLY_ADDED_DEAL_INDEX = "contact_deal_index"

        /**
         * Stamped onto commands and compared with the listingId or listingType of results and
         * click events, so events meant for other screens are ignored here.
         */
        const val LISTING_ID = 8989

        /**
         * Each action-related request code is logged through AnalyticsHelper when its result
         * returns; the two "MY" codes are used when the action's assignee is the signed-in user.
         */
        const val ADD_ACTION_REQUEST_CODE = 6001

        const val COMPLETE_ACTION_REQUEST_CODE = 6002
        const val EDIT_MY_NEXT_ACTION_REQUEST_CODE = 6003
        const val EDIT_NEXT_ACTION_REQUEST_CODE = 6004
        const val EDIT_MY_QUEUED_ACTION_REQUEST_CODE = 6005
        const val EDIT_QUEUED_ACTION_REQUEST_CODE = 6006

        /**
         * Each broadcast action has its own receiver below, and every one of those receivers calls
         * refresh().
         */
        const val ACTIONS_SAVED = "actions_saved"
        const val ACTION_COMPLETE_UNDO = "ACTION_COMPLETE_UNDO"
        const val ACTION_CLOSED_SALES_CYCLE = "ACTION_CLOSED_SALES_CYCLE"
        const val DEAL_DELETED = "DEAL_DELETED"
        const val ATTACHMENT_PINNED = "ATTACHMENT_PINNED"
        const val ATTACHMENT_UN_PINNED = "ATTACHMENT_UN_PINNED"

        const val CLOSE_SALES_CYCLE_REQUEST_CODE = 7001
        const val EDIT_CLOSING_COMMENT_REQUEST_CODE = 7002
        const val VIEW_EMAIL_REQUEST_CODE = 7003

        const val REQUEST_GOOGLE_CONTACTS_PERMISSION = 7005
        private val TAG: String = ContactViewActivity::class.java.simpleName

        /**
         * These delays are read from resources through the application context when the companion
         * object is first initialised, so that context must exist before this class is first used.
         */
        private val ACTION_REMOVAL_DELAY_MS = Application.getContext().resources
                .getInteger(R.integer.remove_action_delay_ms)
        private val DELETION_CONFIRMATION_DELAY_MS = Application.getContext().resources
                .getInteger(R.integer.deletion_confirmation_delay_ms)
        private val EDIT_ACTION_START_DELAY_MS = Application.getContext().resources
                .getInteger(R.integer.edit_action_start_delay_ms)

        /**
         * Companion members are shared by every instance. The form data is set when
         * ActionFormLoader finishes and is passed to each new ContactViewAdapter.
         */
        var mFormData: ActionFormModel? = null
        /**
         * Ids of actions completed or deleted from the queue on this screen; undo handlers remove
         * them again. It is replaced with an empty list in onCreate and on every refresh, and is
         * shared with every other instance of this activity.
         */
        var queuedActions: ArrayList<String>? = null

        /**
         * Loader ids: ACTIONS_LOADER for ActionFormLoader and LOADER_ID for ContactViewLoader.
         */
        private const val ACTIONS_LOADER = 98989
        private const val LOADER_ID = 8989
        /**
         * Delay before the enhancement tap target is shown.
         */
        private const val HANDLER_DELAY_MILLI = 100
        /**
         * Used as the page size for both the email request and the pinned-attachment request.
         */
        private const val PER_PAGE_EMAILS = 10
        private const val PAGE_EMAILS = 1
    }

    private val SELECTION_CONTACT_ADDRESS = "contact_id=?"
    /**
     * Maximum page taken from the last pinned-attachment response, or 0 when the response has
     * none; it is passed to PinnedAttachmentsActivity as "max_page".
     */
    private var lastPage = 1
    private val page = 1

    override fun getBaseView(): View =
        binding.activityContactViewRecycler

    /**
     * All six receivers are registered in onCreate and unregistered in onDestroy, so a broadcast
     * also refreshes this screen while another activity is on top of it.
     */
    var actionSavedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    var actionCompletedUndoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    var actionClosedSalesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    var attachmentPinned: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    var attachmentUnPinned: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    var dealDeleted: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    /**
     * Null until mContact is known; the add note, call and meeting handlers return early when it
     * is null.
     */
    private val contactOwnerId: String?
        get() = mContact?.ownerId

    override fun populate() {}

    override fun update() {}

    override fun analyticsHook() {
        AnalyticsHelper.logContactViewEvent(this)
    }

    /**
     * Clears the request flags so a new instance starts with no request pending; mLayoutManager
     * must be created before setupRecyclerView attaches it.
     */
    override fun initializeUI() {
        mStarApiRequestPending = false
        mCloseActivityRequested = false
        mCompleteActionRequestPending = false
        completeQueuedActionRequestPending = false
        completeDeleteActionRequestPending = false

        mLayoutManager = LinearLayoutManager(this)
        setupRecyclerView()
        setupSwipeRefresh()
    }

    /**
     * Pads the toolbar for the top and side system bars and the list and floating button for the
     * bottom and side bars.
     */
    private fun applyWindowInsets() {
        findViewById<View>(R.id.toolbar).applyTopAndSideInsets()
        findViewById<View>(R.id.activity_contact_view_recycler).applyBottomAndSideInsets()
        findViewById<View>(R.id.fab).applyBottomAndSideInsets()
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
        initializeClickListeners()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.title_activity_contact)
    }

    /**
     * The first toolbar item opens the overflow popup. The second leads to editing, or, while the
     * contact is enhanced, first reloads the contact so the edit screen opens with fresh data.
     */
    private fun initializeActionsToolbar() {
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarSecondActionItem.visibility = View.VISIBLE

        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            showOptionMenu(binding.toolbar.imgToolbarActionItem)
        }

        binding.toolbar.imgToolbarSecondActionItem.setOnClickListener {
            // Taps during a pull-to-refresh are dropped so the edit flow does not run against a
            // list that is being replaced.
            if (binding.activityContactSwipeRefreshLayout.isRefreshing()) return@setOnClickListener
            checkIfEnhancementEnabled()
        }
    }

    private fun initializeClickListeners() {
        // The floating button only opens the notes bottom sheet; it does not start any screen
        // itself.
        binding.activityContactViewFab.fab.setOnClickListener {
            NotesMenuBottomSheet().show(supportFragmentManager, "ModalBottomSheetDialog")
        }
    }

    /**
     * setHasFixedSize(false) because the list changes size whenever the loaders deliver or
     * enhanced rows are inserted.
     */
    private fun setupRecyclerView() {
        binding.activityContactViewRecycler.layoutManager = mLayoutManager
        binding.activityContactViewRecycler.setHasFixedSize(false)

        // Block list touches while a refresh is running
        binding.activityContactViewRecycler.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return binding.activityContactSwipeRefreshLayout.isRefreshing()
            }
        })
    }

    /**
     * A pull-to-refresh runs the same refresh() used by the broadcasts and by most command
     * results.
     */
    private fun setupSwipeRefresh() {
        binding.activityContactSwipeRefreshLayout.setOnRefreshListener { refresh() }
    }

    private fun loaderManager(): LoaderManager {
        return supportLoaderManager
    }

    /**
     * First step of the reload chain. If ActionFormLoader already exists, which is only while a
     * load is running because it is destroyed after it delivers, it is forced to load again;
     * otherwise a new one is created. Its result then drives loadContactData.
     */
    private fun loadActionsLoader() {
        if (loaderManager().getLoader<ActionFormModel>(ACTIONS_LOADER) != null) {
            loaderManager().getLoader<ActionFormModel>(ACTIONS_LOADER)?.forceLoad()
            return
        }
        loaderManager().initLoader(ACTIONS_LOADER, null, object : LoaderManager.LoaderCallbacks<ActionFormModel> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<ActionFormModel> {
                return ActionFormLoader(this@ContactViewActivity)
                        .setContactId(mContactId)
            }

            override fun onLoadFinished(loader: Loader<ActionFormModel>, data: ActionFormModel?) {
                // A null form result ends the chain here, so the contact rows are not reloaded and
                // the loader stays registered.
                if (data == null) return
                mFormData = data
                loadContactData(data)
                // Destroying the loader after each delivery makes the next loadActionsLoader call
                // build a fresh ActionFormLoader with the current mContactId.
                loaderManager().destroyLoader(ACTIONS_LOADER)
            }

            override fun onLoaderReset(loader: Loader<ActionFormModel>) {}
        })
    }

    /**
     * Second step of the chain. ContactViewLoader is created once and kept, so later calls only
     * force it to reload; the contact id and deal index it uses are the ones set when it was
     * created.
     */
    private fun loadContactData(formData: ActionFormModel) {
        if (supportLoaderManager.getLoader<List<ICustomViewItem>>(LOADER_ID) != null) {
            supportLoaderManager.getLoader<List<ICustomViewItem>>(LOADER_ID)?.forceLoad()
            return
        }
        supportLoaderManager.initLoader(LOADER_ID, null, object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<ICustomViewItem>> {
                return ContactViewLoader(this@ContactViewActivity)
                        .setContactId(mContactId)
                        .setContactDealIndex(recentlyAddedDealIndex)
            }

            override fun onLoadFinished(loader: Loader<List<ICustomViewItem>>, data: List<ICustomViewItem>) {
                val contactViewLoader = loader as ContactViewLoader
                // The loader exposes the contact's company id, which the edit and company screens
                // need later.
                mCompanyId = contactViewLoader.companyId
                // A null from isEnhanceable() counts as not enhanceable.
                isEnhanceable = if (contactViewLoader.isEnhanceable() != null) contactViewLoader.isEnhanceable() else false
                displayResults(data)
                // After every contact load, the enhancement state is asked for again unless a
                // restore after recreation is pending.
                checkForEnhancement()
            }

            override fun onLoaderReset(loader: Loader<List<ICustomViewItem>>) {}
        })
    }

    /**
     * Saves the scroll position of the current list before mData is replaced, so populateViewData
     * can put it back after the new adapter is attached.
     */
    private fun displayResults(data: List<ICustomViewItem>) {
        showProgress(false)
        savePosition()
        mData = data
        populateViewData()
    }

    /**
     * Builds a fresh adapter only when data exists and no enhancement is shown. The recreation
     * re-sync below still runs on every call, and it is what restores an enhancement after a
     * configuration change.
     */
    private fun populateViewData() {
        if (mData != null && !contactEnhanced) {
            mAdapter = ContactViewAdapter(this, mData as MutableList<ICustomViewItem>, ContactEnhancement(false, isEnhanceable), mFormData)
            binding.activityContactViewRecycler.adapter = mAdapter
            restorePosition()
        }
        reSyncingEnhancementForConfigurationChanges()
    }

    /**
     * Fetches the first page of up to PER_PAGE_EMAILS emails for the contact and saves them;
     * nothing happens when the contact id is unknown, and Loading results are ignored.
     */
    protected open fun loadEmailMessages() {
        val contactId = mContactId ?: return

        val disposable = EmailMessageAPI.get(MobileAPIConfig.get())
                .byContactId(contactId, PAGE_EMAILS, PER_PAGE_EMAILS)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> saveEmailMessages(result.data.emails())
                        is Result.Failure -> handleError(TAG, result.error)
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    /**
     * Marks all of the contact's emails read on the server at most once, and sets the flag only
     * after a successful response, so a failed request is tried again on the next email open.
     */
    private fun markEmailsAsReadIfNeeded() {
        if (emailsMarkedAsRead) return

        val contactId = mContactId ?: return

        val disposable = EmailMessageAPI.get(MobileAPIConfig.get())
                .markAllAsRead(contactId)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> emailsMarkedAsRead = true
                        is Result.Failure -> handleError(TAG, result.error)
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    /**
     * Fetches one page of pinned attachments; the page number is always the class's fixed page.
     */
    private fun loadPinnedAttachments(page: Int) {
        val contactId = mContactId ?: return

        val disposable = PinAttachmentsAPI.get(MobileAPIConfig.get())
                .getContactPinnedAttachments(contactId, page, PER_PAGE_EMAILS)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> {
                            val pinnedAttachments = result.data.pinnedAttachments()
                            // maxPage arrives as a number and is converted to Int; a missing value
                            // gives 0.
                            lastPage = result.data.data?.maxPage?.toInt() ?: 0
                            saveContactPinnedAttachments(pinnedAttachments)
                        }
                        is Result.Failure -> handleError(TAG, result.error)
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    /**
     * Null or empty email lists are not saved and trigger no reload. When the DAO reports true,
     * the loaders run again so the email rows appear.
     */
    protected fun saveEmailMessages(emailMessages: List<EmailMessage>?) {
        if (emailMessages.isNullOrEmpty()) return
        val contactId = mContactId ?: return
        val disposable = ContactEmailDAO.saveAsync(this, emailMessages, contactId, true)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The SharedPrefs enhanceable flag is set only across a configuration
                        // change while enhanced; while it is set, reloads are skipped because
                        // reSyncingEnhancementForConfigurationChanges rebuilds the list and
                        // re-enhances it instead.
                        if (it && !SharedPrefs.getContactEnhanceable(this)) {
                            loadActionsLoader()
                        }
                    },
                    { it.toString() })
        disposables().add(disposable)
    }

    /**
     * Same pattern as the email save: an empty list stops here, and a successful save reruns the
     * loaders unless a restore after recreation is pending.
     */
    protected fun saveContactPinnedAttachments(contactAttachments: List<PinnedAttachment>?) {
        if (contactAttachments.isNullOrEmpty()) return
        val contactId = mContactId ?: return
        val disposable = ContactPinnedAttachmentDAO.saveAsync(this, contactAttachments, contactId).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it && !SharedPrefs.getContactEnhanceable(this)) {
                            loadActionsLoader()
                        }
                    },
                    { it.toString() })

        disposables().add(disposable)
    }

    /**
     * Fetches the contact's relationships; the save step then stores them together with their
     * related contacts before the list reloads.
     */
    protected fun loadContactRelationships() {
        val contactId = mContactId ?: return

        val disposable = ContactRelationshipAPI.get(MobileAPIConfig.get())
                .byContactId(contactId)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> saveContactRelationships(result.data.contactRelationships())
                        is Result.Failure -> handleError(TAG, result.error)
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)

    }

    /**
     * Unlike the email and attachment saves, a null or empty list is still passed to the DAO. The
     * related contacts are saved only after the relationships are stored successfully.
     */
    protected fun saveContactRelationships(contactRelationships: List<ContactRelationship>?) {
        val contactId = mContactId ?: return

        val disposable = ContactRelationshipDAO.saveAsync(this, contactRelationships, contactId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) saveRelatedContacts(contactRelationships)
                }, { it.toString() })

        disposables().add(disposable)
    }

    /**
     * Last step of the relationship chain; its success reruns the loaders so relationship rows
     * appear.
     */
    protected fun saveRelatedContacts(contactRelations: List<ContactRelationship>?) {
        val disposable = RelatedContactDAO.saveRelatedContactsAsync(this, contactRelations)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it && !SharedPrefs.getContactEnhanceable(this)) {
                        loadActionsLoader()
                    }
                }, { it.toString() })
        disposables().add(disposable)
    }

    /**
     * Creates the CompositeDisposable on first use. After onDestroy has disposed it, RxJava
     * disposes anything added to it at once, so late requests are cancelled rather than delivered.
     */
    private fun disposables(): CompositeDisposable {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }

        return disposables as CompositeDisposable
    }

    /**
     * Routes results from the screens started here. Some result codes are only passed on with
     * setResult so the activity that opened this contact receives them too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // For every action-related request the edit is logged first; result code 7 is passed
            // on together with its data.
            EDIT_NEXT_ACTION_REQUEST_CODE, EDIT_MY_QUEUED_ACTION_REQUEST_CODE, EDIT_QUEUED_ACTION_REQUEST_CODE, ADD_ACTION_REQUEST_CODE, COMPLETE_ACTION_REQUEST_CODE -> {
                AnalyticsHelper.logActionEditEvent(this, requestCode)
                if (resultCode == 7) {
                    setResult(7, data)
                }
            }

            CLOSE_SALES_CYCLE_REQUEST_CODE, EDIT_CLOSING_COMMENT_REQUEST_CODE -> if (resultCode == 7) {
                setResult(7, data)
            }

            // Result of the Google sign-in intent started when a Google-not-connected error
            // arrives.
            REQUEST_GOOGLE_CONTACTS_PERMISSION -> {
                val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleContactsResult(account)
            }

            // For 8871 an mPhotoUri set before the launch is preferred, because it survives
            // recreation through EXTRA_PHOTO_URI; otherwise, and for 4684, the URI comes from the
            // returned intent. Encoding errors are shown as a toast and logged instead of thrown.
            4684, 8871 -> if (resultCode == RESULT_OK) {
                val uri = if (mPhotoUri != null && requestCode == 8871) mPhotoUri else data?.data
                uri?.let {
                    try {
                        performUtil(EncodedImageCommand(it))
                    } catch (e: Exception) {
                        Toast.makeText(this, getString(R.string.error_add_contact_picture), Toast.LENGTH_SHORT).show()
                        AnalyticsHelper.logException(this, TAG, ContactViewActivity::class.java, true, e)
                    }

                }
            }

            // 5812 is the request code openEmailIntent uses; emails are fetched again only when
            // the returned intent reports "email_deleted" as true.
            5812 -> if (resultCode == RESULT_OK && data != null && data.hasExtra("email_deleted")
                    && data.getBooleanExtra("email_deleted", false)) {
                loadEmailMessages()
            }

            // 8860 is the edit screen opened by launchEditContactActivity. Result 10 is passed on
            // and the returned extras are read through handleExtras like saved state; results 11
            // and 12 are both passed on as 11 and close this screen.
            8860 -> when (resultCode) {
                10 -> {
                    setResult(10, data)
                    handleExtras(data?.extras)
                }
                11, 12 -> {
                    setResult(11, data)
                    finish()
                }
            }

            // 8861 is the add-deal screen; any result other than RESULT_SAVED undoes the decrement
            // made before the launch, so no resort happens for a deal that was not saved.
            8861 -> {
                if (resultCode != RESULT_SAVED) {
                    recentlyAddedDealIndex++
                }
            }
        }

        // 5998 is passed on whatever request produced it.
        if (resultCode == 5998) {
            setResult(5998, data)
        }
    }

    /**
     * While a star request is pending the screen stays open and only records that back was
     * pressed; the StarContactResult handler calls this again once the request ends.
     */
    override fun onBackPressed() {
        if (!mStarApiRequestPending) {
            if (mCompanyChanged) {
                NavigationHelper.launchMain(this)
            }
            finish()
            return
        }
        mCloseActivityRequested = true
    }

    /**
     * getResult throws ApiException when sign-in failed; in that case no auth command is sent and
     * the screen stays as it is.
     */
    private fun handleContactsResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            account?.let {
                val code = it.serverAuthCode
                // The server auth code goes to GoogleContactsAuthCommand; a successful
                // GoogleContactsAuthResult then saves the contact to Google.
                performAPIWithProgress(GoogleContactsAuthCommand(code))
            }
        } catch (e: ApiException) {
            e.statusCode
        }
    }

    /**
     * Both menu items are ignored during a refresh but still return true, so the click counts as
     * handled either way.
     */
    private fun showOptionMenu(view: View) {
        val popup = PopupMenu(this, view)
        popup.menuInflater.inflate(R.menu.contact_menu, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_contact_google_save -> {
                    if (binding.activityContactSwipeRefreshLayout.isRefreshing()) return@setOnMenuItemClickListener true
                    // The menu posts events rather than acting directly, so the Google save and
                    // the relationship dialog run through the same onEventMainThread handlers as
                    // clicks from list rows.
                    de.greenrobot.event.EventBus.getDefault()
                        .post(SaveGoogleContactEvent(mContact))
                    true
                }
                R.id.menu_contact_relationship -> {
                    if (binding.activityContactSwipeRefreshLayout.isRefreshing()) return@setOnMenuItemClickListener true
                    de.greenrobot.event.EventBus.getDefault()
                        .post(OpenAddRelationshipEvent())
                    true
                }

                else -> true
            }
        }
        popup.show()
    }

    /**
     * Saved state, when given, replaces the intent extras completely. The method is also called
     * with the extras returned by the edit screen, which reload the ids from there.
     */
    private fun handleExtras(savedInstanceState: Bundle?) {
        val args = if (intent.extras != null) intent.extras else Bundle()
        val bundle = savedInstanceState ?: args

        mContactId = bundle?.getString(EXTRA_CONTACT_ID)
        mCompanyId = bundle?.getString(EXTRA_COMPANY_ID)
        mNoteId = bundle?.getString(EXTRA_NOTE_ID)
        mCallId = bundle?.getString(EXTRA_CALL_ID)
        mMeetingId = bundle?.getString(EXTRA_MEETING_ID)
        // "number_tag" holds the phone number that onCreate offers in the call bottom sheet.
        mCallPhoneNumber = bundle?.getString("number_tag")
        mCompanyChanged = bundle?.getBoolean(ContactViewActivity.EXTRA_COMPANY_CHANGED,
                false) ?: false
        mOpenedFromCompany = bundle?.getBoolean(EXTRA_OPENED_FROM_COMPANY,
                false) ?: false
        // The row list is back only when onSaveInstanceState stored it, which it does only under
        // the size limit.
        mData = bundle?.getSerializable(EXTRA_DATA) as List<ICustomViewItem>?
        mContact = bundle?.getSerializable(EXTRA_CONTACT) as Contact?
        mListState = bundle?.getParcelable(EXTRA_STATE)
        mPhotoUri = bundle?.getParcelable<Uri>(EXTRA_PHOTO_URI)
        emailsMarkedAsRead = bundle?.getBoolean(ContactViewActivity.EXTRA_EMAILS_MARKED_AS_READ, false) ?: false
        recentlyAddedDealIndex = bundle?.getInt(EXTRA_RECENTLY_ADDED_DEAL_INDEX, 0) ?: 0

        // When the contact was not in the bundle, for example because it exceeded the saved-state
        // size limit, it is read from the local ContactTable by id.
        if (mContact == null && !TextUtils.isEmpty(mContactId)) {
            val cursor = contentResolver.query(ContactTable.CONTENT_URI, null, "id=?", arrayOf(mContactId), null)
            if (cursor != null) {
                // Only the first matching row is read, and the cursor is closed straight after.
                cursor.moveToFirst()
                mContact = ContactTable.singleFromCursor(cursor)

                cursor.close()
            }
        }
    }

    /**
     * Needs both a contact id and a signed-in user; otherwise only the spinner is stopped. The
     * local pinned-attachment and relationship tables are cleared before the new fetches, so rows
     * deleted on the server disappear here.
     */
    private fun refresh() {
        if (mContactId != null && Account.loggedInUser?.id != null) {
            // The spinner stops in the SaveSingleContactResult handler, which calls endRefresh.
            performDBWithProgress(RefreshContactCommand(mContactId, LISTING_ID))
            clearContactRelationshipsTable()
            resetContactPinnedAttachmentsTable()
            loadPinnedAttachments(page)
            loadContactRelationships()
            // A refresh replaces the list with plain server data, so any enhancement view ends and
            // its undo banner is hidden.
            if(contactEnhanced){
                contactEnhanced = false
                toggleUndoAlertView(View.GONE, R.anim.rotate_undo_message_remove)
            }
            // Queued action ids from before the refresh are dropped, because the reloaded list
            // already shows those actions in their new state.
            initEmptyQueuedActions()
        } else {
            endRefresh()
        }
    }

    /**
     * Called from onPause: if the contact is still enhanced at that point, the enhanced rows are
     * dropped by a refresh and the banner is hidden.
     */
    private fun refreshContact() {
        if (contactEnhanced) {
            refresh()
            toggleUndoAlertView(View.GONE, R.anim.rotate_undo_message_remove)
            contactEnhanced = false
        }
    }

    private fun resetContactPinnedAttachmentsTable() {
        ContactPinnedAttachmentDAO.clearTable(this)
    }

    private fun clearContactRelationshipsTable() {
        ContactRelationshipDAO.clearTable(this)
    }

    private fun endRefresh() {
        binding.activityContactSwipeRefreshLayout.setRefreshing(false)
    }

    /**
     * Runs the resort only when at least one add-deal launch was not undone, that is when the
     * index went negative.
     */
    private fun resortDealsIfNeeded() {
        if (recentlyAddedDealIndex < 0) {
            performDB(ResortContactDealsCommand(mContactId))
        }
    }

    private fun initEmptyQueuedActions(){
        queuedActions = ArrayList()
    }

    /**
     * Removes only the first matching id; a list holding the same id twice keeps the second copy.
     */
    private fun removeInsertedAction(actionId: String) {
        val actions = queuedActions ?: return
        for (i in 0 until actions.size) {
            if (actionId == actions[i]) {
                queuedActions?.removeAt(i)
                return
            }
        }
    }

    private fun isRecreating(): Boolean {
        return isChangingConfigurations
    }

    /**
     * handleExtras must run before the loads because they all read mContactId. A fresh start
     * clears the local tables and fetches everything; a recreation reuses the restored mData and
     * only rebuilds the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()

        initializeUI()
        initializeToolbar()
        handleExtras(savedInstanceState)

        if (savedInstanceState == null) {
            resetContactPinnedAttachmentsTable()
            clearContactRelationshipsTable()
            loadEmailMessages()
            loadPinnedAttachments(page)
            loadContactRelationships()
            loadActionsLoader()
        } else {
            populateViewData()
        }

        // Created after the loads are started; only the edit-action handlers use it later.
        mUiHandler = Handler(Looper.getMainLooper())

        // Skipped while an enhancement restore is pending. Otherwise a note, call or meeting id
        // opens that item through its get, save and open chain; failing those, a phone number
        // opens the call sheet, and the contact is always fetched afterwards.
        if (!SharedPrefs.getContactEnhanceable(this)) {
            if (mNoteId != null) {
                performAPIWithProgress(GetNoteCommand(mNoteId, LISTING_ID))
            } else if (mCallId != null) {
                performAPIWithProgress(GetCallCommand(mCallId, LISTING_ID))
            } else if (mMeetingId != null) {
                performAPIWithProgress(GetMeetingCommand(mMeetingId, LISTING_ID))
            } else if (mCallPhoneNumber != null) {
                openCallDialog()
            }
            performAPIWithProgress(GetContactCommand(mContactId, LISTING_ID))
        }

        // Wires the undo banner's button once per instance; the banner itself is hidden or shown
        // by toggleUndoAlertView.
        fireUndoClickListener()
        initEmptyQueuedActions()
        registerBroadCastReceiver()
    }

    /**
     * Destroys both loaders and cancels pending requests before the possible deal resort, so no
     * callback reaches the finished screen; the resort is posted as a database command.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
        supportLoaderManager.destroyLoader(LOADER_ID)
        supportLoaderManager.destroyLoader(ACTIONS_LOADER)
        disposables?.dispose()
        resortDealsIfNeeded()
        unRegisterBroadCastReceiver()
    }

    /**
     * Notes from the API are stored locally; the saved rows reach the list on the next loader run.
     */
    fun onEventMainThread(result: NotesResult) {
        performDB(SaveNotesCommand(result.notes))
    }

    /**
     * Order matters: on a configuration change with an active enhancement,
     * saveEnhanceableForConfigurationChanges stores the flag and clears contactEnhanced first, so
     * refreshContact does nothing; on an ordinary pause refreshContact drops the enhanced rows
     * instead.
     */
    override fun onPause() {
        super.onPause()
        saveEnhanceableForConfigurationChanges()
        refreshContact()
        unregisterForEventBus()
        saveListStatesToIntentExtras()
    }

    /**
     * The scroll state saved into the intent in onPause is read back and applied. Data reloads are
     * skipped while an enhancement restore is pending.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        restoreListStatesFromIntentExtras()
        restorePosition()
        if(!SharedPrefs.getContactEnhanceable(this)) {
            loadActionsLoader()
            loadEmailMessages()
        }
    }

    /**
     * Storing the state in the activity's own intent keeps it across pause and resume without a
     * saved-state bundle.
     */
    private fun saveListStatesToIntentExtras() {
        if (mLayoutManager != null) {
            this.intent.putExtra(EXTRA_STATE, mLayoutManager?.onSaveInstanceState())
        }
    }

    /**
     * Returns without changing anything before the layout manager exists.
     */
    private fun savePosition() {
        val layoutManager = mLayoutManager ?: return
        mListState = layoutManager.onSaveInstanceState()
    }

    private fun restorePosition() {
        val listState = mListState ?: return
        mLayoutManager?.onRestoreInstanceState(listState)
    }

    private fun restoreListStatesFromIntentExtras() {
        if (intent.extras != null) {
            mListState = intent?.extras?.getParcelable(EXTRA_STATE)
        }
    }

    /**
     * Ids, flags, the photo URI and the deal index are always saved, while the contact and the row
     * list are saved only when small. Their measured sizes are divided by 1024 with integer
     * division and compared with 1024, so a measured size of 1,049,599 gives 1024 and is saved,
     * while 1,049,600 gives 1025 and is not; handleExtras then reloads the contact from the
     * database.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val CUSTOM_FIELDS_THRESHOLD: Long = 1024

        val contactSize = Utils.getObjectSize(mContact) / 1024
        val dataSize = Utils.getListSize(mData) / 1024

        outState.putString(EXTRA_CONTACT_ID, mContactId)
        outState.putString(EXTRA_COMPANY_ID, mCompanyId)
        outState.putBoolean(EXTRA_COMPANY_CHANGED, mCompanyChanged)
        outState.putBoolean(EXTRA_OPENED_FROM_COMPANY, mOpenedFromCompany)
        outState.putParcelable(EXTRA_STATE, mLayoutManager?.onSaveInstanceState())
        outState.putParcelable(EXTRA_PHOTO_URI, mPhotoUri)
        outState.putBoolean(EXTRA_EMAILS_MARKED_AS_READ, emailsMarkedAsRead)
        outState.putInt(EXTRA_RECENTLY_ADDED_DEAL_INDEX, recentlyAddedDealIndex)

        if (contactSize <= CUSTOM_FIELDS_THRESHOLD) {
            outState.putSerializable(EXTRA_CONTACT, mContact)
        }

        if (dataSize <= CUSTOM_FIELDS_THRESHOLD) {
            outState.putSerializable(EXTRA_DATA, mData as Serializable?)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * From SDK 34 on, a context-registered receiver for app broadcasts must state whether it is
     * exported, and RECEIVER_NOT_EXPORTED limits these to broadcasts from this app; older versions
     * use the two-argument overload.
     */
    private fun registerBroadCastReceiver() {
        val actionSavedFilter = IntentFilter(ACTIONS_SAVED)
        val actionCompleteUndoFilter = IntentFilter(ACTION_COMPLETE_UNDO)
        val actionSalesClosedFilter = IntentFilter(ACTION_CLOSED_SALES_CYCLE)
        val attachmentPinnedFilter = IntentFilter(ATTACHMENT_PINNED)
        val attachmentUnPinnedFilter = IntentFilter(ATTACHMENT_UN_PINNED)
        val dealDeletedFilter = IntentFilter(DEAL_DELETED)

        if (Build.VERSION.SDK_INT >= 34){
            this.registerReceiver(actionSavedReceiver, actionSavedFilter, Context.RECEIVER_NOT_EXPORTED)
            this.registerReceiver(actionCompletedUndoReceiver, actionCompleteUndoFilter, Context.RECEIVER_NOT_EXPORTED)
            this.registerReceiver(actionClosedSalesReceiver, actionSalesClosedFilter, Context.RECEIVER_NOT_EXPORTED)
            this.registerReceiver(attachmentPinned, attachmentPinnedFilter, Context.RECEIVER_NOT_EXPORTED)
            this.registerReceiver(attachmentUnPinned, attachmentUnPinnedFilter, Context.RECEIVER_NOT_EXPORTED)
            this.registerReceiver(dealDeleted, dealDeletedFilter, Context.RECEIVER_NOT_EXPORTED)
        }else{
            this.registerReceiver(actionSavedReceiver, actionSavedFilter)
            this.registerReceiver(actionCompletedUndoReceiver, actionCompleteUndoFilter)
            this.registerReceiver(actionClosedSalesReceiver, actionSalesClosedFilter)
            this.registerReceiver(attachmentPinned, attachmentPinnedFilter)
            this.registerReceiver(attachmentUnPinned, attachmentUnPinnedFilter)
            this.registerReceiver(dealDeleted, dealDeletedFilter)
        }
    }

    /**
     * Every receiver registered in onCreate is unregistered here.
     */
    private fun unRegisterBroadCastReceiver() {
        this.unregisterReceiver(actionSavedReceiver)
        this.unregisterReceiver(actionClosedSalesReceiver)
        this.unregisterReceiver(actionCompletedUndoReceiver)
        this.unregisterReceiver(attachmentUnPinned)
        this.unregisterReceiver(attachmentPinned)
        this.unregisterReceiver(dealDeleted)
    }

    /**
     * The pending flag is set before showProgress(true), because showProgress ignores calls when
     * none of its flags are set.
     */
    private fun saveGoogleContact(contact: Contact?) {
        mGoogleUpdateApiRequestPending = true
        performAPIWithProgress(SaveGoogleContactCommand(contact))
        showProgress(true)
    }

    /**
     * Acts only while a Google save or a queued-action complete, undo or delete is pending; any
     * other call does nothing. Dismissing clears only the Google flag, and the others are cleared
     * by their own result handlers.
     */
    override fun showProgress(show: Boolean) {
        if (mGoogleUpdateApiRequestPending
                || completeQueuedActionRequestPending
                || undoCompleteQueuedActionRequestPending
                || completeDeleteActionRequestPending) {
            if (show) {
                if (mProgressDialog == null) {
                    val loadingRes = if (TextUtils.isEmpty(mContact?.googleId)) R.string.alert_add_google_contact_loading else R.string.alert_update_google_contact_loading
                    mProgressDialog = OnePageProgressDialog(this, getString(loadingRes))
                }
                if (!isFinishing && mProgressDialog != null) {
                    // isFinishing is checked so the dialog is not shown for a window that is
                    // closing.
                    mProgressDialog!!.show()
                }
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog!!.dismiss()
                    mGoogleUpdateApiRequestPending = false
                }
            }
        }
    }

    /**
     * True only when the fresh-user flag is set and a stored enhancement user id exists that
     * differs from the current user id.
     */
    private fun showAnimation(): Boolean {

        val freshUserEnhanceAnimation = EnhancementPreference.retrieveFreshUserEnhancementStatus(this)
        val animationHasAlreadyShown = EnhancementPreference.retrieveEnhancementUserId(this) != null
                && SharedPrefs.getUserId(this) != EnhancementPreference.retrieveEnhancementUserId(this)

        return freshUserEnhanceAnimation && animationHasAlreadyShown
    }

    /**
     * Opens the related contact in a new instance of this screen and finishes this one, so back
     * does not return here.
     */
    fun onEventMainThread(relationshipClickEvent: RelationshipClickEvent){
        val intent = Intent(this, ContactViewActivity::class.java)
        intent.putExtra(EXTRA_CONTACT_ID, relationshipClickEvent.relatedContact.contactId)

        startActivity(intent)
        finish()
    }

    /**
     * After scheduling the tap target, the fresh flag is cleared and the current user id stored,
     * so showAnimation returns false for this user afterwards.
     */
    fun onEventMainThread(showAnimationEvent: ShowAnimationEvent) {
        if (showAnimation()) {
            Handler().postDelayed({ showAnimationTapTarget(showAnimationEvent) }, HANDLER_DELAY_MILLI.toLong())
            EnhancementPreference.setFreshUserEnhancementAnimation(this, false)
            EnhancementPreference.setEnhancementUserID(this, SharedPrefs.getUserId(this))
        }
    }

    /**
     * Highlights the view carried by the event with a tap target in the brand colour and a bundled
     * bold font; the listener keeps the default dismiss behaviour.
     */
    private fun showAnimationTapTarget(event: ShowAnimationEvent) {
        TapTargetView.showFor(this, TapTarget.forView(event.view, getString(R.string.enhance_tap_target_title), getString(R.string.enhance_tap_target_description))
                .outerCircleColor(R.color.brand_primary)
                .outerCircleAlpha(0.95f)
                .targetCircleColor(R.color.white)
                .titleTextSize(16)
                .titleTextColor(R.color.white)
                .descriptionTextSize(14)
                .descriptionTextColor(R.color.white)
                .textTypeface(Typeface.createFromAsset(assets, "fonts/opensans_bold.ttf"))
                .transparentTarget(true)
                .targetRadius(30),
                object : TapTargetView.Listener() {})
    }

    fun onEventMainThread(value: OpenAddRelationshipEvent?) {
        addContactRelationship()
    }

    /**
     * Nothing opens without a contact id; the dialog searches for the contact on the other side of
     * the new relationship.
     */
    private fun addContactRelationship() {
        val contactId = mContactId ?: return
        val fragment = ContactRelationshipDialog.newInstance(4321, null, contactId)
        fragment.show(supportFragmentManager, "contact_relationship_search")
    }

    /**
     * Unpinning from a list row goes through the PinnedAttachment overload, which refreshes after
     * both success and failure.
     */
    fun onEventMainThread(attachmentContactUnPinned: AttachmentContactUnPinned) {
        val attachment = attachmentContactUnPinned.attachment
        callPinAttachmentRequest(attachment)
    }

    /**
     * Copies the pinned attachment's fields into an Attachment, converting the provider through
     * its string form, because AttachmentHelper.open takes an Attachment.
     */
    fun onEventMainThread(attachmentContactClickEvent: AttachmentContactClickEvent) {
        val attachment: Attachment = Attachment()
                .setId(attachmentContactClickEvent.attachment.id)
                .setExpiresAt(attachmentContactClickEvent.attachment.expiresAt)
                .setUrl(attachmentContactClickEvent.attachment.url)
                .setProvider(Attachment.Provider.fromString(attachmentContactClickEvent.attachment.provider.toString()))
                .setSize(attachmentContactClickEvent.attachment.size)
                .setFilename(attachmentContactClickEvent.attachment.filename)
        AttachmentHelper.open(TAG, this, attachment)
    }

    fun onEventMainThread(attachmentsSeeMoreClickEvent: AttachmentsSeeMoreClickEvent?) {
        val intent = Intent(this, PinnedAttachmentsActivity::class.java)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        intent.putExtra("page", page)
        intent.putExtra("max_page", lastPage)
        startActivity(intent)
    }

    fun onEventMainThread(companionEvent: PinnedAttachmentLongPressEvent) {
        AttachmentHelper.longPressPopup(this, LISTING_ID, companionEvent)
    }

    /**
     * Same field copy as the click handler; the loading indicator stays up until
     * DeleteAttachmentResult arrives.
     */
    fun onEventMainThread(deletePinnedAttachmentEvent: DeletePinnedAttachmentEvent) {
        val attachment: Attachment = Attachment()
                .setId(deletePinnedAttachmentEvent.attachment.id)
                .setExpiresAt(deletePinnedAttachmentEvent.attachment.expiresAt)
                .setUrl(deletePinnedAttachmentEvent.attachment.url)
                .setProvider(Attachment.Provider.fromString(deletePinnedAttachmentEvent.attachment.provider.toString()))
                .setSize(deletePinnedAttachmentEvent.attachment.size)
                .setFilename(deletePinnedAttachmentEvent.attachment.filename)
        showLoading(true, getString(R.string.deleting))
        performAPI(DeleteAttachmentCommand(attachment, LISTING_ID))
    }

    /**
     * After a delete the list is refreshed, the local attachment row is removed, and other screens
     * are told through the ATTACHMENT_UPDATED broadcast.
     */
    fun onEventMainThread(deleteAttachmentResult: DeleteAttachmentResult) {
        showLoading(false)
        Utils.shortToast(this, getString(R.string.delete_attach_success))
        refresh()
        removeNoteCallDealAttachment(deleteAttachmentResult.attachment.id)
        updateCompanyPinnedAttachments()
    }

    /**
     * setPackage keeps the broadcast inside this app.
     */
    private fun updateCompanyPinnedAttachments() {
        val updateCompanyPinnedAttachmentsIntent = Intent("ATTACHMENT_UPDATED")
        updateCompanyPinnedAttachmentsIntent.setPackage(packageName)
        sendBroadcast(updateCompanyPinnedAttachmentsIntent)
    }

    /**
     * Deletes the row directly through the application's content resolver by attachment id.
     */
    private fun removeNoteCallDealAttachment(id: String) {
        Application.getResolver().delete(AttachmentTable.CONTENT_URI, "id=?", arrayOf(id))
    }

    /**
     * An expired attachment is not downloaded; a GetCallCommand carrying the attachment id is sent
     * instead. Otherwise the reason and download id are kept for the permission and download flow.
     */
    private fun downloadAttachment(attachment: Attachment, external: Boolean) {
        if (AttachmentHelper.expired(attachment)) {
            val id = attachment.id
            performAPI(GetCallCommand(mCallId, LISTING_ID, id))
            return
        }
        mDownloadedAttachment = attachment
        mStorageRequestReason = if (external) StorageRequest.Reason.DOWNLOAD_EXTERNAL else StorageRequest.Reason.DOWNLOAD_INTERNAL
        mDownloadId = AttachmentHelper.requestPermissionAndDownload(this, null, attachment, external)
    }

    /**
     * Returns true only when AttachmentHelper says the file should be downloaded, and in that case
     * starts an internal download.
     */
    private fun shouldDownloadFile(attachment: Attachment): Boolean {
        if (AttachmentHelper.shouldDownloadFile(this, attachment)) {
            downloadAttachment(attachment, false)
            return true
        }
        return false
    }

    /**
     * Calls the same unpin endpoint as the PinnedAttachment overload; success refreshes, and
     * failure or an error reruns the loaders instead.
     */
    private fun callPinAttachmentRequest(attachment: Attachment, pin: Boolean) {
        val disposable = PinAttachmentsAPI.get(MobileAPIConfig.get())
                .unPinAttachment(attachment.id)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> refresh()
                        is Result.Failure -> {
                            handleError(TAG, result.error)
                            loadActionsLoader()
                        }
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                    loadActionsLoader()
                })
        disposables().add(disposable)
    }

    /**
     * Refreshes after success, failure and error alike, so the list always shows the server state;
     * only success also tells other screens through the broadcast.
     */
    private fun callPinAttachmentRequest(attachment: PinnedAttachment) {
        val disposable = PinAttachmentsAPI.get(MobileAPIConfig.get())
                .unPinAttachment(attachment.id)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> {
                            refresh()
                            updateCompanyPinnedAttachments()
                        }
                        is Result.Failure -> {
                            handleError(TAG, result.error)
                            refresh()
                        }
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                    refresh()
                })
        disposables().add(disposable)

    }

    fun onEventMainThread(event: EnhancementClickEvent?) {
        callEnhanceContactRequest()
    }

    /**
     * On success both enhancement flags are set before the rows are built, so a later pause or
     * recreation treats the contact as enhanced.
     */
    private fun callEnhanceContactRequest() {
        val contactId = mContactId ?: return

        val disposable = ContactEnhancementAPI.get(MobileAPIConfig.get())
                .enhanceContact(contactId)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> {
                            contactEnhanced = true
                            contactEnhancedBeforeRotation = true
                            retrieveEnhancedContact(result.data.data?.contact)
                            // A missing enhanceable value in the response counts as false.
                            changeEnhanceable(result.data.data?.contact?.enhanceable ?: false)
                        }
                        is Result.Failure -> {
                            handleError(TAG, result.error)
                        }
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    /**
     * Undo banner action: on success the banner is hidden and a refresh replaces the enhanced rows
     * with server data.
     */
    private fun callRevertEnhancement(){
        val contactId = mContactId ?: return

        val disposable = ContactEnhancementAPI.get(MobileAPIConfig.get())
                .revertContactViewEnhancement(contactId)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when(result){
                        is Result.Success -> {
                            contactEnhanced = false
                            contactEnhancedBeforeRotation = true
                            toggleUndoAlertView(View.GONE, R.anim.rotate_undo_message_remove)
                            refresh()
                            changeEnhanceable(result.data.data?.contact?.enhanceable ?: false)
                        }

                        is Result.Failure -> {
                            handleError(TAG, result.error)
                        }
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    /**
     * Used after recreation: the server-side enhancement is reverted first and then requested
     * again, so the new instance rebuilds the enhanced rows from a clean state.
     */
    private fun callRevertEnhancementForRotation(){
        val contactId = mContactId ?: return

        val disposable = ContactEnhancementAPI.get(MobileAPIConfig.get())
                .revertContactViewEnhancement(contactId)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when(result){
                        is Result.Success -> {
                            callEnhanceContactRequest()
                        }

                        is Result.Failure -> {
                            handleError(TAG, result.error)
                        }
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    private fun fireUndoClickListener(){
        binding.contactViewUndoEnhancement.contactViewEnhancementUndoBtn.setOnClickListener {
            callRevertEnhancement()
        }

    }

    /**
     * The visibility is set before the animation starts, so the hide animation runs on a view that
     * is already marked GONE.
     */
    private fun toggleUndoAlertView(visibility: Int, animResource: Int){
        binding.contactViewUndoEnhancement.activityContactViewRevertEnhance.visibility = visibility
        loadUndoMessageAnimation(animResource)
    }

    private fun loadUndoMessageAnimation(animResource: Int){
        val rotateUndoMessageAnim = AnimationUtils.loadAnimation(applicationContext, animResource)
        binding.contactViewUndoEnhancement.activityContactViewRevertEnhance.startAnimation(rotateUndoMessageAnim)
    }

    /**
     * A null value counts as false.
     */
    private fun changeEnhanceable(enhanceable: Boolean?){
        isEnhanceable = enhanceable ?: false
    }

    /**
     * Runs after every ContactViewLoader delivery except while a restore after recreation is
     * pending.
     */
    private fun checkForEnhancement(){
        if(!SharedPrefs.getContactEnhanceable(this)) callEnhancementRequest()
    }

    /**
     * When enhanced, the contact is fetched first; GetContactResult then calls
     * navigateToEditContact, which launches the edit screen. Otherwise the edit screen opens at
     * once.
     */
    private fun checkIfEnhancementEnabled() {
        if (contactEnhanced) {
            syncEnhancedContactData()
        } else {
            launchEditContactActivity()
        }
    }

    /**
     * Enhancement state is dropped before editing, so returning from the edit screen shows plain
     * data.
     */
    private fun launchEditContactActivity(){
        resetEnhanceableFields()
        val intent = EditContactCompanyActivity.contactIntent(this, mContactId, mCompanyId)
        startActivityForResult(intent, 8860)
    }

    private fun resetEnhanceableFields(){
        contactEnhanced = false
        isEnhanceable = false
    }

    /**
     * The fetch result, not this method, leads on to the edit screen.
     */
    private fun syncEnhancedContactData() {
        performAPIWithProgress(GetContactCommand(mContactId, LISTING_ID))
    }

    /**
     * Converts the enhancement's lists to model objects, then adds new phones, emails, URLs and
     * addresses in that order, each pass inserting its own rows at its own position. Finally the
     * adapter gets the enhancement and the undo banner is shown.
     */
    private fun retrieveEnhancedContact(enhancedContact: ContactViewEnhancement?){
        items = ArrayList()
        val enhanceable = enhancedContact?.enhanceable ?: false
        val firstName = enhancedContact?.firstName
        val lastName = enhancedContact?.lastName
        val jobTitle = enhancedContact?.jobTitle
        val background = enhancedContact?.background
        val photoUrl = enhancedContact?.photoUrl
        val company = enhancedContact?.company
        val urls = with(UrlExt) { enhancedContact?.urls.toObject() }
        val phones = with(PhoneExt) { enhancedContact?.phoneNumbers.toObject() }
        val addresses = with(AddressExt) { enhancedContact?.addresses.toObject() }
        val emails = with(EmailExt) { enhancedContact?.emails.toObject() }
        // Placeholder country; the address pass replaces it when an address carries a country code
        // but is not added as a row.
        val country = Country()
        contactEnhancement = ContactEnhancement(true, enhanceable, firstName, lastName, jobTitle, background, photoUrl,
                company, urls, phones, addresses, emails, country)

        loadEnhancedContactPhones(contactEnhancement!!)
        loadEnhancedContactEmails(contactEnhancement!!)
        loadEnhancedContactWebUrls(contactEnhancement!!)
        loadEnhancedContactAddresses(contactEnhancement!!)
        mAdapter?.updateList(contactEnhancement)
        toggleUndoAlertView(View.VISIBLE, R.anim.rotate_undo_message)
    }

    /**
     * A phone counts as new when no PhoneItem in mData has the same value. New rows go after the
     * PrimaryInfo and phone rows. Example: mData [PrimaryInfo, PhoneItem, PhoneItem, EmailItem]
     * with one new phone gives index 3, right after the existing phones.
     */
    private fun loadEnhancedContactPhones(enhancedContact: ContactEnhancement) {
        var dataChanged = false
        // With mData null the count is 0, so the inner mData!! is reached only when mData is set.
        val count = if (mData != null) enhancedContact.phones.size else 0
        for (i in 0 until count) {
            var found = false
            for (j in 0 until mData!!.size) {
                if (mData!![j] is PhoneItem) {
                    if ((mData!![j] as PhoneItem).phone.value == (enhancedContact.phones[i] as Phone).value) {
                        found = true
                    }
                }
            }
            if (!found) {
                items?.add(PhoneItem(enhancedContact.phones[i] as Phone, true))
                dataChanged = true
            }
        }
        if (dataChanged) {
            updateContactAdapterViewHolders(true, true,
                    false, false, false, false,
                    false)
        }
    }

    /**
     * Matches emails by exact value; new EmailItems carry LISTING_ID so their clicks pass the
     * listing check. The insert index also counts phone and email rows.
     */
    private fun loadEnhancedContactEmails(enhancedContact: ContactEnhancement) {
        var dataChanged = false
        val count = if (mData != null) enhancedContact.emails.size else 0
        for (i in 0 until count) {
            var found = false
            for (j in 0 until mData!!.size) {
                if (mData!![j] is EmailItem) {
                    if ((mData!![j] as EmailItem).email.value == (enhancedContact.emails[i] as Email).value) {
                        found = true
                    }
                }
            }
            if (!found) {
                items?.add(EmailItem(enhancedContact.emails[i] as Email, LISTING_ID, true))
                dataChanged = true
            }
        }

        if (dataChanged) {
            updateContactAdapterViewHolders(true, true,
                    true, false, false, false,
                    false)
        }

    }

    /**
     * Matching is left to checkIfContactUrlsUnique. The index counts the primary, phone, email,
     * next-action, background and web rows, so new URLs go after those.
     */
    private fun loadEnhancedContactWebUrls(enhancedContact: ContactEnhancement) {
        var dataChanged = false
        val count = if (mData != null) enhancedContact.urls.size else 0
        for (i in 0 until count) {
            var found = false
            for (j in 0 until mData!!.size) {
                if (mData!![j] is WebItem) {
                    if (checkIfContactUrlsUnique((mData!![j] as WebItem).url, enhancedContact.urls[i] as Url)) {
                        found = true
                    }
                }
            }
            if (!found) {
                items?.add(WebItem(enhancedContact.urls[i] as Url, true))
                dataChanged = true
            }
        }

        if (dataChanged) {
            updateContactAdapterViewHolders(true, true,
                    true, true, true,
                    true, false)
        }
    }

    private fun loadEnhancedContactAddresses(enhancedContact: ContactEnhancement) {

        var dataChanged = false
        // contactAddressSize is declared inside the outer loop, so on each pass it counts the
        // AddressItem rows in mData once before the limit below is checked; addedAddresses
        // counts the enhanced ones already added, so together they stay within the limit.
        var addedAddresses = 0
        val count = if (mData != null) enhancedContact.addresses.size else 0
        // Example with one AddressItem already in mData and three new addresses: the first is
        // added because 1 + 0 < 2, the second is not because 1 + 1 is not below 2, and its country
        // code, if any, then sets the enhancement's country.
        for (i in 0 until count) {
            var found = false
            var contactAddressSize = 0


            for (j in 0 until mData!!.size) {
                if (mData!![j] is AddressItem) {
                    contactAddressSize++
                    if (checkIfAddressFromEnhancedContactHasNewData((mData!![j] as AddressItem).address, enhancedContact.addresses.get(i) as Address) ||
                            checkAddressNotExistBefore((mData!![j] as AddressItem).address.address, (enhancedContact.addresses.get(i) as Address).address)) {
                        found = true
                    }
                }
            }

            // An empty address is only added when it still carries new data
            if (!found && contactAddressSize + addedAddresses < 2 &&
                    ((enhancedContact.addresses.get(i) as Address).address.length != 0 || checkIfAddressFromEnhancedContactHasNewData((enhancedContact.addresses.get(i) as Address)))) {
                addCountryToAddressITem(enhancedContact.addresses.get(i) as Address)
                addedAddresses++
                dataChanged = true
            } else if (!TextUtils.isEmpty((enhancedContact.addresses.get(i) as Address).countryCode)) {
                contactEnhancement?.country = getCountry(enhancedContact.addresses.get(i) as Address)
            }
        }

        // All seven row kinds are counted, so new addresses go after every row of those kinds.
        if (dataChanged) {
            updateContactAdapterViewHolders(true, true,
                    true, true, true,
                    true, true)
        }

    }

    private fun getCountry(address: Address): Country {
        return retrieveCountryFromContentProvider(address)
    }

    private fun addCountryToAddressITem(address: Address) {
        val country = retrieveCountryFromContentProvider(address)
        items?.add(AddressItem(address, country, ""))
    }

    /**
     * Looks up the Country row by the address's country code; a null address, an empty code or a
     * null cursor gives an empty Country.
     */
    private fun retrieveCountryFromContentProvider(address: Address?): Country{

        address?.let {
            val resolver = contentResolver
            if(!TextUtils.isEmpty(it.countryCode)) {
                val cursor = resolver.query(CountryTable.CONTENT_URI, null, "code=?",
                        arrayOf(it.countryCode), null)
                if (cursor != null) {
                    cursor.moveToFirst()
                    val country = CountryTable.singleFromCursor(cursor)
                    cursor.close()
                    return country
                }
            }
        }
        return Country()
    }

    /**
     * Counts the mData rows of each kind whose flag is true and inserts the buffered rows at that
     * count. The buffer is replaced afterwards, so the next pass does not insert the same rows
     * again.
     */
    private  fun updateContactAdapterViewHolders(primaryInfo: Boolean, phone: Boolean, email: Boolean, myNextAction: Boolean, background: Boolean, web: Boolean, address: Boolean){
        if(mData == null) return
        var index = 0
        for(i in 0 until mData!!.size){
            if(primaryInfo && mData!![i] is PrimaryInfo) index+=1
            if(phone && mData!![i] is PhoneItem) index+=1
            if(email && mData!![i] is EmailItem) index+=1
            if(myNextAction && mData!![i] is MyNextActionItem) index+=1
            if(background && mData!![i] is BackgroundItem) index+=1
            if(web && mData!![i] is WebItem) index+=1
            if(address && mData!![i] is AddressItem) index+=1
        }
        mAdapter?.add(items, index)
        items = ArrayList()
    }

    /**
     * Only on a configuration change with an active enhancement: the flag is written for the new
     * instance, and the enhanced state and banner of this instance are cleared.
     */
    private fun saveEnhanceableForConfigurationChanges(){
        if(isRecreating() && contactEnhanced) {
            SharedPrefs.setContactEnhanceable(this, contactEnhancedBeforeRotation)
            contactEnhanced = false
            toggleUndoAlertView(View.GONE, R.anim.rotate_undo_message_remove)
        }
    }

    /**
     * Runs from populateViewData. If the previous instance left the flag set, it is cleared, a
     * plain adapter is built from mData, and the enhancement is reverted and requested again.
     */
    private fun reSyncingEnhancementForConfigurationChanges(){
        if(SharedPrefs.getContactEnhanceable(this)){
            SharedPrefs.setContactEnhanceable(this, false)
            if (mData != null) {
                mAdapter = ContactViewAdapter(this, mData as MutableList<ICustomViewItem>, ContactEnhancement(false, isEnhanceable), mFormData)
                binding.activityContactViewRecycler.adapter = mAdapter
            }
            callRevertEnhancementForRotation()
        }
    }

    /**
     * Only updates whether the contact can be enhanced; the adapter gets a ContactEnhancement
     * marked as not enhanced.
     */
    private fun callEnhancementRequest(){
        val contactId = mContactId ?: return

        val disposable = ContactEnhancementAPI.get(MobileAPIConfig.get())
                .getContactViewEnhancement(contactId)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when(result){
                        is Result.Success -> {
                            changeEnhanceable(result.data.data?.contact?.enhanceable)
                            mAdapter?.updateList(ContactEnhancement(false, result.data.data?.contact?.enhanceable ?: false))
                        }

                        is Result.Failure -> {
                            handleError(TAG, result.error)
                        }
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)

    }

    /**
     * Does nothing unless the contact is enhanced; it takes the company id from the result when
     * checkIfCompanyIdNotNull allows it, then hides the banner and opens the editor.
     */
    private fun navigateToEditContact(getSingleContactResult: GetContactResult){
        if(contactEnhanced) {
            if (checkIfCompanyIdNotNull(getSingleContactResult)) mCompanyId = getSingleContactResult.contact.companyId
            toggleUndoAlertView(View.GONE, R.anim.rotate_undo_message_remove)
            launchEditContactActivity()
        }
    }

    /**
     * Completion is shown by reloading the list unless an enhancement restore is pending.
     */
    private fun markActionAsCompleted(action: Action) {
        if (!SharedPrefs.getContactEnhanceable(this)) {
            loadActionsLoader()
        }
    }

    /**
     * A result counts only when the contact is present and valid and the listing id belongs to
     * this screen.
     */
    private fun validGetContactResult(result: GetContactResult): Boolean {
        return result.contact != null && result.contact.isValid && result.listingId == LISTING_ID
    }

    private fun validSaveContactResult(result: SaveSingleContactResult): Boolean {
        return result.isSaved && result.listingId == LISTING_ID
    }

    /**
     * The call, its id, the contact and the owner id are all passed so the call screen can show
     * them without loading them again.
     */
    private fun openCall(call: Call) {
        val intent = Intent(this, CallViewActivity::class.java)
        intent.putExtra(EXTRA_CALL_ID, call.id)
        intent.putExtra("call", call)
        intent.putExtra(EXTRA_CONTACT, mContact)
        intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
        startActivity(intent)
    }

    private fun openMeeting(meeting: Meeting) {
        val intent = Intent(this, MeetingViewActivity::class.java)
        intent.putExtra(EXTRA_MEETING_ID, meeting.id)
        intent.putExtra("meeting", meeting)
        intent.putExtra(EXTRA_CONTACT, mContact)
        intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
        startActivity(intent)
    }

    private fun openNote(note: Note) {
        val intent = Intent(this, NoteViewActivity::class.java)
        intent.putExtra(EXTRA_NOTE_ID, note.id)
        intent.putExtra("note", note)
        intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
        intent.putExtra(EXTRA_CONTACT, mContact)
        startActivity(intent)
    }

    private fun openCallDialog() {
        val phoneNumber = mCallPhoneNumber ?: return
        CallPhoneBottomSheet(phoneNumber).show(supportFragmentManager, "ModalBottomSheetDialog")
    }

    /**
     * Email screens are started with request code 5812 so deletions there reload the email list,
     * and opening one marks the contact's emails read.
     */
    private fun openEmailIntent(intent: Intent) {
        ObjectsCompat.requireNonNull(intent, "Non-null email intent required!")
        startActivityForResult(intent, 5812)
        markEmailsAsReadIfNeeded()
    }

    fun onEventMainThread(result: CallsResult) {
        performDB(SaveCallsCommand(result.calls))
    }

    fun onEventMainThread(result: MeetingsResult) {
        performDB(SaveMeetingsCommand(result.meetings))
    }

    /**
     * Saved calls reach the list only through the loader chain.
     */
    fun onEventMainThread(result: SaveCallsResult) {
        if (result.isSaved) {
            loadActionsLoader()
        }
    }

    /**
     * Only a valid contact with a photo URL updates the stored photo; the UpdateContactPhotoResult
     * handler then reloads the list.
     */
    fun onEventMainThread(addPhotoResult: AddPhotoResult) {
        val contact: Contact = addPhotoResult.contact
        if (contact.isValid) {
            val photoUrl = contact.photoUrl
            if (photoUrl != null) {
                performDB(UpdateContactPhotoCommand(photoUrl, contact.id))
            }
        }
    }

    fun onEventMainThread(result: UpdateContactPhotoResult?) {
        if (!SharedPrefs.getContactEnhanceable(this)) {
            loadActionsLoader()
        }
    }

    /**
     * Needs both the contact id and the event's relationship id; otherwise no menu opens.
     */
    fun onEventMainThread(value: OpenRelationshipMenuEvent) {
        val contactId = mContactId ?: return
        val relationshipId = value.relationshipId ?: return
        val fragment = ContactRelationshipMenuDialog.newInstance(contactId, relationshipId)
        fragment.show(supportFragmentManager, "contact_relationship_menu")
    }

    fun onEventMainThread(value: OpenUpdateRelationshipEvent) {
        val relationship = value.existingRelationship
        val fragment = ContactRelationshipTypeDialog.newInstance(relationship?.contactId, value.existingRelationship)
        fragment.show(supportFragmentManager, "contact_relationship_type")
    }

    /**
     * Deletes by the relationship's contact id and id from the event, not by mContactId, and
     * refreshes on success.
     */
    fun onEventMainThread(value: DeleteRelationshipEvent) {
        val contactId = value.existingRelationship?.contactId ?: return
        val relatedContactId = value.existingRelationship.id ?: return

        val disposable = ContactRelationshipAPI.get(MobileAPIConfig.get())
                .deleteRelationship(contactId, relatedContactId)
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> refresh()
                        is Result.Failure -> handleError(TAG, result.error)
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    /**
     * Expects the existing relationship to hold at least two related contacts. A symmetrical type
     * gives both sides variant 0; otherwise the first side gets variant 0 and the second variant
     * 1. A null type leaves the variant ids null.
     */
    fun onEventMainThread(updateRelationshipEvent: UpdateRelationshipEvent) {
        val existingRelationship = updateRelationshipEvent.existingRelationship
        val relatedContacts = ArrayList<RelatedContact>()

        if (updateRelationshipEvent.relationshipType != null && updateRelationshipEvent.relationshipType!!.isSymmetrical) {
            relatedContacts.add(RelatedContact().setContactId(existingRelationship?.relatedContacts?.get(0)?.contactId).setVariantId(updateRelationshipEvent.relationshipType!!.relationshipVariants[0].id))
            relatedContacts.add(RelatedContact().setContactId(existingRelationship?.relatedContacts?.get(1)?.contactId).setVariantId(updateRelationshipEvent.relationshipType!!.relationshipVariants[0].id))
        } else {
            relatedContacts.add(RelatedContact().setContactId(existingRelationship?.relatedContacts?.get(0)?.contactId).setVariantId(updateRelationshipEvent.relationshipType?.relationshipVariants?.get(0)?.id))
            relatedContacts.add(RelatedContact().setContactId(existingRelationship?.relatedContacts?.get(1)?.contactId).setVariantId(updateRelationshipEvent.relationshipType?.relationshipVariants?.get(1)?.id))
        }

        // The timestamps are set to null on the copy that is sent.
        val relationship = ContactRelationship().apply {
            this.relatedContacts = relatedContacts
            relationshipTypeId = updateRelationshipEvent.relationshipType?.id
            createdAt = null
            modifiedAt = null
        }

        // The body is built first, but nothing is sent without a contact id and a relationship id.
        val contactId = mContactId ?: return
        val relationshipId = existingRelationship?.id ?: return

        val disposable = ContactRelationshipAPI.get(MobileAPIConfig.get())
                .updateContactRelationship(contactId, relationshipId, ContactRelationshipCompat(relationship))
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> refresh()
                        is Result.Failure -> handleError(TAG, result.error)
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    /**
     * This contact is always the first related contact and the chosen contact the second, so in
     * the asymmetrical case variant 0 belongs to this contact.
     */
    fun onEventMainThread(value: AddRelationshipEvent) {
        val relationship = ContactRelationship().apply {
            relatedContacts = ArrayList()
            relatedContacts.add(RelatedContact().setContactId(mContactId))
            relatedContacts.add(RelatedContact().setContactId(value.contactId))
            if (value.relationshipType != null && value.relationshipType!!.isSymmetrical) {
                relatedContacts[0].setVariantId(value.relationshipType?.relationshipVariants?.get(0)?.id)
                relatedContacts[1].setVariantId(value.relationshipType?.relationshipVariants?.get(0)?.id)
            } else {
                relatedContacts[0].setVariantId(value.relationshipType?.relationshipVariants?.get(0)?.id)
                relatedContacts[1].setVariantId(value.relationshipType?.relationshipVariants?.get(1)?.id)
            }
            relationshipTypeId = value.relationshipType?.id
        }

        val contactId = mContactId ?: return

        val disposable = ContactRelationshipAPI.get(MobileAPIConfig.get())
                .addContactRelationship(contactId, ContactRelationshipCompat(relationship))
                .asSuccessOrErrorResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is Result.Success -> refresh()
                        is Result.Failure -> {
                            val error = result.error
                            // A 400 BadRequestException gets a specific toast; every other error
                            // goes to the shared handler.
                            if (error is BadRequestException && error.status == 400) {
                                Utils.longToast(this, getString(R.string.error_add_relationship))
                            } else {
                                handleError(TAG, error)
                            }
                        }
                        is Result.Loading -> {}
                    }
                }, { throwable ->
                    handleError(TAG, throwable)
                })

        disposables().add(disposable)
    }

    /**
     * Ignored when the screen is not in the foreground; otherwise the pending flag holds back
     * presses until StarContactResult.
     */
    fun onEventMainThread(contactEvent: StarContactEvent) {
        if (!isInForeground) return

        mStarApiRequestPending = true
        performAPIWithProgress(StarContactCommand(contactEvent.contact))
    }

    fun onEventMainThread(result: StarContactResult?) {
        if (!isInForeground) return

        mStarApiRequestPending = false

        if (mCloseActivityRequested) {
            onBackPressed()
        }
    }

    /**
     * A failed authorisation only shows a toast; nothing retries the save.
     */
    fun onEventMainThread(result: GoogleContactsAuthResult) {
        if (!isInForeground) return

        if (result.isSuccessful) {
            saveGoogleContact(mContact)
        } else {
            Utils.shortToast(this,
                    getString(R.string.access_needed_google_contacts_authorization))
        }
    }

    fun onEventMainThread(saveGoogleContactEvent: SaveGoogleContactEvent) {
        if (!isInForeground) return

        saveGoogleContact(saveGoogleContactEvent.contact)
    }

    fun onEventMainThread(result: SaveGoogleContactResult?) {
        if (!isInForeground) return

        showProgress(false)
        Utils.shortToast(this, getString(R.string.contact_saved_with_google_contacts))
        if(!SharedPrefs.getContactEnhanceable(this)){
            loadActionsLoader()
        }
    }

    /**
     * Opens the add-call screen with a Call carrying the phone string, then dials only the digits
     * of the value. A null phone gives an empty string.
     */
    @Throws(IOException::class)
    fun onEventMainThread(phoneClickEvent: PhoneClickEvent?) {
        if (!isInForeground || phoneClickEvent == null || phoneClickEvent.listingId != LISTING_ID) return
        val phone = phoneClickEvent.phoneItem.phone
        val phoneToChange = (if (phone != null) phone.value else "")!!
        val phoneNumber = retrieveOnlyPhoneNumberDigits(phoneToChange)

        val call = Call().setPhoneNumber(phone.phoneString)

        AddCallActivity.startAddCall(this, mContactId, contactOwnerId, phoneToChange, call)
        TelephonyHelper.call(TAG, this, phoneNumber)
    }

    /**
     * Opens the custom field's URL with any app that handles ACTION_VIEW.
     */
    fun onEventMainThread(cfExternalIdClickedEvent: CFExternalIdClickedEvent?) {
        if (!isInForeground || cfExternalIdClickedEvent == null || cfExternalIdClickedEvent.listingId != LISTING_ID) return

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(cfExternalIdClickedEvent.url)
        startActivity(intent)
    }

    fun onEventMainThread(messageEvent: MessageClickEvent?) {
        if (!isInForeground || messageEvent == null || messageEvent.listingId != LISTING_ID) return
        val phone = messageEvent.phoneItem.phone

        TelephonyHelper.message(TAG, this, phone)
    }

    /**
     * Copying works whether or not the screen is in the foreground, as long as the listing id
     * matches.
     */
    fun onEventMainThread(dataCopiedEvent: DataCopiedEvent) {
        if (dataCopiedEvent.listingId != LISTING_ID) return
        Utils.copyTextToClipboard(this, dataCopiedEvent)
    }

    /**
     * With BCC enabled the three-argument helper is used; otherwise an explicit null is passed as
     * the fourth argument.
     */
    fun onEventMainThread(emailClickEvent: EmailClickEvent) {
        if (!isInForeground) return

        val email = emailClickEvent.emailItem.email.value

        if (Account.getSettings().bccEmailEnabled()) {
            TelephonyHelper.email(TAG, this, email)
        } else {
            TelephonyHelper.email(TAG, this, email, null)
        }
    }

    fun onEventMainThread(pEditClosingCommentEvent: EditClosingCommentEvent) {
        if (!isInForeground) return

        val intent = Intent(this, ActionSalesCycleActivity::class.java)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        intent.putExtra(EXTRA_CONTACT, mContact)
        intent.putExtra("closure",
                pEditClosingCommentEvent.salesCycleClosure)

        startActivityForResult(intent, EDIT_CLOSING_COMMENT_REQUEST_CODE)
    }

    /**
     * Only a valid action is sent, and only when no next-action completion is pending; the
     * CompleteActionResponse handler clears the flag.
     */
    fun onEventMainThread(pCompleteNextActionEvent: CompleteNextActionEvent) {
        if (!isInForeground) return

        val action = pCompleteNextActionEvent.action
        if (action != null && action.isValid && !mCompleteActionRequestPending) {
            mCompleteActionRequestPending = true
            performAPIWithProgress(CompleteActionCommand(action))
        }
    }

    fun onEventMainThread(photoClickEvent: PhotoClickEvent?) {
        if (!isInForeground) return

        val intent = Intent(this, ContactPhotoActivity::class.java)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        intent.putExtra("CONTACT_PHOTO", mContact?.photoUrl)

        startActivity(intent)
    }

    /**
     * The editor opens after a delay posted on the UI handler; the request code depends on whether
     * the action's assignee is the signed-in user.
     */
    fun onEventMainThread(event: EditNextActionEvent) {
        if (!isInForeground) return

        val intent = Intent(this, AddEditActionActivity::class.java)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        val action = event.action
        intent.putExtra("action", action)
        val assigneeId = action?.assigneeId
        intent.putExtra("assignee_id", assigneeId)
        intent.putExtra("ACTION_ADD_MODE", event.isNewAction)
        intent.putExtra("NEXT_ACTION_EDIT_MODE", event.isEditNextAction)
        intent.putExtra("NEXT_ACTION_CLOSED", event.isNextActionClosed)
        mUiHandler?.postDelayed({
            startActivityForResult(intent,
                    if (SharedPrefs.getUserId(this) == assigneeId) EDIT_MY_NEXT_ACTION_REQUEST_CODE else EDIT_NEXT_ACTION_REQUEST_CODE)
        }, EDIT_ACTION_START_DELAY_MS.toLong())
    }

    /**
     * Only actions whose serverStatus equals 1 open the editor; other actions are ignored.
     */
    fun onEventMainThread(event: EditActionEvent) {
        if (!isInForeground) return

        val action = event.action
        val serverStatus = action.serverStatus
        if (serverStatus != null && serverStatus == 1) {
            val intent = Intent(this, AddEditActionActivity::class.java)
            intent.putExtra(EXTRA_CONTACT_ID, mContactId)
            intent.putExtra("action", action)
            val assigneeId = action.assigneeId
            intent.putExtra("QUEUED_ACTION_EDIT_MODE", event.isEditAction)
            mUiHandler?.postDelayed({
                startActivityForResult(intent,
                        if (SharedPrefs.getUserId(this) == assigneeId) EDIT_MY_QUEUED_ACTION_REQUEST_CODE else EDIT_QUEUED_ACTION_REQUEST_CODE)
            }, EDIT_ACTION_START_DELAY_MS.toLong())
        }
    }

    /**
     * The pending flag makes showProgress act and also steers the undo handler;
     * DeleteActionFromServerResult clears it.
     */
    fun onEventMainThread(event: DeleteActionEvent) {
        if (!isInForeground) return

        completeDeleteActionRequestPending = true
        val action = event.action
        performAPIWithProgress(DeleteActionFromServerCommand(action, LISTING_ID, false))
    }

    fun onEventMainThread(event: PromoteActionEvent) {
        if (!isInForeground) return

        val action = event.action
        performAPIWithProgress(PromoteActionCommand(action))
    }

    fun onEventMainThread(response: PromoteActionResponse?) {
        if (!isInForeground) return

        showProgress(false)
        refresh()
    }

    fun onEventMainThread(event: SwapActionEvent) {
        if (!isInForeground) return

        val action = event.action
        performAPIWithProgress(SwapActionCommand(action))
    }

    fun onEventMainThread(response: SwapActionResponse?) {
        if (!isInForeground) return

        showProgress(false)
        refresh()
    }

    /**
     * The second argument false sends the queued-action form of the completion, and the pending
     * flag routes the response to the queued branch of the CompleteActionResponse handler.
     */
    fun onEventMainThread(event: CompleteQueuedActionEvent) {
        if (!isInForeground) return

        val action = event.action
        if (action != null && action.isValid && !completeQueuedActionRequestPending) {
            completeQueuedActionRequestPending = true
            performAPIWithProgress(CompleteActionCommand(action, false))
        }
    }

    /**
     * For a valid action, serverStatus 3 with no delete pending undoes a deletion; any other
     * status, or a pending delete, undoes a completion unless one is already pending. Either way
     * the action id is then removed from queuedActions.
     */
    fun onEventMainThread(event: UndoCompleteQueuedActionEvent) {
        if (!isInForeground) return

        val action = event.action
        if (action != null && action.isValid) {
            val serverStatus = action.serverStatus
            if (serverStatus == null || serverStatus != 3 || completeDeleteActionRequestPending) {
                if (!undoCompleteQueuedActionRequestPending) {
                    undoCompleteQueuedActionRequestPending = true
                    performAPIWithProgress(UndoActionCompletionCommand(action))
                }
            } else {
                completeDeleteActionRequestPending = true
                performAPIWithProgress(UndoDeleteActionCommand(action))
            }
        }
        removeInsertedAction(action.id)
    }

    /**
     * The deleted action's id is recorded in queuedActions, so a later undo can remove it again.
     */
    fun onEventMainThread(pDeleteResult: DeleteActionFromServerResult) {
        if (!isInForeground || pDeleteResult.listingId != LISTING_ID) return

        showProgress(false)
        completeDeleteActionRequestPending = false
        if (!SharedPrefs.getContactEnhanceable(this)) {
            loadActionsLoader()
        }
        queuedActions?.add(pDeleteResult.action.id)
    }

    /**
     * Without a pending queued completion this is a next-action completion: the pending flag is
     * cleared and the action editor opens in completed mode. Otherwise the queued completion ends,
     * the list reloads and the id is recorded in queuedActions.
     */
    open fun onEventMainThread(pActionResponse: CompleteActionResponse) {
        if (!isInForeground) return

        if (!completeQueuedActionRequestPending) {
            mCompleteActionRequestPending = false
            val intent = Intent(this, AddEditActionActivity::class.java)
            intent.putExtra(EXTRA_CONTACT_ID, mContactId)
            intent.putExtra("complete_action", pActionResponse.action)
            intent.putExtra("ACTION_COMPLETED", true)
            startActivityForResult(intent, COMPLETE_ACTION_REQUEST_CODE)
            return
        }
        showProgress(false)
        completeQueuedActionRequestPending = false
        markActionAsCompleted(pActionResponse.action)
        queuedActions?.add(pActionResponse.action.id)
    }

    /**
     * Runs without the foreground check, so the flag and dialog are reset even if the response
     * arrives in the background.
     */
    fun onEventMainThread(response: UndoActionCompletionResponse?) {
        showProgress(false)
        undoCompleteQueuedActionRequestPending = false
        if (!SharedPrefs.getContactEnhanceable(this)) {
            loadActionsLoader()
        }
    }

    /**
     * Clears the delete flag, reloads the list and removes the id recorded when the action was
     * deleted.
     */
    fun onEventMainThread(pActionResponse: UndoActionDeletionResponse) {
        showProgress(false)
        completeDeleteActionRequestPending = false
        if (!SharedPrefs.getContactEnhanceable(this)) {
            loadActionsLoader()
        }
        removeInsertedAction(pActionResponse.action.id)
    }

    fun onEventMainThread(viewBgClickEvent: BackgroundClickEvent) {
        if (!isInForeground) return

        val contact = viewBgClickEvent.contact
        val leadSource = viewBgClickEvent.leadSource
        val intent = Intent(this, ViewBackgroundActivity::class.java)
        intent.putExtra(EXTRA_CONTACT, contact)
        intent.putExtra("lead_source", leadSource)

        startActivity(intent)
    }

    fun onEventMainThread(urlEvent: WebUrlClickEvent?) {
        if (!isInForeground || urlEvent == null || urlEvent.listingId != LISTING_ID) return

        var uri = Uri.parse(urlEvent.url.value)
        if (TextUtils.isEmpty(uri.scheme)) {
            uri = Uri.parse("http://" + urlEvent.url.value)
        }

        val intent = Intent(Intent.ACTION_VIEW, uri)
        Utils.startExternal(TAG, this, intent)
    }

    fun onEventMainThread(addressClickEvent: AddressClickEvent?) {
        if (!isInForeground || addressClickEvent == null || addressClickEvent.listingId != LISTING_ID) return
        MapsHelper.open(TAG, this,
                addressClickEvent.address,
                addressClickEvent.country)
    }

    /**
     * Started with request code 8851, which onActivityResult in this class handles only through
     * its generic 5998 check.
     */
    fun onEventMainThread(clickEvent: CompanyItemClickEvent?) {
        if (!isInForeground) return

        val intent = Intent(this, CompanyViewActivity::class.java)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        intent.putExtra(EXTRA_COMPANY_ID, mCompanyId)
        startActivityForResult(intent, 8851)
    }

    fun onEventMainThread(emailClickEvent: EmailMessageClickEvent) {
        if (!isInForeground) return
        mContactId?.let {
            openEmailIntent(EmailMessageViewActivity.intent(this, it, emailClickEvent.email))
        }
    }

    fun onEventMainThread(emailMessageClickEvent: EmailsHeaderClickEvent?) {
        if (!isInForeground) return
        mContactId?.let { openEmailIntent(EmailMessageListActivity.intent(this, it)) }
    }

    /**
     * Any pending deal resort is run before the deal list opens, so that screen reads sorted
     * deals.
     */
    fun onEventMainThread(dealHeaderClickEvent: DealHeaderClickEvent?) {
        if (!isInForeground || dealHeaderClickEvent == null || dealHeaderClickEvent.listingId != LISTING_ID) return

        resortDealsIfNeeded()

        val intent = Intent(this, DealListActivity::class.java)
        intent.putExtra(EXTRA_LOAD_FROM_CONTACT, true)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        intent.putExtra("load_closed_deals", true)
        intent.putExtra(EXTRA_OPENED_FROM_COMPANY, mOpenedFromCompany)
        if (mOpenedFromCompany) intent.putExtra(EXTRA_COMPANY_ID, mCompanyId)
        intent.putExtra("previous_activity", "contact_view")
        intent.putExtra("show_contact_info", false)

        startActivityForResult(intent, 8853)
    }

    /**
     * The company id goes along only when this screen was opened from a company, matching the
     * add-deal handler.
     */
    fun onEventMainThread(dealClickEvent: DealClickEvent?) {
        if (!isInForeground || dealClickEvent == null || dealClickEvent.listingId != LISTING_ID) return

        val intent = Intent(this, DealViewActivity::class.java)
        intent.putExtra("deal_id", dealClickEvent.deal.id)
        if (mOpenedFromCompany)
            intent.putExtra(EXTRA_COMPANY_ID, mCompanyId)

        intent.putExtra("user", dealClickEvent.owner)
        intent.putExtra(EXTRA_OPENED_FROM_COMPANY, mOpenedFromCompany)
        intent.putExtra("previous_activity", "contact_view")
        startActivityForResult(intent, 8852)
    }

    fun onEventMainThread(noteCallClickEvent: NoteCallHeaderClickEvent?) {
        if (!isInForeground) return

        val intent = Intent(this, AllNotesListActivity::class.java)
        intent.putExtra(EXTRA_CONTACT, mContact)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)

        startActivity(intent)
    }

    /**
     * First step of opening a note by id: the fetched note is saved locally, and
     * SaveSingleNoteResult then opens it. Calls and meetings follow the same get, save and open
     * order.
     */
    fun onEventMainThread(result: GetNoteResult) {
        if (!isInForeground || result.listingId != LISTING_ID) return
        val note = result.note
        performDBWithProgress(SaveSingleNoteCommand(note, result.listingId))
    }

    fun onEventMainThread(result: GetCallResult) {
        if (!isInForeground || result.listingId != LISTING_ID) return
        val call = result.call
        performDBWithProgress(SaveSingleCallCommand(call, result.listingId))
    }

    fun onEventMainThread(result: SaveSingleNoteResult) {
        if (!isInForeground || result.listingId != LISTING_ID) return
        val note = result.note
        openNote(note)
    }

    fun onEventMainThread(pSaveSingleCallResult: SaveSingleCallResult) {
        if (!isInForeground || pSaveSingleCallResult.listingId != LISTING_ID) return
        val call = pSaveSingleCallResult.call
        openCall(call)
    }

    fun onEventMainThread(result: GetMeetingResult) {
        if (!isInForeground || result.listingId != LISTING_ID) return

        val meeting = result.meeting
        performDBWithProgress(SaveSingleMeetingCommand(meeting, result.listingId))
    }

    fun onEventMainThread(pSaveSingleMeetingResult: SaveSingleMeetingResult) {
        if (!isInForeground || pSaveSingleMeetingResult.listingId != LISTING_ID) return

        val meeting = pSaveSingleMeetingResult.meeting
        openMeeting(meeting)
    }

    /**
     * Row click events carry listingType rather than listingId, and it is compared with LISTING_ID
     * in the same way.
     */
    fun onEventMainThread(noteClickEvent: NoteClickEvent?) {
        if (!isInForeground || noteClickEvent == null || noteClickEvent.listingType != LISTING_ID) return

        openNote(noteClickEvent.note)
    }

    fun onEventMainThread(value: CallClickEvent?) {
        if (!isInForeground || value == null || value.listingType != LISTING_ID) return

        openCall(value.call)
    }

    fun onEventMainThread(value: MeetingClickEvent?) {
        if (!isInForeground || value == null || value.listingType != LISTING_ID) return

        openMeeting(value.meeting)
    }

    /**
     * The user is warned only while wasWarnedReFullRefresh is false; after a warning is shown the
     * flag is set so later events stay silent.
     */
    fun onEventMainThread(fullRefreshNeededEvent: FullRefreshNeededEvent?) {
        if (!isInForeground || fullRefreshNeededEvent == null || fullRefreshNeededEvent.listingId != LISTING_ID) return

        if (fullRefreshNeededEvent.notifyUser(TAG, wasWarnedReFullRefresh()))
            setWarnedReFullRefresh(true)
    }

    /**
     * Handles both the start-up fetch and the fetch made before editing; navigateToEditContact
     * acts only while enhanced, and a refresh follows in every case.
     */
    fun onEventMainThread(pGetContactResult: GetContactResult) {
        if (!SharedPrefs.getContactEnhanceable(this)) {
            navigateToEditContact(pGetContactResult)
        }
        refresh()
    }

    /**
     * Ends the pull-to-refresh spinner for every save result, but reloads data only for a
     * successful save belonging to this listing.
     */
    fun onEventMainThread(pSaveSingleContactResult: SaveSingleContactResult) {
        endRefresh()

        if (validSaveContactResult(pSaveSingleContactResult)) {
            savePosition()
            if (!SharedPrefs.getContactEnhanceable(this)) {
                loadActionsLoader()
                loadEmailMessages()
            }
        }
    }

    /**
     * After a successful resort the scroll position is kept and the list reloads to show the new
     * deal order.
     */
    fun onEventMainThread(result: ResortContactDealsResult) {
        if (result.sorted) {
            savePosition()
            if (!SharedPrefs.getContactEnhanceable(this)) {
                loadActionsLoader()
            }
        }
    }

    /**
     * Every exception closes the progress dialog. An already-completed action refetches the
     * contact; a Google-not-connected error signs out and starts the sign-in flow handled under
     * REQUEST_GOOGLE_CONTACTS_PERMISSION.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)

        if (isInForeground) {
            ExceptionHelper.printMessage(this, pOnePageException)

            if (ExceptionHelper.isAlreadyCompletedActionMessage(pOnePageException)) {
                performAPIWithProgress(GetContactCommand(mContactId, LISTING_ID))
            } else if (ExceptionHelper.isGoogleNotConnectedMessage(pOnePageException)) {
                Application.googleSignOut()
                startActivityForResult(ContactHelper.googleContactsIntent(this),
                        REQUEST_GOOGLE_CONTACTS_PERMISSION)
            }

            AnalyticsHelper.logException(this, TAG, this.javaClass, true, pOnePageException)
        }
    }

    /**
     * Other exceptions only close the dialog and, in the foreground, are logged.
     */
    fun onEventMainThread(pException: Exception) {
        showProgress(false)

        if (isInForeground) {
            AnalyticsHelper.logException(this, TAG, this.javaClass, true, pException)
        }
    }

    /**
     * The add note, call and meeting screens need both the contact id and the owner id, so nothing
     * opens before mContact has loaded.
     */
    fun onEventMainThread(action: AddNoteAction?) {
        val contactId = mContactId ?: return
        val contactOwnerId = contactOwnerId ?: return
        AddNoteActivity.startAddNote(this, contactId, contactOwnerId)
    }

    fun onEventMainThread(action: AddActionAction?) {
        val intent = Intent(this, AddEditActionActivity::class.java)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        intent.putExtra("ACTION_ADD_MODE", true)
        startActivityForResult(intent, ADD_ACTION_REQUEST_CODE)
    }

    /**
     * The pre-decrement passes the new negative index to the deal editor and keeps it here.
     * Example: from 0 the editor receives -1, and onActivityResult for 8861 restores 0 unless the
     * deal was saved.
     */
    fun onEventMainThread(action: AddDealAction?) {
        val intent = Intent(this, EditDealActivity::class.java)
        intent.putExtra(EXTRA_CONTACT_ID, mContactId)
        intent.putExtra(EXTRA_OPENED_FROM_COMPANY, mOpenedFromCompany)
        if (mOpenedFromCompany) intent.putExtra(EXTRA_COMPANY_ID, mCompanyId)

        intent.putExtra(EXTRA_RECENTLY_ADDED_DEAL_INDEX, --recentlyAddedDealIndex)
        startActivityForResult(intent, 8861)
    }

    fun onEventMainThread(action: AddCallAction?) {
        val contactId = mContactId ?: return
        val contactOwnerId = contactOwnerId ?: return

        AddCallActivity.startAddCall(this, contactId, contactOwnerId, null)
    }

    fun onEventMainThread(action: AddMeetingAction?) {
        val contactId = mContactId ?: return
        val contactOwnerId = contactOwnerId ?: return

        AddMeetingActivity.startAddMeeting(this, contactId, contactOwnerId)
    }

}
