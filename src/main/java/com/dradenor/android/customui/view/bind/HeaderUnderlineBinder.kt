/*
 * Binds an underlined header from a HeaderUnderline: the title, and a top padding view shown only
 * when showPadding() is true. Unlike the basic and clickable headers, no bottom padding is touched
 * here, so whatever the layout sets for it stays.
 */
package com.dradenor.android.customui.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.HeaderUnderline
import com.dradenor.databinding.CustomViewHeaderUnderlineBinding

class HeaderUnderlineBinder(private val binding: CustomViewHeaderUnderlineBinding) :
    ICustomViewItemHolder<HeaderUnderline>(binding.root) {

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewHeaderUnderlineBinding.inflate(layoutInflater, parent, false)
            return HeaderUnderlineBinder(binding)
        }
    }

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)
        // A null item returns without binding. Another item type would throw.
        val headerItem = item ?: return
        binding.customViewHeaderUnderlineTvTitle.text = headerItem.title
        // GONE is used rather than INVISIBLE, so hidden padding takes no space.
        binding.customViewHeaderUnderlineTopPadding.visibility =
                if (headerItem.showPadding()) View.VISIBLE else View.GONE
    }
}
