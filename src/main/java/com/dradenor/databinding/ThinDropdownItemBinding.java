/*
 * Wraps the thin_dropdown_item layout, whose root is itself the only view, a TextView. bind
 * performs no child lookup and stores that one view both as the root and as text1.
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

public final class ThinDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same TextView as rootView, since bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final TextView text1;

  private ThinDropdownItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThinDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThinDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the TextView root; attachment to a non-null parent is done
    // afterwards.
    View root = inflater.inflate(R.layout.thin_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThinDropdownItemBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the @NonNull annotation, so a null root throws here with message
    // rootView instead of producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new ThinDropdownItemBinding((TextView) rootView, text1);
  }
}
