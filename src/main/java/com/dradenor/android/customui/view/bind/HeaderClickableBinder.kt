/*
 * Binds a clickable header from a HeaderClickable: the title, which can be followed by the item
 * count, plus matching top and bottom padding. When the item carries a click event, a tap on the
 * row posts that same event object to the default EventBus. Otherwise the row has no listener.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.HeaderClickable
import com.dradenor.databinding.CustomViewHeaderClickableBinding
import java.util.Locale

class HeaderClickableBinder private constructor(
    private val binding: CustomViewHeaderClickableBinding
) : ICustomViewItemHolder<HeaderClickable>(binding.root) {

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewHeaderClickableBinding.inflate(layoutInflater, parent, false)
            return HeaderClickableBinder(binding)
        }
    }

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)
        val headerItem = item ?: return
        var title = headerItem.title
        val showPadding = headerItem.showPadding()
        val clickEvent = headerItem.clickEvent
        val count = headerItem.itemCount

        // Only a count above minimumCount is shown. With minimumCount 5, a count of 5 leaves the
        // title alone and a count of 6 turns Calls into Calls (6) >.
        if (count > headerItem.minimumCount) {
            // Add emails count to title string.
            title += String.format(Locale.US, " (%d) >", count)
        }

        binding.customViewHeaderClickableTvTitle.text = title
        binding.customViewHeaderClickableTopPadding.visibility =
                if (showPadding) View.VISIBLE else View.GONE
        binding.customViewHeaderClickableBottomPadding.visibility =
                if (showPadding) View.VISIBLE else View.GONE

        if (clickEvent != null) {
            binding.root.setOnClickListener { EventBus.getDefault().post(clickEvent) }

        } else {
            // Without this, the listener from an earlier bind would stay on the row.
            binding.root.setOnClickListener(null)
        }
    }
}
