/*
 * Binds a clickable notes header in the same way as the footer binder, plus an arrow image that is
 * hidden when the item reports it is empty. The title gets a " (n) >" suffix only when itemCount
 * exceeds minimumCount, the top padding follows showPadding(), and a tap posts the item's
 * clickEvent object on the default EventBus. Instances come only from the companion's inflate.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.NotesHeaderClickable
import com.dradenor.databinding.CustomViewNoteHeaderClickableBinding
import java.util.Locale

class NotesHeaderClickableBinder private constructor(private val binding: CustomViewNoteHeaderClickableBinding) :
    ICustomViewItemHolder<NotesHeaderClickable>(binding.root) {

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)

        // A missing item ends the bind early, and the views keep what the last bind set.
        val headerClickable = item ?: return

        val title = headerClickable.title
        val showPadding = headerClickable.showPadding()
        val clickEvent = headerClickable.clickEvent
        val itemCount = headerClickable.itemCount

        // Example: itemCount 12 with minimumCount 10 gives "title (12) >", while itemCount 10
        // leaves the bare title. Locale.US keeps the number format independent of device settings.
        val titleText = if (itemCount > headerClickable.minimumCount) {
            title + String.format(Locale.US, " (%d) >", itemCount)
        } else {
            title
        }
        binding.customViewHeaderClickableTvTitle.text = titleText
        binding.customViewHeaderClickableTopPadding.visibility = if (showPadding) View.VISIBLE else View.GONE

        // With no click event, any listener from an earlier bind is cleared.
        clickEvent?.let { event ->
            binding.root.setOnClickListener { EventBus.getDefault().post(event) }
        } ?: binding.root.setOnClickListener(null)
        // The arrow is set apart from the listener, so an empty header that has a click event
        // stays clickable but shows no arrow.
        binding.imgArrow.visibility = if (headerClickable.isEmpty) View.GONE else View.VISIBLE
    }

    companion object {
        fun inflate(pLayoutInflater: LayoutInflater, pItemsContainer: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewNoteHeaderClickableBinding.inflate(pLayoutInflater, pItemsContainer, false)
            return NotesHeaderClickableBinder(binding)
        }
    }
}
