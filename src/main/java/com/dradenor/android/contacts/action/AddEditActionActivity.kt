/*
 * Lets the user add, edit, complete or queue follow-up actions for one contact, with each pending
 * action shown as a row in a recycler list. onCreate reads the mode flags and data from the intent
 * or the saved state, then either starts a loader for the form model or reuses the saved one;
 * displayResults then builds the row entities, the adapter and the toolbar. Row taps arrive as
 * EventBus events and open pickers or child activities, whose results return through
 * onActivityResult into the shared actionEntities list and the adapter. Saving sends a single
 * command for one row or a bulk request for several, and a valid SaveActionResult broadcasts
 * ACTIONS_SAVED and finishes.
 */
package com.dradenor.android.contacts.action

import org.threeten.bp.LocalDate
import de.greenrobot.event.EventBus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivity
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.api.contacts.action.ActionFormSaveCommand
import com.dradenor.android.api.contacts.action.SaveActionResult
import com.dradenor.android.api.contacts.action.UndoActionCompletionCommand
import com.dradenor.android.api.contacts.action.UndoActionCompletionResponse
import com.dradenor.android.contacts.action.actionassign.ActionAssignActivity
import com.dradenor.android.contacts.action.actiondiscard.NextActionDiscardBottomSheet
import com.dradenor.android.contacts.action.actionsalescycle.ActionSalesCycleActivity
import com.dradenor.android.contacts.action.actionstatus.ActionStatusActivity
import com.dradenor.android.contacts.action.actionstatus.ActionStatusClicked
import com.dradenor.android.contacts.action.entity.ActionAssignUser
import com.dradenor.android.contacts.action.entity.ActionEntity
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.contacts.action.event.ActionAssignEvent
import com.dradenor.android.contacts.action.event.ActionDateEvent
import com.dradenor.android.contacts.action.event.ActionDeleteEvent
import com.dradenor.android.contacts.action.event.ActionTimeEvent
import com.dradenor.android.contacts.action.event.SavedActionListClickedEvent
import com.dradenor.android.contacts.action.loader.NextActionSkipped
import com.dradenor.android.contacts.action.nextaction.ActionCompletedUndo
import com.dradenor.android.contacts.action.nextaction.ActionListAdapter
import com.dradenor.android.contacts.promote.ActionTemplateActivity
import com.dradenor.android.contacts.promote.item.SelectedSavedAction
import com.dradenor.android.contacts.view.ContactViewActivity
import com.dradenor.android.customui.datepicker.DatePickerFragment
import com.dradenor.android.customui.datepicker.TimePickerFragment
import com.dradenor.android.database.contacts.ActionTable
import com.dradenor.android.database.contacts.SalesClosedForTable
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.action.checkActionEntityNotNullable
import com.dradenor.android.utilities.action.checkIfStatusIsDate
import com.dradenor.android.utilities.action.checkIfStatusIsDateAndTime
import com.dradenor.android.utilities.action.determineActionDate
import com.dradenor.android.utilities.action.determineActionDateTime
import com.dradenor.android.utilities.action.displayDateWithActionInDays
import com.dradenor.android.utilities.action.extractActionWrapping
import com.dradenor.android.utilities.action.formatSelectedTime
import com.dradenor.android.utilities.action.getTime
import com.dradenor.android.utilities.action.isSameAssigneeSelected
import com.dradenor.android.utilities.action.retrieveAction
import com.dradenor.android.utilities.action.retrieveActionForClosedOrNewActions
import com.dradenor.android.utilities.action.retrieveActionForEditNextActionOrQueuedAction
import com.dradenor.android.utilities.action.retrieveCompletedAction
import com.dradenor.android.utilities.action.retrieveDefaultAssignUser
import com.dradenor.android.utilities.action.selectCurrentDate
import com.dradenor.android.utilities.action.updateAssignee
import com.dradenor.android.utilities.action.updateStatus
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.api.actions.bulkaction.BulkActionAPI
import com.dradenor.databinding.ActivityEditActionBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Action
import com.dradenor.models.Contact
import com.dradenor.models.action.ActionBody
import com.dradenor.models.action.BulkActionBody
import com.dradenor.models.helpers.CollectionExt
import com.dradenor.models.internal.SalesCycleClosure

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.text.ParseException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

/**
 * State lives in fields so that the loader callback, the EventBus handlers, the activity results
 * and onSaveInstanceState all work on the same list and flags.
 */
open class AddEditActionActivity : BaseActivity() {
    private var mContact: Contact? = null
    /**
     * Set true in onResume and false in onPause; the two exception handlers only print or log an
     * error while this is true.
     */
    private var mInForeground = false
    /**
     * Holds the id of the default assignee, or of the one picked most recently in
     * ActionAssignActivity; the active-action checks use mAssigneeId, not this field.
     */
    private var assigneeId: String? = null
    private var mAction: Action? = null
    /**
     * The action being completed; its text seeds the adapter in completed mode, and the undo
     * command is built from it.
     */
    private var mCompleteAction: Action? = null
    /**
     * Form model from the loader or the extras; most handlers return early while it is null.
     */
    private var mFormData: ActionFormModel? = null
    /**
     * Read from the extras and defaults to the logged-in user id from SharedPrefs; passed to the
     * ActionHelper active-action checks.
     */
    private var mAssigneeId: String? = null
    private var mClosure: SalesCycleClosure? = null
    private var actionFragment: EditActionFragment? = null
    /**
     * One entity per visible row; the broadcast receiver and onSaveInstanceState only ever touch
     * index 0.
     */
    private var actionEntities: MutableList<ActionEntity>? = null
    /**
     * These mode flags come from the extras and decide in populateInitialAction which helper
     * builds the rows.
     */
    private var isQueuedAction = false
    /**
     * Also set to true by retrieveContactCycle when the current user has a closure for this
     * contact.
     */
    private var isNextActionClosed = false
    private var actionEntity: ActionEntity? = null
    private var isEditNextAction = false
    private var isActionCompleted = false
    private var isAddActionMode = false
    private var adapter: ActionListAdapter? = null
    private var mContactId: String? = null
    private var mActionTabTitle: String? = null
    private var mPreselectedTabPosition = 0
    private var mCurrentTabPosition = 0
    /**
     * Kept so a later bulk save, or onDestroy, can dispose the pending request.
     */
    private var bulkSaveDisposable: Disposable? = null

    private lateinit var binding: ActivityEditActionBinding

