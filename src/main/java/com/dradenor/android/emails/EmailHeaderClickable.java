/*
 * A clickable list header that also carries a sync-enabled flag and reports
 * VIEW_TYPE_EMAIL_HEADER_CLICKABLE as its adapter view type. Each constructor forwards the title,
 * padding, click event and any counts to HeaderClickable and stores the flag, which nothing here
 * changes afterwards.
 */
package com.dradenor.android.emails;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.model.HeaderClickable;

import java.io.Serializable;

public class EmailHeaderClickable extends HeaderClickable {

	private boolean syncEnabled;

	public EmailHeaderClickable(String title, boolean showPadding, Serializable clickEvent, boolean enabled) {
		super(title, showPadding, clickEvent);
		syncEnabled = enabled;
	}

	public boolean isSyncEnabled() {
		return syncEnabled;
	}

	@Override
	public int getItemViewType() {
		return AdapterHelper.VIEW_TYPE_EMAIL_HEADER_CLICKABLE;
	}

	/**
	 * The text keeps the parent's HeaderClickable label and leaves out syncEnabled.
	 */
	@Override
	public String toString() {
		return "HeaderClickable{" +
				"mTitle='" + getTitle() + '\'' +
				", mShowPadding=" + showPadding() +
				", mClickEvent=" + getClickEvent() +
				", mItemCount=" + getItemCount() +
				", mMinimumCount=" + getMinimumCount() +
				'}';
	}

	public EmailHeaderClickable(String title, boolean showPadding, Serializable clickEvent, int itemCount, boolean syncEnabled) {
		super(title, showPadding, clickEvent, itemCount);
		this.syncEnabled = syncEnabled;
	}

	public EmailHeaderClickable(String title, boolean showPadding, Serializable clickEvent, int itemCount, int minimumCount, boolean syncEnabled) {
		super(title, showPadding, clickEvent, itemCount, minimumCount);
		this.syncEnabled = syncEnabled;
	}
}
