package com.dradenor.models.action

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One action of a request that creates several actions at once. */
class ActionBody : Serializable {
    @SerializedName("contact_id") var contactId: String? = null
    @SerializedName("assignee_id") var assigneeId: String? = null
    @SerializedName("text") var text: String? = null
    @SerializedName("status") var status: String? = null
    @SerializedName("date") var date: String? = null
}
