/*
 * Fills a BackgroundItemBinder's subtitle and background text views from the item's source view;
 * both ids must exist as TextViews or the constructor throws. unbind nulls both fields and marks
 * the binding spent, so calling it again throws an IllegalStateException.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class BackgroundItemBinder_ViewBinding implements Unbinder {
	private BackgroundItemBinder target;

	public BackgroundItemBinder_ViewBinding(BackgroundItemBinder target, View source) {
		this.target = target;

		target.subtitle = Utils.findRequiredViewAsType(source, R.id.contact_view_background_tv_subtitle, "field 'subtitle'", TextView.class);
		target.background = Utils.findRequiredViewAsType(source, R.id.contact_view_background_tv_background, "field 'background'", TextView.class);
	}

	@Override
	public void unbind() {
		BackgroundItemBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.subtitle = null;
		target.background = null;
	}
}
