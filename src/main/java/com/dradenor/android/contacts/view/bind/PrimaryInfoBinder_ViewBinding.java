/*
 * Binds the primary info block of a contact onto a PrimaryInfoBinder: a photo image view, an
 * initials text view, a star image view and three text lines (primary, secondary, tertiary). All
 * six lookups are required and checked against their declared type, so a layout missing any of
 * them makes construction throw an IllegalStateException naming the field. unbind nulls all six
 * and throws if called a second time.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class PrimaryInfoBinder_ViewBinding implements Unbinder {
	private PrimaryInfoBinder target;

	public PrimaryInfoBinder_ViewBinding(PrimaryInfoBinder target, View source) {
		this.target = target;

		target.mImage = Utils.findRequiredViewAsType(source, R.id.contact_view_primary_info_img_contact_photo, "field 'mImage'", ImageView.class);
		target.mInitials = Utils.findRequiredViewAsType(source, R.id.contact_view_primary_info_tv_contact_initials, "field 'mInitials'", TextView.class);
		target.mStar = Utils.findRequiredViewAsType(source, R.id.contact_view_primary_info_img_star, "field 'mStar'", ImageView.class);
		target.mPrimary = Utils.findRequiredViewAsType(source, R.id.contact_view_primary_info_tv_primary, "field 'mPrimary'", TextView.class);
		target.mSecondary = Utils.findRequiredViewAsType(source, R.id.contact_view_primary_info_tv_secondary, "field 'mSecondary'", TextView.class);
		target.mTertiary = Utils.findRequiredViewAsType(source, R.id.contact_view_primary_info_tv_tertiary, "field 'mTertiary'", TextView.class);
	}

	@Override
	public void unbind() {
		PrimaryInfoBinder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Target is nulled before the fields are cleared, which makes unbind single-use.
		this.target = null;

		target.mImage = null;
		target.mInitials = null;
		target.mStar = null;
		target.mPrimary = null;
		target.mSecondary = null;
		target.mTertiary = null;
	}
}
