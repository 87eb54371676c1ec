/*
 * Binds an email row's address and type text views and its icon image view onto an
 * EmailItemBinder; each is looked up and type-checked in the source view, so a missing or mistyped
 * view throws at construction.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class EmailItemBinder_ViewBinding implements Unbinder {
	private EmailItemBinder target;

	public EmailItemBinder_ViewBinding(EmailItemBinder target, View source) {
		this.target = target;

		target.address = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_address, "field 'address'", TextView.class);
		target.type = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_type, "field 'type'", TextView.class);
		target.emailIcon = Utils.findRequiredViewAsType(source, R.id.custom_view_email_img_email_icon, "field 'emailIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		EmailItemBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so a second unbind fails at the check rather than acting on a
		// released target.
		this.target = null;

		target.address = null;
		target.type = null;
		target.emailIcon = null;
	}
}
