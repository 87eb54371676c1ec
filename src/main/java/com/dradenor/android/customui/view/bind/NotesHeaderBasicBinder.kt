/*
 * Binds a non-clickable section header: it sets the title and shows or hides both the top and
 * bottom padding views together, according to the item's showPadding(). inflate inflates the
 * layout by resource id, and the binding is then created over that same view, so both refer to one
 * view tree.
 */
package com.dradenor.android.customui.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.HeaderBasic
import com.dradenor.databinding.CustomViewNotesHeaderBasicBinding

class NotesHeaderBasicBinder(itemView: View) : ICustomViewItemHolder<HeaderBasic>(itemView) {

    /**
     * Created once per holder, so the child views are resolved at construction and reused on every
     * bind.
     */
    private val binding = CustomViewNotesHeaderBasicBinding.bind(itemView)

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        val headerBasic = item
        val title = headerBasic.title
        val showPadding = headerBasic.showPadding()

        binding.customViewHeaderBasicTvTitle.text = title
        binding.customViewHeaderBasicTopPadding.visibility = if (showPadding) View.VISIBLE else View.GONE
        binding.customViewHeaderBasicBottomPadding.visibility = if (showPadding) View.VISIBLE else View.GONE
    }

    companion object {
        fun inflate(inflater: LayoutInflater, pItemsContainer: ViewGroup?): ICustomViewItemHolder<*> {
            val view = inflater.inflate(R.layout.custom_view_notes_header_basic, pItemsContainer, false)
            return NotesHeaderBasicBinder(view)
        }
    }

}
