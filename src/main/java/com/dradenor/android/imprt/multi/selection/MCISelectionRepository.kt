/*
 * Singleton implementation of the selection data source that works on the application context. It
 * reads importable device contacts, already sorted by the DAO, and writes import rows for an
 * import id through MCIContactDAO. Saving turns each (Long, String) pair into a SELECTED
 * MCIContact whose sorting order is its index in the list. Processing deletes the import's rows
 * before saving the new ones. The async overrides only delegate to the interface defaults.
 */
package com.dradenor.android.imprt.multi.selection

import kotlin.Pair
import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.dao.imprt.MCIContactDAO
import com.dradenor.android.dao.imprt.virtual.BasicDeviceContactDAO
import com.dradenor.android.imprt.data.BasicDeviceContact
import com.dradenor.android.imprt.multi.data.MCIContact
import java.util.ArrayList

object MCISelectionRepository : MCISelectionDataSource {

    /**
     * Resolved on every access rather than cached, so each call uses whatever
     * Application.getContext() returns at that time.
     */
    private val context: Context
        get() = Application.getContext()

    private val basicDao: BasicDeviceContactDAO
        get() = BasicDeviceContactDAO

    private val importDao: MCIContactDAO
        get() = MCIContactDAO


    override fun deleteImports(importId: Long): Boolean {
        return importDao.deleteByImportId(context, importId)
    }

    override fun deleteImportsAsync(importId: Long): Observable<Boolean> {
        return super.deleteImportsAsync(importId)
    }

    override fun loadAll(): List<BasicDeviceContact> {
        return basicDao.importableSorted(context)

    }

    override fun loadAllAsync(): Observable<List<BasicDeviceContact>> {
        return super.loadAllAsync()
    }

    override fun processImports(importId: Long, pairs: List<Pair<Long, String>>): Boolean {
        // The infix and does not short-circuit: the save still runs when the delete reports false,
        // and the result is true only if both succeed. An empty pairs list still runs the delete.
        return deleteImports(importId) and saveImports(importId, pairs)
    }

    override fun processImportsAsync(importId: Long, pairs: List<Pair<Long, String>>): Observable<Boolean> {
        return super.processImportsAsync(importId, pairs)
    }

    override fun saveImports(importId: Long, pairs: List<Pair<Long, String>>): Boolean {
        val imports: MutableList<MCIContact> = ArrayList(pairs.size)

        var sortingOrder: Long
        for (i in 0 until pairs.size) {
            val pair = pairs[i]
            // Position in the input list becomes the stored sorting order, e.g. pairs
            // [(7,"a"),(3,"b")] give orders 0 and 1 regardless of their ids.
            sortingOrder = i.toLong()

            imports.add(MCIContact(
                    importId,
                    sortingOrder,
                    pair.first,
                    pair.second,
                    MCIContact.Status.SELECTED,
                    null
            ))
        }
        return saveImportsList(imports)
    }

    override fun saveImportsAsync(importId: Long, pairs: List<Pair<Long, String>>): Observable<Boolean> {
        return super.saveImportsAsync(importId, pairs)
    }

    override fun saveImportsList(list: List<MCIContact>): Boolean {
        return importDao.save(context, list)
    }

    override fun saveImportsListAsync(list: List<MCIContact>): Observable<Boolean> {
        return super.saveImportsListAsync(list)
    }
}
