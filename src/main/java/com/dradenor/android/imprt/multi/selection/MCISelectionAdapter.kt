/*
 * Adapts the shared custom list adapter for the contact-selection screen: rows of the
 * device-contact view type are inflated through MCISelectionBinder, and every other view type
 * falls back to the base adapter. The scrollbar asks each position for an index letter. When that
 * position is a device-contact row, the optional listener is also told the letter, so it hears
 * about each such lookup the scrollbar makes.
 */
package com.dradenor.android.imprt.multi.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.imprt.multi.selection.bind.MCISelectionBinder
import com.dradenor.android.imprt.multi.selection.events.LetterChangedListener
import com.dradenor.android.imprt.multi.selection.model.MCISelectionItem
import com.turingtechnologies.materialscrollbar.INameableAdapter

class MCISelectionAdapter : ICustomAdapter, INameableAdapter {
    private val listener: LetterChangedListener?

    constructor(context: Context, list: List<ICustomViewItem>, listener: LetterChangedListener? = null)
            : super(context, list) {
        this.listener = listener
    }

    constructor(context: Context, listener: LetterChangedListener? = null) : super(context) {
        this.listener = listener
    }

    /**
     * Returns a space for any other view type and skips the listener; a device-contact row returns
     * its contact's own letter and reports it.
     */
    override fun getCharacterForElement(position: Int): Char? {
        var letter = LETTER_NONE
        if (getItemViewType(position) == AdapterHelper.VIEW_TYPE_DEVICE_CONTACT) {
            // The cast assumes rows of this view type always hold an MCISelectionItem.
            val contact = getItem(position) as MCISelectionItem
            letter = contact.contact.letterAsChar()
            listener?.letterChanged(letter)
        }
        return letter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<ICustomViewItem> {
        return if (viewType == AdapterHelper.VIEW_TYPE_DEVICE_CONTACT) {
            // The unchecked cast lets the binder, typed to MCISelectionItem, be returned as a
            // holder of the generic item type.
            MCISelectionBinder.inflate(inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        private const val LETTER_NONE = ' '
        private const val LETTER_DEFAULT = '#'
    }
}
