/*
 * Assigns the background text field found under the fragment's root view to the fragment and nulls
 * it on unbind. Because the stored target is cleared first, calling unbind twice throws instead of
 * doing nothing.
 */
package com.dradenor.android.contacts.background;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EditBackgroundFragment_ViewBinding implements Unbinder {
  private EditBackgroundFragment target;

  public EditBackgroundFragment_ViewBinding(EditBackgroundFragment target, View source) {
    this.target = target;

    target.mBackground = Utils.findRequiredViewAsType(source, R.id.edit_background_et_background, "field 'mBackground'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    EditBackgroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
  }
}
