/*
 * Describes a request to fully refresh a listing: where and reason strings, a notify flag and a
 * user message. Both create overloads lead to the private constructor. The resource-id overload
 * turns its ids into strings first. The string overload then rejects a null or blank where or
 * reason. Later, notifyUser shows a long toast and logs the event to analytics only when the event
 * allows notifying and the caller is not silent.
 */
package com.dradenor.android

import android.content.Context
import com.dradenor.android.extensions.StringExt.notNullOrBlank
import com.dradenor.android.extensions.StringExt.asString
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.analytics.AnalyticsHelper

data class FullRefreshNeededEvent private constructor(
    val listingId: Int,
    val where: String = WHERE_DEFAULT,
    val reason: String = REASON_DEFAULT,
    val notify: Boolean = NOTIFY_DEFAULT,
    val message: String = MESSAGE_DEFAULT
) {
    companion object Factory {

        private val TAG = FullRefreshNeededEvent::class.java.simpleName
        /**
         * Resolved once, when the companion is first used, and reused as the default for every
         * event.
         */
        private val MESSAGE_DEFAULT = R.string.full_refresh_needed_event_default_message.asString()
        private const val WHERE_DEFAULT = ""
        private const val REASON_DEFAULT = ""
        private const val NOTIFY_DEFAULT = true

        /**
         * Read again on each access rather than stored; notifyUser uses it as its default context.
         */
        private val appContext: Context
            get() = Application.getContext()

        @JvmStatic
        @JvmOverloads
        fun create(
            listingId: Int, whereResId: Int, reasonResId: Int, notify: Boolean = NOTIFY_DEFAULT,
            message: String = MESSAGE_DEFAULT
        ): FullRefreshNeededEvent {
            return create(
                listingId,
                where = whereResId.asString(),
                reason = reasonResId.asString(),
                notify = notify,
                message = message
            )
        }

        @JvmStatic
        @JvmOverloads
        fun create(
            listingId: Int, where: String?, reason: String?, notify: Boolean = NOTIFY_DEFAULT,
            message: String = MESSAGE_DEFAULT
        ): FullRefreshNeededEvent {
            require(where.notNullOrBlank()) { "Non-null valid where field required!" }
            require(reason.notNullOrBlank()) { "Non-null valid reason field required!" }

            // These !! cannot throw, because the require calls above have already rejected null.
            return FullRefreshNeededEvent(listingId, where!!, reason!!, notify, message)
        }
    }

    @JvmOverloads
    fun notifyUser(
        activityTag: String, silent: Boolean, context: Context = appContext,
        message: String = this.message
    ): Boolean {
        // For example, notify=true with silent=false gives true, with a toast and a log entry; any
        // other pair returns false and does nothing else.
        val notifyUser = notify && !silent
        if (notifyUser) {
            Utils.longToast(context, message)
            AnalyticsHelper.logFullRefreshNeededEvent(context, activityTag, this)
        }

        return notifyUser
    }
}
