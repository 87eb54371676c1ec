/*
 * Looks up four views of a call item in the source view and assigns them to a CallItemBinder:
 * three text views for creation time, result and text, and an image view for the attachments
 * indicator. Every lookup is required and type-checked, so the layout must supply all four.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class CallItemBinder_ViewBinding implements Unbinder {
	private CallItemBinder target;

	public CallItemBinder_ViewBinding(CallItemBinder target, View source) {
		this.target = target;

		target.mCreatedAt = Utils.findRequiredViewAsType(source, R.id.contact_view_call_tv_created_at, "field 'mCreatedAt'", TextView.class);
		target.mResult = Utils.findRequiredViewAsType(source, R.id.contact_view_call_tv_result, "field 'mResult'", TextView.class);
		target.mText = Utils.findRequiredViewAsType(source, R.id.contact_view_call_tv_text, "field 'mText'", TextView.class);
		target.mHasAttachments = Utils.findRequiredViewAsType(source, R.id.contact_view_call_img_attachments, "field 'mHasAttachments'", ImageView.class);
	}

	@Override
	public void unbind() {
		CallItemBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a repeated unbind fail fast at the check above instead of
		// clearing fields twice.
		this.target = null;

		target.mCreatedAt = null;
		target.mResult = null;
		target.mText = null;
		target.mHasAttachments = null;
	}
}
