/*
 * Launches external calling, messaging and email apps from an Activity by building intents and
 * handing them to Utils.startExternal. Public entry points take a Phone or Email model or a raw
 * string, and return early on null or empty input. Each then uses one private builder: calls get a
 * tel ACTION_VIEW intent, and messages get a chooser built from a WhatsApp intent and a native SMS
 * intent. Email gets a mailto SENDTO intent with an optional BCC from SharedPrefs, and contact-us
 * gets a chooser of mail apps prefilled with a device and user report. The builders that pick
 * installed apps rely on PackageManager.queryIntentActivities.
 */
package com.dradenor.android.device.telephony

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.app.ShareCompat
import com.dradenor.DradeNor
import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.customui.view.helper.PhoneHelper
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.models.Email
import com.dradenor.models.Phone
import java.util.LinkedList

object TelephonyHelper {
    private val TAG = TelephonyHelper::class.java.simpleName

    private const val SCHEME_TEL = "tel"
    private const val SCHEME_SKYPE = "skype"
    private const val SCHEME_SIP = "sip"
    private const val SCHEME_SMS = "sms"
    private const val SCHEME_SMS_TO = "smsto"

    private const val TYPE_TEXT = "text/plain"
    private const val TYPE_EMAIL = "message/rfc822"

    private const val PACKAGE_WHATSAPP = "com.whatsapp"

