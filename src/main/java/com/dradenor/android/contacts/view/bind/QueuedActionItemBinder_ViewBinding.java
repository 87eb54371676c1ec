/*
 * Binds a queued-action row onto a QueuedActionItemBinder with the same delete, edit and complete
 * ids as a next-action row, plus an undo Button. The date and text are type-checked; the content
 * view, the swipe-actions container and the three action buttons are plain views; the undo control
 * must be a Button. Nothing here attaches listeners. unbind nulls all eight fields once and throws
 * on a repeat call.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;

public class QueuedActionItemBinder_ViewBinding implements Unbinder {
	private QueuedActionItemBinder target;

	public QueuedActionItemBinder_ViewBinding(QueuedActionItemBinder target, View source) {
		this.target = target;

		target.date = Utils.findRequiredViewAsType(source, R.id.contact_view_queued_action_tv_date, "field 'date'", SingleLineTextView.class);
		target.text = Utils.findRequiredViewAsType(source, R.id.contact_view_queued_action_tv_text, "field 'text'", TextView.class);
		target.viewContent = Utils.findRequiredView(source, R.id.contact_view_queued_action_view_content, "field 'viewContent'");
		target.swipeActions = Utils.findRequiredView(source, R.id.contact_view_queued_action_swipe_actions, "field 'swipeActions'");
		// This id is reused across action rows; the search is limited to source, so only views
		// inside this row can match.
		target.btnDelete = Utils.findRequiredView(source, R.id.contact_view_actions_btn_delete, "field 'btnDelete'");
		target.btnEdit = Utils.findRequiredView(source, R.id.contact_view_actions_btn_edit, "field 'btnEdit'");
		target.btnComplete = Utils.findRequiredView(source, R.id.contact_view_actions_btn_complete, "field 'btnComplete'");
		target.btnUndo = Utils.findRequiredViewAsType(source, R.id.contact_view_queued_action_btnUndo, "field 'btnUndo'", Button.class);
	}

	@Override
	public void unbind() {
		QueuedActionItemBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.date = null;
		target.text = null;
		target.viewContent = null;
		target.swipeActions = null;
		target.btnDelete = null;
		target.btnEdit = null;
		target.btnComplete = null;
		target.btnUndo = null;
	}
}
