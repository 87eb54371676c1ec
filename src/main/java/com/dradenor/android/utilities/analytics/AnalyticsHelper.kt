/*
 * Routes the app's analytics through one stateless object: each public entry point checks
 * Application.shouldSendAnalytics(), either itself or through a private helper, and does nothing
 * when that returns false. When reporting is allowed, the method may build a map of attributes
 * from the key and value constants declared here. It then passes the event name, and the map if
 * there is one, to one of the two logCustomEventImpl overloads, which forward to
 * FirebaseAnalyticsLogger; login events go through logLoginEventImpl instead. Exceptions are
 * reported under their runtime class name, and push-message events share logFcmMessageEvent. There
 * are only vals and constants, so no call order is needed.
 */
package com.dradenor.android.utilities.analytics

import android.content.Context
import android.net.Uri
import com.dradenor.android.Application
import com.dradenor.android.FullRefreshNeededEvent
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.contacts.action.ActionHelper
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.imprt.multi.data.MCIResult
import com.dradenor.android.utilities.analytics.firebase.FirebaseAnalyticsLogger
import com.dradenor.android.utilities.debug.UriHelper
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Action
import com.dradenor.models.Attachment
import com.dradenor.models.internal.FileUtilities

object AnalyticsHelper {

    /**
     * This is a getter rather than a stored field, so each access returns the
     * FirebaseAnalyticsLogger object itself. Both logCustomEventImpl overloads and
     * logLoginEventImpl reach the logger only through this property, so pointing every event at
     * another sink means changing this one getter.
     */
    private val firebaseLogger: FirebaseAnalyticsLogger
        get() = FirebaseAnalyticsLogger

    /* Firebase Event Names */

