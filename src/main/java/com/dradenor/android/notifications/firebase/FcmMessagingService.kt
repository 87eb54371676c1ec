/*
 * Receives Firebase Cloud Messaging pushes, matches the data payload against a fixed chain of
 * notification parsers, shows the first matching notification type and logs an analytics event for
 * that type. After the dispatch, the data map, with any title or message written into it, is
 * posted on the EventBus and logged as a received message whatever its type. onNewToken registers
 * the device's token with the server only while a user is logged in. The companion's
 * processNotification runs a similar parser chain to fire a notification's PendingIntent directly
 * instead of showing it.
 */
package com.dradenor.android.notifications.firebase

import android.app.PendingIntent
import android.content.Context
import de.greenrobot.event.EventBus
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dradenor.android.Application
import com.dradenor.android.notifications.NotificationHelper
import com.dradenor.android.notifications.actions.NextActionNotification
import com.dradenor.android.notifications.actions.NextActionNotificationParser
import com.dradenor.android.notifications.callphone.CallPhoneNotification
import com.dradenor.android.notifications.callphone.CallPhoneNotificationParser
import com.dradenor.android.notifications.calls.CallUpdateNotification
import com.dradenor.android.notifications.calls.CallUpdateNotificationParser
import com.dradenor.android.notifications.contacts.ActionAssignedNotification
import com.dradenor.android.notifications.contacts.ActionAssignedParser
import com.dradenor.android.notifications.contacts.ContactAssignedNotification
import com.dradenor.android.notifications.contacts.ContactAssignedParser
import com.dradenor.android.notifications.contacts.ContactStolenNotification
import com.dradenor.android.notifications.contacts.ContactStolenParser
import com.dradenor.android.notifications.contacts.OpenContactNotification
import com.dradenor.android.notifications.events.ReceiveNotificationEvent
import com.dradenor.android.notifications.meetings.MeetingUpdateNotification
import com.dradenor.android.notifications.meetings.MeetingUpdateNotificationParser
import com.dradenor.android.notifications.notes.NoteUpdateNotification
import com.dradenor.android.notifications.notes.NoteUpdateNotificationParser
import com.dradenor.android.notifications.other.ExtWebNotification
import com.dradenor.android.notifications.settings.DailyReminderNotification
import com.dradenor.android.notifications.settings.DailyReminderNotificationParser
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.analytics.ErrorHelper

class FcmMessagingService : FirebaseMessagingService() {

    /**
     * Read from Application on every access rather than cached, so a logout before a token refresh
     * is seen at once.
     */
    private val loggedIn: Boolean
        get() = Application.hasValidLoggedUser()

