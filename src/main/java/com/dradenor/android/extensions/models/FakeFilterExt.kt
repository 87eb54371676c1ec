package com.dradenor.android.extensions.models

import com.dradenor.android.contacts.multiple.MultipleFilterModel
import com.dradenor.android.extensions.StringExt
import com.dradenor.api.filters.FakeFilter

/** Represents an object which provides extensions to manage [FakeFilter] objects. */
object FakeFilterExt {
    /** Returns `true`, if [FakeFilter] can be considered as a valid filter item. */
    fun FakeFilter.isValid(): Boolean = with(StringExt) { id.notNullOrBlank() && name.notNullOrBlank() }

    /** Converts the [FakeFilter] object to a [MultipleFilterModel]. */
    fun FakeFilter.toCompat(): MultipleFilterModel {
        // Arguments are positional: name first, id last. They must match MultipleFilterModel's
        // parameter order.
        return MultipleFilterModel(name, contactIds, id)
    }
}
