/*
 * Binds the fragment_filter_list layout, a ConstraintLayout root with a toolbar and a
 * RecyclerView. The toolbar view is found by id and wrapped in FocusModeToolbarViewBinding, so
 * callers reach its children through that nested binding. bind throws with the missing view's
 * resource name if either view is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view found under group_focus_mode_toolbar, not that
   * view itself.
   */
  @NonNull
  public final FocusModeToolbarViewBinding groupFocusModeToolbar;

  @NonNull
  public final RecyclerView rvFilterList;

  private FragmentFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FocusModeToolbarViewBinding groupFocusModeToolbar,
      @NonNull RecyclerView rvFilterList) {
    this.rootView = rootView;
    this.groupFocusModeToolbar = groupFocusModeToolbar;
    this.rvFilterList = rvFilterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_focus_mode_toolbar;
      View groupFocusModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupFocusModeToolbar == null) {
        break missingId;
      }
      // Wrapping happens before the list lookup, so any failure inside the nested bind surfaces
      // before rv_filter_list is checked.
      FocusModeToolbarViewBinding binding_groupFocusModeToolbar = FocusModeToolbarViewBinding.bind(groupFocusModeToolbar);

      id = R.id.rv_filter_list;
      RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterList == null) {
        break missingId;
      }

      return new FragmentFilterListBinding((ConstraintLayout) rootView,
          binding_groupFocusModeToolbar, rvFilterList);
    }
    // Reached only after a break, with id still set to the lookup that returned null; that id
    // becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
