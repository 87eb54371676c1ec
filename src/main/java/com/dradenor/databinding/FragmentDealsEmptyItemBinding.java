/*
 * Binds the empty-state layout of the deals list, which has a ConstraintLayout root and no child
 * views exposed to callers. bind therefore only validates and casts the root, and the binding's
 * sole use is handing that root out through getRoot.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

public final class FragmentDealsEmptyItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  private FragmentDealsEmptyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealsEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealsEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deals_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealsEmptyItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the cast below are the only ways bind
    // rejects bad input; a root that is not a ConstraintLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDealsEmptyItemBinding((ConstraintLayout) rootView);
  }
}
