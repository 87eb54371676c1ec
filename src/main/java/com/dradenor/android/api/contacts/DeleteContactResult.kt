/*
 * Carries the outcome of a contact delete: the id of the deleted item, if any, and a wasScc flag
 * that defaults to false.
 */
package com.dradenor.android.api.contacts

import com.dradenor.android.api.BaseResult

data class DeleteContactResult(
    val deletedId: String? = null,

    val wasScc: Boolean = WAS_SCC_DEFAULT,
) : BaseResult() {

    companion object {
        private const val WAS_SCC_DEFAULT = false
    }

}
