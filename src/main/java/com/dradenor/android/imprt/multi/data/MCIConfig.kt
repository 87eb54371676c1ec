package com.dradenor.android.imprt.multi.data

import org.threeten.bp.LocalDate
import com.dradenor.models.Action
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

/**
 * A model representing the MCI configuration data, including:
 * a selected owner, an initial status assigned,
 * a set of tags and the details describing an action.
 */
data class MCIConfig(
    val importId: Long? = null,
    val ownerId: String? = null,
    val statusId: String? = null,
    val tags: List<Tag>? = null,
    val actionText: String? = null,
    val actionStatus: Action.Status? = null,
    val actionDate: LocalDate? = null
) {

    /**
     * Each read builds a new User holding only the id, so changes made to it are not kept.
     */
    val owner: User get() = User().setId(ownerId)

    val status: Status get() = Status().setId(statusId)

    /**
     * Each read builds a new Action from the three action fields, passing nulls straight to the
     * setters.
     */
    val action: Action
        get() = Action()
            .setText(actionText)
            .setStatus(actionStatus)
            .setDate(actionDate)

}
