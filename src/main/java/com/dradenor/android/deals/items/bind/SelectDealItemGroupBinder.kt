/*
 * Binds one row of a grouped, expandable selection list to a SelectDealItemContainerItem: a
 * checkbox selects the whole group, a marker shows a half-selected group, an arrow shows whether
 * the group is open, and the title shows the group name with its item count. The holder changes no
 * other rows itself. It reports checkbox changes through item.listener and open toggles through
 * item.groupListener. Instances come only from the companion inflate, which inflates the row
 * without attaching it to the parent.
 */
package com.dradenor.android.deals.items.bind

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.model.SelectDealItemContainerItem
import com.dradenor.databinding.ActivitySelectDealItemGroupListItemBinding

class SelectDealItemGroupBinder private constructor(
    private val binding: ActivitySelectDealItemGroupListItemBinding
) : ICustomViewItemHolder<SelectDealItemContainerItem>(binding.root) {
    companion object {
        fun inflate(
            inflater: LayoutInflater, parent: ViewGroup
        ) = ActivitySelectDealItemGroupListItemBinding.inflate(inflater, parent, false)
            .let(::SelectDealItemGroupBinder)
    }

    /**
     * Runs on every (re)bind of a recycled holder, so each step rewrites all the view state it
     * owns from the current item.
     */
    override fun bind(position: Int, context: Context?) {
        setupText(context)
        setupListener()
        setupHalfSelection()
        setupOpenStatus(context)
    }

    private fun setupHalfSelection() {
        if (item.isHalfSelected)
            binding.halfSelected.visibility = View.VISIBLE
        else
            binding.halfSelected.visibility = View.GONE
    }

    /**
     * Down arrow for an open group, up arrow for a closed one; the context parameter is not used.
     */
    private fun setupOpenStatus(context: Context?) {
        if (item.open)
            binding.openIcon.setImageResource(R.drawable.ic_arrow_down)
        else
            binding.openIcon.setImageResource(R.drawable.ic_arrow_up)
    }

    private fun setupListener() {
        with(binding.selected) {
            // The old listener is removed before isChecked is set, so restoring a recycled row's
            // check state does not report a selection change for this item.
            setOnCheckedChangeListener(null)
            isChecked = item?.selected ?: false
            // Example: the user taps a half-selected group and b arrives as true, but the first
            // branch runs and the listener is told false.
            setOnCheckedChangeListener { _, b ->
                if (item.isHalfSelected) {
                    // A half-selected group is cleared instead of toggled
                    item.isHalfSelected = false
                    // The flag was cleared on the line above, so selected becomes false and the
                    // listener receives false whatever b is.
                    item?.selected = item.isHalfSelected
                    item?.listener?.itemSelected(item, item.isHalfSelected)
                } else {
                    item?.selected = b
                    item?.listener?.itemSelected(item, b)
                }
            }
        }

        // Only item.open is flipped here; the arrow icon follows the new value on the next bind,
        // through setupOpenStatus.
        binding.root.setOnClickListener {
            item.open = item.open.not()
            item.groupListener?.groupSelected(item)
        }
    }

    private fun setupText(context: Context?) {
        // With no context, the title and count keep whatever an earlier bind left in this recycled
        // row.
        context ?: return

        // Exactly one item picks the singular label; zero or more than one picks the plural, so 3
        // items give " (3 " + plural label + ")".
        val pluralsResId = if (item.predefinedItems.size == 1) R.string.tag_label else R.string.tags_label
        val tags = context.getString(pluralsResId)
        val title = item?.predefinedItemGroup?.name
        val subTitle = " (" + item.predefinedItems.size + " " + tags + ")"

        binding.title.apply {
            text = title
            typeface = Typeface.DEFAULT_BOLD
        }
        binding.countTitle.text = subTitle
    }
}
