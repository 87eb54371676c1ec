/*
 * Reads the organization rows of one device contact, restricted by the organization MIME selection
 * and ordered by SORT_BY, and reduces them to one organization.
 */
package com.dradenor.android.dao.imprt.virtual

import android.content.Context

import com.dradenor.android.database.imprt.virtual.DeviceOrganizationTable
import com.dradenor.android.imprt.data.DeviceOrganization

object DeviceOrganizationDAO : BaseDeviceContactDAO<DeviceOrganization, DeviceOrganizationTable>() {

    private val TAG = DeviceOrganizationDAO::class.java.simpleName

    override fun table(): DeviceOrganizationTable = DeviceOrganizationTable

    override fun subResources(): Boolean = false

    override fun projection(): Array<String> = DeviceOrganizationTable.PROJECTION

    override fun sortOrder(): String = DeviceOrganizationTable.SORT_BY

    override fun contactIdColumn(): String = DeviceOrganizationTable.CONTACT_ID
    override fun mimeWhereClause(): String = DeviceOrganizationTable.SELECTION_MIME

    // Prefers the last savable entry, falling back to the first one.
    override fun singleByContactId(
        context: Context, contactId: Long, querySubResources: Boolean
    ): DeviceOrganization {
        val list: List<DeviceOrganization> = listByContactId(
            context, contactId, querySubResources
        )
        // For rows [A unsavable, B savable, C savable] this returns C. For [A, B] with neither
        // savable it returns A, and for an empty list it returns item().
        return list.lastOrNull { it.savable } ?: if (list.isEmpty())
            item()
        else
            list.first()
    }
}
