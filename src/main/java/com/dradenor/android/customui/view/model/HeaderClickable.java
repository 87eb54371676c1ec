package com.dradenor.android.customui.view.model;

import com.dradenor.android.customui.view.AdapterHelper;

import java.io.Serializable;

/**
 * Clickable header with a serializable click event, an item count and a minimum count. It reports
 * view type 5.
 */
public class HeaderClickable extends BaseHeaderItem {

	/**
	 * Defaults for the shorter constructors: a count of 0 and a minimum of 3. They must match the
	 * other clickable header classes if those are meant to behave alike.
	 */
	private static final int COUNTER_DEFAULT = 0;
	private static final int MINIMUM_COUNTER_DEFAULT = 3;
	private final Serializable mClickEvent;
	private final int mItemCount;
	private final int mMinimumCount;

	/**
	 * This constructor is used when item doesn't support counter feature
	 */
	public HeaderClickable(final String title, final boolean showPadding, final Serializable clickEvent) {
		this(title, showPadding, clickEvent, COUNTER_DEFAULT, MINIMUM_COUNTER_DEFAULT);
	}

	/**
	 * This constructor is used when item supports counter feature and default minimum count
	 */
	public HeaderClickable(final String title, final boolean showPadding, final Serializable clickEvent, int itemCount) {
		this(title, showPadding, clickEvent, itemCount, MINIMUM_COUNTER_DEFAULT);
	}

	/**
	 * This constructor is used when item supports counter feature and a custom minimum count
	 */
	public HeaderClickable(final String title, final boolean showPadding, final Serializable clickEvent, int itemCount, int minimumItemCount) {
		super(title, showPadding);
		mClickEvent = clickEvent;
		mItemCount = itemCount;
		mMinimumCount = minimumItemCount;
	}

	/**
	 * Stored as Serializable but exposed as Object.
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

	@Override
	public int getItemViewType() {
		return AdapterHelper.VIEW_TYPE_HEADER_CLICKABLE;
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
