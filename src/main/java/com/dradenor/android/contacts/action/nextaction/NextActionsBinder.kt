/*
 * Binds one next-action entity into an item layout and turns taps and typing into EventBus posts
 * rather than direct callbacks. bind runs a fixed sequence of steps, each setting one area's views
 * and click listeners from the entity. The message watcher posts a new ActionEntity made from the
 * current view texts on every text change. The order matters: the old watcher is disposed before
 * the message text is set, the status, date and assignee texts are set before the watcher reads
 * them, and the empty-message check runs after the watcher's first emission, which hides that
 * error.
 */
package com.dradenor.android.contacts.action.nextaction

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.Disposable
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.contacts.action.actionstatus.ActionStatusClicked
import com.dradenor.android.contacts.action.entity.ActionEntity
import com.dradenor.android.contacts.action.event.ActionAssignEvent
import com.dradenor.android.contacts.action.event.ActionDateEvent
import com.dradenor.android.contacts.action.event.ActionTimeEvent
import com.dradenor.android.contacts.action.event.SavedActionListClickedEvent
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.toolTips.ToolTipPrefs
import com.dradenor.android.utilities.action.getCapsSentence
import com.dradenor.android.utilities.action.quickDatesToDateFormat
import com.dradenor.databinding.ItemNextActionCreationBinding
import com.dradenor.models.Action

import java.util.Locale

import de.greenrobot.event.EventBus