    /**
     * Branches are tried in order and only the first parser that accepts the data runs, so a
     * payload valid for several types is handled as the earliest one; reordering the chain changes
     * which notification the user sees. Data that matches no parser shows nothing but is still
     * posted and logged at the end.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val messageType = message.messageType
        // A mutable copy, because some branches write title and message keys into it before it is
        // posted on the EventBus.
        val data = message.data.toMutableMap()
        val notification = message.notification
        val isData = data.isNotEmpty()
        // True both when the body is null or empty and when there is no notification payload at
        // all; for a data-only message, notification is null, so emptyMessage is true.
        val emptyMessage = notification?.body.isNullOrEmpty()

        if (NextActionNotificationParser.isValid(data)) {

            // The data map is changed only after show has been called; the rewritten keys are then
            // carried by the EventBus post and the final log.
            NotificationHelper.show(this, NextActionNotification(this, data))

            AnalyticsHelper.logNextActionWithTimeEvent(
                    this,
                    TAG,
                    FcmMessagingService::class.java,
                    messageType,
                    data
            )

            // No notification body: build the message text from the data.
            if (emptyMessage) {
                data["message"] = NextActionNotification.constructMessage(data)
            }

        } else if (ActionAssignedParser.getInstance().isValid(data)) {

            NotificationHelper.show(this, ActionAssignedNotification(this, data))

            AnalyticsHelper.logActionAssignedEvent(
                    this,
                    TAG,
                    FcmMessagingService::class.java,
                    messageType,
                    data
            )

            // Overwrites any title and message the payload carried with text built by
            // OpenContactNotification, the same formatting the contact-assigned branch uses.
            if (isData) {
                data["title"] = OpenContactNotification.constructTitle(data)
                data["message"] = OpenContactNotification.constructMessage(data)
            }

        } else if (ContactStolenParser.getInstance().isValid(data)) {

            NotificationHelper.show(this, ContactStolenNotification(this, data))

            AnalyticsHelper.logContactStolenEvent(
                    this,
                    TAG,
                    FcmMessagingService::class.java,
                    messageType,
                    data
            )

        } else if (ContactAssignedParser.getInstance().isValid(data)) {

            NotificationHelper.show(this, ContactAssignedNotification(this, data))

            AnalyticsHelper.logContactAssignedEvent(
                    this,
                    TAG,
                    FcmMessagingService::class.java,
                    messageType,
                    data
            )

            if (isData) {
                data["title"] = OpenContactNotification.constructTitle(data)
                data["message"] = OpenContactNotification.constructMessage(data)
            }

        } else if (NoteUpdateNotificationParser.isValid(data)) {

            NotificationHelper.show(this, NoteUpdateNotification(this, data))

            AnalyticsHelper.logNoteUpdateEvent(
                    this,
                    TAG,
                    FcmMessagingService::class.java,
                    messageType,
                    data
            )

        } else if (CallUpdateNotificationParser.isValid(data)) {

            NotificationHelper.show(this, CallUpdateNotification(this, data))

            AnalyticsHelper.logCallUpdateEvent(
                    this,
                    TAG,
                    FcmMessagingService::class.java,
                    messageType,
                    data
            )

        } else if (MeetingUpdateNotificationParser.isValid(data)) {

            NotificationHelper.show(this, MeetingUpdateNotification(this, data))

            AnalyticsHelper.logMeetingUpdateEvent(
                    this,
                    TAG,
                    FcmMessagingService::class.java,
                    messageType,
                    data
            )

        } else if (DailyReminderNotificationParser.isValid(data)) {

            // The daily-reminder and call-phone branches only show a notification; they log no
            // per-type analytics event.
            NotificationHelper.show(this, DailyReminderNotification(this, data))

        } else if (CallPhoneNotificationParser.isValid(data)) {

            NotificationHelper.show(this, CallPhoneNotification(this, data))

        } else if (ExtWebNotification.valid(this, data)) {

            // Unlike the other parsers, this check receives the Context as well as the data.
            NotificationHelper.show(this, ExtWebNotification.create(this, data))

            AnalyticsHelper.logOnePageUpdateEvent(
                    this,
                    TAG,
                    FcmMessagingService::class.java,
                    messageType,
                    data
            )
        }

        // Posted for every message, matched or not, so subscribers see the data map including any
        // title or message written above.
        EventBus.getDefault().post(ReceiveNotificationEvent(data))

        AnalyticsHelper.logFcmMessageReceived(this,
                TAG,
                FcmMessagingService::class.java,
                messageType,
                data)
    }

    /**
     * Does nothing when no user is logged in. Otherwise the token is fetched through
     * FcmRegistrationHelper, which blocks on the Firebase task, and sent to the server; any
     * exception is logged instead of propagating.
     */
    override fun onNewToken(newToken: String) {
        if (!loggedIn) return
        try {
            val token = FcmRegistrationHelper.getToken(this)
            FcmRegistrationHelper.sendTokenToServer(this, token)
        } catch (e: Exception) {
            ErrorHelper.logException(e)
        }

    }

    companion object {

        private val TAG = FcmMessagingService::class.java.simpleName

        /**
         * Fires the PendingIntent of the first notification type whose parser accepts the data;
         * data that matches none does nothing. The order differs from onMessageReceived:
         * contact-stolen is checked last, and external-web uses isValid. Daily-reminder and
         * call-phone payloads have no branch here. PendingIntent.send throws CanceledException if
         * the intent was cancelled, and callers must handle it.
         */
        @Throws(PendingIntent.CanceledException::class)
        fun processNotification(context: Context, data: Map<String, String>) {

            if (NextActionNotificationParser.isValid(data)) {
                NextActionNotification(context, data)
                        .pendingIntent
                        .send()

            } else if (ActionAssignedParser.getInstance().isValid(data)) {
                ActionAssignedNotification(context, data)
                        .pendingIntent
                        .send()

            } else if (ContactAssignedParser.getInstance().isValid(data)) {
                ContactAssignedNotification(context, data)
                        .pendingIntent
                        .send()

            } else if (NoteUpdateNotificationParser.isValid(data)) {
                NoteUpdateNotification(context, data)
                        .pendingIntent
                        .send()

            } else if (CallUpdateNotificationParser.isValid(data)) {
                CallUpdateNotification(context, data)
                        .pendingIntent
                        .send()

            } else if (MeetingUpdateNotificationParser.isValid(data)) {
                MeetingUpdateNotification(context, data)
                        .pendingIntent
                        .send()

            } else if (ExtWebNotification.isValid(data)) {
                ExtWebNotification
                        .create(context, data)
                        .pendingIntent
                        .send()

            } else if (ContactStolenParser.getInstance().isValid(data)) {
                ContactStolenNotification(context, data)
                        .pendingIntent
                        .send()
            }
        }
    }
}
