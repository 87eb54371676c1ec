/*
 * Shows a fixed prompt row in the calls list. Tapping its card posts an AddCallAction on the
 * EventBus without any item data. The layout is inflated by resource id, and the view binding is
 * then attached to that already inflated view.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.view.events.AddCallAction
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.databinding.CustomCallsViewMessageBinding

class CallsMessageItemBinder(itemView: View) : ICustomViewItemHolder<NoteItem?>(itemView) {

    /**
     * Binds to the view passed in, so the layout inflated in inflate must be the one
     * CustomCallsViewMessageBinding was generated from.
     */
    private val binding = CustomCallsViewMessageBinding.bind(
        itemView
    )

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        binding.cardAddCall.setOnClickListener {
            EventBus.getDefault().post(AddCallAction())
        }
    }

    companion object {
        fun inflate(
            inflater: LayoutInflater,
            group: ViewGroup?
        ): ICustomViewItemHolder<*> {
            val view = inflater.inflate(R.layout.custom_calls_view_message, group, false)
            return CallsMessageItemBinder(view)
        }
    }

}
