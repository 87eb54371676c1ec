/*
 * Binds SpacingItemBinder's single spacing container and clears it on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class SpacingItemBinder_ViewBinding implements Unbinder {
  private SpacingItemBinder target;

  public SpacingItemBinder_ViewBinding(SpacingItemBinder target, View source) {
    this.target = target;

    // The view at this id must be a LinearLayout, or construction throws IllegalStateException.
    target.mSpacing = Utils.findRequiredViewAsType(source, R.id.custom_view_spacing_container, "field 'mSpacing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpacingItemBinder target = this.target;
    // A null target means the binding is already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpacing = null;
  }
}
