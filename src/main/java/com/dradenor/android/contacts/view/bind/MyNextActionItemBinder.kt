/*
 * Renders a contact's next-action row in one of three states, chosen in bind: an open Action, a
 * closed sales cycle, or neither. Each state sets the visibility of the date, text and edit views
 * on every bind, then sets the labels and click handlers. Each click posts an event on the default
 * EventBus: edit or add an action, edit the closing comment, or complete an action.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.dradenor.android.Application
import com.dradenor.android.contacts.view.events.CompleteNextActionEvent
import com.dradenor.android.contacts.view.events.EditClosingCommentEvent
import com.dradenor.android.contacts.view.events.EditNextActionEvent
import com.dradenor.android.contacts.view.model.MyNextActionItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.extensions.android.DimenExt
import com.dradenor.databinding.ContactViewMyNextActionBinding
import com.dradenor.models.Action
import com.dradenor.models.internal.OPCRMColors
import com.dradenor.models.internal.SalesCycleClosure
import com.dradenor.models.serializers.DateTimeSerializer
import com.dradenor.models.serializers.InstantSerializer

class MyNextActionItemBinder(private val binding: ContactViewMyNextActionBinding)
    : ICustomViewItemHolder<MyNextActionItem>(binding.root) {

    /**
     * Each call replaces any earlier listener on the view. The callers pass these flags:
     * bindAction passes (action, false, true, false), bindClosed passes (null, true, false, true)
     * and bindEmpty passes (null, true, false, false).
     */
    private fun addEditActionListener(
        view: View, action: Action?, allowAdd: Boolean, addNew: Boolean, closed: Boolean
    ) {
        view.setOnClickListener {
            EventBus.getDefault().post(EditNextActionEvent(action, allowAdd, addNew, closed)) }
    }

    private fun addEditClosingCommentListener(view: View, closure: SalesCycleClosure) {
        view.setOnClickListener { EventBus.getDefault().post(EditClosingCommentEvent(closure)) }
    }

    private fun addCompleteActionListener(view: View, action: Action) {
        view.setOnClickListener { EventBus.getDefault().post(CompleteNextActionEvent(action)) }
    }

    /**
     * For an open action, the date and text come from NextActionItemBinder's helpers. The edit
     * button posts an edit event for this action, and the main button posts
     * CompleteNextActionEvent.
     */
    private fun bindAction(context: Context, action: Action) {
        // Date background drawable matching the action's flag colour
        val flagDrawableId = when (action.flagColor) {
            OPCRMColors.FLAG_RED -> 2131231013
            OPCRMColors.FLAG_GREY_BROWN -> 2131231145
            OPCRMColors.FLAG_ORANGE -> 2131231148
            else -> null
        }
        // For any other flag colour the when gives null, and the date's background is left as it
        // was.
        flagDrawableId?.let {
            binding.contactViewMyNextActionTvDate.background = ContextCompat.getDrawable(context, flagDrawableId)
        }
        binding.contactViewMyNextActionTvDate.visibility = View.VISIBLE
        binding.contactViewMyNextActionTvText.visibility = View.VISIBLE
        binding.contactViewMyNextActionBtnEdit.visibility = View.VISIBLE
        binding.contactViewMyNextActionTvDate.setTextAndResize(NextActionItemBinder.formatFriendlyDate(action))
        binding.contactViewMyNextActionTvText.text = NextActionItemBinder.formatActionText(context, action)

        addEditActionListener(binding.contactViewMyNextActionBtnEdit, action, false, true, false)
        addCompleteActionListener(binding.contactViewMyNextActionBtnMain, action)
    }

    /**
     * For a closed cycle, the date view stretches up to the edit button and shows the closing date
     * in italics. The text shows the closing comment if there is one. The edit button edits that
     * comment, and the main button opens an add-action edit.
     */
    private fun bindClosed(context: Context, closure: SalesCycleClosure) {
        binding.contactViewMyNextActionTvDate.visibility = View.VISIBLE
        binding.contactViewMyNextActionBtnEdit.visibility = View.VISIBLE
        // Resource id 0 clears the background, such as a flag drawable set earlier by bindAction
        // on this view.
        binding.contactViewMyNextActionTvDate.setBackgroundResource(0)

        binding.contactViewMyNextActionTvDate.setTypeface(Application.OPEN_SANS_ITALIC)
        binding.contactViewMyNextActionTvDate.setTextColor(ContextCompat.getColor(context, 2131100485))
        // The cast requires the date view's parent to be a RelativeLayout, or it throws
        // ClassCastException. Width MATCH_PARENT together with LEFT_OF the edit button makes the
        // date end at that button's left edge.
        val params = binding.contactViewMyNextActionTvDate.layoutParams as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.addRule(RelativeLayout.LEFT_OF, binding.contactViewMyNextActionBtnEdit.id)
        binding.contactViewMyNextActionTvDate.layoutParams = params
        binding.contactViewMyNextActionTvDate.text = context.getString(
            2132017296,
            InstantSerializer.getInstance().format(
                closure.closedAt, DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR))

        // TextUtils.isEmpty is true for both null and "", so a closure without a comment hides the
        // text view.
        if (!TextUtils.isEmpty(closure.comment)) {
            binding.contactViewMyNextActionTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                DimenExt.asSp(2131166224).toFloat())
            binding.contactViewMyNextActionTvText.typeface = Application.OPEN_SANS
            binding.contactViewMyNextActionTvText.text = closure.comment
            binding.contactViewMyNextActionTvText.visibility = View.VISIBLE
        } else {
            binding.contactViewMyNextActionTvText.visibility = View.GONE
        }

        binding.contactViewMyNextActionBtnMain.setText(2132018080)
        addEditActionListener(binding.contactViewMyNextActionBtnMain, null, true, false, true)
        addEditClosingCommentListener(binding.contactViewMyNextActionBtnEdit, closure)
    }

    /**
     * With neither an action nor a closure, only the main button stays visible, and it acts as an
     * add button.
     */
    private fun bindEmpty() {
        binding.contactViewMyNextActionTvDate.visibility = View.GONE
        binding.contactViewMyNextActionTvText.visibility = View.GONE
        binding.contactViewMyNextActionBtnEdit.visibility = View.GONE
        val addButton = binding.contactViewMyNextActionBtnMain
        addButton.setText(2132017381)
        addEditActionListener(addButton, null, true, false, false)
    }

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)
        // A null item gives null for both values, so the row shows the empty state.
        val action = getItem()?.action
        val salesCycleClosure = getItem()?.salesClosure

        // The action is checked first, so it is shown even when a closure is also set.
        when {
            action != null -> bindAction(context, action)
            salesCycleClosure != null -> bindClosed(context, salesCycleClosure)
            else -> bindEmpty()
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = ContactViewMyNextActionBinding.inflate(inflater, group, false)
            return MyNextActionItemBinder(binding)
        }
    }
}
