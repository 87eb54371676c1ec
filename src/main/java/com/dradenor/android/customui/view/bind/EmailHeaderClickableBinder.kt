/*
 * Binds a clickable section header from an EmailHeaderClickable: a title that can carry an item
 * count, matching top and bottom padding, an optional click that posts an event to the default
 * EventBus, and a sync-status line. For legacy users the sync line is hidden. Otherwise it shows
 * the sync_enabled string filled with the yes or no string.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.cardscanner.CardScannerHelper
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.emails.EmailHeaderClickable
import com.dradenor.databinding.CustomViewEmailHeaderClickableBinding
import java.util.Locale

class EmailHeaderClickableBinder private constructor(
    private val binding: CustomViewEmailHeaderClickableBinding
) : ICustomViewItemHolder<EmailHeaderClickable>(binding.root) {

    companion object {

        fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewEmailHeaderClickableBinding.inflate(layoutInflater, parent,
                    false)
            return EmailHeaderClickableBinder(binding)
        }
    }

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)

        // The cast throws if item is null or of another type, because there is no early return
        // here.
        val headerItem = item as EmailHeaderClickable

        var title = headerItem.title
        val showPadding = headerItem.showPadding()
        val clickEvent = headerItem.clickEvent
        val count = headerItem.itemCount

        // A count equal to the minimum adds nothing. With minimumCount 0 and count 3, a title of
        // Emails becomes Emails (3) >, and Locale.US keeps the digits in ASCII form.
        if (count > headerItem.minimumCount) {
            // Add emails count to title string.
            title += String.format(Locale.US, " (%d) >", count)
        }

        binding.customViewHeaderClickableTvTitle.text = title
        binding.customViewHeaderClickableTopPadding.visibility = if (showPadding) View.VISIBLE else View.GONE
        binding.customViewHeaderClickableBottomPadding.visibility = if (showPadding) View.VISIBLE else View.GONE

        if (clickEvent != null) {
            binding.root.setOnClickListener {
                EventBus.getDefault().post(clickEvent)
            }
        } else {
            // Clearing the listener stops an event from an earlier bind from firing on this item.
            binding.root.setOnClickListener(null)
        }

        if (CardScannerHelper.isLegacyUser(context)) {
            binding.customViewHeaderClickableTvSyncEnabled.visibility = View.GONE
            return
        }

        val syncState = if (headerItem.isSyncEnabled) {
            context.getString(R.string.sync_enabled, context.getString(R.string.yes))
        } else {
            context.getString(R.string.sync_enabled, context.getString(R.string.no))
        }

        binding.customViewHeaderClickableTvSyncEnabled.text = syncState
        // This is set explicitly because a legacy-user bind may have hidden this same view
        // earlier.
        binding.customViewHeaderClickableTvSyncEnabled.visibility = View.VISIBLE
    }

}