class NextActionsBinder(
    private val binding: ItemNextActionCreationBinding,
    private val isAddActionMode: Boolean?
) : ActionListViewHolder(binding.root) {

    /**
     * Holds the current text subscription so the next bind on this recycled holder can dispose it.
     */
    private var messageWatcher: Disposable? = null

    override fun bind(
        position: Int, context: Context, actionEntity: ActionEntity?,
        actionCompletedText: String, action: Action?
    ) {
        super.bind(
            position,
            context,
            actionEntity,
            actionCompletedText,
            action
        )
        // Disposing first stops the previous entity's subscription from posting when setText below
        // puts in the new entity's message.
        messageWatcher?.dispose()
        bindActionListIcon()
        bindActionLabel(context, actionEntity, action)
        bindActionMessage(actionEntity)
        bindActionStatus(actionEntity)
        bindActionDate(actionEntity)
        bindActionTime(context, actionEntity)
        bindActionAssignTo(context, actionEntity)
        bindActionTip(context)
        bindCompletedAction(actionEntity, actionCompletedText)
        bindActionMessageWatcher(context, actionEntity, position)
        bindActionChangesSyn(context, actionEntity)

        // Posts the entity's status and date as stored, not as displayed.
        binding.savedActionsListIcon.setOnClickListener {
            EventBus.getDefault().post(
                SavedActionListClickedEvent(
                    actionEntity?.actionStatus,
                    actionEntity?.actionDate,
                )
            )
        }
    }

    private fun bindActionLabel(
        context: Context,
        actionEntity: ActionEntity?,
        action: Action?
    ) {
        // The title is always the same resource string, whatever the entity or action.
        val actionTitle = context.resources.getString(R.string.next_action_new)
        binding.nextActionLabelText.text = actionTitle
    }

    private fun bindActionListIcon() {
        // Only an explicit true shows the icon; null counts as false.
        binding.savedActionsListIcon.visibility = if (isAddActionMode == true) View.VISIBLE else View.GONE
    }

    private fun bindActionMessage(actionEntity: ActionEntity?) {
        binding.nextActionInput.setText(actionEntity?.actionMessage)
    }

    @SuppressLint("SetTextI18n")
    private fun bindActionAssignTo(
        context: Context,
        actionEntity: ActionEntity?
    ) {

        // When the signed-in user's id equals the assignee id, the name is shown inside "Me
        // (...)". Otherwise the plain name is shown, or nothing if there is no assignee.
        val assignUser = if (SharedPrefs.getUserId(context) == actionEntity?.actionAssignUser?.actionAssignUserId) {
            "Me (" + actionEntity?.actionAssignUser?.actionAssignUserName + ")"
        } else {
            actionEntity?.actionAssignUser?.actionAssignUserName
        }
        binding.nextActionAssignToText.text = assignUser
        binding.nextActionAssignView.setOnClickListener {
            EventBus.getDefault().post(
                ActionAssignEvent(
                   actionEntity?.actionAssignUser,
                   actionEntity?.id
                )
            )
        }
    }

    private fun bindActionStatus(actionEntity: ActionEntity?) {
        // The check ignores case, so "asap" or "Asap" is shown as "ASAP". Any other status is put
        // through quickDatesToDateFormat and then getCapsSentence.
        if (actionEntity?.actionStatus?.lowercase(Locale.getDefault())
            == "ASAP".lowercase(Locale.getDefault())
        ) {
            val upperCaseStatus = actionEntity!!.actionStatus.uppercase(Locale.getDefault())
            binding.nextActionStatusText.text = upperCaseStatus
        } else {
            val quickDateStatus = actionEntity?.actionStatus?.let { quickDatesToDateFormat(it) }
            val capitalStatus = quickDateStatus?.let { getCapsSentence(it) }
            binding.nextActionStatusText.text = capitalStatus
        }
        binding.nextActionStatusText.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // Posts the displayed status text, so the receiver gets the formatted form, not the raw
        // actionStatus.
        binding.nextActionStatusCardGroup.setOnClickListener {
            EventBus.getDefault().post(
                ActionStatusClicked(
                    actionEntity?.actionAssignUser,
                    actionEntity?.id,
                    binding.nextActionStatusText.text.toString()
                )
            )
        }
    }

    private fun bindActionDate(actionEntity: ActionEntity?) {
        // The date text is shown only in date mode, but the date group's click listener is set in
        // every mode. The days value falls back to 0 when the entity is null.
        if (actionEntity?.isDateMode == true) {
            binding.nextActionStatusDateText.visibility = View.VISIBLE
            binding.nextActionStatusDateText.text = actionEntity.actionDate
        } else {
            binding.nextActionStatusDateText.visibility = View.GONE
        }
        binding.nextActionDateGroup.setOnClickListener {
            EventBus.getDefault().post(
                ActionDateEvent(
                    actionEntity?.id,
                    actionEntity?.actionDate,
                    actionEntity?.actionStatus,
                    actionEntity?.days ?: 0
                )
            )
        }
    }

    private fun bindActionTime(
        context: Context,
        actionEntity: ActionEntity?
    ) {
        // When no time is stored, the default time resource follows the military-time preference,
        // which matches the default set in the adapter's date-and-time status branch.
        if (actionEntity?.isDateTimeMode == true) {
            binding.nextActionStatusTimeText.visibility = View.VISIBLE
            binding.nextActionStatusTimeText.text = actionEntity.actionTime
                ?: when {
                    SharedPrefs.getMilitaryTime(Application.getContext()) -> {
                        context.getString(R.string.txt_08pm)
                    }

                    else -> {
                        context.getString(R.string.txt_08)
                    }
                }
        } else {
            binding.nextActionStatusTimeText.visibility = View.GONE
        }
        binding.nextActionTimeGroup.setOnClickListener {
            EventBus.getDefault().post(
                ActionTimeEvent(
                    actionEntity?.id,
                    actionEntity?.actionTime,
                    actionEntity?.actionStatus,
                    actionEntity?.days ?: 0
                )
            )
        }
    }

    /**
     * Hiding the tip saves false to the preference. Other rows already on screen keep their tip
     * until they are bound again.
     */
    private fun bindActionTip(context: Context) {
        val isTipPositioned =
            ToolTipPrefs.showNextActionTooltip(context)
        binding.nextActionTipsGroup.visibility = if (isTipPositioned) View.VISIBLE else View.GONE
        binding.nextActionHideTipsText.setOnClickListener {
            binding.nextActionTipsGroup.visibility = View.GONE
            ToolTipPrefs.setShowNextActionTooltip(context, false)
        }
    }

    private fun bindCompletedAction(
        actionEntity: ActionEntity?,
        actionCompleted: String?
    ) {
        binding.nextActionDoneGroup.visibility =
            if (actionEntity?.isActionCompleted == true) View.VISIBLE else View.GONE
        binding.nextActionNameDoneText.text = actionCompleted
        // The strike-through flag is added with or, so binding the same view again leaves the
        // flags unchanged.
        binding.nextActionNameDoneText.paintFlags =
            binding.nextActionNameDoneText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.nextActionUndoText.setOnClickListener {
            EventBus.getDefault().post(
                ActionCompletedUndo()
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun bindActionMessageWatcher(
        context: Context, actionEntity: ActionEntity?,
        position: Int,
    ) {
        // RxBinding's textChanges sends the current text as soon as it is subscribed, so each bind
        // posts one ActionEntity straight away and then one per edit. The posted entity copies the
        // id and flags from the bound entity but takes the message, status, date and assignee
        // texts from the views.
        messageWatcher = binding.nextActionInput.textChanges().subscribe{
                EventBus.getDefault().post(
                    ActionEntity(
                        actionEntity?.id,
                        binding.nextActionInput.text?.toString() ?: "",
                        binding.nextActionStatusText.text?.toString(),
                        actionEntity?.isDateMode == true,
                        binding.nextActionStatusDateText.text?.toString(),
                        binding.nextActionAssignToText.text.toString(),
                        true,
                        actionEntity?.hasNextAction() == true,
                        position,
                        actionEntity?.isAssignToEnabled == true,
                        actionEntity?.actionAssignUser,
                        actionEntity?.isDateTimeMode == true,
                        actionEntity?.actionTime,
                        actionEntity?.isActionCompleted == true,
                        actionEntity?.isEditNextAction == true
                    )
                )
                binding.nextActionInputEmptyError.visibility = View.GONE
                // A non-empty message gets the filled background. An empty one gets the hint and
                // the bordered background.
                if (it.isNotEmpty()) {
                    binding.nextActionCardGroup.background = ResourcesCompat.getDrawable(
                        context.resources, R.drawable.filled_ca_input_bg, null
                    )
                } else {
                    binding.nextActionInput.setHint(R.string.next_action_hint)
                    binding.nextActionCardGroup.background = ResourcesCompat.getDrawable(
                        context.resources, R.drawable.bordered_text_input_bg, null
                    )
                }
            }
    }

    private fun bindActionChangesSyn(
        context: Context,
        actionEntity: ActionEntity?
    ){
        // Shows the empty-message error and the attention background only when the entity is
        // flagged isSyncAfterSaving and the input is empty. This runs after the watcher's first
        // emission has hidden the error, so the error survives the bind.
        if (actionEntity?.isSyncAfterSaving ==true){
            if (binding.nextActionInput.text.isNullOrEmpty()){
                binding.nextActionInputEmptyError.visibility = View.VISIBLE
                binding.nextActionCardGroup.background = ResourcesCompat.getDrawable(
                    context.resources, R.drawable.bordered_attention_text_input_bg, null
                )
            }
        }
    }

    companion object {
        private const val TAG = "NextActionsBinder"

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?,
                    isAddActionMode: Boolean?): ActionListViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            val binding = ItemNextActionCreationBinding.inflate(inflater, parent, false)
            return NextActionsBinder(binding, isAddActionMode)
        }
    }
}
