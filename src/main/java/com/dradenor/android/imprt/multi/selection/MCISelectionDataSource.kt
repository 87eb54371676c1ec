/*
 * Declares the contact-selection data operations as blocking calls. Each is paired with an
 * Observable variant whose default body wraps that same blocking call through
 * BaseDAO.asDaoObservable. Implementers only need to supply the blocking methods, because the
 * async defaults reach their overrides through dynamic dispatch.
 */
package com.dradenor.android.imprt.multi.selection

import kotlin.Pair
import io.reactivex.rxjava3.core.Observable
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.imprt.data.BasicDeviceContact
import com.dradenor.android.imprt.multi.data.MCIContact

interface MCISelectionDataSource {
    fun deleteImports(importId: Long): Boolean
    fun deleteImportsAsync(importId: Long): Observable<Boolean> =
            BaseDAO.asDaoObservable { deleteImports(importId) }

    fun loadAll(): List<BasicDeviceContact>
    fun loadAllAsync(): Observable<List<BasicDeviceContact>> =
            BaseDAO.asDaoObservable { loadAll() }

    /**
     * Takes (id, text) pairs for one import id; in the repository this replaces the rows stored
     * for that id.
     */
    fun processImports(importId: Long, pairs: List<Pair<Long, String>>): Boolean
    fun processImportsAsync(importId: Long, pairs: List<Pair<Long, String>>): Observable<Boolean> =
            BaseDAO.asDaoObservable { processImports(importId, pairs) }

    fun saveImports(importId: Long, pairs: List<Pair<Long, String>>): Boolean
    fun saveImportsAsync(importId: Long, pairs: List<Pair<Long, String>>): Observable<Boolean> =
            BaseDAO.asDaoObservable { saveImports(importId, pairs) }

    fun saveImportsList(list: List<MCIContact>): Boolean
    fun saveImportsListAsync(list: List<MCIContact>): Observable<Boolean> =
            BaseDAO.asDaoObservable { saveImportsList(list) }

}
