package com.dradenor.api.actions.bulkaction

import C3.c_2

/**
 * Each list entry wraps one action under "action", which may be null.
 */
data class ResponseBulkActionData(
    @c_2("action") val action: BulkActionData? = null
)
