/*
 * View holder for the empty-note message tile, exposing its text view for the binding code.
 */
package com.dradenor.android.contacts.noteCall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder

class NoteCallMessageItemBinder private constructor(view: View) : ICustomViewItemHolder<ICustomViewItem?>(view) {
    val messageText: TextView = view.findViewById(R.id.tv_empty_note_text)
    
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ICustomViewItemHolder<*> {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            val root = inflater.inflate(R.layout.tile_tv_empty_note, parent, false)
            return NoteCallMessageItemBinder(root)
        }
    }
}