        const val FULL_REFRESH_EVENT_NAME = "Full Refresh"
        /**
         * The string value is what gets reported as the event name, not the constant's identifier.
         * Renaming a constant changes nothing in the reports, while editing its text starts a new
         * event name. Several texts mark a server call with "(API)" or a tap with "(Click)".
         */
        const val PRIVACY_POLICY_EVENT_NAME = "Privacy Policy"
        const val VIDEO_TUTORIALS_EVENT_NAME = "Watch Tutorials"
        /**
         * This constant and CONTACT_STOLEN, ACTION_ASSIGNED, NA_W_TIME, NOTE_UPDATE, FCM,
         * OWNER_CHANGE, CALL_UPDATE and MEETING_UPDATE are the nine names passed to
         * logFcmMessageEvent by the push-message wrappers near the end. Events under these names
         * all carry the same five attributes: activity tag, class name, package, flattened data
         * and sender.
         */
        const val ONEPAGE_UPDATE_EVENT_NAME = "DradeNor Update"
        const val CONTACT_STOLEN_EVENT_NAME = "Contact(s) Stolen"
        const val ACTION_ASSIGNED_EVENT_NAME = "Action(s) Assigned"
        const val NA_W_TIME_EVENT_NAME = "Next Action w/ Time"
        const val NOTE_UPDATE_EVENT_NAME = "Note Update"
        const val FCM_EVENT_NAME = "FCM Message Received"
        /**
         * This is a separate event from FULL_REFRESH_EVENT_NAME above. This one is sent by
         * logFullRefreshNeededEvent with the fields of a FullRefreshNeededEvent, while the other
         * is sent by logFullRefreshEvent with no attributes.
         */
        const val FULL_REFRESH_NEEDED_EVENT_NAME = "Full Refresh Needed"
        const val QUICK_EDIT_DEALS_EVENT_NAME = "Quick Edit Deals"
        const val VIEW_NOTE_EVENT_NAME = "View Note"
        const val EDIT_NOTE_EVENT_NAME = "Edit Note"
        const val VIEW_CONTACT_EVENT_NAME = "View Contact"
        const val EDIT_CONTACT_EVENT_NAME = "Edit Contact"
        const val UPLOAD_ATTACHMENT_EVENT_NAME = "Upload Attachment (API)"
        const val REFRESH_ATTACHMENT_EVENT_NAME = "Refresh Attachment (API)"
        const val VIEW_ATTACHMENT_EVENT_NAME = "View Attachment"
        const val DOWNLOAD_ATTACHMENT_EVENT_NAME = "Download Attachment (API)"
        const val DELETE_ATTACHMENT_EVENT_NAME = "Delete Attachment (API)"
        const val VIEW_COMPANY_EVENT_NAME = "View Company"
        const val EDIT_COMPANY_EVENT_NAME = "Edit Company"
        const val VIEW_COMPANY_CONTACTS_EVENT_NAME = "View Company's Contacts"
        /**
         * The identifier and the text differ here: OWNER_CHANGE_EVENT_NAME reports "Contact(s)
         * Assigned", and logContactAssignedEvent is the method that sends it.
         */
        const val OWNER_CHANGE_EVENT_NAME = "Contact(s) Assigned"
        /**
         * The three MCI names form a sequence. Start and permission-missing are sent with no
         * attributes, while finish carries the status, retry count, counts and rates taken from an
         * MCIResult.
         */
        const val MCI_START_EVENT_NAME = "MCI Start"
        const val MCI_PERMISSION_MISSING_EVENT_NAME = "MCI Permission Missing"
        const val MCI_FINISH_EVENT_NAME = "MCI Finish"
        const val EDIT_ACTION_EVENT_NAME = "Edit Action"
        const val DELETE_ACTION_EVENT_NAME = "Delete Action (API)"
        const val REVERT_ACTION_DELETION_EVENT_NAME = "Revert Action Deletion (API)"
        const val ADD_NOTE_CALL_EVENT_NAME = "Add Note/Call"
        /**
         * This name is distinct from PROMOTE_ACTION_EVENT_NAME further down. The list event is
         * sent with no attributes, while the single-action event carries a type and a status.
         */
        const val PROMOTE_ACTION_LIST_EVENT_NAME = "Promote Action List"
        const val SAVE_NOTE_EVENT_NAME = "Save Note (API)"
        const val UPLOAD_CONTACT_PHOTO_EVENT_NAME = "Upload Contact Photo (API)"
        const val SPLIT_CONTACT_EVENT_NAME = "Split Contact (API)"
        const val SAVE_COMPANY_EVENT_NAME = "Save Company (API)"
        const val DELETE_NOTE_EVENT_NAME = "Delete Note (API)"
        const val DELETE_CONTACT_EVENT_NAME = "Delete Contact (API)"
        const val TERMS_OF_SERVICE_EVENT_NAME = "Terms of Service"
        const val FORCE_APP_UPDATE_POPUP_EVENT_NAME = "Force App Update Popup"
        const val VIEW_DEAL_EVENT_NAME = "View Deal"
        const val EDIT_DEAL_EVENT_NAME = "Edit Deal"
        const val DELETE_DEAL_EVENT_NAME = "Delete Deal (API)"
        const val VIEW_CONTACT_DEALS_EVENT_NAME = "View Contact's Deals"
        const val VIEW_CONTACT_BACKGROUND_EVENT_NAME = "View Contact's Background"
        const val EDIT_CONTACT_BACKGROUND_EVENT_NAME = "Edit Contact's Background"
        const val UPDATE_CONTACT_BACKGROUND_EVENT_NAME = "Update Contact's Background (API)"
        const val VIEW_COMPANY_DESCRIPTION_EVENT_NAME = "View Company's Description"
        const val EDIT_COMPANY_DESCRIPTION_EVENT_NAME = "Edit Company's Description"
        const val UPDATE_COMPANY_DESCRIPTION_EVENT_NAME = "Update Company's Description (API)"
        const val REVERT_ACTION_COMPLETION_EVENT_NAME = "Revert Action Completion (API)"
        const val COMPLETE_NEXT_ACTION_EVENT_NAME = "Complete Next Action (API)"
        const val VIEW_CALL_EVENT_NAME = "View Call"
        const val EDIT_CALL_EVENT_NAME = "Edit Call"
        const val DELETE_CALL_EVENT_NAME = "Delete Call (API)"
        const val VIEW_COMPANY_LINKED_CONTACTS_EVENT_NAME = "View Company's Linked Contacts"
        const val VIEW_COMPANY_DEALS_EVENT_NAME = "View Company's Deals"
        const val PROMOTE_ACTION_EVENT_NAME = "Promote Action"
        const val LOCAL_SETTINGS_EVENT_NAME = "Local Settings"
        const val LOG_OUT_EVENT_NAME = "Log Out"
        const val FORGOT_CLICK_EVENT_NAME = "Forgot Password (Click)"
        const val SIGN_UP_CLICK_EVENT_NAME = "Sign Up (Click)"
        const val WELCOME_SLIDES_EVENT_NAME = "Welcome Slides"
        const val SAVE_CALL_EVENT_NAME = "Save Call (API)"
        const val SAVE_ACTION_EVENT_NAME = "Save Action (API)"
        const val SAVE_DEAL_EVENT_NAME = "Save Deal (API)"
        const val SAVE_CONTACT_EVENT_NAME = "Save Contact (API)"
        /**
         * The close, reopen and edit names for a sales cycle closure are sent by three separate
         * methods. Only the close event carries an attribute, which tells an initial closure apart
         * from a comment edit.
         */
        const val SAVE_SALES_CYCLE_CLOSURE_EVENT_NAME = "Close Sales Cycle (API)"
        const val REOPEN_SALES_CYCLE_CLOSURE_EVENT_NAME = "Reopen Sales Cycle (API)"
        const val EDIT_SALES_CYCLE_CLOSURE_EVENT_NAME = "Edit Sales Cycle Closure"
        const val OPEN_SPEED_DIALER_EVENT_NAME = "Open Speed Dialer"
        const val SAVE_CONTACT_TO_GOOGLE_EVENT_NAME = "Save Contact to Google"
        const val VIEW_CONTACT_NOTES_CALLS_EVENT_NAME = "View Contact's Notes/Calls"
        /**
         * The ON/OFF pairs here and for hidden contacts are chosen by a Boolean in
         * logToggleNotificationsEvent and logToggleHideContactsEvent. The new state is therefore
         * encoded in the event name rather than in an attribute.
         */
        const val TURN_NOTIFICATIONS_OFF_EVENT_NAME = "Turn OFF Notifications"
        const val TURN_NOTIFICATIONS_ON_EVENT_NAME = "Turn ON Notifications"
        const val HIDE_CONTACTS_OFF_EVENT_NAME = "Hide Contacts w/out Actions -> OFF"
        const val HIDE_CONTACTS_ON_EVENT_NAME = "Hide Contacts w/out Actions -> ON"
        const val OPEN_NOTIFICATION_SETTINGS_EVENT_NAME = "Open Notification Settings"
        const val OPEN_GOOGLE_PLAY_EVENT_NAME = "Open Google Play"
        const val SUPPORT_AND_CONTACT_US_EVENT_NAME = "Support & Contact Us"
        const val CONTACT_US_EVENT_NAME = "Send Feedback"
        const val SPREAD_THE_WORD_EVENT_NAME = "Spread the Word"
        const val RATE_US_EVENT_NAME = "Rate Us"
        const val SHARE_APP_EVENT_NAME = "Share App"
        const val CALL_UPDATE_EVENT_NAME = "Call Update"
        const val MEETING_UPDATE_EVENT_NAME = "Meeting Update"
        /**
         * The star and un-star names are picked by the starred flag in
         * logContactToggleStarredEvent. No attribute is added to either event.
         */
        const val STAR_CONTACT_EVENT_NAME = "Star Contact (API)"
        const val UN_STAR_CONTACT_EVENT_NAME = "Un-Star Contact (API)"
        /**
         * Unlike its neighbours, this constant lacks the _EVENT_NAME suffix, but it is still used
         * as an event name, by logCardScannerSuccessEvent.
         */
        const val SUCCESS_SCAN_CARD = "Card Scanning Success"

