/*
 * Binds one group row of the saved-actions list: a group name with a styled count of its sub
 * actions, an expandable section that holds a nested list of those sub actions, and a three-state
 * checkbox. bind is the only entry point and runs its steps in a fixed order. Each time, it
 * rebuilds the nested adapter and replaces every click listener, so the listeners of a recycled
 * row capture its current item and position. The group selection type is a string, "1", "2" or
 * "3", shown as unchecked, semi-checked or checked. Taps are not applied here but posted as
 * EventBus events for a subscriber to handle.
 */
package com.dradenor.android.contacts.promote.adapter

import de.greenrobot.event.EventBus
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.contacts.promote.event.SavedActionCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionSemiCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionUnCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.item.GroupSavedAction
import androidx.appcompat.content.res.AppCompatResources
import net.cachapa.expandablelayout.ExpandableLayout
import androidx.core.content.res.ResourcesCompat

class GroupSavedActionViewHolder(itemView: View) : SavedActionViewHolder(itemView) {
    /**
     * Each view is looked up once per holder and kept nullable, and every use goes through a safe
     * call, so a layout without one of these ids just skips that part.
     */
    private var actionCheckBox: AppCompatImageView? = itemView.findViewById(R.id.action_group_checkbox)
    private var actionLabel: ConstraintLayout? = itemView.findViewById(R.id.action_group_label)
    var actionName: AppCompatTextView? = itemView.findViewById(R.id.action_name)
    private var actionExpandableGroup: ExpandableLayout? = itemView.findViewById(R.id.action_group_expandable)
    private var groupRecyclerview: RecyclerView? = itemView.findViewById(R.id.action_group_recyclerview)
    private var groupArrow: AppCompatImageView? = itemView.findViewById(R.id.group_arrow_img)

