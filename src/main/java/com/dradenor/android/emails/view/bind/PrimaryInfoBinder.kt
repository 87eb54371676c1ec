/*
 * Shows one email message in full, using the inflated primary-info layout. The constructor is
 * private, so inflate is the only way to create a binder. bind reads the email from the held item
 * and restyles the nested message view for an expanded, untruncated display. It loads HTML content
 * into the web view when the email has some, then fills the header fields through
 * EmailMessageHelper. initTrackingInfo runs last: it sets the tracking row's visibility first and
 * fills the row only when it ends up visible.
 */
package com.dradenor.android.emails.view.bind

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.emails.view.helper.EmailMessageHelper
import com.dradenor.android.emails.view.model.PrimaryInfo
import com.dradenor.android.utilities.DateUtils
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.WebViewHelper
import com.dradenor.databinding.EmailViewPrimaryInfoBinding
import com.dradenor.models.EmailMessage

class PrimaryInfoBinder private constructor(private val binding: EmailViewPrimaryInfoBinding) :
    ICustomViewItemHolder<PrimaryInfo>(binding.root) {

    companion object {

        /**
         * Padding values in pixels, computed once when the companion is first used and shared by
         * every bind.
         */
        private val TOP_PX = Utils.dpToPx(12f)
        private val SIDE_PX = Utils.dpToPx(16f)

        private const val BASE_URL = ""
        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "UTF-8"
        private const val HISTORY_URL = ""

        /**
         * The layout is inflated without attaching it to parent, so attaching the returned
         * holder's root is left to the caller.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = EmailViewPrimaryInfoBinding.inflate(inflater, parent, false)
            return PrimaryInfoBinder(binding)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(position: Int, context: Context) {
        // The base bind runs first, and item is read only after it returns.
        super.bind(position, context)

        // When item or its email is null, bind returns before touching any view, so the views keep
        // whatever they showed before.
        val email = item?.email ?: return
        with(binding) {

            customViewIndividualEmailMessage.customViewEmailDivider.visibility = View.GONE

            // Padding is set on the sides and top only; the bottom is zero.
            customViewIndividualEmailMessage.customViewEmailPaddedContainer.setPadding(
                SIDE_PX,
                TOP_PX,
                SIDE_PX,
                0
            )

            // Int.MAX_VALUE removes the line limit, so long To, Cc and Bcc lists wrap in full
            // instead of being cut off.
            customViewIndividualEmailMessage.customViewEmailTvTo.maxLines = Int.MAX_VALUE
            customViewIndividualEmailMessage.customViewEmailTvCc.maxLines = Int.MAX_VALUE
            customViewIndividualEmailMessage.customViewEmailTvBcc.maxLines = Int.MAX_VALUE

            // The subject and body text is also shown without a line limit.
            customViewIndividualEmailMessage.customViewEmailTvSubjectBody.maxLines = Int.MAX_VALUE

            customViewIndividualEmailMessage.customViewEmailContainer.background = null

            if (email.hasHtmlContent()) {
                // Settings are applied before loadDataWithBaseURL, so the content loads with them
                // in place.
                WebViewHelper.applySettings(context, emailViewWebViewContent)

                emailViewWebViewContent.loadDataWithBaseURL(
                    BASE_URL,
                    EmailMessageHelper.formatHTMLContent(email),
                    MIME_TYPE,
                    ENCODING,
                    HISTORY_URL
                )

                // Consume move events so the web view does not scroll on its own
                emailViewWebViewContent.setOnTouchListener { _, event ->
                    event.action == MotionEvent.ACTION_MOVE
                }
            } else {
                // Clearing the listener and reloading with no content means a holder earlier bound
                // to an HTML message does not keep that page or go on swallowing move events.
                emailViewWebViewContent.setOnTouchListener(null)
                emailViewWebViewContent.loadDataWithBaseURL(BASE_URL, "", MIME_TYPE, ENCODING, HISTORY_URL)
            }

            customViewIndividualEmailMessage.customViewEmailTvDirection.text = EmailMessageHelper.formatDirection(email)
            customViewIndividualEmailMessage.customViewEmailTvDate.text = EmailMessageHelper.formatDate(email)
            customViewIndividualEmailMessage.customViewEmailTvFailed.visibility = EmailMessageHelper.failedVisibility(email)
            customViewIndividualEmailMessage.customViewEmailTvFrom.text = EmailMessageHelper.formatSender(email)
            customViewIndividualEmailMessage.customViewEmailLlFrom.visibility = EmailMessageHelper.fromVisibility(email)
            customViewIndividualEmailMessage.customViewEmailTvTo.text = EmailMessageHelper.formatRecipientsTo(email)
            customViewIndividualEmailMessage.customViewEmailLlTo.visibility = EmailMessageHelper.toVisibility(email)
            customViewIndividualEmailMessage.customViewEmailTvCc.text = EmailMessageHelper.formatRecipientsCc(email)
            // Cc and Bcc rows are shown or hidden straight from hasCC and hasBCC, while the From
            // and To rows take their visibility from EmailMessageHelper.
            customViewIndividualEmailMessage.customViewEmailLlCc.visibility = if (email.hasCC()) View.VISIBLE else View.GONE
            customViewIndividualEmailMessage.customViewEmailTvBcc.text = EmailMessageHelper.formatRecipientsBcc(email)
            customViewIndividualEmailMessage.customViewEmailLlBcc.visibility = if (email.hasBCC()) View.VISIBLE else View.GONE
            customViewIndividualEmailMessage.customViewEmailTvSubjectBody.text = EmailMessageHelper.formatSubjectAndBody(email)

            // Tracking is set up last, after all the header fields are filled.
            initTrackingInfo(email, context)
        }
    }

    /**
     * Uses the container's visibility as the deciding flag: the visibility is set from the helper
     * and then read back to decide whether the icon, count and date get filled.
     */
    private fun initTrackingInfo(message: EmailMessage, context: Context) {
        binding.customViewIndividualEmailMessage.customViewEmailTrackingContainer.visibility =
            EmailMessageHelper.trackingContainerVisibility(message, context)

        // A hidden tracking row is left as it is, so its icon, count and date are not updated.
        if (binding.customViewIndividualEmailMessage.customViewEmailTrackingContainer.visibility != View.VISIBLE) return

        // A green icon marks a message with tracking data, and a non-green icon marks one without
        // it.
        binding.customViewIndividualEmailMessage.customViewEmailTrackingImage.setImageResource(
            if (message.hasTracking())
                R.drawable.ic_email_tracking_green
            else
                R.drawable.ic_email_tracking_non_green
        )
        binding.customViewIndividualEmailMessage.customViewEmailTrackingOpenedCount.visibility =
            EmailMessageHelper.trackingOpenedCountVisibility(message)
        // The opened count comes from emailTracking only when hasTracking is true; for example, an
        // openedCount of 3 shows "3", and a message without tracking shows "0".
        binding.customViewIndividualEmailMessage.customViewEmailTrackingOpenedCount.text =
            if (message.hasTracking())
                message.emailTracking.openedCount.toString()
            else
                "0"
        binding.customViewIndividualEmailMessage.customViewEmailTrackingDate.visibility =
            EmailMessageHelper.trackingDateVisibility(message)

        // The relative date is built only when the date view is visible, so
        // formatEmailTrackingDate is not called for a hidden date.
        if (binding.customViewIndividualEmailMessage.customViewEmailTrackingDate.visibility == View.VISIBLE) {
            binding.customViewIndividualEmailMessage.customViewEmailTrackingDate.text =
                DateUtils.getTimeAgo(context, EmailMessageHelper.formatEmailTrackingDate(message))
        }
    }
}