    /* Attribute Value Names */
        const val VALUE_CREATE = "Create"
        /**
         * VALUE_CREATE and VALUE_UPDATE are chosen by an update flag in the save methods for
         * company, deal, action, call, note, contact and Google contact. For example, update =
         * true records Action = "Update". The background and description update events record
         * "Update" unconditionally.
         */
        const val VALUE_UPDATE = "Update"
        /**
         * VALUE_YES and VALUE_NO are used only by logOpenSpeedDialerEvent. That method turns its
         * installed Boolean into one of these strings, whereas other Booleans such as caught and
         * the saved-status check are put into their maps as Boolean values.
         */
        const val VALUE_YES = "YES"
        const val VALUE_NO = "NO"
        /**
         * This value and VALUE_EDIT_COMMENT replace Create/Update for sales cycle closures. update
         * = false gives "Initial Closure" and update = true gives "Edit Comment", both under the
         * Action key.
         */
        const val VALUE_INITIAL_CLOSURE = "Initial Closure"
        const val VALUE_EDIT_COMMENT = "Edit Comment"
        const val VALUE_TRUE = "true"
        const val VALUE_FALSE = "false"

    /* Attribute Names */
        const val ATTR_PRESELECTED_TAB = "Preselected Tab"
        /**
         * Upload events carry both size keys from the same byte count. The bytes value is passed
         * as given, and the MB value is whatever FileUtilities.bytesToMb returns for it.
         */
        const val ATTR_FILE_SIZE_BYTES = "File Size (Bytes)"
        const val ATTR_FILE_SIZE_MB = "File Size (MB)"
        /**
         * The attachment upload and action edit events share this key. Its value is not the raw
         * request code but the result of AttachmentHelper.getAnalyticsRequestCode or
         * ContactHelper.getAnalyticsRequestCode respectively.
         */
        const val ATTR_REQUEST_CODE = "Request Code"
        const val ATTR_ATTEMPT_COUNT = "Attempt Count"
        const val ATTR_SUCCESS_COUNT = "Success Count"
        const val ATTR_FAILURE_COUNT = "Failure Count"
        /**
         * These two percentages, like the counts above them, are copied straight from MCIResult
         * and are not computed here.
         */
        const val ATTR_SUCCESS_RATE = "Success Rate (%)"
        const val ATTR_FAILURE_RATE = "Failure Rate (%)"
        const val ATTR_AUTHORITY = "Authority"
        const val ATTR_HOST = "Host"
        const val ATTR_EXTENSION = "Extension"
        const val ATTR_PROVIDER = "Provider"
        /**
         * Several unrelated events share this key: attachment view records its method argument
         * here, deal save its method, and logOpenGooglePlayEvent records its source argument here.
         */
        const val ATTR_METHOD = "Method"
        const val ATTR_RESOURCE = "Resource"
        const val ATTR_ACTION = "Action"
        /**
         * The plain Status key is used for a single status; the Tx and Rx keys are used together
         * in logActionSaveEvent. In that method, Tx holds the status passed as statusTx and Rx the
         * one passed as statusRx, while the correct-status key holds their comparison.
         */
        const val ATTR_ACTION_STATUS = "Status"
        const val ATTR_ACTION_STATUS_TX = "Status (Tx)"
        const val ATTR_ACTION_STATUS_RX = "Status (Rx)"
        const val ATTR_ACTION_STATUS_CORRECT = "Saved Expected Status"
        /**
         * This is an alias, not a new key. MCI finish events and the action delete and promote
         * events all report under the same "Status" key.
         */
        const val ATTR_MCI_STATUS = ATTR_ACTION_STATUS
        const val ATTR_RETRY_COUNT = "Retry Count"
        const val ATTR_APP_NAME = "App Name"
        const val ATTR_TYPE = "Type"
        const val ATTR_SOURCE = "Source"
        const val ATTR_REASON = "Reason"
        const val ATTR_PACKAGE_NAME = "Package Name"
        const val ATTR_WHERE = "Where"
        /**
         * The lowercase keys from here to the end of the list are used by the exception,
         * push-message and full-refresh-needed events. The capitalised keys above belong to the
         * user-action events, so a new attribute should follow the casing of the event family it
         * joins.
         */
        const val ATTR_MESSAGE = "message"
        const val ATTR_FROM = "from"
        const val ATTR_DATA = "data"
        const val ATTR_INSTALLED = "Installed"
        const val ATTR_TRACE = "trace"
        const val ATTR_CAUGHT = "caught"
        const val ATTR_ACTIVITY_TAG = "activity_tag"
        const val ATTR_CLASS_NAME = "class_name"
        const val ATTR_PACKAGE = "package"
        const val ATTR_SUCCESS = "Success"
        const val ATTR_ERROR_NAME = "error_name"
        const val ATTR_ERROR_MESSAGE = "error_message"
        const val ATTR_STATUS = "status"
        const val ATTR_ERRORS = "errors"
        const val ATTR_LISTING_ID = "listing_id"

