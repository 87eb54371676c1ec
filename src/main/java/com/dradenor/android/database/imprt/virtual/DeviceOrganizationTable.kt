/*
 * Reads organization data rows, filtered by the organization MIME type, into DeviceOrganization
 * objects holding the owning contact id, the company name and the job title.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.imprt.data.DeviceOrganization

object DeviceOrganizationTable : BaseDeviceContactTable<DeviceOrganization>() {

    const val NAME = CommonDataKinds.Organization.COMPANY
    const val TITLE = CommonDataKinds.Organization.TITLE

    override val MIME_TYPE = CommonDataKinds.Organization.CONTENT_ITEM_TYPE

    override fun item() = DeviceOrganization()

    override fun virtualContentUri() = CONTENT_URI_DATA

    /**
     * CONTACT_ID is projected so that each result carries its owning contact's id, which the
     * email, phone and note tables do not read.
     */
    override val PROJECTION = arrayOf(
        CONTACT_ID,
        NAME,
        TITLE)

    override fun singleImpl(cursor: Cursor): DeviceOrganization {
        return with(cursor) {
            val id = ORMHelper.queryLong(this, CONTACT_ID)
            val name = ORMHelper.queryString(this, NAME)
            val title = ORMHelper.queryString(this, TITLE)

            DeviceOrganization(id, name, title)
        }
    }
}
