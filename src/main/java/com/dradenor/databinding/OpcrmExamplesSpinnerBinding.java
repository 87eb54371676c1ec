/*
 * Binds the opcrm_examples_spinner layout, whose root is itself the MaterialSpinner, so rootView
 * and opcrmSpinnerDefaultId hold the same object and bind makes no id lookup.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import androidx.viewbinding.ViewBinding;

public final class OpcrmExamplesSpinnerBinding implements ViewBinding {
  @NonNull
  private final MaterialSpinner rootView;

  @NonNull
  public final MaterialSpinner opcrmSpinnerDefaultId;

  private OpcrmExamplesSpinnerBinding(@NonNull MaterialSpinner rootView,
      @NonNull MaterialSpinner opcrmSpinnerDefaultId) {
    this.rootView = rootView;
    this.opcrmSpinnerDefaultId = opcrmSpinnerDefaultId;
  }

  @Override
  @NonNull
  public MaterialSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static OpcrmExamplesSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpcrmExamplesSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the addView below attaches and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.opcrm_examples_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpcrmExamplesSpinnerBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at run time, so this check throws with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast, not lookup: a root of another type throws ClassCastException.
    MaterialSpinner opcrmSpinnerDefaultId = (MaterialSpinner) rootView;

    return new OpcrmExamplesSpinnerBinding((MaterialSpinner) rootView, opcrmSpinnerDefaultId);
  }
}
