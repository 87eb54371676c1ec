/*
 * Loads device contacts by contact id as built DeviceContact objects, either directly or wrapped
 * in an observable through asDaoObservable. byId and byIds pass querySubResources to the base
 * lookups. withSubResources fills a builder by asking eight per-kind DAOs for the same contact id.
 * Each of those calls passes false, so the related records do not load sub-resources of their own.
 */
package com.dradenor.android.dao.imprt.virtual

import io.reactivex.rxjava3.core.Observable

import android.content.Context

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.imprt.virtual.DeviceContactTable
import com.dradenor.android.imprt.data.DeviceContact

object DeviceContactDAO : BaseDeviceContactDAO<DeviceContact.Builder, DeviceContactTable>() {

    private val TAG = DeviceContactDAO::class.java.simpleName
    /**
     * Each public lookup defaults to true, so callers get the related records unless they pass
     * false.
     */
    private const val QUERY_SUB_RESOURCES_DEFAULT = true

    fun byId(
        context: Context,
        contactId: Long,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): DeviceContact = singleByContactId(context, contactId, querySubResources).build()

    fun byIdAsync(
        context: Context,
        contactId: Long,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): Observable<DeviceContact> = asDaoObservable { byId(context, contactId, querySubResources) }

    /**
     * Builders from listByContactIds are built one by one in the order that call returns them.
     */
    fun byIds(
        context: Context, ids: List<Long>,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): List<DeviceContact> = listByContactIds(context, ids, querySubResources).map { it.build() }

    fun byIdsAsync(
        context: Context,
        ids: List<Long>,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): Observable<List<DeviceContact>> = asDaoObservable { byIds(context, ids, querySubResources) }

    override fun table(): DeviceContactTable = DeviceContactTable

    override fun subResources(): Boolean = true

    override fun projection(): Array<String> = DeviceContactTable.PROJECTION

    override fun sortOrder(): String = DeviceContactTable.SORT_BY

    override fun contactIdColumn(): String = DeviceContactTable.ID

    /**
     * Mutates the given builder in place and returns that same instance, so callers may chain on
     * it.
     */
    override fun withSubResources(
        context: Context,
        item: DeviceContact.Builder
    ): DeviceContact.Builder {
        // This check runs before any query, so the id!! reads below cannot fail.
        if (item.id == null) {
            throw IllegalArgumentException("Non-null Device Contact ID required!")
        }

        with(item) {
            // The four single-value parts come from singleByContactId, while phones, emails,
            // websites and addresses come from listByContactId.
            basicContact = BasicDeviceContactDAO.singleByContactId(context, id!!, false)
            structuredName = StructuredNameDAO.singleByContactId(context, id!!, false)
            organization = DeviceOrganizationDAO.singleByContactId(context, id!!, false)
            note = DeviceNoteDAO.singleByContactId(context, id!!, false)
            phones = DevicePhoneDAO.INSTANCE.listByContactId(context, id!!, false)
            emails = DeviceEmailDAO.INSTANCE.listByContactId(context, id!!, false)
            websites = DeviceWebsiteDAO.INSTANCE.listByContactId(context, id!!, false)
            addresses = DeviceAddressDAO.INSTANCE.listByContactId(context, id!!, false)
        }

        return item
    }
}
