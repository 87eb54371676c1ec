/*
 * Binds a static add-meeting card typed for NoteItem. Nothing in the layout depends on the item,
 * so the only work at run time is attaching the card's click handler.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.android.contacts.view.events.AddMeetingAction
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.databinding.CustomMeetingsViewMessageBinding

class MeetingsMessageItemBinder private constructor(
    private val binding: CustomMeetingsViewMessageBinding
) : ICustomViewItemHolder<NoteItem>(binding.root) {

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            // The constructor is private, so inflate is the only way to build this holder. The
            // view is not attached to the parent here.
            val binding = CustomMeetingsViewMessageBinding.inflate(layoutInflater, parent, false)
            return MeetingsMessageItemBinder(binding)
        }
    }

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)

        // The item is never read. Every click creates a fresh AddMeetingAction and passes it to
        // EventBus.getDefault().post.
        binding.cardAddMeeting.setOnClickListener { EventBus.getDefault().post(AddMeetingAction()) }
    }
}
