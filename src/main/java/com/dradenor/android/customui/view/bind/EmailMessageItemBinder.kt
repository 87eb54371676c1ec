/*
 * Binds one email row. Direction, date, failure flag, attachment icon, sender, recipients and a
 * subject-and-body preview are each formatted or shown by EmailMessageHelper, and the divider is
 * optional. A tracking block shows an icon, an opened count and a time-ago date when the helper
 * allows it. A click posts an EmailMessageClickEvent with the email and its listingId to the
 * default EventBus.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.ObjectsCompat
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.EmailMessageItem
import com.dradenor.android.emails.EmailMessageClickEvent
import com.dradenor.android.emails.view.helper.EmailMessageHelper
import com.dradenor.android.utilities.DateUtils
import com.dradenor.databinding.CustomViewEmailMessageBinding
import com.dradenor.models.EmailMessage

class EmailMessageItemBinder private constructor(private val binding: CustomViewEmailMessageBinding)
    : ICustomViewItemHolder<EmailMessageItem>(binding.root) {

    companion object {

        /**
         * Message used when an item arrives without an email.
         */
        private const val EMAIL_REQUIRED = "Non-null EmailMessage required!"

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewEmailMessageBinding.inflate(inflater, parent, false)
            return EmailMessageItemBinder(binding)
        }
    }

    /**
     * Each helper visibility is applied first and the view's own visibility is then read back, so
     * text is formatted only for parts that will show. Hidden parts keep whatever they held
     * before.
     */
    private fun initTrackingInfo(message: EmailMessage, context: Context) {
        val trackingContainer = binding.customViewEmailTrackingContainer
        trackingContainer.visibility = EmailMessageHelper.trackingContainerVisibility(message, context)

        if (trackingContainer.visibility == View.VISIBLE) {
            binding.customViewEmailTrackingImage.setImageResource(if (message.hasTracking()) R.drawable.icon_email_tracking_green else R.drawable.icon_email_tracking_default)
            binding.customViewEmailTrackingOpenedCount.visibility = EmailMessageHelper.trackingOpenedCountVisibility(message)
            // Without tracking, the count is a literal 0 and emailTracking is not read.
            binding.customViewEmailTrackingOpenedCount.text = if (message.hasTracking()) message.emailTracking.openedCount.toString() else "0"
            binding.customViewEmailTrackingDate.visibility = EmailMessageHelper.trackingDateVisibility(message)

            if (binding.customViewEmailTrackingDate.visibility == View.VISIBLE) {
                binding.customViewEmailTrackingDate.text = DateUtils.getTimeAgo(context,
                        EmailMessageHelper.formatEmailTrackingDate(message))
            }
        }
    }

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)
        val messageItem = item ?: return
        // A null email throws here, at the latest at the !! assertion, before any view is changed.
        val email = ObjectsCompat.requireNonNull(messageItem.email, EMAIL_REQUIRED)!!
        val listingId = messageItem.listingId
        val showDivider = messageItem.showDivider

        binding.customViewEmailDivider.visibility = if (showDivider) View.VISIBLE else View.GONE

        binding.customViewEmailTvDirection.text = EmailMessageHelper.formatDirection(email)
        binding.customViewEmailTvDate.text = EmailMessageHelper.formatDate(email)
        binding.customViewEmailTvFailed.visibility = EmailMessageHelper.failedVisibility(email)
        binding.customViewEmailImgAttachments.visibility = EmailMessageHelper.paperclipVisibility(
                email)
        binding.customViewEmailTvFrom.text = EmailMessageHelper.formatSender(email)
        binding.customViewEmailLlFrom.visibility = EmailMessageHelper.fromVisibility(email)
        binding.customViewEmailTvTo.text = EmailMessageHelper.formatRecipientsTo(email)
        binding.customViewEmailLlTo.visibility = EmailMessageHelper.toVisibility(email)
        binding.customViewEmailTvSubjectBody.text = EmailMessageHelper.formatSubjectAndPlain(email)

        initTrackingInfo(email, context)

        // The listener is replaced on every bind and captures this bind's email and listingId, so
        // a reused view posts the item it now shows.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(EmailMessageClickEvent(email, listingId))
        }
    }
}
