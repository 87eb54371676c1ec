/*
 * Shows a form for creating or editing a contact action, either as the contact's next action or as
 * a queued one, and saves it through an API command. handleState reads a bundle whose keys match
 * both the newInstance arguments and onSaveInstanceState. onViewStateRestored then builds the UI:
 * it sets up the promote button, the completion banner and the assignee spinner, fills in the text
 * and assignee, and only then attaches the listeners. Picking an assignee decides which form
 * variant applies, and that swaps the status adapter; picking a status shows or hides the date
 * field. A SaveActionEvent on EventBus starts a save, and the results of save and undo commands
 * come back through the onEventMainThread handlers, which hide progress and close the activity on
 * success.
 */
package com.dradenor.android.contacts.action

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

import org.threeten.bp.format.DateTimeFormatter

import de.greenrobot.event.EventBus

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseFragmentV3
import com.dradenor.android.api.contacts.action.ActionFormSaveCommand
import com.dradenor.android.api.contacts.action.SaveActionResult
import com.dradenor.android.api.contacts.action.UndoActionCompletionCommand
import com.dradenor.android.api.contacts.action.UndoActionCompletionResponse
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.contacts.action.event.SaveActionEvent
import com.dradenor.android.contacts.promote.ActionTemplateActivity
import com.dradenor.android.customui.datepicker.DateAndTimePickerFragment
import com.dradenor.android.customui.datepicker.DatePickerFragment
import com.dradenor.android.customui.datepicker.DateTimeDialogHelper
import com.dradenor.android.customui.datepicker.TimePickerFragment
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.toolTips.ToolTipPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.time.ZoneInfo
import com.dradenor.databinding.FragmentEditActionBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Action
import com.dradenor.models.Contact
import com.dradenor.models.User
import com.dradenor.models.helpers.DateTimeHelper
import com.dradenor.models.serializers.DateTimeSerializer
import com.dradenor.models.serializers.LocalDateSerializer
import com.dradenor.models.serializers.ZonedDateTimeSerializer

import java.util.ArrayList

import org.threeten.bp.format.DateTimeParseException

/**
 * Holds the edited action and its context in fields that onSaveInstanceState writes out and
 * handleState reads back under the same EXTRA_ keys. A field added here must be handled on both
 * sides to survive recreation.
 */
class EditActionFragment : BaseFragmentV3<FragmentEditActionBinding>() {

    /**
     * The action being edited; its text, date, exact time and assignee seed the form, and
     * handleActionPromotion overwrites them. After a save-and-restore round trip this is the
     * action that extractValues built from the form, not the one first passed in.
     */
    private var mAction: Action? = null
    private var mContact: Contact? = null
    /**
     * Action being completed while this form is filled in. When it is valid, the form is forced to
     * the next-action variant, and the undo button sends it to UndoActionCompletionCommand.
     */
    private var mCompleteAction: Action? = null
    /**
     * Template picked in ActionTemplateActivity; it is passed to ActionFormSaveCommand along with
     * the extracted values.
     */
    private var mPromotedAction: Action? = null
    /**
     * Set to the logged-in user in preRestoreState and then follows the assignee spinner;
     * handleActionPromotion copies its id into mAction.
     */
    private var mAssignee: User? = null
    private var mFormData: ActionFormModel? = null
    /**
     * Last status chosen in the spinner; it is given to ActionFormHelper.getStatus so that a
     * repopulated spinner can keep it.
     */
    private var mStatus: Action.Status? = null
    /**
     * True while the next-action variant is shown. It is set from saved state and then by
     * showNextActionForm and showQueuedActionForm, and both statuses and the promote button depend
     * on it.
     */
    private var mNextActionForm: Boolean = false
    private var mEditing: Boolean = false
    private var hideUserDropdown: Boolean = false
    private var supportsDateWithTime: Boolean = false
    private var mUndoPending = false

