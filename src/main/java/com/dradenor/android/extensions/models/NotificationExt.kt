/*
 * Rewrites a notification's title and body in place, picking a helper for each from the type
 * string, and returns the same object for chaining.
 */
package com.dradenor.android.extensions.models

import com.dradenor.android.notifications.actions.NextActionNotification
import com.dradenor.android.notifications.contacts.ActionAssignedNotification
import com.dradenor.android.notifications.contacts.ContactAssignedNotification
import com.dradenor.android.notifications.contacts.OpenContactNotification
import com.dradenor.models.Notification

/** Represents an object which provides extensions for notifications. */
object NotificationExt {
    /** Fixes some notification titles and messages. */
    fun Notification.correctFields(): Notification {
        title = when (type) {
            "assigned_action" -> ActionAssignedNotification.correctTitle(title)
            "contact_assigned" -> ContactAssignedNotification.correctTitle(title)
            else -> title
        }

        // The body uses its own type table; the two assignment types also pass the filter id,
        // contact name and company name to their helper.
        body = when (type) {
            "action_with_time" -> NextActionNotification.correctMessage(body)
            "assigned_action", "contact_assigned" -> OpenContactNotification.correctMessage(
                type,
                body,
                fakeFilterId,
                contactName,
                companyName
            )
            else -> body
        }

        // Returns the mutated receiver, not a copy.
        return this
    }
}
