/*
 * Turns a possibly null DealItem, or a bare number, into display text and a visibility flag for
 * deal item screens and list rows. Each text method falls back to an empty string or zero when the
 * item or field is null, so callers can bind without null checks. Money values go through
 * Utils.formatViewAmount and then get the currency symbol put in front.
 */
package com.dradenor.android.deals.items

import android.view.View
import com.dradenor.android.utilities.Utils
import com.dradenor.models.DealItem

object DealItemHelper {

    private const val ZERO: Double = 0.0

    fun formatName(item: DealItem?): String {
        return item?.name ?: ""
    }

    fun formatDescription(item: DealItem?): String {
        return item?.description ?: ""
    }

    fun formatCost(item: DealItem?, currencySymbol: String): String {
        return formatCost(item?.cost, currencySymbol)
    }

    fun formatCost(value: Double?, currencySymbol: String): String {
        val v = value ?: 0.0
        val viewAmount = Utils.formatViewAmount(v)

        // The symbol is prefixed with no separator: if formatViewAmount returned "12.50" and the
        // symbol is "$", the result is "$12.50".
        return StringBuilder(viewAmount).insert(0, currencySymbol).toString()
    }

    fun formatPrice(item: DealItem?, currencySymbol: String): String {
        return formatPrice(item?.price, currencySymbol)
    }

    fun formatPrice(value: Double?, currencySymbol: String): String {
        val v = value ?: 0.0
        val viewAmount = Utils.formatViewAmount(v)

        return StringBuilder(viewAmount).insert(0, currencySymbol).toString()
    }

    fun formatQuantity(item: DealItem?): String {
        val quantity = item?.quantity ?: 0
        return quantity.toString()
    }

    fun formatAmount(item: DealItem?, currencySymbol: String): String {
        val values = item?.getAmount() ?: ZERO
        val viewAmount = Utils.formatViewAmount(values)
        return StringBuilder(viewAmount).insert(0, currencySymbol).toString()
    }

    /**
     * Shows the cost row when the setting is on, or when the item has a positive cost even with
     * the setting off. A null item or cost counts as 0, so with the setting off the row is hidden.
     */
    fun costVisibility(item: DealItem?, isCostEnabled: Boolean): Int {
        val cost = item?.cost ?: ZERO
        val haveCost = cost > 0

        return if (isCostEnabled || haveCost) View.VISIBLE else View.GONE
    }
}
