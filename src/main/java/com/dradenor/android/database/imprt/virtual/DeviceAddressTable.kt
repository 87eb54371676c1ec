/*
 * Reads postal-address data rows from the contacts data URI into DeviceAddress objects. MIME_TYPE
 * limits rows to structured postal entries through the base SELECTION_MIME clause. PROJECTION
 * lists the formatted address plus seven separate address fields.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.imprt.data.DeviceAddress

object DeviceAddressTable : BaseDeviceContactTable<DeviceAddress>() {

    /**
     * These column names come from the platform StructuredPostal kind, so they hold address values
     * only on data rows of that MIME type.
     */
    private const val FORMATTED = StructuredPostal.FORMATTED_ADDRESS
    private const val PO_BOX = StructuredPostal.POBOX
    private const val STREET = StructuredPostal.STREET
    private const val NEIGHBORHOOD = StructuredPostal.NEIGHBORHOOD
    private const val CITY = StructuredPostal.CITY
    private const val REGION = StructuredPostal.REGION
    private const val POSTCODE = StructuredPostal.POSTCODE
    private const val COUNTRY = StructuredPostal.COUNTRY

    override val MIME_TYPE = StructuredPostal.CONTENT_ITEM_TYPE

    override val PROJECTION = arrayOf(
        FORMATTED,
        PO_BOX,
        STREET,
        NEIGHBORHOOD,
        CITY,
        REGION,
        POSTCODE,
        COUNTRY)

    override fun item() = DeviceAddress()

    override fun virtualContentUri() = CONTENT_URI_DATA

    /**
     * The values are passed by position, so their order must match the DeviceAddress constructor:
     * formatted, PO box, street, neighborhood, city, region, postcode, country.
     */
    override fun singleImpl(cursor: Cursor): DeviceAddress {
        val formatted = ORMHelper.queryString(cursor, FORMATTED)
        val poBox = ORMHelper.queryString(cursor, PO_BOX)
        val street = ORMHelper.queryString(cursor, STREET)
        val neighborhood = ORMHelper.queryString(cursor, NEIGHBORHOOD)
        val city = ORMHelper.queryString(cursor, CITY)
        val region = ORMHelper.queryString(cursor, REGION)
        val postcode = ORMHelper.queryString(cursor, POSTCODE)
        val country = ORMHelper.queryString(cursor, COUNTRY)

        return DeviceAddress(formatted, poBox, street, neighborhood,
            city, region, postcode, country)
    }
}
