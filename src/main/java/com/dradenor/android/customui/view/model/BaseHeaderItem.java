/*
 * Holds the title and padding flag shared by header-style list items. The one-argument constructor
 * turns padding on, and toString prints the runtime subclass name.
 */
package com.dradenor.android.customui.view.model;

import com.dradenor.android.customui.view.ICustomViewItem;

public abstract class BaseHeaderItem extends ICustomViewItem {

	private final String mTitle;
	private final boolean mShowPadding;

	public BaseHeaderItem(final String title) {
		this(title, true);
	}

	public BaseHeaderItem(final String title, final boolean showPadding) {
		mTitle = title;
		mShowPadding = showPadding;
	}

	public String getTitle() {
		return mTitle;
	}

	public boolean showPadding() {
		return mShowPadding;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" +
				"mTitle='" + getTitle() + '\'' +
				", mShowPadding=" + showPadding() +
				'}';
	}
}