    /**
     * Appends one copy of the intent for each resolving activity, each copy pinned to that
     * activity's package. A package already present in the list is skipped, so the first intent
     * added for a package wins, and several activities from one package collapse to one entry. A
     * null intent adds nothing.
     */
    private fun addIntentToList(context: Context, list: MutableList<Intent>, intent: Intent?) {
        val resInfoList = if (intent != null) toResolveInfoList(intent, context) else emptyList()
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            var skip = false
            for (existingIntent in list) {
                if (existingIntent.getPackage() != null && existingIntent.getPackage() == packageName) {
                    skip = true
                    break
                }
            }
            if (!skip) {
                // The copy constructor lets each entry carry its own package without changing the
                // source intent.
                val i = Intent(intent)
                i.setPackage(packageName)
                list.add(i)
            }
        }
    }

    @JvmStatic
    fun call(TAG: String, context: Activity, phone: Phone?) {
        phone ?: return
        call(TAG, context, phone.value)
    }

    @JvmStatic
    fun call(TAG: String, context: Activity, number: String?) {
        if (TextUtils.isEmpty(number)) {
            return
        }
        Utils.startExternal(TAG, context, callIntent(context, number))
    }

    /**
     * Returns a tel: view intent for the number, or null when the number is null or empty.
     */
    private fun callIntent(activity: Activity, number: String?): Intent? {

        if (TextUtils.isEmpty(number)) {
            return null
        }

        return dialerCallIntent(number)
    }

    /**
     * The defaults are the support address and subject from string resources. A null or empty
     * email launches nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun contactUs(
        TAG: String, context: Activity,
        email: String? = supportEmail, subject: String? = supportSubject
    ) {
        if (email != null && email.length != 0) {
            Utils.startExternal(TAG, context, contactUsIntent(context, email, subject), false)
        }
    }

    /**
     * Builds a report of the OS release, app version, brand and model, and the email and user id
     * stored in SharedPrefs, framed by dashed lines. The chooser builder receives both the plain
     * body and an HTML copy.
     */
    private fun contactUsIntent(activity: Activity, email: String?, subject: String?): Intent? {
        with(StringExt) {
            val title = R.string.contact_us.asString()
            val version = R.string.contact_us_os_version.asString() + Build.VERSION.RELEASE
            val applicationVersion = R.string.contact_us_app_version.asString() + DradeNor.APP_VERSION
            val deviceModel = R.string.contact_us_device_model.asString() + Build.BRAND + " " + Build.MODEL
            // Stored email, then user id in parentheses; for example, name and 7 give "name (7)".
            val user = SharedPrefs.getEmail(activity) + " (" + SharedPrefs.getUserId(activity) + ")"
            val userEmail = R.string.contact_us_user_email.asString() + user
            val body = "<body> \n\n" +
                "\n---------------------------------------\n" +
                version + "\n" +
                applicationVersion + "\n" +
                deviceModel + "\n" +
                userEmail +
                "\n--------------------------------------- </body>"
            // Replacing each newline with <br> keeps the report's line breaks in the HTML text.
            return contactUsIntentOption2(activity, email, subject, body, body.replace("\n", "<br>"), title)
        }
    }

    /**
     * Builds, through ShareCompat, a send intent of type message/rfc822 with recipient, subject,
     * HTML text and chooser title. A null email becomes an empty recipient.
     */
    private fun contactUsIntentOption1(
        activity: Activity,
        email: String?,
        subject: String?,
        body: String?,
        html: String?,
        title: String?
    ): Intent? {
        return ShareCompat.IntentBuilder.from(activity)
            .setType(TYPE_EMAIL)
            .addEmailTo(email.orEmpty())
            .setSubject(subject)
            .setHtmlText(html)
            .setChooserTitle(title)
            .intent
    }

    /**
     * Builds a chooser limited to the apps that resolve both a plain mailto intent and the contact us email intent.
     */
    private fun contactUsIntentOption2(
        activity: Activity,
        email: String?,
        subject: String?,
        body: String?,
        html: String?,
        title: String?
    ): Intent? {
        // The bare mailto query finds the packages that handle sending to a mail address,
        // independent of the recipient and content.
        val vanillaMailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        val vanillaResInfoList = toResolveInfoList(vanillaMailIntent, activity)
        val vanillaPackages = vanillaResInfoList.map { it.activityInfo.packageName }

        val gmailIntent = contactUsIntentOption1(activity, email, subject, body, html, title)
        val gmailResInfoList = if (gmailIntent != null) toResolveInfoList(gmailIntent, activity) else emptyList()
        val gmailPackages = gmailResInfoList.map { it.activityInfo.packageName }

        // intersect returns a set, so each package appears once. For example, if mailto resolves
        // to packages A and B and the rfc822 intent to B and C, only B gets a targeted copy.
        val resultPackages = vanillaPackages.intersect(gmailPackages)

        val intentList = ArrayList<Intent>()
        for (pkg in resultPackages) {
            val intent = Intent(gmailIntent)
            intent.setPackage(pkg)
            intentList.add(intent)
        }

        if (intentList.isNotEmpty()) {
            // The first targeted intent becomes the chooser's main intent and the rest go in
            // EXTRA_INITIAL_INTENTS, so every matching package is offered. With no match, null is
            // returned.
            val intent = Intent.createChooser(intentList.removeAt(0), title)
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
            return intent
        }
        return null
    }

    /**
     * Evaluated from resources on every access rather than cached.
     */
    private val supportEmail: String
        get() = with(StringExt) { R.string.support_email_address.asString() }

    private val supportSubject: String
        get() = with(StringExt) { R.string.help_and_support_subject.asString() }

    @JvmStatic
    @JvmOverloads
    fun email(TAG: String, context: Activity, email: Email?, bcc: String? = bccEmail) {
        if (email == null) {
            return
        }
        email(TAG, context, email.value, bcc)
    }

    @JvmStatic
    @JvmOverloads
    fun email(TAG: String, context: Activity, email: String?, bcc: String? = bccEmail) {
        if (email != null && email.length != 0) {
            Utils.startExternal(TAG, context, emailIntent(context, email, bcc), false)
        }
    }

    private fun emailIntent(activity: Activity, email: String?, bcc: String?): Intent? {
        return emailIntentOption1(activity, email, bcc)
    }

    /**
     * The recipient travels in EXTRA_EMAIL rather than in the mailto URI. The BCC extra is added
     * only when a BCC address is stored.
     */
    private fun emailIntentOption1(activity: Activity, email: String?, bcc: String?): Intent? {
        val uri = Uri.parse("mailto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        // Set BCC if available
        if (bcc != null) {
            intent.putExtra(Intent.EXTRA_BCC, arrayOf(bcc))
        }
        return intent
    }

    private fun emailIntentOption2(activity: Activity, email: String?, bcc: String?): Intent? {
        return ShareCompat.IntentBuilder.from(activity)
            .setType(TYPE_EMAIL)
            .addEmailTo(email.orEmpty())
            .setEmailBcc(arrayOf(bcc))
            .intent
    }

    /**
     * The application context lets the BCC lookup run without the calling Activity.
     */
    private val appContext: Context
        get() = Application.getContext()

    /**
     * Read from SharedPrefs on each access; when it is null, the email intent gets no BCC extra.
     */
    private val bccEmail: String?
        get() = SharedPrefs.getBccEmail(appContext)


    /**
     **************************************************************** Message Intent **************************************************************** */

    @JvmStatic
    fun message(TAG: String, context: Activity, phone: Phone?) {
        phone ?: return
        message(TAG, context, phone.value)
    }

    @JvmStatic
    fun message(TAG: String, context: Activity, number: String?) {
        if (TextUtils.isEmpty(number)) {
            return
        }
        Utils.startExternal(TAG, context, messageIntent(context, number))
    }

    /**
     * Adds WhatsApp first, then every app handling the sms: intent, with duplicate packages
     * removed. For example, if WhatsApp and two SMS apps resolve, the chooser wraps the WhatsApp
     * intent under the send-SMS title and offers the two SMS intents as extras. If nothing
     * resolves, the result is null.
     */
    private fun messageIntent(activity: Activity, number: String?): Intent? {
        if (TextUtils.isEmpty(number)) {
            return null
        }
        // The first element is removed below, which a LinkedList does without shifting the rest.
        var list = LinkedList<Intent>()
        addIntentToList(activity, list, whatsAppMessageIntent(number))
        addIntentToList(activity, list, nativeMessageIntent(number))

        if (list.size > 0) {
            val intent =
                Intent.createChooser(list.removeAt(0), activity.getString(R.string.title_send_sms))
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, list.toTypedArray<Parcelable>())
            return intent
        }
        return null
    }

    /**
     **************************************************************** CALL INTENTS **************************************************************** */
    private fun dialerCallIntent(number: String?): Intent? {
        // Uri.fromParts encodes the normalized number as the scheme-specific part, so reserved
        // characters such as # are escaped rather than read as a fragment.
        if (TextUtils.isEmpty(number)) {
            return null
        }
        val uri = Uri.fromParts(SCHEME_TEL, PhoneHelper.normalize(number), null)
        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun sipCallIntent(number: String?): Intent? {
        if (TextUtils.isEmpty(number)) {
            return null
        }
        val uri = Uri.fromParts(SCHEME_SIP, PhoneHelper.normalize(number), null)
        return Intent(Intent.ACTION_DIAL, uri)
    }

    private fun skypeCallIntent(number: String?): Intent? {
        if (TextUtils.isEmpty(number)) {
            return null
        }
        val uri = Uri.parse("$SCHEME_SKYPE:${PhoneHelper.normalize(number)}?call=true")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun whatsAppCallIntent(number: String?): Intent? {
        if (TextUtils.isEmpty(number)) {
            return null
        }
        return whatsAppMessageIntent(number)
    }


    /**
     **************************************************************** MESSAGE INTENTS **************************************************************** */
    private fun nativeMessageIntent(number: String?): Intent? {
        if (TextUtils.isEmpty(number)) {
            return null
        }
        // The normalized number is appended to the sms: scheme and parsed, so, unlike in the tel
        // intent, it is not percent-encoded.
        val uri = Uri.parse("${SCHEME_SMS}:" + PhoneHelper.normalize(number))
        return Intent(Intent.ACTION_SENDTO, uri)
    }

    private fun whatsAppMessageIntent(number: String?): Intent? {
        if (TextUtils.isEmpty(number)) {
            return null
        }
        val uri = Uri.parse("${SCHEME_SMS_TO}:" + PhoneHelper.normalize(number))
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        // Pinning the package means the activity query returns nothing when WhatsApp is absent,
        // and addIntentToList then adds no entry for it.
        intent.setPackage(PACKAGE_WHATSAPP)
        return intent
    }

    /**
     **************************************************************** RESOLVE INFO HELPER **************************************************************** */
    private fun toResolveInfoList(intent: Intent, context: Context): List<ResolveInfo> {
        // Flags of 0 leave out MATCH_DEFAULT_ONLY, so activities outside the default category also
        // match. On Android 11 and later, the results cover only packages this app is allowed to
        // see.
        return context.packageManager.queryIntentActivities(intent, 0)
    }

}