    private val TAG = AnalyticsHelper::class.java.simpleName

    /* Private Methods */

    private fun logOnePageException(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        caught: Boolean,
        onePageException: OnePageException
    ) {
        // This repeats the gate that logException has already passed before calling here. Both
        // checks must succeed for anything to be sent.
        if (Application.shouldSendAnalytics()) {
            // The event name is the runtime simple class name. A subclass of OnePageException is
            // therefore reported under its own name, not under "OnePageException".
            val eventName = onePageException.javaClass.simpleName

            // Beyond what logException records for other exceptions, this adds the error name,
            // error message, status and the errors collection. The errors are flattened with
            // ExceptionHelper.mapToString, the same helper toString uses for push data. A null
            // activityClass leaves both the class name and package values null.
            val attrMap = mapOf(
                Pair(ATTR_ERROR_NAME, onePageException.getErrorName()),
                Pair(ATTR_ERROR_MESSAGE, onePageException.getErrorMessage()),
                Pair(ATTR_STATUS, onePageException.getStatus()),
                Pair(ATTR_ERRORS, ExceptionHelper.mapToString(onePageException.getErrors())),
                Pair(ATTR_MESSAGE, onePageException.message),
                Pair(ATTR_TRACE, ExceptionHelper.getTraceString(onePageException)),
                Pair(ATTR_CAUGHT, caught),
                Pair(ATTR_ACTIVITY_TAG, activityTag),
                Pair(ATTR_CLASS_NAME, activityClass?.simpleName),
                Pair(ATTR_PACKAGE, activityClass?.getName())
            )

            // This uses the attribute overload of logCustomEventImpl, which does no gating of its
            // own and forwards the name and map to the logger.
            logCustomEventImpl(context, eventName, attrMap)
        }
    }

    /**
     * The parameter order here is (success, method), the reverse of the public logLoginEvent,
     * which takes (method, success). Any caller of this function must follow this order.
     */
    private fun logLoginEventImpl(context: Context?, success: Boolean?, method: String?) {
        firebaseLogger.logLoginEvent(context, success, method)
    }

    /* Public Methods */

    @JvmStatic
    fun logException(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        caught: Boolean,
        exception: Exception?
    ) {
        // A null exception is silently ignored, like a disabled analytics gate. Nothing reaches
        // the logger in either case.
        if (Application.shouldSendAnalytics() && exception != null) {
            // Instances of OnePageException, including its subclasses, take the richer path with
            // error name, status and errors. Every other exception gets only the six generic
            // attributes built below.
            if (exception is OnePageException) {
                logOnePageException(context, activityTag, activityClass, caught, exception)
            } else {
                // The event name comes from the runtime class. For example, an
                // IllegalStateException is logged as the event "IllegalStateException", so each
                // exception type shows up as its own event.
                val eventName: String = exception.javaClass.simpleName

                // The values may be null (message, activity tag, class) or a Boolean (caught).
                // This is why the map is typed Map<String, Any?> rather than being restricted to
                // strings.
                val attrMap: Map<String, Any?> = mapOf(
                    Pair(ATTR_MESSAGE, exception.message),
                    Pair(ATTR_TRACE, ExceptionHelper.getTraceString(exception)),
                    Pair(ATTR_CAUGHT, caught),
                    Pair(ATTR_ACTIVITY_TAG, activityTag),
                    Pair(ATTR_CLASS_NAME, activityClass?.simpleName),
                    Pair(ATTR_PACKAGE, activityClass?.getName())
                )

                logCustomEventImpl(context, eventName, attrMap)
            }
        }
    }

    /**
     * Neither logCustomEventImpl overload checks Application.shouldSendAnalytics(). Each caller in
     * this object performs that check before calling, and any new caller has to do the same.
     */
    private fun logCustomEventImpl(context: Context?, eventName: String) {
        firebaseLogger.logCustomEvent(context, eventName)
    }

    /**
     * This overload accepts a nullable map. Every caller here builds a non-empty map with mapOf
     * before calling it.
     */
    private fun logCustomEventImpl(context: Context?, eventName: String, attrMap: Map<String, Any?>?) {
        firebaseLogger.logCustomEvent(context, eventName, attrMap)
    }

