/*
 * Binds one selectable list row that previews the first predefined item of a container: name,
 * optional description, cost and price, plus a checkbox whose state is stored in the container
 * item. bind fills the text first, then wires the checkbox, indents sub-items with a spacer, and
 * applies colors and visibility. Tapping anywhere on the row toggles the checkbox, which writes
 * selected back to the item and reports it to the listener.
 */
package com.dradenor.android.deals.items.bind

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.DealItemHelper
import com.dradenor.android.deals.items.model.SelectDealItemContainerItem
import com.dradenor.databinding.ActivitySelectDealItemListItemBinding

class SelectDealItemBinder private constructor(private val binding: ActivitySelectDealItemListItemBinding) :
    ICustomViewItemHolder<SelectDealItemContainerItem>(binding.root) {

    private fun setupListener() {
        binding.selected.apply {
            // The listener is cleared before isChecked is set from the item, so rebinding a
            // recycled row does not report a change for the previous item.
            setOnCheckedChangeListener(null)
            isChecked = item?.selected ?: false
            setOnCheckedChangeListener { _, isChecked ->
                item?.selected = isChecked
                item?.listener?.itemSelected(item, isChecked)
            }
        }

        // toggle() fires the checked listener, so a tap on the row and a tap on the box take the
        // same path.
        binding.root.setOnClickListener { binding.selected.toggle() }
    }

    private fun setupSubViewSpace() {
        // Sub-items keep the spacer's room while it is invisible, which indents them. Top-level
        // rows drop the spacer entirely.
        when (item.isSubItem) {
            true -> binding.space.visibility = View.INVISIBLE
            false -> binding.space.visibility = View.GONE
        }
    }

    private fun setupText() {
        val currencySymbol = item.currencySymbol
        // Only the first predefined item is shown. A null or empty list leaves the title and
        // subtitle empty and both amounts at 0 through DealItemHelper's fallback.
        val predefinedItem = item?.predefinedItems?.firstOrNull()
        val price = predefinedItem?.price
        val cost = predefinedItem?.cost

        binding.title.apply {
            text = predefinedItem?.name
            typeface = Typeface.DEFAULT_BOLD
        }

        binding.subtitle.text = predefinedItem?.description

        binding.costValue.apply {
            text = DealItemHelper.formatCost(cost, currencySymbol)
            typeface = Typeface.DEFAULT_BOLD
        }

        binding.priceValue.apply {
            text = DealItemHelper.formatPrice(price, currencySymbol)
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    private fun setupValuesColor(context: Context?) {
        context?.let {
            binding.priceTitle.setTextColor(ContextCompat.getColor(context, R.color.regular_light))
            binding.costTitle.setTextColor(ContextCompat.getColor(context, R.color.regular_light))
        }
    }

    private fun setupVisibility() {
        // Here the cost row follows only the setting, not whether the item has a cost.
        when (item.costEnabled) {
            true -> {
                binding.costLayout.visibility = View.VISIBLE
            }
            false -> {
                binding.costLayout.visibility = View.GONE
            }
        }

        val predefinedItem = item?.predefinedItems?.firstOrNull()
        when {
            // The subtitle collapses when there is no predefined item or its description is null
            // or empty.
            predefinedItem == null || predefinedItem.description.isNullOrEmpty() -> {
                binding.subtitle.visibility = View.GONE
            }
            else -> {
                binding.subtitle.visibility = View.VISIBLE
            }
        }
    }

    override fun bind(position: Int, context: Context?) {
        setupText()
        setupListener()
        setupSubViewSpace()
        setupValuesColor(context)
        setupVisibility()
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SelectDealItemBinder =
            SelectDealItemBinder(
                ActivitySelectDealItemListItemBinding.inflate(inflater, parent, false)
            )
    }
}
