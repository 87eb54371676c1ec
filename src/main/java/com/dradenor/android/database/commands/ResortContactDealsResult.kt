/*
 * Carries whether ResortContactDealsCommand both deleted and re-saved the contact's deal entries.
 */
package com.dradenor.android.database.commands

import com.dradenor.android.database.BaseResult

data class ResortContactDealsResult(val sorted: Boolean) : BaseResult()
