/*
 * Offers a developer menu dialog whose entries run diagnostics: posting a batch of sample
 * notifications, opening the welcome slides, disconnecting Google accounts, throwing a crash,
 * posting a fake app-update event on the default EventBus, and printing OkHttp client details.
 * showPopup gives the dialog the labels from popupOptions, and on a tap it looks the label up
 * again by position and dispatches on the string. showSampleNotifications builds seven hard-coded
 * payload maps, wraps each one in a notification class and passes them all to
 * NotificationHelper.show.
 */
package com.dradenor.android.more

import de.greenrobot.event.EventBus

import android.content.Context
import android.content.Intent

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.exceptions.FakeCrashException
import com.dradenor.android.exceptions.FakeUpdateAppException
import com.dradenor.android.notifications.NotificationHelper
import com.dradenor.android.notifications.actions.NextActionNotification
import com.dradenor.android.notifications.calls.CallUpdateNotification
import com.dradenor.android.notifications.contacts.ActionAssignedNotification
import com.dradenor.android.notifications.contacts.ContactAssignedNotification
import com.dradenor.android.notifications.notes.NoteUpdateNotification
import com.dradenor.android.notifications.other.ExtWebNotification
import com.dradenor.android.utilities.Utils
import com.dradenor.android.welcome.WelcomeActivity
import com.dradenor.api.core.io.OkHttpProvider
import com.dradenor.models.helpers.DateTimeHelper
import com.dradenor.models.serializers.LocalDateSerializer

object MagicDevHelper {

    /**
     * Each label is both the text shown in the dialog and the value that the click handler
     * matches, so the shown text and the dispatch cannot drift apart.
     */
    private const val ACTION_NOTIFICATIONS = "Notifications"
    private const val ACTION_WELCOME_SLIDES = "Welcome Slides"
    private const val ACTION_DISCONNECT_GOOGLE_ACCOUNTS = "Disconnect Google Accounts"
    private const val ACTION_FORCE_CRASH = "Force Crash"
    private const val ACTION_FORCE_APP_UPDATE = "Force App Update"
    private const val ACTION_PRINT_OK_HTTP_INSTANCES = "Print OkHttp Instances"

