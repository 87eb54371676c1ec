/*
 * Lists Address.Type values in a spinner. Each type's toString serves as its id, and a capitalized
 * form of that id serves as its display text.
 */
package com.dradenor.android.customui.forms.address

import android.content.Context
import com.dradenor.android.customui.spinner.BaseSpinnerAdapter
import com.dradenor.models.Address
import com.dradenor.models.internal.Utilities

class TypeSpinnerAdapter(
    context: Context, items: List<Address.Type>
) : BaseSpinnerAdapter<Address.Type>(context, items) {

    /**
     * Parses every string with Address.Type.fromString, then delegates to the primary constructor.
     */
    constructor(context: Context, items: Array<String>)
            : this(context, items.map { Address.Type.fromString(it) })

    /**
     * Utilities.capitalize runs twice on the same id; when the first call returns null, an empty
     * string is shown instead.
     */
    override fun getDisplay(item: Address.Type?): String? {
        //capitalized first letter
        return if (Utilities.capitalize(getId(item)) == null) {
            ""
        } else {
            Utilities.capitalize(getId(item))
        }
    }

    override fun getId(item: Address.Type?): String = item?.toString() ?: ""
}
