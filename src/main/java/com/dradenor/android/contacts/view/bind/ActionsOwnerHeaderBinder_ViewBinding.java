/*
 * Binds the header text view of an ActionsOwnerHeaderBinder from its source view, throwing if the
 * id is absent or is not a TextView; unbind clears the field and can run only once, throwing on a
 * second call.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class ActionsOwnerHeaderBinder_ViewBinding implements Unbinder {
	private ActionsOwnerHeaderBinder target;

	public ActionsOwnerHeaderBinder_ViewBinding(ActionsOwnerHeaderBinder target, View source) {
		this.target = target;

		target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.contact_view_actions_header_tv_text, "field 'mHeaderText'", TextView.class);
	}

	@Override
	public void unbind() {
		ActionsOwnerHeaderBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mHeaderText = null;
	}
}