    /**
     * Shows the dialog at once, and Cancel closes it without doing anything; the context must be
     * able to show a dialog and start an activity, because the welcome entry calls startActivity
     * on it.
     */
    fun showPopup(context: Context) {
        OnePageAlertDialog.Builder(context)
            .setTitle(R.string.magic_dev_helper)
            .setItems(popupOptions()) { _, item ->
                when (popupOptions()[item]) {

                    ACTION_NOTIFICATIONS -> {
                        // The toast appears before the seven notifications are posted.
                        Utils.shortToast(context, context.getString(R.string.sample_notifications))
                        showSampleNotifications(context)
                    }
                    ACTION_WELCOME_SLIDES -> {
                        val intent = Intent(context, WelcomeActivity::class.java)
                        context.startActivity(intent)
                    }
                    ACTION_DISCONNECT_GOOGLE_ACCOUNTS -> {
                        Application.googleDisconnect()
                    }
                    ACTION_FORCE_CRASH -> {
                        // Thrown inside the dialog's click callback, so it leaves the handler
                        // uncaught and goes through the main thread's uncaught-exception path like
                        // a real crash.
                        throw FakeCrashException()
                    }
                    ACTION_FORCE_APP_UPDATE -> {
                        // Posted as an event rather than thrown, so subscribers for
                        // FakeUpdateAppException on the default bus decide what follows.
                        EventBus.getDefault().post(FakeUpdateAppException())
                    }
                    ACTION_PRINT_OK_HTTP_INSTANCES -> {
                        OkHttpProvider.printDetails()
                    }
                    else -> Unit
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * Returns a new array on each call; its order sets the dialog's rows and the position lookup
     * in showPopup.
     */
    private fun popupOptions() = arrayOf(
        ACTION_NOTIFICATIONS,
        ACTION_WELCOME_SLIDES,
        ACTION_DISCONNECT_GOOGLE_ACCOUNTS,
        ACTION_FORCE_CRASH,
        ACTION_FORCE_APP_UPDATE,
        ACTION_PRINT_OK_HTTP_INSTANCES
    )

    /**
     * Builds one payload per notification type, each stamped relative to the same moment, and then
     * shows them all.
     */
    private fun showSampleNotifications(context: Context) {
        // Epoch seconds; each payload's exact_time steps down from this by 0 to 6, so if now is
        // 1000 the values run 1000, 999 and on down to 994, and every notification gets its own
        // time.
        val nowSeconds = System.currentTimeMillis() / 1000
        // Today's date, formatted by the shared LocalDateSerializer, and then passed through
        // nullToEmpty before it goes into the map.
        val actionDateDefaultValue = LocalDateSerializer.getInstance().format(DateTimeHelper.today())

        // Each payload is a flat String-keyed map handed to its notification class; this one pairs
        // action_type date_time with action_date and exact_time.
        val nextActionPayload = mapOf(
            "user_id" to "559cd1866f6e656707000001",
            "contact_id" to "55acc4ee6f6e653fdc000099",
            "action_id" to "5a01b80f9007ba095717cf2a",
            "contact_photo_url" to "https://photos.acme.example/55acc4ee6f6e653fdc000099/1510589243000/5a09c33b9007ba25ce5934ba.png",
            "contact_name" to "Java Wrapper",
            "action_date" to ExceptionHelper.nullToEmpty(actionDateDefaultValue),
            "action_text" to "Next action with time reminder",
            "action_type" to "date_time",
            "exact_time" to ExceptionHelper.nullToEmpty(nowSeconds - 0)
        )
        val nextActionNotification = NextActionNotification(context, nextActionPayload)

        // contact_ids is a single comma-separated string of three IDs, not a list.
        val actionsAssignedPayload = mapOf(
            "user_id" to "559cd1866f6e656707000001",
            "title" to "Actions assigned to you (by Sam T.)",
            "message" to "3 assigned to you",
            "action_type" to "open_contact",
            "notification_type" to "assigned_action",
            "contact_ids" to "55acc4ee6f6e653fdc000099,55acc4ee6f6e653fdc000089,55acc4ee6f6e653fdc000082",
            "fake_filter_id" to "5bb623789007ba4b4218d1d0",
            "exact_time" to ExceptionHelper.nullToEmpty(nowSeconds - 1)
        )
        val actionsAssignedNotification = ActionAssignedNotification(context, actionsAssignedPayload)

        // Apart from message and time, the two ContactAssignedNotification payloads differ only in
        // their target: this one carries fake_filter_id without contact_ids.
        val fakeFilterPayload = mapOf(
            "user_id" to "559cd1866f6e656707000001",
            "title" to "Contacts assigned to you (by Sam T.)",
            "message" to "Fake Filter ID only",
            "action_type" to "open_contact",
            "fake_filter_id" to "5bb623789007ba4b4218d1d0",
            "exact_time" to ExceptionHelper.nullToEmpty(nowSeconds - 2)
        )
        val fakeFilterIdNotification = ContactAssignedNotification(context, fakeFilterPayload)

        // The counterpart case: contact_ids without fake_filter_id.
        val contactIdsPayload = mapOf(
            "user_id" to "559cd1866f6e656707000001",
            "title" to "Contacts assigned to you (by Sam T.)",
            "message" to "Contact IDs only",
            "action_type" to "open_contact",
            "contact_ids" to "55acc4ee6f6e653fdc000099,55acc4ee6f6e653fdc000089,55acc4ee6f6e653fdc000082",
            "exact_time" to ExceptionHelper.nullToEmpty(nowSeconds - 3)
        )
        val contactIdsNotification = ContactAssignedNotification(context, contactIdsPayload)

        val noteUpdatePayload = mapOf(
            "user_id" to "559cd1866f6e656707000001",
            "contact_id" to "55acc4ee6f6e653fdc000099",
            "title" to "Java Wrapper",
            "message" to "Sam T. updated a note",
            "action_type" to "open_note",
            "note_id" to "5a71792c9007ba4e513e1787",
            "exact_time" to ExceptionHelper.nullToEmpty(nowSeconds - 4)
        )
        val noteUpdateNotification = NoteUpdateNotification(context, noteUpdatePayload)

        val callUpdatePayload = mapOf(
            "user_id" to "559cd1866f6e656707000001",
            "contact_id" to "55acc4ee6f6e653fdc000099",
            "title" to "Java Wrapper",
            "message" to "Sam T. updated a call",
            "action_type" to "open_call",
            "call_id" to "5a8447dd9007ba0b5675ed23",
            "exact_time" to ExceptionHelper.nullToEmpty(nowSeconds - 5)
        )
        val callUpdateNotification = CallUpdateNotification(context, callUpdatePayload)

        // Has no contact_id but a url, and unlike the other six it is built through the create
        // factory rather than a constructor.
        val extPayload = mapOf(
            "action_type" to "open_web_ext",
            "notification_type" to "onepage_updates",
            "user_id" to "559cd1866f6e656707000001",
            "title" to "Mobile Webinar",
            "message" to "Join our live \"Get on Track\" webinar to master the Acme mobile app! (Thursday, May 2nd at 12:00 EDT)",
            "url" to "https://www.acme.example/blog/live-mobile-sales-webinars",
            "exact_time" to ExceptionHelper.nullToEmpty(nowSeconds - 6)
        )
        val extNotification = ExtWebNotification.create(context, extPayload)

        // Shown in reverse order of construction, so the oldest exact_time, the web one at now
        // minus 6, is posted first and the next-action one at now minus 0 is posted last.
        NotificationHelper.show(context, extNotification)
        NotificationHelper.show(context, callUpdateNotification)
        NotificationHelper.show(context, noteUpdateNotification)
        NotificationHelper.show(context, contactIdsNotification)
        NotificationHelper.show(context, fakeFilterIdNotification)
        NotificationHelper.show(context, actionsAssignedNotification)
        NotificationHelper.show(context, nextActionNotification)
    }
}
