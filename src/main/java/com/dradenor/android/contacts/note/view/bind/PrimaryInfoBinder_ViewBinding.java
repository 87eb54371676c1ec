/*
 * Looks up the created-at and text TextViews of a note's primary info section under the given root
 * and stores them in a PrimaryInfoBinder. Unbind nulls them again and throws if it is called a
 * second time.
 */
package com.dradenor.android.contacts.note.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class PrimaryInfoBinder_ViewBinding implements Unbinder {
	private PrimaryInfoBinder target;

	public PrimaryInfoBinder_ViewBinding(PrimaryInfoBinder target, View source) {
		this.target = target;

		// Both ids must be under source; a missing view or one that is not a TextView fails here.
		target.mCreatedAt = Utils.findRequiredViewAsType(source, R.id.note_view_primary_tv_created_at, "field 'mCreatedAt'", TextView.class);
		target.mText = Utils.findRequiredViewAsType(source, R.id.note_view_primary_tv_text, "field 'mText'", TextView.class);
	}

	@Override
	public void unbind() {
		PrimaryInfoBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCreatedAt = null;
		target.mText = null;
	}
}
