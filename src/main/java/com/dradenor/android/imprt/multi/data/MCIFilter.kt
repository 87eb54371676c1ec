package com.dradenor.android.imprt.multi.data

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.api.filters.FakeFilter

/**
 * A model representing a filter for the MCI, convertible to a [FakeFilter].
 */
data class MCIFilter(
    val id: String? = null,
    val name: String? = NAME,
    val contactIds: List<String>? = null
) {

    fun toFilter(): FakeFilter = FakeFilter(id, name, contactIds)

    companion object {

        // Read from resources on every access, including each time a filter is built without a
        // name.
        val NAME: String
            get() = Application.getContext().resources.getString(R.string.contact_imports)

    }

}
