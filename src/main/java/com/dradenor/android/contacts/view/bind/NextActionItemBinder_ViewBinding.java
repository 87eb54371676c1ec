/*
 * Binds a next-action row onto a NextActionItemBinder: the date and text views, the content view,
 * the swipe-actions container, and three action buttons for delete, edit and complete. Only the
 * date and text are type-checked; the other five are taken as plain views. The button ids are
 * shared with other action rows, but each lookup searches only this row's source view.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;

public class NextActionItemBinder_ViewBinding implements Unbinder {
	private NextActionItemBinder target;

	public NextActionItemBinder_ViewBinding(NextActionItemBinder target, View source) {
		this.target = target;

		target.date = Utils.findRequiredViewAsType(source, R.id.contact_view_next_action_tv_date, "field 'date'", SingleLineTextView.class);
		target.text = Utils.findRequiredViewAsType(source, R.id.contact_view_next_action_tv_text, "field 'text'", TextView.class);
		target.viewContent = Utils.findRequiredView(source, R.id.contact_view_next_action_view_content, "field 'viewContent'");
		target.swipeActions = Utils.findRequiredView(source, R.id.contact_view_next_action_swipe_actions, "field 'swipeActions'");
		// If source holds more than one view with this id, the first one found in the depth-first
		// search is bound.
		target.btnDelete = Utils.findRequiredView(source, R.id.contact_view_actions_btn_delete, "field 'btnDelete'");
		target.btnEdit = Utils.findRequiredView(source, R.id.contact_view_actions_btn_edit, "field 'btnEdit'");
		target.btnComplete = Utils.findRequiredView(source, R.id.contact_view_actions_btn_complete, "field 'btnComplete'");
	}

	@Override
	public void unbind() {
		NextActionItemBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.date = null;
		target.text = null;
		target.viewContent = null;
		target.swipeActions = null;
		target.btnDelete = null;
		target.btnEdit = null;
		target.btnComplete = null;
	}
}
