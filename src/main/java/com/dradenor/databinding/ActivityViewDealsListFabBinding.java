/*
 * Binds the activity_view_deals_list_fab layout, whose root view is itself a FloatingActionButton,
 * so the binding performs no id lookups. bind rejects a null root, casts it, and exposes the same
 * button both as the root and as fabMenuItem1AddDeal.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.clans.fab.FloatingActionButton;
import com.dradenor.R;

public final class ActivityViewDealsListFabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Refers to the same object as the root; it is taken by cast in bind, not found by id.
   */
  @NonNull
  public final FloatingActionButton fabMenuItem1AddDeal;

  private ActivityViewDealsListFabBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton fabMenuItem1AddDeal) {
    this.rootView = rootView;
    this.fabMenuItem1AddDeal = fabMenuItem1AddDeal;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDealsListFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDealsListFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_deals_list_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDealsListFabBinding bind(@NonNull View rootView) {
    // With no id lookups there is no missing-id path, so this explicit null check is the only
    // failure besides a cast error for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FloatingActionButton fabMenuItem1AddDeal = (FloatingActionButton) rootView;
    return new ActivityViewDealsListFabBinding((FloatingActionButton) rootView,
        fabMenuItem1AddDeal);
  }
}
