/*
 * Lists basic device contacts in three ways: all of them, a given set of ids, or only those with
 * usable name or organization data. For the last case, importableSorted collects contact ids from
 * StructuredNameDAO and DeviceOrganizationDAO, merges and de-duplicates them, then fetches the
 * matching contacts through byIds in chunks. Every blocking query has an Async twin that wraps it
 * in asDaoObservable. Defaults for projection, sort order and sub-resources come from the
 * overrides this object supplies to BaseDeviceContactDAO.
 */
package com.dradenor.android.dao.imprt.virtual

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.dradenor.android.dao.QueryHelper
import com.dradenor.android.database.imprt.virtual.BasicDeviceContactTable
import com.dradenor.android.database.imprt.virtual.DeviceOrganizationTable
import com.dradenor.android.database.imprt.virtual.StructuredNameTable
import com.dradenor.android.imprt.data.BasicDeviceContact

object BasicDeviceContactDAO : BaseDeviceContactDAO<BasicDeviceContact, BasicDeviceContactTable>() {

    private val TAG = BasicDeviceContactDAO::class.java.simpleName

    override fun table() = BasicDeviceContactTable

    fun allSorted(
        context: Context,
        sortBy: String = sortOrder(),
        includeSubResources: Boolean = subResources()
    ): List<BasicDeviceContact> {
        // Null selection and arguments are passed, so no rows are filtered out.
        return list(context, projection(), null, null, sortBy, includeSubResources)
    }

    fun allSortedAsync(
        context: Context,
        sortBy: String = sortOrder(),
        includeSubResources: Boolean = subResources()
    ): Observable<List<BasicDeviceContact>> {
        return asDaoObservable {
            allSorted(context, sortBy, includeSubResources)
        }
    }

    fun byIds(
        context: Context,
        deviceIds: List<String>,
        sortBy: String = sortOrder(),
        includeSubResources: Boolean = subResources()
    ): List<BasicDeviceContact> {
        return list(
            context,
            projection(),
            QueryHelper.multiValueWhere(BasicDeviceContactTable.ID, deviceIds),
            QueryHelper.multiValueWhereArgs(BasicDeviceContactTable.ID, deviceIds),
            sortBy,
            includeSubResources
        )
    }

    fun byIdsAsync(
        context: Context,
        deviceIds: List<String>,
        sortBy: String = sortOrder(),
        includeSubResources: Boolean = subResources()
    ): Observable<List<BasicDeviceContact>> {
        return asDaoObservable {
            byIds(context, deviceIds, sortBy, includeSubResources)
        }
    }

    fun importableSorted(
        context: Context,
        sortBy: String = sortOrder(),
        includeSubResources: Boolean = subResources()
    ): List<BasicDeviceContact> {
        // Only contact_id and data3 are fetched, restricted to the structured-name mime selection
        // with a non-empty data3. Rows must also report savable, and rows without a contactId are
        // dropped.
        val nameContactIds = StructuredNameDAO.list(
            context,
            arrayOf("contact_id", "data3"),
            STRUCTURED_NAME_MIME.and("data3".whereNotNullOrEmpty()),
            null,
            StructuredNameTable.SORT_BY,
            false
        ).filter { it.savable }.mapNotNull { it.contactId }

        val organizationContactIds = DeviceOrganizationDAO.list(
            context,
            arrayOf("contact_id", "data1"),
            ORGANIZATION_MIME.and("data1".whereNotNullOrEmpty()),
            null,
            DeviceOrganizationTable.SORT_BY,
            false
        ).filter { it.savable }.mapNotNull { it.contactId }

        // toSet removes contacts found through both names and organizations, so each is fetched
        // only once; an empty set yields no batches and an empty result without any query.
        val contactIds = (nameContactIds + organizationContactIds).toSet().map { it.toString() }

        val result = mutableListOf<BasicDeviceContact>()
        // Look the contacts up in batches of at most 999 ids.
        val partitions = contactIds.chunked(999)

        // Each batch is its own byIds query sorted by sortBy, and batches are appended in order.
        // For example, 2,500 ids give three queries of 999, 999 and 502, whose results are sorted
        // only within each query.
        partitions.forEach {
            result.addAll(
                byIds(context, it, sortBy, includeSubResources)
            )
        }
        return result
    }

    fun importableSortedAsync(
        context: Context,
        sortBy: String = sortOrder(),
        includeSubResources: Boolean = subResources()
    ): Observable<List<BasicDeviceContact>> {
        return asDaoObservable {
            importableSorted(context, sortBy, includeSubResources)
        }
    }

    override fun contactIdColumn() = BasicDeviceContactTable.ID

    override fun projection() = BasicDeviceContactTable.PROJECTION

    override fun subResources() = false

    override fun sortOrder() = BasicDeviceContactTable.SORT_BY

    /**
     * These are read only when importableSorted runs, after the object is initialised, so their
     * place below the functions does not matter.
     */
    private val STRUCTURED_NAME_MIME = StructuredNameTable.SELECTION_MIME
    private val ORGANIZATION_MIME = DeviceOrganizationTable.SELECTION_MIME
}