    companion object {

        private val TAG = EditActionFragment::class.java.simpleName

        // Extras
        const val EXTRA_ACTION = "action"
        const val EXTRA_CONTACT = "contact"
        const val EXTRA_COMPLETE_ACTION = "complete_action"
        const val EXTRA_PROMOTED_ACTION = "promoted_action"
        const val EXTRA_FORM_DATA = "form_data"
        const val EXTRA_NEXT_ACTION_FORM = "next_action_form"
        const val EXTRA_EDITING = "editing"
        const val EXTRA_STATUS = "status"
        const val EXTRA_ASSIGNEE = "assignee"
        const val EXTRA_HIDE_USER_DROPDOWN = "hide_user_dropdown"
        const val EXTRA_SUPPORTS_DATE_W_TIME = "supports_date_w_time"

        // Defaults
        const val LISTING_ID = 7777
        const val HIDE_USER_DROPDOWN_DEFAULT = true
        const val SUPPORTS_DATE_W_TIME_DEFAULT = true

        // Misc
        val POPULATE_ACTION_FORM_DELAY_MS = Application.getContext().resources.getInteger(
                R.integer.populate_action_form_delay_ms)
        const val USERS_LOADER_ID = 7777

        @JvmOverloads
        fun newInstance(
            action: Action?,
            contact: Contact?,
            completeAction: Action?,
            formData: ActionFormModel? = null,
            hideUserDropdown: Boolean = SharedPrefs.getSingleUserAccount(
                Application.getContext()),
            supportsDateWithTime: Boolean = true): EditActionFragment {
            val fragment = EditActionFragment()

            val args = Bundle()
            args.putSerializable(EXTRA_ACTION, action)
            args.putSerializable(EXTRA_CONTACT, contact)
            args.putSerializable(EXTRA_COMPLETE_ACTION, completeAction)
            args.putParcelable(EXTRA_FORM_DATA, formData)
            args.putBoolean(EXTRA_HIDE_USER_DROPDOWN, hideUserDropdown)
            args.putBoolean(EXTRA_SUPPORTS_DATE_W_TIME, supportsDateWithTime)
            fragment.arguments = args

            return fragment
        }
    }

    override fun logTAG(): String = TAG

    override fun baseLayoutId(): Int = 2131558663

    /**
     * Runs before handleState. It registers for EventBus so the onEventMainThread handlers receive
     * events, sets the assignee to the logged-in user, and clears the undo flag so a recreated
     * fragment can send an undo again.
     */
    override fun preRestoreState(savedInstanceState: Bundle?) {
        super.preRestoreState(savedInstanceState)
        registerForEventBus()
        mAssignee = Application.getLoggedUser()
        mUndoPending = false
    }

    override fun handleState(savedInstanceState: Bundle) {
        mAction = savedInstanceState.getSerializable(EXTRA_ACTION) as Action?
        mContact = savedInstanceState.getSerializable(EXTRA_CONTACT) as Contact?
        mCompleteAction = savedInstanceState.getSerializable(EXTRA_COMPLETE_ACTION) as Action?
        mPromotedAction = savedInstanceState.getSerializable(EXTRA_PROMOTED_ACTION) as Action?
        mAssignee = savedInstanceState.getSerializable(EXTRA_ASSIGNEE) as User?
        mStatus = savedInstanceState.getSerializable(EXTRA_STATUS) as Action.Status?
        mFormData = savedInstanceState.getParcelable(EXTRA_FORM_DATA) as ActionFormModel?
        mNextActionForm = savedInstanceState.getBoolean(EXTRA_NEXT_ACTION_FORM, false)
        // Read after mAction because its default depends on whether that action is valid: a bundle
        // without EXTRA_EDITING but with a valid action yields true.
        mEditing = savedInstanceState.getBoolean(EXTRA_EDITING, mAction?.isValid ?: false)
        // Absent keys fall back to the companion defaults, and both of those are true.
        hideUserDropdown = savedInstanceState.getBoolean(
            EXTRA_HIDE_USER_DROPDOWN,
            HIDE_USER_DROPDOWN_DEFAULT)
        supportsDateWithTime = savedInstanceState.getBoolean(
            EXTRA_SUPPORTS_DATE_W_TIME,
            SUPPORTS_DATE_W_TIME_DEFAULT)
    }

