/*
 * Carries whether deleting a contact and its resources succeeded.
 */
package com.dradenor.android.database.commands

import com.dradenor.android.database.BaseResult

data class DeleteContactAndResourcesResult(val isDeleted: Boolean) : BaseResult()
