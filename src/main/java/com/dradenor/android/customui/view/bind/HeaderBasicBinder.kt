/*
 * Binds a plain header from a HeaderBasic: the title text and, when showPadding() is true, the top
 * and bottom padding views. Otherwise both padding views are set to GONE and take no space.
 */
package com.dradenor.android.customui.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.HeaderBasic
import com.dradenor.databinding.CustomViewHeaderBasicBinding

class HeaderBasicBinder(private val binding: CustomViewHeaderBasicBinding) :
    ICustomViewItemHolder<HeaderBasic>(binding.root) {

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup): ICustomViewItemHolder<*> {
            val binding = CustomViewHeaderBasicBinding.inflate(layoutInflater, parent, false)
            return HeaderBasicBinder(binding)
        }
    }

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)
        // A null item returns quietly. An item of another type would throw.
        val headerItem = item ?: return
        binding.customViewHeaderBasicTvTitle.text = headerItem.title
        // One computed value feeds both paddings, so they are always shown or hidden together.
        val visibility = if (headerItem.showPadding()) View.VISIBLE else View.GONE
        binding.customViewHeaderBasicTopPadding.visibility = visibility
        binding.customViewHeaderBasicBottomPadding.visibility = visibility
    }
}
