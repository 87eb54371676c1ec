/*
 * Binds the opcrm_examples_edit_text layout, whose root is itself the single MaterialEditText, so
 * rootView and opcrmEditTextDefaultId hold the same object and bind makes no id lookup.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.viewbinding.ViewBinding;

public final class OpcrmExamplesEditTextBinding implements ViewBinding {
  @NonNull
  private final MaterialEditText rootView;

  @NonNull
  public final MaterialEditText opcrmEditTextDefaultId;

  private OpcrmExamplesEditTextBinding(@NonNull MaterialEditText rootView,
      @NonNull MaterialEditText opcrmEditTextDefaultId) {
    this.rootView = rootView;
    this.opcrmEditTextDefaultId = opcrmEditTextDefaultId;
  }

  @Override
  @NonNull
  public MaterialEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static OpcrmExamplesEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpcrmExamplesEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the addView below attaches and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.opcrm_examples_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpcrmExamplesEditTextBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, which does not stop a null at run time; the message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast, not lookup: a root of another type throws ClassCastException, and there is no
    // missing-view path.
    MaterialEditText opcrmEditTextDefaultId = (MaterialEditText) rootView;

    return new OpcrmExamplesEditTextBinding((MaterialEditText) rootView, opcrmEditTextDefaultId);
  }
}
