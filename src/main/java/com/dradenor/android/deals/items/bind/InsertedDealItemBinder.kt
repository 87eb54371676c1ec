/*
 * Binds one editable list row for an inserted deal item: title, description, cost, price, an
 * editable quantity and a running amount equal to quantity times price. bind hands off to
 * setupText, which fills the fixed fields and then sets up the cost row, the description, and the
 * amount with its color. A quantity edit writes back into the bound item, redraws the amount and
 * notifies the item's listener. The single qtyWatcher is detached while the bound quantity is
 * written, so only user edits are reported.
 */
package com.dradenor.android.deals.items.bind

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dradenor.R
import com.dradenor.android.customui.forms.events.AfterTextChangeWatcher
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.DealItemHelper
import com.dradenor.android.deals.items.model.InsertedDealItemContainerItem
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.ActivityInsertedDealItemListItemBinding

class InsertedDealItemBinder private constructor(private val binding: ActivityInsertedDealItemListItemBinding) :
    ICustomViewItemHolder<InsertedDealItemContainerItem>(binding.root) {

    /**
     * Created once per holder and reused across rebinds. It reads item when it fires, so it always
     * acts on the item bound at that moment.
     */
    private val qtyWatcher by lazy {
        AfterTextChangeWatcher {
            // Whenever getEditTextDouble returns null the quantity becomes 0.0, so the amount
            // drops to zero instead of keeping the old value.
            item.qty = Utils.getEditTextDouble(binding.insertedQtyEditText) ?: 0.0
            setupAmount()
            item.itemListener?.insertedItemQtyChanged(item)
        }
    }

    private fun setupAmount() {
        val insertedTotalAmountValueView = binding.insertedAmountValue
        // The amount is computed here, not read from the item. For example, qty 2.5 and price 4.0
        // give 10.0, which is then formatted with the symbol.
        val totalAmount = DealItemHelper.formatPrice(item.qty * item.price, item.currencySymbol)

        insertedTotalAmountValueView.text = totalAmount
        insertedTotalAmountValueView.typeface = Typeface.DEFAULT_BOLD
    }

    private fun setupAmountColor(context: Context?) {
        context?.let {
            binding.insertedAmountValue.setTextColor(ContextCompat.getColor(context, R.color.regular_green))
        }
    }

    private fun setupCostContainer() {
        // Same rule as DealItemHelper.costVisibility, applied to the container item's own cost and
        // setting.
        binding.costContainer.visibility = when (item.costEnabled || item.cost > 0.0) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun setupDescription(context: Context?) {
        context ?: return

        // An empty description shows a placeholder string in a lighter color instead of leaving
        // blank text.
        when (item.description.isNotEmpty()) {
            true -> {
                binding.insertedItemDescription.apply {
                    text = item.description
                    setTextColor(ContextCompat.getColor(context, R.color.regular_mid))
                }

                return
            }

            false -> {
                binding.insertedItemDescription.apply {
                    text = context.getString(R.string.deal_item_no_description)
                    setTextColor(ContextCompat.getColor(context, R.color.regular_light))
                }

                return
            }
        }
    }

    private fun setupText(context: Context?) {
        val currencySymbol = item.currencySymbol

        binding.insertedItemTitle.apply {
            text = item.title
            typeface = Typeface.DEFAULT_BOLD
        }

        binding.insertedQtyEditText.apply {
            // Detached around setText, so the bound quantity does not fire insertedItemQtyChanged
            // and a rebound row keeps a single watcher.
            removeTextChangedListener(qtyWatcher)
            setText(Utils.formatEditAmount(item.qty, true))
            addTextChangedListener(qtyWatcher)
        }

        binding.insertedCostValue.apply {
            // The cost goes through formatPrice, which formats exactly as formatCost does.
            text = DealItemHelper.formatPrice(item.cost, currencySymbol)
            typeface = Typeface.DEFAULT_BOLD
        }

        binding.insertedPriceValue.apply {
            text = DealItemHelper.formatPrice(item.price, currencySymbol)
            typeface = Typeface.DEFAULT_BOLD
        }

        binding.insertedItemEditButton.apply {
            // The listener reads item at click time, so it reports the item bound when the button
            // is tapped.
            setOnClickListener { item.itemListener?.insertedItemEditSelected(item) }
        }

        setupCostContainer()
        setupDescription(context)
        // Called here because the watcher was detached while the quantity was set, so it did not
        // refresh the amount.
        setupAmount()
        setupAmountColor(context)
    }

    override fun bind(position: Int, context: Context?) {
        setupText(context)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): InsertedDealItemBinder =
            InsertedDealItemBinder(
                ActivityInsertedDealItemListItemBinding.inflate(inflater, parent, false)
            )
    }
}
