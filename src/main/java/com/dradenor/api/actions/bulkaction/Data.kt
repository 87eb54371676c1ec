package com.dradenor.api.actions.bulkaction

import C3.c_2

/**
 * actions can be null or empty, so check both before indexing.
 */
data class Data(
    @c_2("actions") val actions: List<ResponseBulkActionData>? = null
)