    @JvmStatic
    fun logLoginEvent(context: Context?, method: String?, success: Boolean?) {
        if (Application.shouldSendAnalytics()) {
            // The public arguments arrive as (method, success) and are passed on in the order
            // (success, method) that logLoginEventImpl expects.
            logLoginEventImpl(context, success, method)
        }
    }

    @JvmStatic
    fun logMciStartEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, MCI_START_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logMciPermissionMissingEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, MCI_PERMISSION_MISSING_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logMciFinishEvent(context: Context?, result: MCIResult) {
        if (Application.shouldSendAnalytics()) {
            // The status enters the map as text via toString(). The retry count, counts and rates
            // are put in as MCIResult provides them, so their types are those of the result's
            // properties.
            val attrMap = mapOf(
                Pair(ATTR_MCI_STATUS, result.status.toString()),
                Pair(ATTR_RETRY_COUNT, result.retryCount),
                Pair(ATTR_ATTEMPT_COUNT, result.attempted),
                Pair(ATTR_SUCCESS_COUNT, result.succeeded),
                Pair(ATTR_FAILURE_COUNT, result.failed),
                Pair(ATTR_SUCCESS_RATE, result.successRate),
                Pair(ATTR_FAILURE_RATE, result.failureRate)
            )

            logCustomEventImpl(context, MCI_FINISH_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logAttachmentDownloadEvent(context: Context?, attachment: Attachment?) {
        if (Application.shouldSendAnalytics()) {
            // Download, upload, delete, view and refresh all build the same three attachment
            // attributes. AttachmentHelper extracts each value from a possibly null attachment,
            // and AnalyticsTextHelper.asUpperCase upper-cases it. Changing this trio in one method
            // without the others would make these events inconsistent with each other.
            val attrMap = mapOf(
                Pair(ATTR_RESOURCE, AnalyticsTextHelper.asUpperCase(AttachmentHelper.referenceType(attachment))),
                Pair(ATTR_PROVIDER, AnalyticsTextHelper.asUpperCase(AttachmentHelper.provider(attachment))),
                Pair(ATTR_EXTENSION, AnalyticsTextHelper.asUpperCase(AttachmentHelper.extension(attachment)))
            )

            logCustomEventImpl(context, DOWNLOAD_ATTACHMENT_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logAttachmentUploadEvent(
        context: Context?,
        requestCode: Int,
        attachment: Attachment?,
        sizeBytes: Long,
        data: Uri?
    ) {
        if (Application.shouldSendAnalytics()) {
            // Upload adds five keys to the shared attachment trio. The size is given in both bytes
            // and MB, the source Uri is described by its authority and host via UriHelper, and the
            // request code is mapped through AttachmentHelper. The same Uri supplies both the
            // authority and the host.
            val attrMap = mapOf(
                Pair(ATTR_RESOURCE, AnalyticsTextHelper.asUpperCase(AttachmentHelper.referenceType(attachment))),
                Pair(ATTR_PROVIDER, AnalyticsTextHelper.asUpperCase(AttachmentHelper.provider(attachment))),
                Pair(ATTR_EXTENSION, AnalyticsTextHelper.asUpperCase(AttachmentHelper.extension(attachment))),
                Pair(ATTR_FILE_SIZE_BYTES, sizeBytes),
                Pair(ATTR_FILE_SIZE_MB, FileUtilities.bytesToMb(sizeBytes)),
                Pair(ATTR_AUTHORITY, UriHelper.authority(data)),
                Pair(ATTR_HOST, UriHelper.host(data)),
                Pair(ATTR_REQUEST_CODE, AttachmentHelper.getAnalyticsRequestCode(requestCode))
            )

            logCustomEventImpl(context, UPLOAD_ATTACHMENT_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logAttachmentDeleteEvent(context: Context?, attachment: Attachment?) {
        if (Application.shouldSendAnalytics()) {
            val attrMap = mapOf(
                Pair(ATTR_RESOURCE, AnalyticsTextHelper.asUpperCase(AttachmentHelper.referenceType(attachment))),
                Pair(ATTR_PROVIDER, AnalyticsTextHelper.asUpperCase(AttachmentHelper.provider(attachment))),
                Pair(ATTR_EXTENSION, AnalyticsTextHelper.asUpperCase(AttachmentHelper.extension(attachment)))
            )

            logCustomEventImpl(context, DELETE_ATTACHMENT_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logAttachmentViewEvent(context: Context?, method: String?, attachment: Attachment?) {
        if (Application.shouldSendAnalytics()) {
            // The method argument is recorded as given under the Method key, before the shared
            // attachment trio.
            val attrMap = mapOf(
                Pair(ATTR_METHOD, method),
                Pair(ATTR_RESOURCE, AnalyticsTextHelper.asUpperCase(AttachmentHelper.referenceType(attachment))),
                Pair(ATTR_PROVIDER, AnalyticsTextHelper.asUpperCase(AttachmentHelper.provider(attachment))),
                Pair(ATTR_EXTENSION, AnalyticsTextHelper.asUpperCase(AttachmentHelper.extension(attachment)))
            )

            logCustomEventImpl(context, VIEW_ATTACHMENT_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logAttachmentRefreshEvent(context: Context?, attachment: Attachment?) {
        if (Application.shouldSendAnalytics()) {
            val attrMap = mapOf(
                Pair(ATTR_RESOURCE, AnalyticsTextHelper.asUpperCase(AttachmentHelper.referenceType(attachment))),
                Pair(ATTR_PROVIDER, AnalyticsTextHelper.asUpperCase(AttachmentHelper.provider(attachment))),
                Pair(ATTR_EXTENSION, AnalyticsTextHelper.asUpperCase(AttachmentHelper.extension(attachment)))
            )

            logCustomEventImpl(context, REFRESH_ATTACHMENT_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logContactViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_CONTACT_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactEditEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, EDIT_CONTACT_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCompanyViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_COMPANY_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCompanyEditEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, EDIT_COMPANY_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCompanySaveEvent(context: Context?, update: Boolean) {
        if (Application.shouldSendAnalytics()) {
            // Company, call, note, contact and Google-contact saves build this same one-entry map.
            // update = false gives Action = "Create".
            val attrMap = mapOf(
                Pair(ATTR_ACTION, if (update) VALUE_UPDATE else VALUE_CREATE)
            )

            logCustomEventImpl(context, SAVE_COMPANY_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logCompanyDealsViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_COMPANY_DEALS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCompanyLinkedContactsViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_COMPANY_LINKED_CONTACTS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCompanyContactsViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_COMPANY_CONTACTS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logDealViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_DEAL_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logDealEditEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, EDIT_DEAL_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logDealSaveEvent(context: Context?, update: Boolean, method: String?) {
        if (Application.shouldSendAnalytics()) {
            // Deal save is the only save event that also carries the method argument. That value
            // is recorded as given and may be null.
            val attrMap = mapOf(
                Pair(ATTR_ACTION, if (update) VALUE_UPDATE else VALUE_CREATE),
                Pair(ATTR_METHOD, method)
            )

            logCustomEventImpl(context, SAVE_DEAL_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logDealDeleteEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, DELETE_DEAL_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logQuickEditDealsEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, QUICK_EDIT_DEALS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactDealsViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_CONTACT_DEALS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactBackgroundViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_CONTACT_BACKGROUND_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactBackgroundEditEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, EDIT_CONTACT_BACKGROUND_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactBackgroundUpdateEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            // Only "Update" is recorded here, because this event has no create case. The company
            // description update below does the same.
            val attrMap = mapOf(
                Pair(ATTR_ACTION, VALUE_UPDATE)
            )

            logCustomEventImpl(context, UPDATE_CONTACT_BACKGROUND_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logCompanyDescriptionViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_COMPANY_DESCRIPTION_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCompanyDescriptionEditEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, EDIT_COMPANY_DESCRIPTION_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCompanyDescriptionUpdateEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            val attrMap = mapOf(
                Pair(ATTR_ACTION, VALUE_UPDATE)
            )

            logCustomEventImpl(context, UPDATE_COMPANY_DESCRIPTION_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logActionCompletionEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, COMPLETE_NEXT_ACTION_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logActionRevertCompletionEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, REVERT_ACTION_COMPLETION_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logActionEditEvent(context: Context?, requestCode: Int) {
        if (Application.shouldSendAnalytics()) {
            // The request code is mapped through ContactHelper here, not AttachmentHelper as in
            // attachment uploads, so the same integer may yield different reported values in the
            // two events.
            val attrMap = mapOf(
                Pair(ATTR_REQUEST_CODE, ContactHelper.getAnalyticsRequestCode(requestCode))
            )

            logCustomEventImpl(context, EDIT_ACTION_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logActionDeleteEvent(context: Context?, status: Action.Status?) {
        if (Application.shouldSendAnalytics()) {
            // The status is converted to text by ActionHelper.getAnalyticsText, which receives the
            // nullable status as given.
            val attrMap = mapOf(
                Pair(ATTR_ACTION_STATUS, ActionHelper.getAnalyticsText(status))
            )

            logCustomEventImpl(context, DELETE_ACTION_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logActionRevertDeletionEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, REVERT_ACTION_DELETION_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logActionSaveEvent(
        context: Context?,
        update: Boolean,
        statusTx: Action.Status?,
        statusRx: Action.Status?
    ) {
        if (Application.shouldSendAnalytics()) {
            val textTx = ActionHelper.getAnalyticsText(statusTx)
            val textRx = ActionHelper.getAnalyticsText(statusRx)
            // The correct-status flag is true only when both statuses are present and equal. For
            // example, Tx = Rx gives true, Tx ≠ Rx gives false, and two nulls give false, because
            // the null checks run before the comparison.
            val correctStatus = statusTx != null && statusRx != null && statusTx == statusRx

            // Each save records whether it is a create or an update, the text of both statuses,
            // and the comparison flag. The flag is stored as a Boolean rather than converted to a
            // string.
            val attrMap = mapOf(
                Pair(ATTR_ACTION, if (update) VALUE_UPDATE else VALUE_CREATE),
                Pair(ATTR_ACTION_STATUS_TX, textTx),
                Pair(ATTR_ACTION_STATUS_RX, textRx),
                Pair(ATTR_ACTION_STATUS_CORRECT, correctStatus)
            )

            logCustomEventImpl(context, SAVE_ACTION_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logCallDeleteEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, DELETE_CALL_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCallSaveEvent(context: Context?, update: Boolean) {
        if (Application.shouldSendAnalytics()) {
            val attrMap = mapOf(
                Pair(ATTR_ACTION, if (update) VALUE_UPDATE else VALUE_CREATE)
            )

            logCustomEventImpl(context, SAVE_CALL_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logCallViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_CALL_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCallEditEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, EDIT_CALL_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logNoteSaveEvent(context: Context?, update: Boolean) {
        if (Application.shouldSendAnalytics()) {
            val attrMap = mapOf(
                Pair(ATTR_ACTION, if (update) VALUE_UPDATE else VALUE_CREATE)
            )

            logCustomEventImpl(context, SAVE_NOTE_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logNoteViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_NOTE_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logNoteEditEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, EDIT_NOTE_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logNoteDeleteEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, DELETE_NOTE_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactSaveEvent(context: Context?, update: Boolean) {
        if (Application.shouldSendAnalytics()) {
            val attrMap = mapOf(
                Pair(ATTR_ACTION, if (update) VALUE_UPDATE else VALUE_CREATE)
            )

            logCustomEventImpl(context, SAVE_CONTACT_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logContactSplitEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, SPLIT_CONTACT_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactSavedToGoogleEvent(context: Context?, update: Boolean) {
        if (Application.shouldSendAnalytics()) {
            val attrMap = mapOf(
                Pair(ATTR_ACTION, if (update) VALUE_UPDATE else VALUE_CREATE)
            )

            logCustomEventImpl(context, SAVE_CONTACT_TO_GOOGLE_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logContactToggleStarredEvent(context: Context?, starred: Boolean) {
        if (Application.shouldSendAnalytics()) {
            // The starred flag only chooses which of two event names is sent; no attribute is
            // added.
            logCustomEventImpl(context, if (starred) STAR_CONTACT_EVENT_NAME else UN_STAR_CONTACT_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactNotesCallsViewEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIEW_CONTACT_NOTES_CALLS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logCardScannerSuccessEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, SUCCESS_SCAN_CARD)
        }
    }

    @JvmStatic
    fun logContactPhotoUploadEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, UPLOAD_CONTACT_PHOTO_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactDeleteEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, DELETE_CONTACT_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logAddNoteCallEvent(context: Context?, preselectedTab: String?) {
        if (Application.shouldSendAnalytics()) {
            val attrMap = mapOf(
                Pair(ATTR_PRESELECTED_TAB, preselectedTab)
            )

            logCustomEventImpl(context, ADD_NOTE_CALL_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logActionPromotionEvent(
        context: Context?,
        type: String?,
        status: Action.Status?
    ) {
        if (Application.shouldSendAnalytics()) {
            // The type argument is recorded as given. The status is converted by the same
            // ActionHelper.getAnalyticsText used for deleting and saving actions, so the same
            // status yields the same text in all three events.
            val statusText: String? = ActionHelper.getAnalyticsText(status)
            val attrMap = mapOf(
                Pair(ATTR_TYPE, type),
                Pair(ATTR_ACTION_STATUS, statusText)
            )

            logCustomEventImpl(context, PROMOTE_ACTION_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logActionPromoteListEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, PROMOTE_ACTION_LIST_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logSalesCycleClosureSaveEvent(context: Context?, update: Boolean) {
        if (Application.shouldSendAnalytics()) {
            // Here update = true means the closure already exists and only its comment changed, so
            // the value is "Edit Comment". update = false gives "Initial Closure".
            val attrMap = mapOf(
                Pair(ATTR_ACTION, if (update) VALUE_EDIT_COMMENT else VALUE_INITIAL_CLOSURE)
            )

            logCustomEventImpl(context, SAVE_SALES_CYCLE_CLOSURE_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logSalesCycleReopeningEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, REOPEN_SALES_CYCLE_CLOSURE_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logSalesCycleClosureEditEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, EDIT_SALES_CYCLE_CLOSURE_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logLocalSettingsEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, LOCAL_SETTINGS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logTermsOfServiceEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, TERMS_OF_SERVICE_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logPrivacyPolicyEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, PRIVACY_POLICY_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logFullRefreshNeededEvent(context: Context?, activityTag: String?, event: FullRefreshNeededEvent) {
        if (Application.shouldSendAnalytics()) {
            // All five values are read from the FullRefreshNeededEvent and stored as they are,
            // along with the caller's activity tag. The listing id goes under the lowercase
            // listing_id key.
            val attrMap = mapOf(
                Pair(ATTR_ACTIVITY_TAG, activityTag),
                Pair(ATTR_LISTING_ID, event.listingId),
                Pair(ATTR_WHERE, event.where),
                Pair(ATTR_REASON, event.reason),
                Pair(ATTR_MESSAGE, event.message)
            )

            logCustomEventImpl(context, FULL_REFRESH_NEEDED_EVENT_NAME, attrMap)
        }
    }

    /**
     * This private helper serves the nine push-message wrappers below, which do no gating of their
     * own and rely on the check in this method. The eventName parameter is what distinguishes
     * their events.
     */
    private fun logFcmMessageEvent(
        context: Context?,
        eventName: String,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        if (Application.shouldSendAnalytics()) {
            // The data map is flattened to a single string by the local toString, so a null map is
            // sent as an empty string rather than null. A null activityClass leaves both the class
            // name and package values null.
            val attrMap = mapOf(
                Pair(ATTR_ACTIVITY_TAG, activityTag),
                Pair(ATTR_CLASS_NAME, activityClass?.simpleName),
                Pair(ATTR_PACKAGE, activityClass?.getName()),
                Pair(ATTR_DATA, toString(data)),
                Pair(ATTR_FROM, from)
            )

            logCustomEventImpl(context, eventName, attrMap)
        }
    }

    @JvmStatic
    fun logFcmMessageReceived(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        // This is the generic push event. The wrappers after it differ only in the event name they
        // pass, so an attribute added in logFcmMessageEvent appears in all nine.
        logFcmMessageEvent(context, FCM_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logContactStolenEvent(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        // This sends "Contact(s) Stolen" with the same five push attributes as every other
        // wrapper.
        logFcmMessageEvent(context, CONTACT_STOLEN_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logContactAssignedEvent(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        // The constant sent here is OWNER_CHANGE_EVENT_NAME, whose text is "Contact(s) Assigned",
        // matching this method's name rather than the constant's.
        logFcmMessageEvent(context, OWNER_CHANGE_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logActionAssignedEvent(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        logFcmMessageEvent(context, ACTION_ASSIGNED_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logNextActionWithTimeEvent(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        logFcmMessageEvent(context, NA_W_TIME_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logOnePageUpdateEvent(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        // The event name for this wrapper is ONEPAGE_UPDATE_EVENT_NAME.
        logFcmMessageEvent(context, ONEPAGE_UPDATE_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logNoteUpdateEvent(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        logFcmMessageEvent(context, NOTE_UPDATE_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logCallUpdateEvent(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        logFcmMessageEvent(context, CALL_UPDATE_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logMeetingUpdateEvent(
        context: Context?,
        activityTag: String?,
        activityClass: Class<*>?,
        from: String?,
        data: Map<String, String>?
    ) {
        logFcmMessageEvent(context, MEETING_UPDATE_EVENT_NAME, activityTag, activityClass, from, data)
    }

    @JvmStatic
    fun logFullRefreshEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, FULL_REFRESH_EVENT_NAME)
        }
    }

    /**
     * This toString takes a Map argument, so it is an overload and does not override
     * Any.toString(). Inside this object, toString(data) resolves to it. A non-null map goes
     * through ExceptionHelper.mapToString and a null map yields an empty string.
     */
    private fun toString(data: Map<String, String>?): String {
        return if (data != null) ExceptionHelper.mapToString(data) else ""
    }

    @JvmStatic
    fun logVideoTutorialsEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, VIDEO_TUTORIALS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logForceAppUpdatePopupEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, FORCE_APP_UPDATE_POPUP_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logOpenGooglePlayEvent(
        context: Context?,
        appName: String?,
        packageName: String?,
        reason: String?,
        source: String?
    ) {
        if (Application.shouldSendAnalytics()) {
            // The source argument is stored under the Method key. The app name, package name and
            // reason go under their own keys, and all four may be null.
            val attrMap = mapOf(
                Pair(ATTR_APP_NAME, appName),
                Pair(ATTR_PACKAGE_NAME, packageName),
                Pair(ATTR_REASON, reason),
                Pair(ATTR_METHOD, source)
            )

            logCustomEventImpl(context, OPEN_GOOGLE_PLAY_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logSupportAndContactUsEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, SUPPORT_AND_CONTACT_US_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logContactUsEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, CONTACT_US_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logOpenSpeedDialerEvent(context: Context?, installed: Boolean) {
        if (Application.shouldSendAnalytics()) {
            // The Boolean becomes the string "YES" or "NO". For example, installed = false records
            // Installed = "NO".
            val attrMap = mapOf(
                Pair(ATTR_INSTALLED, if (installed) VALUE_YES else VALUE_NO)
            )

            logCustomEventImpl(context, OPEN_SPEED_DIALER_EVENT_NAME, attrMap)
        }
    }

    @JvmStatic
    fun logSpreadTheWordEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, SPREAD_THE_WORD_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logRateUsEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, RATE_US_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logShareAppEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, SHARE_APP_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logToggleNotificationsEvent(context: Context?, turnOn: Boolean) {
        if (Application.shouldSendAnalytics()) {
            // The turnOn flag picks between the ON and OFF names, and no attribute is added. The
            // hidden-contacts toggle below follows the same pattern.
            logCustomEventImpl(context, if (turnOn) TURN_NOTIFICATIONS_ON_EVENT_NAME else TURN_NOTIFICATIONS_OFF_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logToggleHideContactsEvent(context: Context?, turnOn: Boolean) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, if (turnOn) HIDE_CONTACTS_ON_EVENT_NAME else HIDE_CONTACTS_OFF_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logOpenNotificationSettingsEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, OPEN_NOTIFICATION_SETTINGS_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logLogOutEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, LOG_OUT_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logSignUpClickEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            // This event and the forgot-password event are sent with no attributes. The "(Click)"
            // in their names is part of the reported text.
            logCustomEventImpl(context, SIGN_UP_CLICK_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logForgotClickEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, FORGOT_CLICK_EVENT_NAME)
        }
    }

    @JvmStatic
    fun logWelcomeSlidesEvent(context: Context?) {
        if (Application.shouldSendAnalytics()) {
            logCustomEventImpl(context, WELCOME_SLIDES_EVENT_NAME)
        }
    }
}
