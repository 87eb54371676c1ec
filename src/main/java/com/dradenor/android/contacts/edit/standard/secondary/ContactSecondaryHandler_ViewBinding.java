/*
 * Binds the four widgets of the secondary contact form (owner, status and lead-source spinners and
 * the background text field) into a ContactSecondaryHandler, and clears them again. The
 * constructor looks up each view by id under the given root and stores it in the target's fields.
 * Butter Knife's lookup fails at once if a view is missing or has the wrong type.
 */
package com.dradenor.android.contacts.edit.standard.secondary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

public class ContactSecondaryHandler_ViewBinding implements Unbinder {
	private ContactSecondaryHandler target;

	public ContactSecondaryHandler_ViewBinding(ContactSecondaryHandler target, View source) {
		this.target = target;

		target.mOwnerSpinner = Utils.findRequiredViewAsType(source, R.id.edit_contact_spinner_owner, "field 'mOwnerSpinner'", MaterialSpinner.class);
		target.mStatusSpinner = Utils.findRequiredViewAsType(source, R.id.edit_contact_spinner_status, "field 'mStatusSpinner'", MaterialSpinner.class);
		target.mLeadSourceSpinner = Utils.findRequiredViewAsType(source, R.id.edit_contact_spinner_lead_source, "field 'mLeadSourceSpinner'", MaterialSpinner.class);
		target.mBackground = Utils.findRequiredViewAsType(source, R.id.edit_contact_et_background, "field 'mBackground'", MaterialEditText.class);
	}

	@Override
	public void unbind() {
		ContactSecondaryHandler target = this.target;
		// Unbind may run only once: the first call nulls target, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mOwnerSpinner = null;
		target.mStatusSpinner = null;
		target.mLeadSourceSpinner = null;
		target.mBackground = null;
	}
}
