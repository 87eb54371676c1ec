/*
 * Binds the opcrm_spinner_hint_open layout, whose root is a single TextView exposed as text1;
 * rootView and text1 are the same object and bind makes no id lookup.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;

public final class OpcrmSpinnerHintOpenBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private OpcrmSpinnerHintOpenBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpcrmSpinnerHintOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpcrmSpinnerHintOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.opcrm_spinner_hint_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpcrmSpinnerHintOpenBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at run time, so this check throws with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast, not lookup: a root of another type throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new OpcrmSpinnerHintOpenBinding((TextView) rootView, text1);
  }
}
