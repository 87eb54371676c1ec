/*
 * Shows a deal's note text, rendered through Utils.formatHtmlViewText, in a single TextView.
 * Holders are created through inflate.
 */
package com.dradenor.android.deals.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.view.model.DealNoteItem
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.DealViewNoteBinding

class DealNoteItemBinder(
    private val binding: DealViewNoteBinding
) : ICustomViewItemHolder<DealNoteItem>(binding.root) {

    override fun bind(pPosition: Int, pContext: Context) {
        super.bind(pPosition, pContext)

        // This binder requires setItem before bind. A null item throws NullPointerException here
        // instead of returning early as the other binders do.
        val deal = item!!.deal
        binding.dealViewNoteTvText.text = Utils.formatHtmlViewText(deal.text)
    }

    companion object {
        private val TAG = DealNoteItemBinder::class.java.simpleName

        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            group: ViewGroup?
        ): ICustomViewItemHolder<*> {
            // attachToParent is false because the RecyclerView attaches the view.
            val binding = DealViewNoteBinding.inflate(pLayoutInflater, group, false)

            return DealNoteItemBinder(binding)
        }
    }
}
