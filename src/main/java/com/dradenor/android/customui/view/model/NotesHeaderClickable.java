/*
 * Header item for a notes section. It carries a serializable click event, an item count, a minimum
 * count and an empty-state flag. The two shorter constructors chain to the full one, filling in a
 * count of 0 and a minimum of 3 when these are not given. All values are fixed at construction and
 * only read back.
 */
package com.dradenor.android.customui.view.model;

import com.dradenor.android.customui.view.AdapterHelper;

import java.io.Serializable;

public class NotesHeaderClickable extends BaseHeaderItem {

	private static final int COUNTER_DEFAULT = 0;
	private static final int MINIMUM_COUNTER_DEFAULT = 3;
	private final Serializable mClickEvent;
	private final int mItemCount;
	private final int mMinimumCount;
	/**
	 * Set by the caller separately from the item count, so a count of 0 does not make isEmpty
	 * true.
	 */
	private final boolean isEmpty;

	/**
	 * This constructor is used when item doesn't support counter feature
	 */
	public NotesHeaderClickable(final String title, final boolean showPadding, final Serializable clickEvent, final boolean isEmpty) {
		this(title, showPadding, clickEvent, COUNTER_DEFAULT, MINIMUM_COUNTER_DEFAULT, isEmpty);
	}

	/**
	 * This constructor is used when item supports counter feature and default minimum count
	 */
	public NotesHeaderClickable(final String title, final boolean showPadding, final Serializable clickEvent, int itemCount, final boolean isEmpty) {
		this(title, showPadding, clickEvent, itemCount, MINIMUM_COUNTER_DEFAULT, isEmpty);
	}

	/**
	 * This constructor is used when item supports counter feature and a custom minimum count
	 */
	public NotesHeaderClickable(final String title, final boolean showPadding, final Serializable clickEvent, int itemCount, int minimumItemCount, final boolean isEmpty) {
		super(title, showPadding);
		mClickEvent = clickEvent;
		mItemCount = itemCount;
		mMinimumCount = minimumItemCount;
		this.isEmpty = isEmpty;
	}

	/**
	 * Stored as Serializable but returned as Object, so callers cast it to the event type they
	 * expect.
	 */
	public Object getClickEvent() {
		return mClickEvent;
	}

	public int getItemCount() {
		return mItemCount;
	}

	public int getMinimumCount(){
		return mMinimumCount;
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	@Override
	public int getItemViewType() {
		return AdapterHelper.VIEW_TYPE_NOTES_HEADER_CLICKABLE;
	}

	@Override
	public String toString() {
		return "HeaderClickable{" +
				"mTitle='" + getTitle() + '\'' +
				", mShowPadding=" + showPadding() +
				", mClickEvent=" + mClickEvent +
				", mItemCount=" + mItemCount +
				", mMinimumCount=" + mMinimumCount +
				'}';
	}
}