    /**
     * The arrow is chosen after toggle, so it shows the state just switched to. The new state is
     * not written back to the group, so a rebind restores whatever isGroupExpanded holds.
     */
    private fun bindActionExpandableLabel(context: Context) {
        actionLabel?.setOnClickListener {
            actionExpandableGroup?.toggle()

            if (actionExpandableGroup?.isExpanded == true) {
                groupArrow?.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_green_arrow_down))
            } else {
                groupArrow?.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_green_arrow_right))
            }
        }
    }

    /**
     * Passing false applies the stored state without animation, so a recycled row shows the right
     * state at once instead of animating from the previous item's state.
     */
    private fun bindActionGroupExpandableState(action: GroupSavedAction) {
        if (action.isGroupExpanded)
            actionExpandableGroup?.expand(false)
        else
            actionExpandableGroup?.collapse(false)
    }

    private fun bindActionGroupName(context: Context, action: GroupSavedAction, actionNumbers: String) {
        val actionGroupName = action.groupName
        setText(context, actionGroupName, actionNumbers)
    }

    /**
     * Each tap posts an event chosen by the current type, carrying the type to move to and a flag.
     * Unchecked "1" posts the checked event with "3" and true; semi-checked "2" posts the
     * semi-checked event with "2" and false; checked "3" posts the unchecked event with "1" and
     * false. Any other type posts nothing, and when the row is not selectable only a toast
     * appears.
     */
    private fun bindActionGroupSelection(context: Context, action: GroupSavedAction,
                                         isSelectable: Boolean, position: Int) {
        actionCheckBox?.setOnClickListener {
            if (isSelectable) {
                when (action.groupSelectionType) {
                    "1" -> EventBus.getDefault().post(
                        SavedActionCheckedGroupSelectedEvent(
                            true,
                            action.groupSubSavedActionItems.subSavedActionItems,
                            action.id,
                            position,
                            "3",
                            actionExpandableGroup?.isExpanded == true
                        )
                    )
                    "2" -> EventBus.getDefault().post(
                        SavedActionSemiCheckedGroupSelectedEvent(
                            false,
                            action.groupSubSavedActionItems.subSavedActionItems,
                            action.id,
                            position,
                            "2",
                            actionExpandableGroup?.isExpanded == true
                        )
                    )
                    "3" -> EventBus.getDefault().post(
                        SavedActionUnCheckedGroupSelectedEvent(
                            false,
                            action.groupSubSavedActionItems.subSavedActionItems,
                            action.id,
                            position,
                            "1",
                            actionExpandableGroup?.isExpanded == true
                        )
                    )
                }
            } else {
                Toast.makeText(context, R.string.action_nothing_to_select, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The when has no else branch, so an unknown type leaves whatever drawable this recycled view
     * showed before.
     */
    private fun bindActionGroupSelectionCheckBox(context: Context, action: GroupSavedAction) {
        when (action.groupSelectionType) {
            "1" -> actionCheckBox?.setImageDrawable(ResourcesCompat.getDrawable(context.resources,
                R.drawable.ic_checkbox_unchecked,null))

            "2" -> actionCheckBox?.setImageDrawable(ResourcesCompat.getDrawable(context.resources,
                R.drawable.ic_checkbox_semi_checked,null))

            "3" -> actionCheckBox?.setImageDrawable(ResourcesCompat.getDrawable(context.resources,
                R.drawable.ic_checkbox_checked,null))
        }
    }

    /**
     * Builds the count suffix from the plural resource for the number of sub actions and returns
     * it as two spaces followed by the text in parentheses. setText relies on this suffix being
     * the tail of the combined string.
     */
    private fun bindActionNumbers(context: Context, action: GroupSavedAction): String {
        val actionCount = action.groupSubSavedActionItems.subSavedActionItems.size

        val actionNumbers = context.resources.getQuantityString(R.plurals.actions,
            actionCount, actionCount)

        return "${"  ($actionNumbers)"}"
    }

    /**
     * The expanded flag is read from the view at bind time, after bindActionGroupExpandableState
     * has set it. The nested adapter receives that flag along with the parent's position and id.
     * Clearing the item animator stops the nested list from animating its item changes.
     */
    private fun initializeSubActionsAdapter(context: Context, action: GroupSavedAction, position: Int,
                                            originGroupId: String, isSelectable: Boolean) {
        val groupSectionData =
            GroupSubSavedActionsAdapter(
                action.groupSubSavedActionItems.subSavedActionItems,
                context,
                position,
                action.id,
                actionExpandableGroup?.isExpanded == true,
                originGroupId,
                isSelectable
            )

        groupRecyclerview?.itemAnimator = null
        groupRecyclerview?.adapter = groupSectionData
    }

    /**
     * The expanded state must be set before the nested adapter is created, because the adapter
     * reads isExpanded at that point. query reaches the nested adapter as originGroupId.
     */
    override fun bind(position: Int, context: Context, items: GroupSavedAction,
                      query: String, isSelectable: Boolean) {

        val actionNumber = bindActionNumbers(context, items)

        // Removes '.' from the action count text
        val actionGroupName = actionNumber.replace(".", "")

        // Set group name (ex: Group name 1 & (2 actions))
        bindActionGroupName(context, items, actionGroupName)

        // Expand or collapse corresponding group
        bindActionGroupExpandableState(items)

        // Onclick Group label -> expand or collapse
        bindActionExpandableLabel(context)

        // Set correct group selection type checkbox
        bindActionGroupSelectionCheckBox(context, items)

        // Set sub section items
        initializeSubActionsAdapter(context, items, position, query, isSelectable)

        // Checked, SemiCheck, UnChecked Click Event
        bindActionGroupSelection(context, items, isSelectable, position)
    }

    fun setText(context: Context, groupName: String, actionNumbers: String) {
        // The spans cover only the suffix, from the total length minus the suffix length to the
        // end. For example, a 10-character name with a 12-character suffix gives spans over 10 to
        // 22, which leaves the name unstyled.
        val spannable = SpannableString(groupName + actionNumbers)
        val groupNameColor = ContextCompat.getColor(Application.getContext(), R.color.gray)
        val textStyle = Typeface.create(ResourcesCompat.getFont(context, R.font.jost_regular), Typeface.NORMAL)

        spannable.setSpan(
            ForegroundColorSpan(groupNameColor),
            spannable.length - actionNumbers.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            textStyle,
            spannable.length - actionNumbers.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // With dip set to true, the size 14 is in density-independent pixels.
        spannable.setSpan(
            AbsoluteSizeSpan(14, true),
            spannable.length - actionNumbers.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        actionName?.setText(spannable)
    }

    companion object {
        private const val TAG = "GroupSavedActionViewHolder"
    }
}
