/*
 * Looks up the stored import configuration for one import id, either directly or through an
 * observable that runs the same lookup.
 */
package com.dradenor.android.dao.imprt

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.imprt.MCIConfigTable
import com.dradenor.android.imprt.multi.data.MCIConfig

object MCIConfigDAO : BaseDAO<MCIConfig, MCIConfigTable>() {

    private val TAG = MCIContactDAO::class.java.simpleName

    override fun table(): MCIConfigTable = MCIConfigTable

    @JvmOverloads
    fun byImportId(context: Context, importId: Long, shallow: Boolean = false): MCIConfig {
        // The Long id is bound to the import_id filter as a string argument; ordering by the
        // filtered column leaves rows that share an id unordered.
        return single(
            context, null,
            "import_id=?",
            arrayOf(importId.toString()),
            "import_id ASC",
            shallow
        )
    }

    @JvmOverloads
    fun byImportIdAsync(context: Context, importId: Long, shallow: Boolean = false): Observable<MCIConfig> {
        // The observable defers to byImportId, so both paths return the same result.
        return asDaoObservable { byImportId(context, importId, shallow) }
    }
}
