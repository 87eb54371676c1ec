/*
 * Validation checks used when quick-editing deals.
 */
package com.dradenor.android.utilities.deal

import com.dradenor.models.internal.Settings

fun isStageIndexValid(stageIndex: Int, dealStagesCount: Int): Boolean {
    // Only -1 is treated as "not found"; other negative values pass.
    return stageIndex != -1 && stageIndex < dealStagesCount
}

fun retrieveAccountReasonLostEnable(settings: Settings?): Boolean {
    // Missing settings count as disabled.
    if (settings == null) return false
    return settings.reasonLostEnabled()
}
