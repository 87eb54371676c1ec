/*
 * Assigns the contactPhoto ImageView of a ContactPhotoHandler from the given root and nulls it on
 * unbind; unbinding twice throws.
 */
package com.dradenor.android.contacts.edit.standard.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class ContactPhotoHandler_ViewBinding implements Unbinder {
  private ContactPhotoHandler target;

  public ContactPhotoHandler_ViewBinding(ContactPhotoHandler target, View source) {
    this.target = target;

    target.contactPhoto = Utils.findRequiredViewAsType(source, R.id.edit_contact_img_photo, "field 'contactPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactPhotoHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the image view be released while the handler itself lives on.
    target.contactPhoto = null;
  }
}
