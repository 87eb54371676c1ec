/*
 * Binds one contact's next action into a swipeable row and routes every user choice to EventBus
 * events. bind() reads the NextActionItem, sets the date, colour, text style and fade, then
 * attaches the click, long-press, swipe-button and undo listeners. Those listeners call edit(),
 * complete(), delete() or undo(), which read the current item again and post an event. Edit,
 * complete and delete close the swipe panel first. The companion formatters accept a null action
 * and return an empty string or a default colour, so they can also be used from other code.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.dradenor.R
import com.dradenor.android.contacts.view.events.CompleteQueuedActionEvent
import com.dradenor.android.contacts.view.events.DeleteActionEvent
import com.dradenor.android.contacts.view.events.EditNextActionEvent
import com.dradenor.android.contacts.view.events.UndoCompleteQueuedActionEvent
import com.dradenor.android.contacts.view.model.NextActionItem
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.SwipeableItemViewHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.time.ZoneInfo
import com.dradenor.databinding.ContactViewNextActionSwipeableBinding
import com.dradenor.models.Action
import com.dradenor.models.internal.OPCRMColors

/**
 * Row for a contact's next action. Swiping toward START reveals the delete, edit and complete
 * buttons. Taps, long presses and buttons only post events on EventBus and never change the action
 * here.
 */
