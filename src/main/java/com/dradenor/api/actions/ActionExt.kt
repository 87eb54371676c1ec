package com.dradenor.api.actions

import com.dradenor.models.Action
import com.dradenor.models.helpers.DateTimeHelper
import com.dradenor.models.serializers.LocalDateSerializer

object ActionExt {

    private val TAG = ActionExt::class.java.simpleName

    /**
     * A null date falls back to DateTimeHelper.today(), so a dated status always yields a string.
     */
    private fun Action.date(): String =
        run { LocalDateSerializer.getInstance().format(date ?: DateTimeHelper.today()) }

    /**
     * Returns:
     *   the WAITING status string - if action status is waiting
     *   the ASAP status string - if action status is ASAP
     *   String(date) - if action status is date or date time (today if the action has no date)
     *   null - for any other status
     */
    fun Action.toActionDateStringForContactCreation() = when {
        status == Action.Status.ASAP -> Action.Status.ASAP.toString()
        status == Action.Status.WAITING -> Action.Status.WAITING.toString()
        // For DATE_TIME only the date part is formatted; the time is dropped.
        status == Action.Status.DATE || status == Action.Status.DATE_TIME -> date()
        else -> null
    }
}
