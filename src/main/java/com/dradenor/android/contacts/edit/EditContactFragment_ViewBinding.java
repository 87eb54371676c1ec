/*
 * Attaches a debounced click listener to the add-photo button under the given root and routes taps
 * to EditContactFragment.onClickFabPhoto. No fields of the fragment are assigned, and unbind
 * detaches the listener once.
 */
package com.dradenor.android.contacts.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;

public class EditContactFragment_ViewBinding implements Unbinder {
  private EditContactFragment target;

  /**
   * This is kept only so that unbind can clear the listener, which captures the fragment.
   */
  private View view7f0a01f9;

  public EditContactFragment_ViewBinding(final EditContactFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_contact_fab_add_photo, "method 'onClickFabPhoto'");
    view7f0a01f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickFabPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    EditContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a01f9.setOnClickListener(null);
    view7f0a01f9 = null;
  }
}
