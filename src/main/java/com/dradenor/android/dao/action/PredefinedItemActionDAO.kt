/*
 * Lists predefined actions through PredefinedItemActionTable; only the table is overridden, so the
 * mapping comes from BaseDAO.
 */
package com.dradenor.android.dao.action

import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.predefinedaction.PredefinedItemActionTable
import com.dradenor.models.predefinedaction.PredefinedAction

object PredefinedItemActionDAO : BaseDAO<PredefinedAction, PredefinedItemActionTable>() {

    private val TAG = PredefinedItemActionDAO::class.java.simpleName

    /**
     * Returns the table object itself rather than calling newInstance.
     */
    override fun table() = PredefinedItemActionTable

    /**
     * No selection, arguments or sort order are passed.
     */
    fun selectAllPredefinedItemActions(context: Context) =
        list(context, null, null, null, null)

}
