/*
 * List of deals with an optional paginator that can be passed through a Bundle. The array, set and
 * list views are lazy snapshots taken on first access, so deals added later do not appear in them.
 * equals and hashCode compare only the paginator, not the deals.
 */
package com.dradenor.android.deals.list.model

import com.dradenor.android.customui.view.model.DealItem
import com.dradenor.models.internal.Paginator
import java.io.Serializable

data class DealItemList(var paginator: Paginator? = null) : ArrayList<DealItem>(), Serializable {
    val array: Array<DealItem> by lazy {
        this.toTypedArray()
    }

    val set: Set<DealItem> by lazy {
        this.toSet()
    }

    val list: List<DealItem> by lazy {
        this.toList()
    }

    override fun toString(): String {
        // Shows the array snapshot, so its contents are those at the first access of array.
        return "DealItemList(paginator=${paginator},deals=${array.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DealItemList) return false

        if (paginator != other.paginator) return false

        return true
    }

    override fun hashCode(): Int {
        return paginator?.hashCode() ?: 0
    }
}
