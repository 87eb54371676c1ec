/*
 * Binds the four views of a my-next-action item onto a MyNextActionItemBinder: the date as a
 * SingleLineTextView, the text, the edit control and a main Button. No click listeners are
 * attached by this binding, and unbind only nulls the four fields.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;

public class MyNextActionItemBinder_ViewBinding implements Unbinder {
	private MyNextActionItemBinder target;

	public MyNextActionItemBinder_ViewBinding(MyNextActionItemBinder target, View source) {
		this.target = target;

		target.mDate = Utils.findRequiredViewAsType(source, R.id.contact_view_my_next_action_tv_date, "field 'mDate'", SingleLineTextView.class);
		// The edit control is checked only as a TextView, so any TextView subclass at this id, a
		// Button included, passes the cast.
		target.mEdit = Utils.findRequiredViewAsType(source, R.id.contact_view_my_next_action_btn_edit, "field 'mEdit'", TextView.class);
		target.mText = Utils.findRequiredViewAsType(source, R.id.contact_view_my_next_action_tv_text, "field 'mText'", TextView.class);
		target.mButton = Utils.findRequiredViewAsType(source, R.id.contact_view_my_next_action_btn_main, "field 'mButton'", Button.class);
	}

	@Override
	public void unbind() {
		MyNextActionItemBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mDate = null;
		target.mEdit = null;
		target.mText = null;
		target.mButton = null;
	}
}
