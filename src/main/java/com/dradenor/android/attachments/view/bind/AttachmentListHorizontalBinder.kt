/*
 * Shows an attachment list as a horizontal RecyclerView nested inside an outer list, keeping one
 * inner AttachmentListAdapter for the holder's lifetime. Each bind swaps in the item's
 * attachments, refreshes the adapter and restores the last saved scroll position. The scroll
 * listener updates that saved position on every horizontal scroll. The position belongs to the
 * holder, not the item, so it carries over when the holder is bound to another item.
 */
package com.dradenor.android.attachments.view.bind

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.Application
import com.dradenor.android.attachments.view.AttachmentListAdapter
import com.dradenor.android.attachments.view.model.AttachmentList
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.AttachmentListRecyclerBinding

internal class AttachmentListHorizontalBinder(
	val binding: AttachmentListRecyclerBinding,
) : ICustomViewItemHolder<AttachmentList>(binding.root) {

	private val mLayoutManager: LinearLayoutManager
	private val mAdapter: AttachmentListAdapter
	private val mScrollListener: RecyclerView.OnScrollListener
	/**
	 * Last saved layout manager state. It stays null until the first horizontal scroll or a
	 * restore with a non-null state.
	 */
	private var mPositionState: Parcelable? = null

	init {
		mLayoutManager = LinearLayoutManager(
			Application.getContext(), RecyclerView.HORIZONTAL, false,
		)
		mAdapter = AttachmentListAdapter(
			binding.root.context, arrayListOf(), false
		)

		binding.attachmentListRecycler.layoutManager = mLayoutManager
		binding.attachmentListRecycler.setHasFixedSize(false)
		binding.attachmentListRecycler.adapter = mAdapter

		mScrollListener = object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// Only horizontal movement saves the state, because the list scrolls sideways; a
				// call with dx 0 and any dy changes nothing.
				if (dx != 0) {
					mPositionState = onSaveState()
				}
			}
		}
	}

	override fun bind(position: Int, pContext: Context) {
		super.bind(position, pContext)

		// mScrollListener is removed before the data and position are reset, and added only after
		// restoring. Scroll events raised by the reset itself fall between these two calls.
		binding.attachmentListRecycler.removeOnScrollListener(mScrollListener)

		// With no item, the listener stays removed, so scrolling is not tracked until a later bind
		// that has an item.
		val item = item ?: return
		mAdapter.setViewItems(item.attachments)
		mAdapter.notifyDataSetChanged()

		// Restored after the new items are handed over, so the layout manager applies the position
		// on its next layout of those items.
		onRestoreState(mPositionState)

		binding.attachmentListRecycler.addOnScrollListener(mScrollListener)
	}

	fun onRestoreState(pPositionState: Parcelable?) {
		if (pPositionState != null) {
			mLayoutManager.onRestoreInstanceState(pPositionState)
		}

		// A null state leaves the current scroll position as it is but clears the saved one.
		mPositionState = pPositionState
	}

	fun onSaveState(): Parcelable? {
		return mLayoutManager.onSaveInstanceState()
	}

	companion object {
		@JvmStatic
		fun inflate(
			pLayoutInflater: LayoutInflater, pParent: ViewGroup,
		): ICustomViewItemHolder<*> {
			val binding = AttachmentListRecyclerBinding
				.inflate(pLayoutInflater, pParent, false)

			return AttachmentListHorizontalBinder(binding)
		}
	}
}
