/*
 * Spacer list item that holds a height and a colour resource id for the spacing row; the
 * one-argument constructor supplies a fixed default colour.
 */
package com.dradenor.android.customui.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;

public class SpacingItem extends ICustomViewItem {

	/**
	 * Boxed, so the height may be null; callers read it through getHeight as an Integer.
	 */
	private final Integer mHeight;
	private final int mColorId;

	public SpacingItem(final Integer height) {
		// default colour resource id
		this(height, 2131100602);
	}

	public SpacingItem(final Integer height, final int colorId) {
		mHeight = height;
		mColorId = colorId;
	}

	public int getColorId() {
		return mColorId;
	}

	public Integer getHeight() {
		return mHeight;
	}

	@Override
	public String toString() {
		return "SpacingItem{" +
				"mHeight=" + mHeight +
				'}';
	}

	@Override
	public int getItemViewType() {
		return AdapterHelper.VIEW_TYPE_SPACING;
	}
}