    /**
     * Another screen sends DISCARD_CLICKED when a discard is confirmed, and this screen closes.
     */
    var discardClickedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            finish()
        }
    }

    /**
     * Fires on ACTIONS_SAVED, which this activity also sends itself after a successful save.
     */
    var actionSavedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            finish()
        }
    }

    /**
     * Fills the first row from an inserted action: the text always replaces the message, and a
     * positive day offset also switches the row to a date status.
     */
    var actionInsertedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            if (i.hasExtra("ACTION")) {
                val actionText = i.getStringExtra("ACTION")
                val actionDays = i.getIntExtra("ACTION_DAYS", 0)
                // For example, ACTION_DAYS of 3 sets status DATE, parses the string
                // displayDateWithActionInDays returns for 3 as a LocalDate, and stores it
                // formatted with date mode on and date-time mode off; 0 or a missing extra leaves
                // the date alone.
                if (actionDays > 0 && checkActionEntityNotNullable(actionEntities)) {
                    actionEntities?.get(0)?.actionStatus = "DATE"
                    val calendarDate: LocalDate =
                        LocalDate.parse(displayDateWithActionInDays(actionDays))
                    actionEntities?.get(0)?.actionDate = ActionFormHelper.formatDate(calendarDate)
                    actionEntities?.get(0)?.setDateMode(true)
                    actionEntities?.get(0)?.setDateTimeMode(false)
                }
                // The adapter is then asked to redraw that same first entity.
                actionEntities?.get(0)?.actionMessage = actionText
                adapter?.updateActionItemAt(actionEntities?.get(0))
            }
        }
    }

    /**
     * Fires on ACTION_CLOSED_SALES_CYCLE, after the sales cycle is closed elsewhere.
     */
    var actionClosedSalesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            finish()
        }
    }


    /**
     * Adds one QUEUED row for each selected saved action past the rows that already exist.
     */
    private fun addNewActions(selectedSavedActions: List<SelectedSavedAction>) {
        if (actionEntities == null || mFormData == null) return

        // For example, 2 existing rows and 5 selections give i = 2, 3 and 4, so three new rows,
        // each built with its list index.
        for (i in actionEntities!!.size until selectedSavedActions.size) {
            val actionAssignUser: ActionAssignUser? = retrieveDefaultAssignUser(
                this,
                mFormData!!,
                mAction
            )
            // With no default assignee the loop stops, so none of the remaining selections are
            // added.
            if (actionAssignUser == null) return

            val actionEntity: ActionEntity = extractActionWrapping(
                selectedSavedActions[i], "QUEUED", i,
                mFormData!!.users.size > 1, actionAssignUser, mFormData!!, isActionCompleted, isEditNextAction
            )

            // The new entity only reaches the adapter here; it is not appended to actionEntities
            // by this method.
            notifyActionAdapterToAdd(actionEntity)
        }
    }

    /**
     * A save counts as successful only when the result carries an action and that action reports
     * itself valid.
     */
    private fun actionSavedCorrectly(result: SaveActionResult): Boolean {
        return result.action != null && result.action!!.isValid
    }


    /**
     * Toolbar, list and save bar each take the system-bar insets on the sides that border them.
     */
    private fun applyWindowInsets() {
        binding.appToolbar.toolbarParent.applyTopAndSideInsets()

        binding.recycler.applySideInsets()

        binding.actionSave.actionSave.applyBottomAndSideInsets()
    }

    /**
     * True when ContactViewActivity.queuedActions is non-empty and has exactly as many entries as
     * the list passed in; for example, 3 queued and 3 own actions gives true, while 3 and 2 gives
     * false.
     */
    private fun checkActionsValid(actions: List<Action>?): Boolean {
        val queuedActions = ContactViewActivity.queuedActions
        return !CollectionExt.isNullOrEmpty(queuedActions)
                && actions?.size == queuedActions?.size
    }


    /**
     * Runs when the close-sale text is tapped: if mAssigneeId has no active actions but the
     * current user still has some, a hint toast is shown first.
     */
    private fun checkClosedSaleState() {
        if (!ActionHelper.hasActiveActions(mFormData, mAssigneeId)
            && ActionHelper.hasActiveActionsForMe(mFormData)
        ) {
            Toast.makeText(
                this, getString(R.string.txt_nomorenexactions),
                Toast.LENGTH_LONG
            ).show()
        }

        // Reading isCloseCycleEnabled also recolours the close-sale text; when it is true the
        // close-sale screen opens, and otherwise the same hint toast is shown.
        if (isCloseCycleEnabled) {
            openCloseSaleScreen()
        } else {
            Toast.makeText(
                this, getString(R.string.txt_nomorenexactions),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The toolbar title is the add-new-action string, whatever value is passed in.
     */
    private fun checkUserNextActionForToolbar(canCreateMoreNextAction: Boolean) {
        val addNew: String = resources.getString(R.string.add_new_action)

        initToolbar(addNew)
    }

    /**
     * Ignores null or invalid models, so the UI stays unbuilt and the save bar stays hidden until
     * a valid model arrives.
     */
    private fun displayResults(pActionFormModel: ActionFormModel?) {
        if (pActionFormModel != null && pActionFormModel.isValid) {
            mFormData = pActionFormModel
            mContact = pActionFormModel.contact
            initializeUI()
            showSaveLayout()
        }
    }

    /**
     * Handles the saved actions picked in ActionTemplateActivity; a missing extra becomes an empty
     * list, and both update steps then do nothing.
     */
    private fun extractExtraData(intent: Intent) {
        val savedActions =
            intent.getParcelableArrayListExtra<SelectedSavedAction>("ACTION_SELECTED")
                ?: ArrayList<SelectedSavedAction>()

        // Sorting comes first because the following steps match selections to rows by position.
        sortSavedActions(savedActions)

        // Selections up to the current row count overwrite the existing rows in place.
        updateExistActions(savedActions)

        // Any selections beyond the current row count become new rows.
        addNewActions(savedActions)
    }


    /**
     * Back finishes without saving, and the close-sale text runs the closed-sale check.
     */
    private fun fireClickListeners() {
        binding.appToolbar.actionToolbarBackIcon.setOnClickListener {
            finish()

        }
        binding.appToolbar.actionToolbarCloseSaleText.setOnClickListener {
            checkClosedSaleState()

        }
        binding.actionSave.actionButtonSave.setOnClickListener {
            // If any row lacks a message or an assignee, the list scrolls to it and nothing is
            // sent.
            if (updateEmptyActions()) {
                jumpIntoEmptyPosition()
                return@setOnClickListener
            }
            performActionCreationAPI()
        }
    }

    /**
     * Applies a user picked in ActionAssignActivity; nothing happens unless the result is OK, rows
     * exist, and both the name and the id extras are present.
     */
    private fun handleActionAssignRequest(resultCode: Int, data: Intent?) {
        if (actionEntities == null || mFormData == null) return

        // checkActionEntityNotNullable guards the list before it is iterated.
        if (resultCode == RESULT_OK && checkActionEntityNotNullable(actionEntities) && data != null) {
            val actionAssignUserName: String? =
                data.getStringExtra("ACTION_ASSIGN_USER_NAME")

            if (actionAssignUserName != null) {
                val actionAssignUserId: String? =
                    data.getStringExtra("ACTION_ASSIGN_USER_ID")

                if (actionAssignUserId != null) {
                    assigneeId = actionAssignUserId

                    val actionId: String? = data.getStringExtra("ACTION_ID")

                    // Only the first entity whose id matches ACTION_ID is updated; an unknown id
                    // updates no entity, yet the toolbar and adapter calls below still run.
                    for (actionEntity in actionEntities!!) {
                        if (actionEntity.id == actionId) {
                            actionEntity.updateAssignee(
                                actionAssignUserId,
                                actionAssignUserName,
                                mFormData!!
                            )
                            break
                        }
                    }

                    // Both calls ask the form model whether the chosen user already has a next
                    // action, and the adapter also receives whether the choice matches mAction's
                    // assignee.
                    checkUserNextActionForToolbar(mFormData!!.userHasNextAction(actionAssignUserId))

                    val sameAssigneeSelected = isSameAssigneeSelected(mAction, actionAssignUserId)

                    adapter?.updateItemAssignTo(
                        actionId, actionAssignUserName, actionAssignUserId,
                        mFormData!!.userHasNextAction(actionAssignUserId), isAddActionMode,
                        mAction, isEditNextAction, sameAssigneeSelected
                    )
                }
            }
        }
    }

    /**
     * Applies a status picked in ActionStatusActivity; it needs an OK result, existing rows, and
     * both the ACTION_STATUS and ACTION_ID extras.
     */
    private fun handleActionStatusRequest(resultCode: Int, data: Intent?) {
        if (actionEntities == null) return
        if (mFormData == null) return

        // The entity's status is updated first so that the message and date passed to the adapter
        // below reflect the new status.
        if (resultCode == RESULT_OK && checkActionEntityNotNullable(actionEntities) && data != null) {
            val actionStatus: String? =
                data.getStringExtra("ACTION_STATUS")
            if (actionStatus != null) {
                val actionId: String? = data.getStringExtra("ACTION_ID")
                if (actionId != null) {
                    for (actionEntity in actionEntities!!) {
                        if (actionEntity.id == actionId) {
                            actionEntity.updateStatus(actionStatus, mAction, this)
                            break
                        }
                    }

                    // The adapter is given the same entity's message and date alongside the
                    // changed status.
                    val entity = actionEntities!!.firstOrNull { it.id == actionId }
                    adapter?.updateActionStatus(
                        this, actionId, actionStatus, entity?.actionMessage,
                        entity?.actionDate
                    )
                }
            }
        }
    }

    /**
     * Builds the row list for completing an action, starting from an empty list; returns empty
     * without form data.
     */
    private fun handleCompletedAction(actionAssignUser: ActionAssignUser): List<ActionEntity> {
        if (mFormData == null) return emptyList()

        return retrieveCompletedAction(
            ArrayList<ActionEntity>(), mFormData!!, actionAssignUser,
            isActionCompleted, isEditNextAction
        )
    }

    /**
     * Saved state replaces the intent extras as a whole, so after recreation every value comes
     * from the bundle written by onSaveInstanceState.
     */
    private fun handleExtras(savedInstanceState: Bundle?) {
        // Without intent extras an empty Bundle is used, so each lookup falls back to its default.
        var extras: Bundle? = if (intent.extras != null) intent.extras else Bundle()
        extras = savedInstanceState ?: extras

        // The current tab defaults to the preselected tab, which itself defaults to 0.
        mPreselectedTabPosition =
            extras?.getInt(Companion.EXTRA_PRE_SELECTED_TAB_POS, 0) ?: 0
        mCurrentTabPosition =
            extras?.getInt(Companion.EXTRA_CURRENT_TAB_POS, mPreselectedTabPosition)
                ?: mPreselectedTabPosition
        mActionTabTitle = extras?.getString(
            Companion.EXTRA_ACTION_TAB_TITLE,
            getString(R.string.contact_edit_next_action)
        )

        // contact id for the current contact
        mContactId = extras?.getString(Companion.EXTRA_CONTACT_ID)
        // Without the key, the logged-in user's id is used.
        mAssigneeId = extras?.getString(Companion.EXTRA_ASSIGNEE_ID, SharedPrefs.getUserId(this))
        mContact = extras?.getSerializable(Companion.EXTRA_CONTACT) as Contact?
        mAction = extras?.getSerializable(Companion.EXTRA_ACTION) as Action?
        mCompleteAction = extras?.getSerializable(Companion.EXTRA_COMPLETE_ACTION) as Action?
        mClosure = extras?.getSerializable(Companion.EXTRA_CLOSURE) as SalesCycleClosure?
        mFormData = extras?.getParcelable(Companion.EXTRA_FORM_DATA) as ActionFormModel?
        actionEntity = extras?.getParcelable("ACTION_LANDSCAPE") as ActionEntity?

        isAddActionMode = extras?.getBoolean("ACTION_ADD_MODE", false) ?: false
        isActionCompleted = extras?.getBoolean("ACTION_COMPLETED", false) ?: false
        isEditNextAction =
            extras?.getBoolean("NEXT_ACTION_EDIT_MODE", false) ?: false
        isQueuedAction =
            extras?.getBoolean("QUEUED_ACTION_EDIT_MODE", false) ?: false
        isNextActionClosed =
            extras?.getBoolean("NEXT_ACTION_CLOSED", false) ?: false

        // A row restored from saved state becomes the only entry in actionEntities, and
        // initializeUI then skips building new rows.
        populateActionEntities(actionEntity)
    }

    /**
     * Builds the rows for a new action or a closed cycle from an empty list; returns empty without
     * form data.
     */
    private fun handleNewOrClosedAction(actionAssignUser: ActionAssignUser): List<ActionEntity> {
        if (mFormData == null) return emptyList()
        return retrieveActionForClosedOrNewActions(
            ArrayList<ActionEntity>(), mFormData!!, actionAssignUser,
            isActionCompleted, isEditNextAction
        )
    }

    /**
     * Builds the row for editing a next or queued action; returns an empty list if mAction or the
     * form data is missing.
     */
    private fun handleQueuedOrEditAction(actionAssignUser: ActionAssignUser): List<ActionEntity> {
        if (mAction == null) return ArrayList()
        if (mFormData == null) return ArrayList()

        var isDate = checkIfStatusIsDate(mAction!!.status.toString())
        var isDateTime = checkIfStatusIsDateAndTime(mAction!!.status.toString())
        var actionDate: String?
        var actionDateTime: String?

        if (mAction!!.isQueued) {
            // A queued action is forced to status QUEUED with no date or time; this changes the
            // shared mAction, so later code that reads mAction sees QUEUED.
            mAction!!.setStatus(Action.Status.QUEUED)
            isDate = false
            isDateTime = false
            actionDate = null
            actionDateTime = null
        } else {
            actionDate = determineActionDate(
                mAction!!.status.toString(),
                mAction!!
            )
            actionDateTime = determineActionDateTime(
                mAction!!.status.toString(),
                mAction!!
            )
        }

        // Otherwise the date and date-time strings are derived from the action's current status
        // before the row is built.
        return retrieveActionForEditNextActionOrQueuedAction(
            this,
            mAction!!,
            ArrayList(), mFormData!!, actionAssignUser, isActionCompleted, isEditNextAction,
            isDate, isDateTime, actionDate, actionDateTime
        )
    }

    /**
     * Only a result that carries ACTION_SELECTED changes the rows; a cancelled pick returns null
     * data and is ignored.
     */
    private fun handleSelectActionRequest(intent: Intent?) {
        if (intent != null && intent.hasExtra("ACTION_SELECTED")) {
            extractExtraData(intent)
        }
    }


    /**
     * Uses one loader id, so a second call reloads the existing loader instead of creating another
     * one.
     */
    private fun initActionsLoader() {
        if (loaderManager().getLoader<Any>(LOADER_ID) != null) {
            loaderManager().getLoader<Any>(LOADER_ID)?.forceLoad()
        } else {
            // The loader fetches the form model for mContactId.
            loaderManager().initLoader(LOADER_ID, null,
                object : LoaderManager.LoaderCallbacks<ActionFormModel> {
                    override fun onCreateLoader(id: Int, args: Bundle?): Loader<ActionFormModel> {
                        return ActionFormLoader(this@AddEditActionActivity)
                            .setContactId(mContactId)
                    }

                    override fun onLoadFinished(
                        loader: Loader<ActionFormModel>,
                        pActionFormModel: ActionFormModel
                    ) {
                        // The loader is destroyed once its result is shown, so the next call
                        // builds a fresh loader rather than reusing a cached result.
                        displayResults(pActionFormModel)
                        loaderManager().destroyLoader(LOADER_ID)
                    }

                    override fun onLoaderReset(loader: Loader<ActionFormModel>) {
                    }
                })
        }
    }

    private fun initToolbar(title: String) {
        binding.appToolbar.actionToolbarTitleText.text = title
    }

    private fun initializeActionsAdapter() {
        // The completed action's text is passed only in completed mode, and the last argument is
        // true for add, completed or closed-cycle modes.
        adapter = ActionListAdapter(
            this,
            actionEntities ?: ArrayList(),
            if (isActionCompleted) mCompleteAction?.text else "",
            mAction,
            isAddActionMode || isActionCompleted || isNextActionClosed
        )
        binding.recycler.adapter = adapter
    }

    /**
     * Not a plain getter: each read also colours the close-sale text, light gray when it returns
     * false and blue when it returns true.
     */
    private val isCloseCycleEnabled: Boolean
        get() {
            // Loads the user's own actions for this contact from the local ActionTable.
            val actions = loadActions()

            // A closed cycle always returns false, before any other check.
            if (isNextActionClosed) {
                binding.appToolbar.actionToolbarCloseSaleText.setTextColor(
                    resources.getColor(
                        R.color.light_gray
                    )
                )
                return false
            }
            // When the queued actions match this user's stored actions in count, the result is
            // true.
            if (checkActionsValid(actions)) {
                binding.appToolbar.actionToolbarCloseSaleText.setTextColor(
                    resources.getColor(
                        R.color.blue
                    )
                )
                return true
            }

            // Once past the closed check, any case in which mAssigneeId has no active actions ends
            // blue and true; the three branches differ only in the mode flag they test.
            if (!ActionHelper.hasActiveActions(mFormData, mAssigneeId) && isActionCompleted) {
                binding.appToolbar.actionToolbarCloseSaleText.setTextColor(
                    resources.getColor(
                        R.color.blue
                    )
                )
                return true
            }

            return if (!ActionHelper.hasActiveActions(mFormData, mAssigneeId) && isAddActionMode) {
                binding.appToolbar.actionToolbarCloseSaleText.setTextColor(
                    resources.getColor(
                        R.color.blue
                    )
                )
                true
            } else if (!ActionHelper.hasActiveActions(mFormData, mAssigneeId) && !isNextActionClosed) {
                binding.appToolbar.actionToolbarCloseSaleText.setTextColor(
                    resources.getColor(
                        R.color.blue
                    )
                )
                true
            } else {
                binding.appToolbar.actionToolbarCloseSaleText.setTextColor(
                    resources.getColor(
                        R.color.light_gray
                    )
                )
                false
            }
        }

    /**
     * Scrolls to the first row with an empty message; rows whose only gap is the assignee are not
     * a scroll target.
     */
    private fun jumpIntoEmptyPosition() {
        for (i in 0 until (actionEntities ?: ArrayList()).size) {
            if (actionEntities!![i].actionMessage.isEmpty()) {
                binding.recycler.smoothScrollToPosition(i)
                return
            }
        }
    }

    /**
     * Returns this contact's actions that belong to the logged-in user, in the order given by the
     * query's sort clause.
     */
    private fun loadActions(): List<Action> {
        var actions: List<Action> = LinkedList<Action>()

        val cursor = contentResolver
            .query(
                ActionTable.CONTENT_URI, null,
                "contact_id=?", arrayOf<String?>(mContactId),
                "position_in_group ASC, weight DESC, group_weight DESC, text COLLATE NOCASE ASC, modified_at DESC, _id ASC"
            )
        if (cursor != null) {
            actions = ActionTable.listFromCursor(cursor)
            cursor.close()
        }
        // An empty list is returned when the cursor is null.
        return retrievedMyOwnActions(actions)
    }

    /**
     * Looks up the sales-cycle closures stored for this contact, keyed by assignee id.
     */
    private fun loadSalesCycle() {
        var closures: MutableMap<String?, SalesCycleClosure?>? =
            HashMap<String?, SalesCycleClosure?>()

        // Only a closure recorded for the logged-in user can mark the cycle closed.
        val currentAssignee = SharedPrefs.getUserId(this)

        val cursor = contentResolver
            .query(
                SalesClosedForTable.CONTENT_URI, null,
                "contact_id=?", arrayOf<String?>(mContactId), null
            )
        if (cursor != null) {
            closures = SalesClosedForTable.mapFromCursor(cursor)
            cursor.close()
        }

        // This runs after the adapter is built in initializeUI, so a closure found here changes
        // the close-sale colour and later checks, but not the flag the adapter was constructed
        // with.
        if (closures != null && !closures.isEmpty() && closures.get(currentAssignee) != null) retrieveContactCycle(
            closures.get(
                currentAssignee
            )
        )
    }

    private fun loaderManager(): LoaderManager {
        return supportLoaderManager
    }

    private fun notifyActionAdapterToAdd(actionEntity: ActionEntity) {
        if (adapter != null) adapter?.addActionItem(actionEntity)
    }

    private fun notifyActionAdapterToUpdate(actionEntity: ActionEntity?) {
        adapter?.updateActionItemAt(actionEntity)
    }

    /**
     * Passes the contact id, the contact and the closure from the extras to
     * ActionSalesCycleActivity.
     */
    private fun openCloseSaleScreen() {
        val intent = Intent(this, ActionSalesCycleActivity::class.java)
        intent.putExtra(Companion.EXTRA_CONTACT_ID, mContactId)
        intent.putExtra(Companion.EXTRA_CONTACT, mContact)
        intent.putExtra(Companion.EXTRA_CLOSURE, mClosure)
        startActivity(intent)
    }

    /**
     * Entry point of the save button once every row has a message and an assignee.
     */
    private fun performActionCreationAPI() {
        // The loading indicator is hidden again by the SaveActionResult or exception handlers.
        if (checkActionEntityNotNullable(actionEntities)) {
            showLoading(true, getString(R.string.loading))
            // More than one action (templates ticked in add mode) is created in one request, each
            // as its own row shows it.
            if (actionEntities!!.size > 1) {
                // Several rows go through the bulk endpoint instead of the single save command.
                performBulkActionCreationAPI()
                return
            }
            // A single row is merged with mAction, when present, into one Action, which is then
            // sent through the command with 7777 as its third argument.
            val action: Action? =
                retrieveAction(this, mContact, mAction, actionEntities ?: ArrayList())
            performAPIWithProgress(ActionFormSaveCommand(action, null, 7777))
        } else {
            // With no rows, nothing is sent, and the case is logged as an
            // IndexOutOfBoundsException.
            val e: Exception =
                IndexOutOfBoundsException("Invalid index for action entity cannot been accessed!")
            ErrorHelper.logException(e)
            AnalyticsHelper.logException(
                this,
                TAG,
                AddEditActionActivity::class.java,
                true,
                e
            )
        }
    }

    /** The request's actions carry no exact time, so a row's picked time is not sent. */
    private fun performBulkActionCreationAPI() {
        // Each row becomes its own ActionBody, and retrieveAction gets null for the existing
        // action, so every row is sent as a new action.
        val bodies = actionEntities!!.map { entity ->
            val action = retrieveAction(this, mContact, null, listOf(entity))
            ActionBody().apply {
                contactId = action.contactId
                assigneeId = action.assigneeId
                text = action.text
                status = action.status?.toString()
                date = action.date?.toString()
            }
        }
        // Any earlier bulk request is disposed first, so repeated taps leave only one subscription
        // running.
        bulkSaveDisposable?.dispose()
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // with the contact id taken from the contact or else from the extra.
        bulkSaveDisposable = BulkActionAPI[MobileAPIConfig.get()]
            .createBulkAction(mContact?.id ?: mContactId.orEmpty(), BulkActionBody(bodies))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val id = response.data?.actions?.firstOrNull()?.action?.id
                // The first returned action's id is wrapped in a SaveActionResult so that the
                // single-save handler can take over; a Throwable that is not an Exception is
                // wrapped before it is passed to the exception handler.
                onEventMainThread(SaveActionResult(Action().setId(id)))
            }, { e -> onEventMainThread(e as? Exception ?: Exception(e)) })
    }

    /**
     * Null input leaves actionEntities untouched, so initializeUI builds the rows from scratch.
     */
    private fun populateActionEntities(actionEntity: ActionEntity?) {
        if (actionEntity != null) {
            actionEntities = ArrayList<ActionEntity>()
            // The sync flag is cleared so a restored row is not replaced by ActionEntity events
            // until updateEmptyActions sets the flag again.
            actionEntity.setSyncAfterSaving(false)
            actionEntities?.add(actionEntity)
        }
    }

    /**
     * Replaces any existing rows with a fresh list, which stays empty if there is no form data or
     * no default assignee.
     */
    private fun populateInitialAction() {
        if (mFormData == null) return

        // list of actions
        actionEntities = ArrayList<ActionEntity>()

        // In completed mode the default assignee is taken from the action being completed, and
        // otherwise from mAction.
        val actionAssignUser = retrieveDefaultAssignUser(
            this, mFormData!!,
            if (isActionCompleted) mCompleteAction else mAction
        )
        if (actionAssignUser == null) return

        // Retrieve assignee id
        assigneeId = actionAssignUser.actionAssignUserId

        // New action Mode
        if (isAddActionMode || isNextActionClosed) {
            // Add and closed-cycle modes take precedence over the completed, queued and edit
            // flags.
            actionEntities = handleNewOrClosedAction(actionAssignUser).toMutableList()
        } else {
            // Next Action or Queued Action
            // Edit to Next action or Queued Action
            // Completed action mode
            if (isActionCompleted) {
                actionEntities = handleCompletedAction(actionAssignUser).toMutableList()
            } else if (isQueuedAction || isEditNextAction)
                // If none of the mode flags is set, the list stays empty.
                actionEntities = handleQueuedOrEditAction(actionAssignUser).toMutableList()
        }
        checkUserNextActionForToolbar(false)
    }

    /**
     * Called from onStart; each receiver is registered as not exported, so broadcasts from other
     * apps do not reach it.
     */
    private fun registerBroadCastReceiver() {
        val disCardFilter = IntentFilter(DISCARD_CLICKED)
        val savedFilter = IntentFilter(ACTIONS_SAVED)
        val actionInsertedFilter = IntentFilter(ACTIONS_INSERTED)
        val actionClosedSalesFilter = IntentFilter("ACTION_CLOSED_SALES_CYCLE")

        ContextCompat.registerReceiver(
            this,
            discardClickedReceiver,
            disCardFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            actionSavedReceiver,
            savedFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            actionInsertedReceiver,
            actionInsertedFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            actionClosedSalesReceiver,
            actionClosedSalesFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Marks the cycle closed only when the closure's contact id equals this screen's contact id.
     */
    private fun retrieveContactCycle(closure: SalesCycleClosure?) {
        if (closure?.getContactId() != null && closure.getContactId().equals(mContactId)) {
            this.isNextActionClosed = true
        }
    }

    private fun retrievedMyOwnActions(actions: List<Action>): List<Action> {
        val list: MutableList<Action> = LinkedList<Action>()
        for (i in actions.indices) {
            // Compares each action's assignee with the logged-in user id, which is re-read from
            // SharedPrefs on each pass.
            if (actions.get(i).assigneeId == SharedPrefs.getUserId(this)) {
                list.add(actions.get(i))
            }
        }
        return list
    }

    /**
     * Opens a date picker for a row, preset to the millis from selectCurrentDate; nothing opens
     * when there are no rows.
     */
    private fun showDatePicker(selectedDate: Long, event: ActionDateEvent) {
        if (checkActionEntityNotNullable(actionEntities)) {
            val datePickerFragment: DatePickerFragment = DatePickerFragment.newInstance(selectedDate)
            datePickerFragment.setOnDateSetListener(object :
                android.app.DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                    // The picker reports months from 0, so March comes in as 2 and becomes
                    // LocalDate month 3.
                    val calendarDate: LocalDate = LocalDate.of(year, month + 1, dayOfMonth)
                    // Only the entity whose id matches the event is changed; if none matches, only
                    // the adapter is told.
                    val entity = actionEntities?.firstOrNull { it.id == event.actionId }
                    entity?.actionDate = ActionFormHelper.formatDate(calendarDate)
                    entity?.setDateMode(true)
                    // Only the tapped row's entity takes the date; the adapter receives the same
                    // formatted date along with the originating event.
                    adapter?.updateActionDate(ActionFormHelper.formatDate(calendarDate), event)
                }
            })
            datePickerFragment.show(
                this.getSupportFragmentManager(),
                Companion.DATE_PICKER
            )
        }
    }

    private fun showDiscardDialog() {
        NextActionDiscardBottomSheet().show(
            supportFragmentManager,
            Companion.ACTION_TAG
        )
    }

    private fun showSaveLayout() {
        binding.actionSave.actionSave.visibility = View.VISIBLE
    }

    /**
     * Opens a time picker for a row, preset to the given time.
     */
    private fun showTimerPicker(
        currentSavedTime: Long,
        event: ActionTimeEvent
    ) {
        val timePickerFragment: TimePickerFragment = TimePickerFragment.newInstance(currentSavedTime)
        timePickerFragment.setTimeSetListener(object : android.app.TimePickerDialog.OnTimeSetListener {
            override
            fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
                // The picked time goes only to the adapter; no entity in actionEntities is changed
                // here.
                adapter?.updateActionTime(getTime(hour, minute), event)
            }
        })
        timePickerFragment.show(this.getSupportFragmentManager(), Companion.TIME_PICKER)
    }

    /**
     * Empty selections are not passed to sortSelectedAction.
     */
    private fun sortSavedActions(savedActions: ArrayList<SelectedSavedAction>) {
        if (savedActions.size > 0) {
            sortSelectedAction(savedActions)
        }
    }

    private fun toggleCloseSaleVisibility(visibility: Int) {
        binding.appToolbar.actionToolbarCloseSaleText.visibility = visibility
    }

    /**
     * Unregisters the four receivers that registerBroadCastReceiver added in onStart.
     */
    private fun unRegisterBroadCastReceiver() {
        unregisterReceiver(actionInsertedReceiver)
        unregisterReceiver(actionSavedReceiver)
        unregisterReceiver(discardClickedReceiver)
        unregisterReceiver(actionClosedSalesReceiver)
    }


    /**
     * Returns true for the first row whose message or assignee is empty, which stops the save.
     */
    private fun updateEmptyActions(): Boolean {
        if (actionEntities == null) return false

        for (i in actionEntities!!.indices) {
            val actionEntity: ActionEntity = actionEntities!![i]

            if (actionEntity.actionMessage.isEmpty() || actionEntity.actionAssign.isEmpty()) {
                // Setting the sync flag makes that row accept its replacement through the
                // ActionEntity event, and the redraw shows what is missing.
                actionEntity.setSyncAfterSaving(true)
                adapter?.updateActionItemAt(actionEntity)
                return true
            }
        }

        return false
    }

    /**
     * Overwrites existing rows by position with the selected saved actions, keeping each row's
     * status, assign toggle and assignee.
     */
    private fun updateExistActions(savedActions: List<SelectedSavedAction?>) {
        if (actionEntities == null || mFormData == null) return

        for (i in actionEntities!!.indices) {
            // The loop stops at the shorter list; for example, 3 rows and 2 selections update rows
            // 0 and 1.
            if (i == savedActions.size) break

            // The rebuilt wrapping goes only to the adapter, while the list keeps its own entity.
            val actionEntity: ActionEntity? = extractActionWrapping(
                savedActions[i]!!, actionEntities!![i].actionStatus,
                i, actionEntities!![i].isAssignToEnabled, actionEntities!![i].actionAssignUser, mFormData!!,
                isActionCompleted, isEditNextAction
            )
            // The list entity takes the selection's id and name, so later id lookups match the
            // rebuilt row.
            actionEntities!![i].id = savedActions[i]!!.id
            actionEntities!![i].actionMessage = savedActions[i]!!.actionName
            notifyActionAdapterToUpdate(actionEntity)
        }
    }

    /**
     * Add mode shows the add label, and every other mode shows the plain save label.
     */
    private fun updateSaveButton() {
        binding.actionSave.saveBtnLabel.setText(
            getString(
                if (isAddActionMode)
                    R.string.save_action_add
                else
                    R.string.save_action
            )
        )
    }

    /**
     * Throws instead of returning null when there is no fragment to read from.
     */
    protected open fun extractValues(): Action? {
        if (actionFragment == null) throw NullPointerException("actionFragment == null")

        return actionFragment!!.extractValues()
    }

    override fun getBaseView(): View {
        return binding.recycler
    }

    /**
     * Called from displayResults once a valid form model exists; rows must exist before the
     * adapter is created from them.
     */
    override fun initializeUI() {
        // Rows restored from saved state are kept, and new ones are built only when there are
        // none.
        if (CollectionExt.isNullOrEmpty(actionEntities)) {
            populateInitialAction()
        }
        initializeActionsAdapter()
        loadSalesCycle()
        fireClickListeners()
        // Read only for its side effect of colouring the close-sale text.
        isCloseCycleEnabled
        toggleCloseSaleVisibility(View.VISIBLE)
    }

    /**
     * Request codes from the companion route each child result to its handler; unknown codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ACTION_ASSIGN_REQUEST_CODE -> handleActionAssignRequest(resultCode, data)
            ACTION_STATUS_REQUEST_CODE -> handleActionStatusRequest(resultCode, data)
            SELECT_ACTION_REQUEST_CODE -> handleSelectActionRequest(data)
        }
    }

    /**
     * Back closes the screen directly, without saving.
     */
    override fun onBackPressed() {
        finish()
    }


    /**
     * The order matters: the binding must exist before the insets, and the extras must be read
     * before updateSaveButton uses isAddActionMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditActionBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())

        applyWindowInsets()

        registerForEventBus()

        Utils.orientationChecks(this)

        // This fills all the mode flags and may restore a single row from saved state.
        handleExtras(savedInstanceState)

        updateSaveButton()

        // Edit action mode
        if (savedInstanceState == null) {
            // On first creation the form model is always loaded.
            initActionsLoader()
        } else if (!savedInstanceState.getBoolean("ACTION_SAVED_ROTATED")) {
            // After recreation the model is reloaded unless a row was saved; if one was, the saved
            // form data is shown directly.
            initActionsLoader()
        } else displayResults(mFormData)

        // Global edit mode stays on until onDestroy turns it off.
        Application.setEditMode(true)
    }

    /**
     * The pending bulk request and the loader are stopped so that neither calls back into this
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Application.setEditMode(false)
        bulkSaveDisposable?.dispose()
        loaderManager().destroyLoader(LOADER_ID)
        unRegisterBroadCastReceiver()
    }

    /**
     * Skipping the next action closes this screen.
     */
    fun onEventMainThread(skipped: NextActionSkipped?) {
        finish()
    }

    /**
     * EventBus is unregistered here, so events sent while the screen is paused are not delivered
     * to it.
     */
    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
        mInForeground = false
    }

    /**
     * Logs a closure-edit event on first creation only, and only when the preselected tab is not
     * the action tab.
     */
    @Suppress("deprecation")
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (savedInstanceState == null
            && mPreselectedTabPosition != ACTION_TAB_POSITION
        ) {
            AnalyticsHelper.logSalesCycleClosureEditEvent(this)
        }
    }

    /**
     * Registering again here pairs with onPause; the guard in registerForEventBus prevents a
     * double registration after onCreate.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        mInForeground = true
    }

    /**
     * Writes every key that handleExtras reads back, so a recreated screen keeps its mode and
     * data.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(Companion.EXTRA_PRE_SELECTED_TAB_POS, mPreselectedTabPosition)
        outState.putInt(Companion.EXTRA_CURRENT_TAB_POS, mCurrentTabPosition)
        outState.putString(Companion.EXTRA_ACTION_TAB_TITLE, mActionTabTitle)
        outState.putString(Companion.EXTRA_CONTACT_ID, mContactId)
        outState.putString(Companion.EXTRA_ASSIGNEE_ID, mAssigneeId)
        outState.putSerializable(Companion.EXTRA_CONTACT, mContact)
        outState.putSerializable(Companion.EXTRA_ACTION, mAction)
        outState.putSerializable(Companion.EXTRA_COMPLETE_ACTION, mCompleteAction)
        outState.putSerializable(Companion.EXTRA_CLOSURE, mClosure)
        outState.putParcelable(Companion.EXTRA_FORM_DATA, mFormData)
        outState.putBoolean("ACTION_ADD_MODE", isAddActionMode)
        outState.putBoolean("ACTION_COMPLETED", isActionCompleted)
        outState.putBoolean("NEXT_ACTION_EDIT_MODE", isEditNextAction)
        outState.putBoolean("QUEUED_ACTION_EDIT_MODE", isQueuedAction)
        outState.putBoolean("NEXT_ACTION_CLOSED", isNextActionClosed)
        outState.putBoolean("NEXT_ACTION_CLOSED", isNextActionClosed)

        // Marks whether a row exists; onCreate uses this to choose between showing the saved form
        // data and reloading.
        val isSaved = checkActionEntityNotNullable(actionEntities)
        outState.putBoolean("ACTION_SAVED_ROTATED", isSaved)

        // Only the first row is saved, so after recreation handleExtras rebuilds a one-row list
        // from it.
        if (checkActionEntityNotNullable(actionEntities)) {
            outState.putParcelable("ACTION_LANDSCAPE", actionEntities?.get(0))
        }
    }

    override fun onStart() {
        super.onStart()
        registerBroadCastReceiver()
    }

    /**
     * onCreate and onResume both call this, so the check stops EventBus from registering the same
     * subscriber twice.
     */
    override fun registerForEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun unregisterForEventBus() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun populate() {
        // not used
    }

    override fun showProgress(show: Boolean) {
        // not used
    }

    override fun update() {
        // not used
    }

    // events
    fun onEventMainThread(entityEvent: ActionEntity) {
        // This local shadows the field; if the field is null, any replacement lands in a temporary
        // list and is lost.
        var actionEntities = actionEntities ?: ArrayList<ActionEntity>()

        // Only entities flagged for sync replace the row with the same id, and duplicate ids are
        // all replaced.
        if (entityEvent.isSyncAfterSaving) {
            for (i in actionEntities.indices) {
                if (actionEntities.get(i).getId() == entityEvent.id) {
                    actionEntities.set(i, entityEvent)
                }
            }
        }
    }

    /**
     * Undo runs only in the foreground and only for a valid completed action; the response arrives
     * as UndoActionCompletionResponse.
     */
    fun onEventMainThread(undo: ActionCompletedUndo?) {
        if (!isInForeground()) return

        if (mCompleteAction != null && mCompleteAction?.isValid() == true) {
            showLoading(true, getString(R.string.loading))
            performAPIWithProgress(UndoActionCompletionCommand(mCompleteAction))
        }
    }

    /**
     * Opens a date picker preset from the event's row.
     */
    fun onEventMainThread(dateEvent: ActionDateEvent) {
        showDatePicker(selectCurrentDate(dateEvent), dateEvent)
    }

    /**
     * If the row's time cannot be parsed, the error is logged and no picker is shown.
     */
    fun onEventMainThread(timeEvent: ActionTimeEvent) {
        try {
            showTimerPicker(formatSelectedTime(timeEvent), timeEvent)
        } catch (ex: ParseException) {
            AnalyticsHelper.logException(this, TAG, javaClass, true, ex)
        }
    }

    /**
     * The chosen user comes back through handleActionAssignRequest under
     * ACTION_ASSIGN_REQUEST_CODE.
     */
    fun onEventMainThread(pActionAssignEvent: ActionAssignEvent) {
        val intent = Intent(this, ActionAssignActivity::class.java)
        intent.putExtra(
            "ACTION_ASSIGN_USER",
            pActionAssignEvent.actionAssignUser
        )
        intent.putExtra("ACTION_FORM_DATA", mFormData)
        intent.putExtra("ACTION_ID", pActionAssignEvent.actionId)
        intent.putExtra(
            "ACTION_CONTACT_OWNER_ID", mContact?.getOwnerId()
        )
        startActivityForResult(intent, ACTION_ASSIGN_REQUEST_CODE)
    }

    /**
     * The chosen status comes back through handleActionStatusRequest under
     * ACTION_STATUS_REQUEST_CODE.
     */
    fun onEventMainThread(event: ActionStatusClicked) {
        val intent = Intent(this, ActionStatusActivity::class.java)
        intent.putExtra("ACTION_ID", event.getId())
        intent.putExtra("ACTION_STATUS", event.getActionStatus())
        intent.putExtra("ACTION_FORM_DATA", mFormData)
        intent.putExtra(
            "ACTION_ASSIGN_USER", event.getActionAssignUser()
        )
        intent.putExtra("NEXT_ACTION_EDIT_MODE", isEditNextAction)

        intent.putExtra(Companion.EXTRA_ACTION, mAction)
        startActivityForResult(intent, ACTION_STATUS_REQUEST_CODE)
    }

    /**
     * Opens the saved-action list for this contact; the selections come back through
     * handleSelectActionRequest.
     */
    fun onEventMainThread(clickedEvent: SavedActionListClickedEvent) {
        if (!isInForeground()) return

        val intent = Intent(this, ActionTemplateActivity::class.java)
        intent.putExtra(Companion.EXTRA_CONTACT_ID, mContact?.getId())
        intent.putExtra("show_queued", true)
        intent.putExtra("ACTION_FORM_DATA", mFormData)
        // Completing an action opens the list in add mode too.
        intent.putExtra("ACTION_ADD_MODE", isActionCompleted || isAddActionMode)
        intent.putExtra("NEXT_ACTION_EDIT_MODE", isEditNextAction)

        intent.putExtra(Companion.EXTRA_ACTION, mAction)
        intent.putExtra(
            "ACTION_ASSIGN_USER_ID",
            Application.getLoggedUser().getId()
        )
        intent.putExtra(
            "ACTION_CURRENT_STATUS", clickedEvent.getCurrentStatus()
        )
        intent.putExtra(
            "ACTION_CURRENT_DATE", clickedEvent.getCurrentDate()
        )
        startActivityForResult(intent, SELECT_ACTION_REQUEST_CODE)
    }

    /**
     * Removes the row at the event's position, but only in the foreground and only once the
     * adapter exists.
     */
    fun onEventMainThread(deleteEvent: ActionDeleteEvent) {
        if (isInForeground() && adapter != null
        ) adapter?.removeActionItemAt(
            deleteEvent.adapterPosition,
            deleteEvent.id
        )
    }

    /**
     * Loading is always hidden; on an unsuccessful result the screen stays open so the user can
     * retry.
     */
    fun onEventMainThread(pActionResult: SaveActionResult) {
        showLoading(false)

        if (actionSavedCorrectly(pActionResult)) {
            Utils.shortToast(this, getString(R.string.action_saved_correctly))

            // The broadcast is limited to this app's package, so only this app's receivers,
            // including this activity's own actionSavedReceiver, get it.
            val intent = Intent(ACTIONS_SAVED)
            intent.setPackage(packageName)
            sendBroadcast(intent)
            finish()
        }
    }

    /**
     * The loading indicator is hidden even in the background, but the broadcast and finish only
     * happen in the foreground.
     */
    fun onEventMainThread(undo: UndoActionCompletionResponse?) {
        showLoading(false)

        if (!isInForeground()) return

        val intent = Intent("ACTION_COMPLETE_UNDO")
        intent.setPackage(packageName)
        sendBroadcast(intent)
        finish()
    }

    /**
     * The error is shown and logged only in the foreground; in the background only the loading
     * indicator is hidden.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showLoading(false)
        if (mInForeground) {
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(this, TAG, javaClass, true, pOnePageException)
        }
        pOnePageException.getErrorMessage()
    }

    /**
     * Catches errors from the bulk save and other failures that reach this handler; they are
     * logged only in the foreground.
     */
    fun onEventMainThread(pException: Exception) {
        showLoading(false)
        if (mInForeground) {
            AnalyticsHelper.logException(this, TAG, javaClass, true, pException)
        }
        pException.message
    }


    /**
     * The broadcast actions, the extra keys and the request codes are shared with the screens that
     * start this one or that answer it.
     */
    companion object {
        private const val ACTION_TAG = "NextActionDiscardBottomSheet"
        const val RESULT_SAVED = 7
        const val RESULT_QUEUED_SELECTED = 8
        const val RESULT_PREDEFINED_SELECTED = 9
        const val DISCARD_CLICKED = "discard_button_clicked"
        const val ACTIONS_SAVED = "actions_saved"
        const val ACTIONS_INSERTED = "actions_inserted"
        const val EXTRA_FORM_DATA = "form_data"
        private const val LOADER_ID = 1533
        private const val DATE_PICKER = "DATE_PICKER"
        private const val TIME_PICKER = "TIME_PICKER"
        const val EXTRA_PRE_SELECTED_TAB_POS = "pre_selected_tab_pos"
        const val EXTRA_CURRENT_TAB_POS = "current_tab_pos"
        const val EXTRA_ACTION_TAB_TITLE = "action_tab_title"
        const val EXTRA_CONTACT_ID = "contact_id"
        const val EXTRA_ASSIGNEE_ID = "assignee_id"
        const val EXTRA_CONTACT = "contact"
        const val EXTRA_ACTION = "action"
        const val EXTRA_COMPLETE_ACTION = "complete_action"
        const val EXTRA_CLOSURE = "closure"

        /**
         * The three request codes differ, so onActivityResult can tell the assign, status and
         * saved-action results apart.
         */
        const val ACTION_ASSIGN_REQUEST_CODE: Int = 900
        const val ACTION_STATUS_REQUEST_CODE: Int = 1002
        const val SELECT_ACTION_REQUEST_CODE: Int = 1555
        const val ACTION_TAB_POSITION = 0
        const val CLOSE_SALES_CYCLE_TAB_POSITION = 1
        val TAG: String = AddEditActionActivity::class.java.getSimpleName()
    }
}
