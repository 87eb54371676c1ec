/*
 * Opens an address or free-text query in whichever app handles geo URIs, by building an
 * ACTION_VIEW intent and passing it to Utils.startExternal. The address overload turns the
 * address, with an optional country, into an encoded query string and delegates to the query
 * overload. A null address or query does nothing.
 */
package com.dradenor.android.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dradenor.android.customui.view.helper.AddressHelper
import com.dradenor.android.utilities.Utils
import com.dradenor.models.Address
import com.dradenor.models.internal.Country

object MapsHelper {

    private const val MAPS_SCHEME_GEO = "geo"

    fun open(TAG: String, context: Activity, address: Address?, country: Country?) {
        if (address == null) {
            return
        }
        open(TAG, context, AddressHelper.formatEncodedQueryString(address, country))
    }

    fun open(TAG: String, context: Activity, query: String?) {
        if (query == null) {
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The 0,0 point with a q parameter makes the handler search for the query. The query is
        // inserted unescaped, so callers pass an already encoded string, as the address overload
        // does.
        intent.data = Uri.parse(MAPS_SCHEME_GEO + ":" + "0,0?q=" + query)
        Utils.startExternal(TAG, context, intent)
    }

}
