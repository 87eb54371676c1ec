/*
 * Holds a fixed message row for the notes list, inflated from its own layout. Binding adds nothing
 * beyond the base holder's bind: it reads none of the item's contents and sets no listeners.
 */
package com.dradenor.android.customui.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.databinding.CustomAllNotesViewMessageBinding

/**
 * The row's visible content comes entirely from the inflated layout. isNotesScreen is kept as
 * given by inflate.
 */
class AllNotesMessageItemBinder(
    private val binding: CustomAllNotesViewMessageBinding,
    private val isNotesScreen: Boolean
) : ICustomViewItemHolder<NoteItem?>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
    }

    companion object {
        fun inflate(
            pLayoutInflater: LayoutInflater,
            group: ViewGroup?,
            isNotesScreen: Boolean
        ): ICustomViewItemHolder<*> {
            val binding = CustomAllNotesViewMessageBinding.inflate(pLayoutInflater, group, false)
            return AllNotesMessageItemBinder(binding, isNotesScreen)
        }
    }
}
