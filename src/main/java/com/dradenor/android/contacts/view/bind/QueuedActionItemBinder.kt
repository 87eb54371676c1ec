/*
 * Binds one queued action into a swipeable list row: it shows the action's date, the date colour
 * and the action text, and turns taps, long presses and swipe-button clicks into events posted on
 * the default EventBus. bind stores the form model, wires the listeners and then calls three
 * update methods that restyle the row from item.status and action.serverStatus. The long-press
 * menu opens only when serverStatus is 1, and its choices depend on whether the logged-in user is
 * the assignee. makeNextAction reads the form model saved by bind, so bind must run before that
 * menu item is used.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.dradenor.R
import com.dradenor.android.contacts.action.entity.ActionFormModel
import com.dradenor.android.contacts.view.events.CompleteQueuedActionEvent
import com.dradenor.android.contacts.view.events.DeleteActionEvent
import com.dradenor.android.contacts.view.events.EditActionEvent
import com.dradenor.android.contacts.view.events.PromoteActionEvent
import com.dradenor.android.contacts.view.events.SwapActionEvent
import com.dradenor.android.contacts.view.events.UndoCompleteQueuedActionEvent
import com.dradenor.android.contacts.view.model.QueuedActionItem
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.SwipeableItemViewHolder
import com.dradenor.databinding.ContactViewQueuedActionSwipeableBinding

class QueuedActionItemBinder(private val binding: ContactViewQueuedActionSwipeableBinding) : SwipeableItemViewHolder<QueuedActionItem>(
    binding.root
) {
    override var viewContent: View = binding.contactViewQueuedActionViewContent.contactViewQueuedActionContainer
    override var swipeActions: View = binding.contactViewQueuedActionSwipeActions.contactViewActionsSwipeActionsContainer

    public override fun supportsDrag(): Boolean {
        return false
    }

    /**
     * Only a swipe toward START is allowed. END is refused, and any other value throws
     * IllegalStateException, so callers must pass one of ItemTouchHelper's START or END flags.
     */
    override fun supportsSwipe(direction: Int): Boolean {
        return when (direction) {
            ItemTouchHelper.START -> true
            ItemTouchHelper.END -> false
            else -> throw IllegalStateException("Invalid swipe direction: $direction")
        }
    }

    override fun supportsSwipe(): Boolean {
        return false
    }

    /**
     * This is replaced on every bind and read only by makeNextAction. While it is null, that
     * method posts a promote event.
     */
    private var formModel: ActionFormModel? = null

    override fun bind(position: Int, context: Context, model: ActionFormModel?) {
        super.bind(position, context, model)
        formModel = model
        val action = item.action

        // The non-empty check matters because TextUtils.equals treats two nulls as equal. Without
        // it, an unassigned action would show the complete button whenever loggedUserId is also
        // null.
        val showCompleteButton = !TextUtils.isEmpty(action.assigneeId) && TextUtils.equals(action.assigneeId, item.loggedUserId)

        // The date text and its colour come from NextActionItemBinder's helpers, so queued actions
        // format dates the same way next actions do.
        binding.contactViewQueuedActionViewContent.contactViewQueuedActionTvDate.setTextAndResize(NextActionItemBinder.formatFriendlyDate(action))

        binding.contactViewQueuedActionViewContent.contactViewQueuedActionTvDate.setTextColor(ContextCompat.getColor(context, NextActionItemBinder.formatColorId(action)))

        binding.contactViewQueuedActionViewContent.contactViewQueuedActionTvText.text = NextActionItemBinder.formatActionText(context, action)

        // Listeners are set again on every bind because the holder is reused. Each lambda reads
        // item when it runs, so it acts on the action bound at that moment.
        binding.contactViewQueuedActionViewContent.contactViewQueuedActionContainer.setOnClickListener(editListener)
        // Returning true consumes the long press, so the click listener set just above does not
        // also fire.
        binding.contactViewQueuedActionViewContent.contactViewQueuedActionContainer.setOnLongClickListener {
            showLongPressOptions(context, false)
            true
        }

        binding.contactViewQueuedActionSwipeActions.contactViewActionsBtnComplete.visibility = if (showCompleteButton) View.VISIBLE else View.GONE
        binding.contactViewQueuedActionSwipeActions.contactViewActionsBtnDelete.setOnClickListener { delete() }
        binding.contactViewQueuedActionSwipeActions.contactViewActionsBtnEdit.setOnClickListener { edit() }
        binding.contactViewQueuedActionSwipeActions.contactViewActionsBtnComplete.setOnClickListener { complete() }
        binding.contactViewQueuedActionViewContent.contactViewQueuedActionBtnUndo.setOnClickListener { undo() }

        // Each update method sets both of its cases, so a recycled row never keeps an earlier
        // item's strike-through, undo visibility or alpha.
        updateTextFormat()
        updateUndoButton()
        updateAlpha()
    }

    private val editListener = View.OnClickListener { edit() }

    private val peekListener = View.OnClickListener { peek() }

    private fun showLongPressOptions(context: Context, isCompleteAction: Boolean) {
        val action = item.action

        // If serverStatus is null or any value other than 1, the method returns without a dialog,
        // so a long press does nothing for those actions.
        val serverStatus = action.serverStatus ?: return
        if (serverStatus != 1) {
            return
        }

        // Here two null ids count as a match and get the four-item menu, unlike the
        // complete-button check in bind.
        if (TextUtils.equals(action.assigneeId, item.loggedUserId)) {
            showOptionsMyQueuedAction(context)
            return
        }

        showOptionsOtherUserQueuedAction(context)
    }

    private fun showOptionsMyQueuedAction(context: Context) {
        OnePageAlertDialog.Builder(context)
            .setTitle(R.string.manage_queued_action)
            .setItems(R.array.my_queued_action) { _, which ->
                when (which) {
                    // These indexes must follow the entry order of R.array.my_queued_action.
                    // Reordering the array changes which handler runs.
                    0 -> edit()
                    1 -> complete()
                    2 -> delete()
                    3 -> makeNextAction()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showOptionsOtherUserQueuedAction(context: Context) {
        OnePageAlertDialog.Builder(context)
            .setTitle(R.string.manage_queued_action)
            .setItems(R.array.shared_assigned_queued_action) { _, which ->
                when (which) {
                    // These indexes are tied to the order of R.array.shared_assigned_queued_action
                    // in the same way.
                    0 -> edit()
                    1 -> delete()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun peek() {
        peekSwipeActions()
    }

    private fun edit() {
        closeSwipeActions()
        EventBus.getDefault().post(EditActionEvent(item.action, true))
    }

    private fun complete() {
        closeSwipeActions()
        EventBus.getDefault().post(CompleteQueuedActionEvent(item.action))
    }

    private fun delete() {
        closeSwipeActions()
        // adapterPosition is read when the click happens, so the event carries the row's current
        // position rather than its position at bind time.
        EventBus.getDefault().post(DeleteActionEvent(adapterPosition, item.action, item.owner))
    }

    /**
     * The assignee's queued action takes the next action's place: it swaps with the next action
     * that the assignee has, or else becomes it.
     */
    private fun makeNextAction() {
        val action = item.action
        // For example, if the form model reports that the assignee already has a next action, a
        // SwapActionEvent is posted. If it reports none, or formModel is null, the comparison with
        // true fails and a PromoteActionEvent is posted.
        EventBus.getDefault().post(
            if (formModel?.userHasNextAction(action.assigneeId) == true) SwapActionEvent(adapterPosition, action, item.owner)
            else PromoteActionEvent(adapterPosition, action, item.owner)
        )
    }

    private fun undo() {
        EventBus.getDefault().post(UndoCompleteQueuedActionEvent(item.action))
    }

    private fun updateTextFormat() {
        val status = item.status
        val text = binding.contactViewQueuedActionViewContent.contactViewQueuedActionTvText
        // Any status other than 1, including null, adds strike-through. Status 1 clears only that
        // bit and leaves the other paint flags as they were.
        if (status == null || status != 1) {
            text.paintFlags = text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            text.paintFlags = text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    private fun updateUndoButton() {
        val status = item.status
        val undoButton = binding.contactViewQueuedActionViewContent.contactViewQueuedActionBtnUndo

        // Undo is hidden only for status 1. A null or any other status shows it, matching the
        // strike-through rule in updateTextFormat.
        val isDefaultStatus = status != null && status == 1
        undoButton.visibility = if (isDefaultStatus) View.GONE else View.VISIBLE
    }

    private fun updateAlpha() {
        val action = item.action
        val text = binding.contactViewQueuedActionViewContent.contactViewQueuedActionTvText
        val date = binding.contactViewQueuedActionViewContent.contactViewQueuedActionTvDate
        val serverStatus = action.serverStatus
        // Only serverStatus 3 dims the text and date to half opacity. Every other value, including
        // null, restores full opacity.
        if (serverStatus == null || serverStatus != 3) {
            text.alpha = 1f
            date.alpha = 1f
        } else {
            text.alpha = 0.5f
            date.alpha = 0.5f
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
            val binding = ContactViewQueuedActionSwipeableBinding.inflate(inflater, parent, false)
            return QueuedActionItemBinder(binding)
        }
    }
}
