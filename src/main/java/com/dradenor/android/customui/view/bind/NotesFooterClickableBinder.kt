/*
 * Binds a clickable footer row: a title that gains a count suffix once the item count passes the
 * item's minimum, an optional top padding view, and a tap that posts the item's own event object
 * on the default EventBus. Because the constructor is private, the companion's inflate is the only
 * way to build one.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.NotesFooterClickable
import com.dradenor.databinding.CustomViewNoteFooterClickableBinding
import java.util.Locale

class NotesFooterClickableBinder private constructor(private val binding: CustomViewNoteFooterClickableBinding) :
    ICustomViewItemHolder<NotesFooterClickable>(binding.root) {

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)

        // With no item bound, the row keeps whatever text, padding and listener an earlier bind
        // left.
        val headerClickable = item ?: return

        val title = headerClickable.title
        val showPadding = headerClickable.showPadding()
        val clickEvent = headerClickable.clickEvent
        val itemCount = headerClickable.itemCount

        // Example: title "Notes" with itemCount 5 and minimumCount 3 gives "Notes (5) >". With
        // itemCount 3 the title stays "Notes", since the comparison is strict. Locale.US keeps the
        // digit format fixed whatever the device locale.
        val titleText = if (itemCount > headerClickable.minimumCount) {
            title + String.format(Locale.US, " (%d) >", itemCount)
        } else {
            title
        }
        binding.customViewHeaderClickableTvTitle.text = titleText
        // GONE removes the padding view from layout entirely, so a row without padding takes no
        // extra height.
        binding.customViewHeaderClickableTopPadding.visibility = if (!showPadding) View.GONE else View.VISIBLE

        // With no click event, any listener from an earlier bind is cleared.
        clickEvent?.let { event ->
            binding.root.setOnClickListener { EventBus.getDefault().post(event) }
        } ?: binding.root.setOnClickListener(null)
    }

    companion object {
        fun inflate(pLayoutInflater: LayoutInflater, pItemsContainer: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewNoteFooterClickableBinding.inflate(pLayoutInflater, pItemsContainer, false)
            return NotesFooterClickableBinder(binding)
        }
    }
}
