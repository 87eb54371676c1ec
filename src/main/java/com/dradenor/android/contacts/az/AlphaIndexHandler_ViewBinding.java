/*
 * Assigns the scroll bar layout found under the given root view to the handler's field, and nulls
 * that field on unbind. Because unbind clears the stored target first, a second call throws
 * IllegalStateException.
 */
package com.dradenor.android.contacts.az;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class AlphaIndexHandler_ViewBinding implements Unbinder {
  private AlphaIndexHandler target;

  public AlphaIndexHandler_ViewBinding(AlphaIndexHandler target, View source) {
    this.target = target;

    // The lookup throws with a message naming the field if the id is absent or the view is not a
    // LinearLayout.
    target.mAlphaScrollBarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_contacts_scroll_bar, "field 'mAlphaScrollBarLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlphaIndexHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlphaScrollBarLayout = null;
  }
}
