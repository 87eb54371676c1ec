/*
 * List item that wraps one Url together with an enhanced flag, both fixed at construction, and is
 * shown with the web view type.
 */
package com.dradenor.android.customui.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.Url;

public class WebItem extends ICustomViewItem {

	private final Url mUrl;

	private boolean isEnhanced = false;

	public WebItem(final Url url, final boolean isEnhanced) {
		mUrl = url;
		this.isEnhanced = isEnhanced;
	}

	public Url getUrl() {
		return mUrl;
	}

	public boolean isEnhanced() {
		return isEnhanced;
	}

	@Override
	public String toString() {
		return "WebItem{" +
				"mUrl=" + mUrl +
				'}';
	}

	@Override
	public int getItemViewType() {
		return AdapterHelper.VIEW_TYPE_WEB;
	}

}
