package com.dradenor.android.api.deals

import com.dradenor.android.api.BaseResult
import com.dradenor.models.Deal

/**
 * Result holding the saved deal.
 */
class SaveDealResult(
    val deal: Deal,
) : BaseResult()
