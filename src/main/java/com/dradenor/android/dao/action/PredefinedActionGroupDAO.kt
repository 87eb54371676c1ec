/*
 * Lists predefined action groups through PredefinedActionGroupTable; only the table is overridden,
 * so the rest comes from BaseDAO.
 */
package com.dradenor.android.dao.action

import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.predefinedaction.PredefinedActionGroupTable
import com.dradenor.models.predefinedaction.PredefinedActionGroup

object PredefinedActionGroupDAO : BaseDAO<PredefinedActionGroup, PredefinedActionGroupTable>() {

    override fun table() = PredefinedActionGroupTable

    /**
     * Passes no selection, arguments or sort order to the base list.
     */
    fun selectAllPredefinedActionGroups(context: Context) =
        list(context, null, null, null, null)

}