    /**
     * Order matters: initializeActionForm sets visibility, adapters and possibly the next-action
     * variant first. The text and assignee selection made by populateActionForm happen before
     * initClickListeners attaches the spinner listeners.
     */
    override fun initializeUI() {
        initializeActionForm()
        populateActionForm()
        initClickListeners()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEditActionBinding {
        return FragmentEditActionBinding.inflate(layoutInflater, container, false)
    }

    private var mResultCode = 0
    /**
     * Stores the result code of every returned activity, not only the template picker, because
     * populateStatusSpinner passes it to ActionFormHelper.getStatus. Request code 1555 is the one
     * the promote button uses; a queued pick passes false and a predefined pick passes true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mResultCode = resultCode
        if (requestCode == 1555) {
            when (resultCode) {
                AddEditActionActivity.RESULT_QUEUED_SELECTED -> {
                    handleActionPromotion(data, false)
                }
                AddEditActionActivity.RESULT_PREDEFINED_SELECTED -> {
                    handleActionPromotion(data, true)
                }
            }
        }
    }

    /**
     * Posted by the host when the user asks to save; validation and the API call happen in save.
     */
    fun onEventMainThread(event: SaveActionEvent?) {
        save()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the action rebuilt from the current widgets instead of mAction, so edits typed so
        // far survive recreation and become mAction in handleState.
        outState.putSerializable(EXTRA_ACTION, extractValues())
        outState.putSerializable(EXTRA_CONTACT, mContact)
        outState.putSerializable(EXTRA_COMPLETE_ACTION, mCompleteAction)
        outState.putSerializable(EXTRA_PROMOTED_ACTION, mPromotedAction)
        outState.putSerializable(EXTRA_ASSIGNEE, mAssignee)
        outState.putSerializable(EXTRA_STATUS, mStatus)
        outState.putParcelable(EXTRA_FORM_DATA, mFormData)
        outState.putBoolean(EXTRA_NEXT_ACTION_FORM, mNextActionForm)
        outState.putBoolean(EXTRA_EDITING, mEditing)
        outState.putBoolean(EXTRA_HIDE_USER_DROPDOWN, hideUserDropdown)
        outState.putBoolean(EXTRA_SUPPORTS_DATE_W_TIME, supportsDateWithTime)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs on every view-state restore, including when savedInstanceState is null, so the form
        // is always built here.
        initializeUI()

        // Re-layout the assignee spinner after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            binding.editActionSpinnerAssignee.requestLayout()
        }, POPULATE_ACTION_FORM_DELAY_MS.toLong())
    }

    /**
     * Checks every field before returning instead of stopping at the first failure, so each
     * invalid field shows its error at once. Position 0 in both spinners is the hint entry and
     * counts as no choice.
     */
    private fun canSave(): Boolean {
        var ret = true
        if (binding.editActionEtText.text.toString().isEmpty()) {
            binding.editActionEtText.error = getString(R.string.required_field_text)
            ret = false
        }

        // Need non-default option
        if (binding.editActionSpinnerStatus.selectedItemPosition == 0) {
            binding.editActionSpinnerStatus.error = getString(R.string.required_field_text)
            ret = false
        }

        // Don't check hidden fields
        if (!hideUserDropdown && binding.editActionSpinnerAssignee.selectedItemPosition == 0) {
            binding.editActionSpinnerAssignee.error = getString(R.string.required_field_text)
            ret = false
        }

        return ret
    }

    private fun fixDateLayoutPadding() {
        // Match the date layout's vertical padding to the status spinner
        binding.editActionDateUnderline.setPadding(
            binding.editActionDateUnderline.paddingLeft,
            binding.editActionSpinnerStatus.paddingTop,
            binding.editActionDateUnderline.paddingRight,
            binding.editActionSpinnerStatus.paddingBottom)
    }

    /**
     * Recomputed on each read from mNextActionForm and supportsDateWithTime, so its indices follow
     * whichever variant is current when it is read.
     */
    private val statuses: List<Action.Status>
        get() = ActionFormHelper.getStatuses(mNextActionForm, supportsDateWithTime)

    /**
     * Copies the template's text, date and exact time into mAction and sets its assignee to
     * mAssignee's id; when mAction is null, only mPromotedAction is kept and later sent with the
     * save. It then reapplies the current variant, reselects a status and refills the text field.
     */
    private fun handleActionPromotion(data: Intent?, keepEditedFields: Boolean) {
        mPromotedAction = data?.getSerializableExtra(EXTRA_PROMOTED_ACTION) as Action?
        mAction?.text = mPromotedAction?.text
        mAction?.date = mPromotedAction?.date
        mAction?.exactTime = mPromotedAction?.exactTime
        mAction?.assigneeId = mAssignee?.id ?: null

        populateActionForm(mNextActionForm)
        populateStatusSpinner()
        populateActionText()
    }

    private fun initClickListeners() {
        // Promotion
        binding.editActionBtnPromote.setOnClickListener { v ->
            val assignee = binding.editActionSpinnerAssignee.selectedItem
            // The template picker includes queued actions only when the selected assignee would
            // get the next-action form; a selection that is not a User, such as the hint, gives
            // false.
            val nextActionForm = assignee is User && isNextActionForm(assignee)
            val intent = Intent(activity, ActionTemplateActivity::class.java)
            intent.putExtra("contact_id", mContact?.id)
            intent.putExtra("show_queued", nextActionForm)
            startActivityForResult(intent, 1555)
        }

        // Status: Date toggle
        binding.editActionSpinnerStatus.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int,
                                        id: Long) {
                // Works from the spinner's current item rather than pos. onStatusSelected runs
                // before mStatus is updated, so during that call mStatus still holds the previous
                // choice.
                val status = binding.editActionSpinnerStatus.selectedItem
                if (status is Action.Status) {
                    onStatusSelected(status)
                    mStatus = status
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Assignee: Action form toggle
        binding.editActionSpinnerAssignee.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // The hint entry is not a User and is ignored, so mAssignee keeps the last real
                // choice.
                val user = binding.editActionSpinnerAssignee.selectedItem
                if (user is User) {
                    onAssigneeSelected(user)
                    mAssignee = user
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Complete Action/Undo
        binding.editActionBtnUndoActionCompletion.setOnClickListener { v ->
            // Avoid sending multiple requests
            if (mUndoPending || mCompleteAction == null || !mCompleteAction!!.isValid) return@setOnClickListener

            // The flag is set before the request is sent, so a second tap returns early while the
            // undo is in flight. It is cleared in preRestoreState and when the request fails.
            mUndoPending = true
            performAPIWithProgress(
                UndoActionCompletionCommand(
                    mCompleteAction!!), R.string.undo_action)
        }

        // First time NA tips
        binding.hideFirstTimeNAMessage.setOnClickListener { v ->
            binding.editActionFirstTimeNaMessageLayout.visibility = View.GONE
            // remember to dismiss
            ToolTipPrefs.setShowNextActionTooltip(context, false)
        }

        // Action Date
        binding.editActionEtDate.setOnClickListener { v ->
            val status = binding.editActionSpinnerStatus.selectedItem as? Action.Status
            // Nothing happens while the hint is selected. The field's current text is parsed into
            // the picker's starting time. Time statuses open the combined date-and-time picker,
            // date statuses open the date-only one, and other statuses open nothing.
            if (status != null) {
                val time = DateTimeDialogHelper.parse(
                    binding.editActionEtDate.text.toString())
                if (ActionFormHelper.isTime(status)) {
                    showDateAndTimePicker(time!!)
                } else if (ActionFormHelper.isDate(status)) {
                    showDateOnlyPicker(time!!)
                }
            }
        }
    }

    /**
     * Sets only visibility and adapters; field values are filled in afterwards by
     * populateActionForm.
     */
    private fun initializeActionForm() {
        initializePromotionButton()
        initializeCompleteOrTooltip()
        initializeAssigneeSpinner()
        fixDateLayoutPadding()
    }

    /**
     * The adapter is installed only when form data exists; without it, selectAssignee also sees an
     * empty user list and selects nothing.
     */
    private fun initializeAssigneeSpinner() {
        binding.editActionSpinnerAssignee.visibility = if (hideUserDropdown) View.GONE else View.VISIBLE
        if (mFormData != null) {
            binding.editActionSpinnerAssignee.adapter = FocusedUserAdapter(requireContext(), mFormData?.assigneeModel)
        }
    }

    /**
     * A valid action being completed forces the next-action variant and shows its text. Otherwise
     * the banner is hidden, and the first-time tip appears only while its preference is still set.
     */
    private fun initializeCompleteOrTooltip() {
        if (mCompleteAction != null && mCompleteAction!!.isValid) {
            // populate top section with action to be completed
            showNextActionForm()
            val completionAction: TextView = binding.editActionTvCompleteActionText
            completionAction.text = mCompleteAction!!.text
            // ORs in the strike-through flag so that the other paint flags stay set.
            completionAction.paintFlags = completionAction.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.editActionCompleteActionLayout.visibility = View.VISIBLE
        } else {
            binding.editActionCompleteActionLayout.visibility = View.GONE
            // show tooltip info:
            if (ToolTipPrefs.showNextActionTooltip(context)) {
                binding.editActionFirstTimeNaMessageLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The button shows unless both variants hide it. Example: next-action form, no predefined
     * actions, and the auth user has queued actions gives hidePromoteBtnForNA true and
     * hidePromoteBtnForQA false, so it shows. On the queued form it shows only when predefined
     * actions exist. Without form data, both has-flags are false and the button is hidden.
     */
    private fun initializePromotionButton() {
        val authUserId = SharedPrefs.getUserId(context)
        // if the current context is not a NA it means we are creating or editing a Queued action
        // the promotion button is hidden when there are no predefined actions to pick from
        // (and, for a next action, when the auth user has no queued actions either)
        val hasAssignedPredefinedActions = mFormData?.hasPredefinedActions() == true
        val hasAuthUserQueuedActions = mFormData?.userHasQueuedActions(authUserId) == true
        val hidePromoteBtnForNA = mNextActionForm || !hasAssignedPredefinedActions
        val hidePromoteBtnForQA = !mNextActionForm || (!hasAssignedPredefinedActions && !hasAuthUserQueuedActions)
        val displayPromoteButton = !(hidePromoteBtnForNA && hidePromoteBtnForQA)
        binding.editActionBtnPromote.visibility = if (displayPromoteButton) View.VISIBLE else View.GONE
    }

    /**
     * Returns true when form data is missing or invalid, when the user has no next action yet, or
     * when the action under edit is itself the next action assigned to this user. Example: valid
     * form data, a user who already has another next action, and a queued action under edit make
     * both final terms false, so the queued form is used.
     */
    private fun isNextActionForm(user: User?): Boolean {
        //An NA form is shown if:
        // 1) We didn't fetch the action assignees yet
        if (mFormData == null || !mFormData!!.isValid) return true

        // 2) The action is being edited & the user is next Action owner.
        val isValidAction = mAction != null && mAction!!.isValid
        val isValidUser = user != null && !TextUtils.isEmpty(user.id)
        val isNextActionAssignee = isValidAction && isValidUser && user!!.id == mAction!!.assigneeId

        // 3) The user doesn't have a NA.
        val userHasNoNextAction = isValidUser && !mFormData!!.userHasNextAction(user?.id)

        // 4) The user is the owner of the next Action.
        val isEditingNextAction = isValidAction && mAction!!.isNext && isNextActionAssignee

        return userHasNoNextAction || isEditingNextAction
    }

    /**
     * The variant is decided for the new user first, so the promote button and the status
     * selection that follow see the updated mNextActionForm.
     */
    private fun onAssigneeSelected(assignee: User) {
        populateActionForm(isNextActionForm(assignee))
        initializePromotionButton()
        populateStatusSpinner()
    }

    /**
     * Date-bearing statuses refill the field from mAction's stored date or exact time, so
     * switching status replaces whatever was picked in the field. Utils.remove and Utils.show are
     * called only when the layout currently has the opposite visibility.
     */
    private fun onStatusSelected(status: Action.Status) {
        when (status) {
            Action.Status.ASAP, Action.Status.WAITING, Action.Status.QUEUED -> {
                if (binding.editActionDateLayout.visibility == View.VISIBLE) {
                    Utils.remove(binding.editActionDateLayout)
                }
            }
            Action.Status.DATE, Action.Status.QUEUED_WITH_DATE -> {
                binding.editActionEtDate.setTextAndResize(ActionFormHelper.formatDate(date))

                if (binding.editActionDateLayout.visibility == View.GONE) {
                    Utils.show(binding.editActionDateLayout)
                }
            }
            Action.Status.DATE_TIME -> {
                binding.editActionEtDate.setTextAndResize(ActionFormHelper.formatDateTime(exactTime))

                if (binding.editActionDateLayout.visibility == View.GONE) {
                    Utils.show(binding.editActionDateLayout)
                }
            }
            else -> {
            }
        }
    }

    private fun populateActionForm(nextActionForm: Boolean) {
        if (nextActionForm) {
            showNextActionForm()
        } else {
            showQueuedActionForm()
        }
    }

    /**
     * Fills in the text and selects an assignee; through the assigneeId getter this is the
     * action's assignee or, failing that, the stored user id.
     */
    private fun populateActionForm() {
        populateActionText()

        val assigneeId = this.assigneeId
        if (assigneeId != null) {
            selectAssignee(assigneeId)
        }
    }

    private fun populateActionText() {
        if (mAction != null && !TextUtils.isEmpty(mAction?.text)) {
            binding.editActionEtText.setText(mAction?.text)
        }
    }

    /**
     * getStatus weighs the variant, the date-time flag, the last activity result code, the action
     * and the previous status. Example: a status at index 2 selects position 3, while a status
     * missing from statuses gives -1 and selects the hint, which canSave then rejects.
     */
    private fun populateStatusSpinner() {
        val status = ActionFormHelper.getStatus(
            mNextActionForm, supportsDateWithTime, mResultCode, mAction, mStatus)
        val statusPos = statuses.indexOf(status)
        // +1 because of the hint entry at position 0
        binding.editActionSpinnerStatus.setSelection(statusPos + 1, false)
    }

    /**
     * An invalid form stops here with its field errors shown. Otherwise the rebuilt action, the
     * picked template and LISTING_ID go to ActionFormSaveCommand, whose result arrives in
     * onEventMainThread(SaveActionResult).
     */
    private fun save() {
        if (!canSave()) return

        // Toggle progress & start command.
        performAPIWithProgress(ActionFormSaveCommand(extractValues(), mPromotedAction, LISTING_ID), R.string.save_action)
    }

    /**
     * Spinner position is the list index plus one for the hint entry. Example: with users [A, B]
     * and B's id, position 2 is selected. An empty or null id means the stored user id, and an id
     * not in the list leaves the selection unchanged.
     */
    private fun selectAssignee(id: String?) {
        var users: List<User> = ArrayList()
        if (mFormData != null && mFormData!!.users != null) {
            users = mFormData!!.users ?: emptyList()
        }

        // If no assignee id is given, select the auth user
        var id = id
        if (TextUtils.isEmpty(id)) {
            id = SharedPrefs.getUserId(context)
        }

        val nUsers = users.size
        for (i in 0 until nUsers) {
            if (id == users[i].id) {
                binding.editActionSpinnerAssignee.setSelection(i + 1, false)
                break
            }
        }
    }

    /**
     * The listener receives an already formatted string and writes it to the field as is.
     * extractDate later parses that text for DATE_TIME and drops the value if parsing fails.
     */
    private fun showDateAndTimePicker(time: Long) {
        val helper = DateTimeDialogHelper(context)
        val listener = DateAndTimePickerFragment.Listener { cal, formattedDateTime ->
            binding.editActionEtDate.setText(formattedDateTime)
        }
        helper.showDateAndTimePickerDialog(false, time, listener)
    }

    private fun showDateOnlyPicker(time: Long) {
        // The listener adds 1 to the month because the picker reports months from 0, so picking
        // March gives m = 2 and LocalDate month 3.
        val datePickerFragment = DatePickerFragment.newInstance(time)
        datePickerFragment.setOnDateSetListener { view, y, m, d ->
            val dt = LocalDate.of(y, m + 1, d)
            binding.editActionEtDate.setText(ActionFormHelper.formatDate(dt))
        }

        datePickerFragment.show(requireActivity().supportFragmentManager, "datePicker")
    }

    /**
     * Switching variant also renames the host's tab through UpdatedActionTabNameEvent and installs
     * a new status adapter. Callers therefore reselect a status afterwards, as onAssigneeSelected
     * and handleActionPromotion do. The date-time flag chooses between the full and basic
     * adapters.
     */
    private fun showNextActionForm() {
        mNextActionForm = true
        val naTitle = getString(R.string.edit_action_next_action)
        EventBus.getDefault().post(UpdatedActionTabNameEvent(naTitle))
        binding.editActionEtText.hint = naTitle
        binding.editActionEtText.setFloatingLabelText(naTitle)
        val adapter = if (supportsDateWithTime) {
            ActionFormHelper.nextActionStatusAdapter(context)
        } else {
            ActionFormHelper.basicNextActionStatusAdapter(context)
        }
        binding.editActionSpinnerStatus.adapter = adapter
    }

    /**
     * The queued variant uses one status adapter whatever supportsDateWithTime is.
     */
    private fun showQueuedActionForm() {
        mNextActionForm = false
        val qaTitle = getString(R.string.edit_action_queue_next_action)
        EventBus.getDefault().post(UpdatedActionTabNameEvent(qaTitle))
        binding.editActionEtText.hint = qaTitle
        binding.editActionEtText.setFloatingLabelText(qaTitle)
        binding.editActionSpinnerStatus.adapter = ActionFormHelper.queuedActionStatusAdapter(context)
    }

    private fun showTimeOnlyPicker(date: LocalDate, time: Long) {
        val timePickerFragment = TimePickerFragment.newInstance(time)
        timePickerFragment.setTimeSetListener { view, h, m ->
            val dt = LocalDateTime.of(date.year, date.month, date.dayOfMonth, h, m)
            binding.editActionEtDate.setText(ActionFormHelper.formatDateTime(dt))
        }

        timePickerFragment.show(requireActivity().supportFragmentManager, "timePicker")
    }

    // Actions
    fun extractValues(): Action {
        // Builds a fresh Action from the widgets instead of changing mAction; only the id and
        // contact id come from fields. Line breaks become spaces, so "Call\nback" is saved as
        // "Call back". Status and assignee come from the spinners' selected items.
        val action = Action()
        if (mAction != null) action.id = mAction?.id
        if (mContact != null) action.contactId = mContact?.id
        action.text = binding.editActionEtText.text.toString().replace("\n", " ")
        action.status = Utils.getSpinnerActionStatus(binding.editActionSpinnerStatus)
        extractDate(action)
        action.assigneeId = Utils.getSpinnerApiResourceId(binding.editActionSpinnerAssignee)
        return action
    }

    /**
     * Reads the date field only for date-bearing statuses; text that fails to parse is ignored and
     * leaves date and exact time unset. DATE uses the friendly date-with-year format. DATE_TIME
     * uses the time-date-year format chosen by the 24-hour preference in the configured zone and
     * stores both the instant and its local date.
     */
    private fun extractDate(action: Action) {
        val status = action.status
        if (status == null || TextUtils.isEmpty(status.toString())) return

        val dtFormatter: DateTimeFormatter?
        val date = binding.editActionEtDate.text.toString()
        when (status) {
            Action.Status.DATE, Action.Status.QUEUED_WITH_DATE -> try {
                dtFormatter = DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR
                action.date = LocalDateSerializer.getInstance().parse(date, dtFormatter)
            } catch (ignored: DateTimeParseException) {
            }

            Action.Status.DATE_TIME -> try {
                dtFormatter = DateTimeHelper.timeDateYearFormat(SharedPrefs.getMilitaryTime(context))
                val zonedCalendarTime: ZonedDateTime? = ZonedDateTimeSerializer.getInstance().parse(
                    date, ZoneInfo.getZoneId(), dtFormatter)
                action.exactTime = zonedCalendarTime?.toInstant()
                action.date = zonedCalendarTime!!.toLocalDate()
            } catch (ignored: DateTimeParseException) {
            }

            else -> {
            }
        }
    }

    // Get/Set
    private val assigneeId: String?
        get() {
            // Falls back to the stored user id when there is no action or its assignee is empty,
            // so a new action defaults to the signed-in user.
            var assigneeId: String?
            if (mAction != null && !TextUtils.isEmpty(mAction?.assigneeId)) {
                assigneeId = mAction?.assigneeId
            } else {
                assigneeId = SharedPrefs.getUserId(context)
            }
            return assigneeId
        }

    /**
     * Read by onStatusSelected; these return the stored values, not what is currently shown in the
     * field.
     */
    private val date: LocalDate?
        get() = mAction?.date

    private val exactTime: Instant?
        get() = mAction?.exactTime

    // Server callbacks
    fun onEventMainThread(pActionResult: SaveActionResult) {
        // A result without a valid action keeps the form open with progress hidden. A valid one
        // returns RESULT_SAVED to the caller, with the saved action, the contact and its ids, and
        // closes the activity.
        showProgress(false)

        if (actionSavedCorrectly(pActionResult)) {
            Utils.shortToast(context, getString(R.string.action_added_text))

            val intent = Intent()
            intent.putExtra(EXTRA_ACTION, pActionResult.action)
            intent.putExtra(EXTRA_CONTACT, mContact)
            intent.putExtra("contact_id", mContact?.id)
            intent.putExtra("company_id", mContact?.companyId)

            requireActivity().setResult(AddEditActionActivity.RESULT_SAVED, intent)
            requireActivity().finish()
        }
    }

    private fun actionSavedCorrectly(result: SaveActionResult): Boolean =
        result.action != null && result.action?.isValid == true

    /**
     * A completed undo closes the activity without setting a result.
     */
    fun onEventMainThread(pResponse: UndoActionCompletionResponse?) {
        showProgress(false)
        requireActivity().finish()
    }

    /**
     * A failure clears the undo flag so the undo button works again; this handler shows no
     * message.
     */
    fun onEventMainThread(e: OnePageException?) {
        showProgress(false)
        mUndoPending = false
    }

    /**
     * Tells the base class which object to register with EventBus; greenrobot EventBus delivers
     * each event on the main thread to the onEventMainThread overload whose parameter type
     * matches.
     */
    override fun eventSubscriber(): Any? {
        return this
    }

    /**
     * Any other exception gets the same cleanup as OnePageException: progress is hidden and the
     * undo flag is cleared.
     */
    override fun onEventMainThread(pException: Exception) {
        showProgress(false)
        mUndoPending = false
    }
}
