package com.dradenor.models.action

import com.google.gson.annotations.SerializedName

/** The body of a request that creates several actions of a contact at once. */
class BulkActionBody(@SerializedName("actions") val actions: List<ActionBody>? = null)
