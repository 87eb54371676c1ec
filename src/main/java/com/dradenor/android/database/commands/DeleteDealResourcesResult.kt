/*
 * Carries whether every deal resource delete in DeleteDealResourcesCommand succeeded.
 */
package com.dradenor.android.database.commands

import com.dradenor.android.database.BaseResult

data class DeleteDealResourcesResult(val deleted: Boolean) : BaseResult()
