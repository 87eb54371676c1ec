/*
 * Shows an attachment list as a vertical grid. The column count comes from
 * AttachmentHelper.spanCount for the given context, and an AttachmenNotestListAdapter is created
 * once with isEmailView. Each bind hands the item's attachments to that adapter and refreshes it
 * with notifyDataSetChanged. Unlike the horizontal list binder, it keeps no scroll state.
 */
package com.dradenor.android.attachments.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dradenor.R
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.model.AttachmenNotestListAdapter
import com.dradenor.android.attachments.view.model.AttachmentList
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.AttachmentListRecyclerBinding

internal class AttachmentListVerticalBinder(
	itemView: View, context: Context?, isEmailView: Boolean,
) : ICustomViewItemHolder<AttachmentList>(itemView) {
	private val binding: AttachmentListRecyclerBinding
	private val mAdapter: AttachmenNotestListAdapter

	companion object {
		fun inflate(
			inflater: LayoutInflater, group: ViewGroup?, context: Context?, isEmailView: Boolean,
		): ICustomViewItemHolder<*> {
			val view =
				inflater.inflate(R.layout.attachment_list_recycler, group, false)
			return AttachmentListVerticalBinder(view, context, isEmailView)
		}
	}

	init {
		// Binds to the view already inflated from attachment_list_recycler, the same layout class
		// the horizontal list binder inflates.
		binding = AttachmentListRecyclerBinding.bind(itemView)

		val spanCount: Int = AttachmentHelper.spanCount(context)
		binding.attachmentListRecycler.layoutManager =
			GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
		binding.attachmentListRecycler.setHasFixedSize(false)
		mAdapter = AttachmenNotestListAdapter(context, arrayListOf(), isEmailView)
		binding.attachmentListRecycler.adapter = mAdapter
	}

	override fun bind(position: Int, pContext: Context) {
		super.bind(position, pContext)
		// item is read without a null check, so an item must be set before bind.
		mAdapter.setViewItems(item.attachments)
		mAdapter.notifyDataSetChanged()
	}
}