class NextActionItemBinder(private val binding: ContactViewNextActionSwipeableBinding) :
    SwipeableItemViewHolder<NextActionItem>(binding.root) {

    private val editListener = View.OnClickListener { edit() }
    private val peekListener = View.OnClickListener { peek() }


    override var viewContent: View =
        binding.contactViewNextActionViewContent.contactViewNextActionContainer
    override var swipeActions: View =
        binding.contactViewNextActionSwipeActions.contactViewActionsSwipeActionsContainer

    override fun supportsSwipe(): Boolean = false
    /**
     * Only START swipes are allowed and END swipes are refused. Any other value throws
     * IllegalStateException, so callers must pass exactly one of these two constants.
     */
    override fun supportsSwipe(swipeDirection: Int): Boolean = when (swipeDirection) {
        ItemTouchHelper.START -> true
        ItemTouchHelper.END -> false
        else -> throw IllegalStateException("Invalid swipe direction: $swipeDirection")
    }

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)

        // With no item bound, the method returns before any view changes, so the views keep
        // whatever a previous binding left on them.
        val nextAction = item ?: return

        val action = nextAction.action

        val isBold = nextAction.isBold
        // The complete button needs a non-empty assignee that also equals the logged-in user. For
        // example, a null assignee with a null logged-in user passes the equality check but fails
        // the emptiness check, so the button stays hidden.
        val isTaskActionable = !TextUtils.isEmpty(action.assigneeId)
        val isActionable = TextUtils.equals(action.assigneeId, nextAction.loggedUserId)

        val canComplete = isTaskActionable && isActionable

        with(binding.contactViewNextActionViewContent.contactViewNextActionTvDate) {
            setTextAndResize(formatFriendlyDate(action))
            setTextColor(ContextCompat.getColor(context, formatColorId(action)))
            // A serverStatus of 3 draws the date at half opacity. Every other value draws it fully
            // opaque.
            alpha = if (action.serverStatus != 3) 1.0f else 0.5f
        }

        with(binding.contactViewNextActionViewContent.contactViewNextActionTvText) {
            text = formatActionText(context, action)
            setTypeface(
                if (isBold) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
            )
            // Only the strike-through bit is cleared or set, and the other paint flags are kept.
            // Both branches are written because a recycled row may still carry the flag from an
            // earlier item. Status 1 is drawn plain and any other status is struck through.
            paintFlags = if (nextAction.status == 1) {
                paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            alpha = if (action.serverStatus == 3) {
                0.5f
            } else {
                1.0f
            }
        }

        with(binding.contactViewNextActionViewContent.contactViewNextActionContainer) {
            setOnClickListener(editListener)
            // Returning true consumes the long press, so the container's click listener does not
            // also fire edit().
            setOnLongClickListener {
                showLongPressOptions(context, false)
                true
            }
        }

        // Swipe actions
        with(binding.contactViewNextActionSwipeActions) {
            contactViewActionsBtnDelete.setOnClickListener { delete() }
            contactViewActionsBtnEdit.setOnClickListener { edit() }
            contactViewActionsBtnComplete.setOnClickListener { complete() }
        }

        // Undo view
        with(binding.contactViewNextActionViewContent.contactViewNextActionBtnUndo) {
            setOnClickListener { undo() }
        }

        // This is the only place the complete button's visibility is set, and it uses the same
        // assignee test computed above.
        binding.contactViewNextActionSwipeActions.contactViewActionsBtnComplete.visibility =
            if (canComplete) View.VISIBLE else View.GONE

        // Undo is shown for every status except 1, which matches the rule for the strike-through
        // above.
        binding.contactViewNextActionViewContent.contactViewNextActionBtnUndo.visibility =
            if (nextAction.status == 1) View.GONE else View.VISIBLE
    }

    /**
     * No dialog appears unless serverStatus is exactly 1. The user's own actions get the
     * three-option list and others' actions get the two-option list. Unlike the complete button,
     * the ownership test here has no emptiness check.
     */
    private fun showLongPressOptions(context: android.content.Context, showPeek: Boolean) {
        val nextAction = item ?: return

        val action = nextAction.action

        val isMine = TextUtils.equals(action.assigneeId, nextAction.loggedUserId)
        val canShowOptions = action.serverStatus == 1

        if (!canShowOptions) {
            return
        }

        if (isMine) {
            showOptionsMyNextAction(context)
        } else {
            showOptionsOtherUserNextAction(context)
        }
    }

    private fun showOptionsMyNextAction(context: android.content.Context) {
        OnePageAlertDialog.Builder(context)
            .setTitle(R.string.next_action)
            .setItems(R.array.my_next_action_options_labels) { _, which ->
                when (which) {
                    0 -> {
                        edit()
                    }
                    1 -> {
                        complete()
                    }
                    2 -> {
                        delete()
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showOptionsOtherUserNextAction(context: android.content.Context) {
        OnePageAlertDialog.Builder(context)
            .setTitle(R.string.next_action)
            .setItems(R.array.other_user_next_action_options_labels) { _, which ->
                when (which) {
                    0 -> {
                        edit()
                    }
                    1 -> {
                        delete()
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun peek() {
        peekSwipeActions()
    }

    private fun edit() {
        // The swipe panel is closed before the event is posted, so the row is back in its resting
        // state whatever the receiver does.
        closeSwipeActions()

        val nextAction = item

        if (nextAction != null) {
            val action = nextAction.action

            if (action != null) {
                val event = EditNextActionEvent(action, false, true, false)

                EventBus.getDefault().post(event)
            }
        }
    }

    /**
     * Unlike the other handlers, this one leaves the swipe panel as it is, because the undo button
     * sits on the content view.
     */
    private fun undo() {
        val nextAction = item

        if (nextAction != null) {
            val action = nextAction.action

            if (action != null) {
                val event = UndoCompleteQueuedActionEvent(action)
                EventBus.getDefault().post(event)
            }
        }
    }

    private fun complete() {
        closeSwipeActions()

        val nextAction = item

        if (nextAction != null) {
            val action = nextAction.action

            if (action != null) {
                val event = CompleteQueuedActionEvent(action)

                EventBus.getDefault().post(event)
            }
        }
    }

    private fun delete() {
        closeSwipeActions()

        val nextAction = item

        if (nextAction != null) {
            val action = nextAction.action
            val owner = nextAction.owner

            // The event carries adapterPosition read at click time rather than the position given
            // to bind(), so it reflects any moves since binding. The action is passed without a
            // null check.
            EventBus.getDefault()
                .post(DeleteActionEvent(adapterPosition, action, owner))
        }
    }

    companion object {
        @JvmStatic
        fun formatActionText(context: Context?, action: Action?): String {
            // The text depends on the current zone id and the 24-hour preference. A null action or
            // a null result gives "".
            val text =
                action?.getFriendlyActionText(ZoneInfo.getZoneId(), SharedPrefs.getMilitaryTime(context))

            return text ?: ""
        }

        @JvmStatic
        fun formatColorId(action: Action?): Int {
            // A null action or an unlisted flag colour falls back to dark_grey_blue_color. This
            // value is a colour resource id, which bind() resolves through ContextCompat.
            return when (action?.flagColor) {
                OPCRMColors.FLAG_RED -> {
                    R.color.red_text_color
                }
                OPCRMColors.FLAG_ORANGE -> {
                    R.color.orange_text_color
                }
                OPCRMColors.FLAG_GREY_BROWN -> {
                    R.color.gray_dark_color
                }
                else -> {
                    R.color.dark_grey_blue_color
                }
            }
        }

        @JvmStatic
        fun formatFriendlyDate(action: Action?): String {
            return action?.friendlyDate ?: ""
        }

        /**
         * Passing false for attach leaves it to the RecyclerView to add the inflated row to
         * parent.
         */
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ICustomViewItemHolder<*> = NextActionItemBinder(
            ContactViewNextActionSwipeableBinding.inflate(inflater, parent, false)
        )
    }
}
