/*
 * Models the body returned by the actions-with-groups endpoint, where each action and each group
 * sits inside its own wrapper object. The two helper methods unwrap those lists and convert each
 * entry to its model type.
 */
package com.dradenor.api.actions.predefined

import com.google.gson.annotations.SerializedName

import com.dradenor.api.core.BaseResponse
import com.dradenor.models.predefinedaction.PredefinedAction
import com.dradenor.models.predefinedaction.PredefinedActionGroup

data class ResponsePredefinedActionGroup(
    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: Data? = null
) : BaseResponse() {

    data class WrappedPredefinedAction(@SerializedName("predefined_action") val predefinedAction: PredefinedActionCompat? = null)
    data class WrappedPredefinedActionGroup(@SerializedName("predefined_action_group") val predefinedActionGroup: PredefinedActionGroupCompat? = null)
    data class Data(@SerializedName("predefined_actions") val predefinedActions: MutableList<WrappedPredefinedAction?>? = null,
            @SerializedName("predefined_action_groups")
            val predefinedActionGroups: MutableList<WrappedPredefinedActionGroup?>? = null)

    /**
     * mapNotNull drops null wrappers and wrappers whose inner group is null. For example, the
     * entries null, an empty wrapper and one filled wrapper yield one group. A missing data or
     * list gives an empty list.
     */
    fun predefinedActionGroups(): List<PredefinedActionGroup> =
            data?.predefinedActionGroups?.mapNotNull { group -> group?.predefinedActionGroup?.toObject() } ?: emptyList()

    /**
     * Actions are unwrapped and filtered the same way as groups.
     */
    fun predefinedActions(): List<PredefinedAction> =
            data?.predefinedActions?.mapNotNull { action -> action?.predefinedAction?.toObject() } ?: emptyList()
}
