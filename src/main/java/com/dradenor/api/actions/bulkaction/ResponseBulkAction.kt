package com.dradenor.api.actions.bulkaction

import C3.c_2
import com.dradenor.api.core.BaseResponse

/**
 * Reaching one action takes data?.actions?.get(i)?.action, and each step may be null.
 */
data class ResponseBulkAction(
        @c_2("status") val status: Int? = null,
        @c_2("message") val message: String? = null,
        @c_2("data") val data: Data? = null
) : BaseResponse()
