/*
 * Reads and rewrites the MCIContactTable rows that belong to one import, identified by import_id,
 * using the list, delete, update and applyBatch helpers inherited from BaseDAO. Each blocking
 * method has an Async twin that runs it inside asDaoObservable and emits its result. Status
 * changes come in two forms. One is a batch of ContentProviderOperations with one update per
 * device id. The other is a single update that moves every row of an import from one status to
 * another. Statuses are both written and matched as the enum's toString(), so the two forms rely
 * on the same string encoding.
 */
package com.dradenor.android.dao.imprt

import io.reactivex.rxjava3.core.Observable
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.imprt.MCIContactTable
import com.dradenor.android.imprt.multi.data.MCIContact

object MCIContactDAO : BaseDAO<MCIContact, MCIContactTable>() {

    private val TAG = MCIContactDAO::class.java.simpleName

    /**
     * Placeholder fragments that are joined with AND below; each argument array must list its
     * values in the same order as the fragments, with the import id first.
     */
    private const val WHERE_IMPORT_ID = "import_id=?"
    private const val WHERE_DEVICE_ID = "device_id=?"
    private const val WHERE_STATUS = "status=?"

    override fun table() = MCIContactTable

    fun byImportId(
        context: Context,
        importId: Long,
        subResources: Boolean = false
    ): List<MCIContact> {
        return list(
            context,
            null,
            WHERE_IMPORT_ID,
            arrayOf(importId.toString()),
            "position ASC",
            subResources
        )
    }

    fun byImportIdAsync(
        context: Context,
        importId: Long,
        subResources: Boolean = false
    ): Observable<List<MCIContact>> {
        return asDaoObservable {
            byImportId(context, importId, subResources)
        }
    }

    fun deleteByImportId(
        context: Context,
        importId: Long,
        subResources: Boolean = false
    ): Boolean {
        return delete(
            context,
            WHERE_IMPORT_ID,
            arrayOf(importId.toString()),
            subResources
        )
    }

    fun deleteByImportIdAsync(
        context: Context,
        importId: Long,
        subResources: Boolean = false
    ): Observable<Boolean> {
        return asDaoObservable {
            deleteByImportId(context, importId, subResources)
        }
    }

    /**
     * This overload takes explicit device ids; the other updateFailedImports overload instead
     * selects rows by their current status.
     */
    fun updateFailedImports(
        context: Context,
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status = MCIContact.Status.FAILED
    ): Boolean {
        return updateImportStatusByDeviceIds(context, importId, deviceIds, status)
    }

    fun updateFailedImportsAsync(
        context: Context,
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status = MCIContact.Status.FAILED
    ): Observable<Boolean> {
        return asDaoObservable {
            updateFailedImports(context, importId, deviceIds, status)
        }
    }

    fun updateOngoingImports(
        context: Context,
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status = MCIContact.Status.IMPORTING
    ): Boolean {
        return updateImportStatusByDeviceIds(context, importId, deviceIds, status)
    }

    fun updateOngoingImportsAsync(
        context: Context,
        importId: Long,
        deviceIds: List<Long>,
        status: MCIContact.Status = MCIContact.Status.IMPORTING
    ): Observable<Boolean> {
        return asDaoObservable {
            updateOngoingImports(context, importId, deviceIds, status)
        }
    }

    fun updateSuccessfulImports(
        context: Context,
        importId: Long,
        deviceIds: List<Long>,
        onepageIds: List<String>,
        status: MCIContact.Status = MCIContact.Status.COMPLETE
    ): Boolean {
        // Ids are paired by index, so deviceIds[i] receives onepageIds[i]; if the lengths differ,
        // this throws IllegalArgumentException before any operation is built.
        require(deviceIds.size == onepageIds.size) { "Same number of deviceIds and onepageIds required!" }
        val operations = arrayListOf<ContentProviderOperation>()

        // For deviceIds [7, 9] and onepageIds ["a", "b"], this builds two updates within this
        // import: the row for device 7 gets opcrm_id "a" and the row for device 9 gets "b", and
        // both get the new status.
        deviceIds.indices.forEach { index ->
            operations.add(
                ContentProviderOperation
                    .newUpdate(uri())
                    .withSelection(
                        "$WHERE_IMPORT_ID AND $WHERE_DEVICE_ID",
                        arrayOf(importId.toString(), deviceIds[index].toString())
                    )
                    .withValue("opcrm_id", onepageIds[index])
                    .withValue("status", status.toString())
                    .build()
            )
        }

        // Returns true when applyBatch gives back one result per submitted operation; this
        // compares counts only and does not check how many rows each update matched. Empty lists
        // submit an empty batch.
        return operations.size == applyBatch(context, operations).size
    }

    fun updateSuccessfulImportsAsync(
        context: Context,
        importId: Long,
        deviceIds: List<Long>,
        onepageIds: List<String>,
        status: MCIContact.Status = MCIContact.Status.COMPLETE
    ): Observable<Boolean> {
        return asDaoObservable {
            updateSuccessfulImports(context, importId, deviceIds, onepageIds, status)
        }
    }

    /**
     * Since deviceIds is absent here, a call with only context and importId resolves to this
     * overload and by default turns every IMPORTING row of the import into FAILED.
     */
    fun updateFailedImports(
            context: Context,
            importId: Long,
            oldStatus: MCIContact.Status = MCIContact.Status.IMPORTING,
            desiredStatus: MCIContact.Status = MCIContact.Status.FAILED
    ): Boolean {
        return updateImportStatusByCurrentStatus(context, importId, oldStatus, desiredStatus)
    }

    fun updateFailedImportsAsync(
            context: Context,
            importId: Long,
            status: MCIContact.Status = MCIContact.Status.FAILED
    ): Observable<Boolean> {
        return asDaoObservable {
            // Only desiredStatus is named, so oldStatus keeps its IMPORTING default and this async
            // form can only fail rows that are still in progress.
            updateFailedImports(context, importId, desiredStatus = status)
        }
    }

    private fun updateImportStatusByDeviceIds(context: Context, importId: Long, deviceIds: List<Long>, status: MCIContact.Status): Boolean {
        val operations = arrayListOf<ContentProviderOperation>()

        // Builds one update per device id, each also scoped to this import, so the same device id
        // under another import is left alone; a repeated id simply produces a repeated update.
        deviceIds.indices.forEach {
            operations.add(
                    ContentProviderOperation
                            .newUpdate(uri())
                            .withSelection(
                                    "$WHERE_IMPORT_ID AND $WHERE_DEVICE_ID",
                                    arrayOf(importId.toString(), deviceIds[it].toString())
                            )
                            .withValue("status", status.toString())
                            .build()
            )
        }

        return operations.size == applyBatch(context, operations).size
    }

    private fun updateImportStatusByCurrentStatus(context: Context, importId: Long, oldStatus: MCIContact.Status, desiredStatus: MCIContact.Status): Boolean {
        val updateValues = ContentValues().apply {
            put("status", desiredStatus.toString())
        }

        val selection = "$WHERE_IMPORT_ID AND $WHERE_STATUS"
        // oldStatus is matched in its toString() form, which is the same encoding the writers use
        // for the status column.
        val selectionArgs = arrayOf(importId.toString(), oldStatus.toString())

        return update(context, updateValues, selection, selectionArgs)
    }
}
