/*
 * Lists predefined items ordered by position. A search term can narrow the list, matched against
 * the item names or the names of their groups.
 */
package com.dradenor.android.dao.predefinedItem

import android.content.Context

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.predefinedItem.PredefinedItemGroupTable
import com.dradenor.android.database.predefinedItem.PredefinedItemTable
import com.dradenor.models.PredefinedItem

object PredefinedItemDAO : BaseDAO<PredefinedItem, PredefinedItemTable>() {

    private val TAG = PredefinedItemDAO::class.java.simpleName

    fun selectAllPredefinedItems(context: Context, search: String = ""): List<PredefinedItem> {

        // An empty search leaves the selection empty and args null, so no filter is added.
        var selection: String = ""
        var args: Array<String>? = null

        // Matches items by their own name or by the name of their group.
        if (search.isNotEmpty()) {
            // The trailing space keeps the two fragments apart once they are joined. A search of
            // bolt binds %bolt% to both placeholders, and any % or _ in the search text acts as a
            // LIKE wildcard.
            selection = "name LIKE ? "
            selection += "OR item_group_id IN ( SELECT g.id FROM " + PredefinedItemGroupTable.name + " g WHERE g.name LIKE ?)"
            args = arrayOf("%$search%", "%$search%")
        }
        return list(context, null, selection, args, "position ASC")
    }

    override fun table(): PredefinedItemTable {
        return PredefinedItemTable
    }
}
