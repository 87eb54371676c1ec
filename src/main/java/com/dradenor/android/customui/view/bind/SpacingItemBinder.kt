/*
 * Binds a spacing row: after the base bind it tints the container's first child with the item's
 * color resource and resizes the container to the item's height, and inflate builds the binder for
 * a given parent.
 */
package com.dradenor.android.customui.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.SpacingItem
import com.dradenor.databinding.CustomViewSpacingBinding

class SpacingItemBinder(
        private val binding: CustomViewSpacingBinding) : ICustomViewItemHolder<SpacingItem>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        val colorId = getItem()!!.colorId
        val height = getItem()!!.height

        // A resource id of zero or below means no color, so the background stays as laid out.
        if (colorId > 0) {
            binding.customViewSpacingContainer.getChildAt(0).setBackgroundResource(colorId)
        }
        if (height != null) {
            // Width fills the parent, and the height is taken in pixels, as LayoutParams expects.
            binding.customViewSpacingContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    companion object {
        @JvmStatic
        fun inflate(pLayoutInflater: LayoutInflater, group: ViewGroup?): ICustomViewItemHolder<*> {
            // The view is not attached here; the parent only supplies layout params.
            val binding = CustomViewSpacingBinding.inflate(pLayoutInflater, group, false)
            return SpacingItemBinder(binding)
        }
    }
}
