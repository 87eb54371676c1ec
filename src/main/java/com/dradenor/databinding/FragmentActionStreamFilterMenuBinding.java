/*
 * Binds the filter menu layout, whose root is a ConstraintLayout, to final fields: two included
 * sub-layouts, a scroll container, two RecyclerViews and two titles. Callers either use one of the
 * inflate overloads, which hands the new tree to bind, or call bind on a tree they already have.
 * bind resolves each required child by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find, so a constructed binding holds no null view.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentActionStreamFilterMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included focus-mode item is held through its own binding rather than as a raw View, so its
   * children are reached through that binding's fields.
   */
  @NonNull
  public final ItemFocusModeBinding groupFocusMode;

  @NonNull
  public final FocusModeToolbarViewBinding groupFocusModeToolbar;

  @NonNull
  public final NestedScrollView mainFilterLayout;

  @NonNull
  public final RecyclerView rvFocusModeFilterList;

  @NonNull
  public final RecyclerView rvFocusModeRecentFilterList;

  @NonNull
  public final MaterialTextView tvFocusModeFilterMenuTitle;

  @NonNull
  public final MaterialTextView tvFocusModeRecentFilterTitle;

  /**
   * Private, so instances come only from bind, after it has checked every argument for null.
   */
  private FragmentActionStreamFilterMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFocusModeBinding groupFocusMode,
      @NonNull FocusModeToolbarViewBinding groupFocusModeToolbar,
      @NonNull NestedScrollView mainFilterLayout, @NonNull RecyclerView rvFocusModeFilterList,
      @NonNull RecyclerView rvFocusModeRecentFilterList,
      @NonNull MaterialTextView tvFocusModeFilterMenuTitle,
      @NonNull MaterialTextView tvFocusModeRecentFilterTitle) {
    this.rootView = rootView;
    this.groupFocusMode = groupFocusMode;
    this.groupFocusModeToolbar = groupFocusModeToolbar;
    this.mainFilterLayout = mainFilterLayout;
    this.rvFocusModeFilterList = rvFocusModeFilterList;
    this.rvFocusModeRecentFilterList = rvFocusModeRecentFilterList;
    this.tvFocusModeFilterMenuTitle = tvFocusModeFilterMenuTitle;
    this.tvFocusModeRecentFilterTitle = tvFocusModeRecentFilterTitle;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionStreamFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionStreamFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params, and attaching is
    // done by the next step. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_action_stream_filter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionStreamFilterMenuBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID that
    // failed, which the error path turns into a resource name.
    int id;
    missingId: {
      id = R.id.groupFocusMode;
      // A null result means no view with this ID sits beneath the root, and control jumps straight
      // to the error path.
      View groupFocusMode = ViewBindings.findChildViewById(rootView, id);
      if (groupFocusMode == null) {
        break missingId;
      }
      // The include is bound at once, so a missing view inside it makes ItemFocusModeBinding.bind
      // throw before the remaining IDs here are checked.
      ItemFocusModeBinding binding_groupFocusMode = ItemFocusModeBinding.bind(groupFocusMode);

      id = R.id.groupFocusModeToolbar;
      View groupFocusModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupFocusModeToolbar == null) {
        break missingId;
      }
      FocusModeToolbarViewBinding binding_groupFocusModeToolbar = FocusModeToolbarViewBinding.bind(groupFocusModeToolbar);

      id = R.id.mainFilterLayout;
      NestedScrollView mainFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFilterLayout == null) {
        break missingId;
      }

      id = R.id.rvFocusModeFilterList;
      RecyclerView rvFocusModeFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFocusModeFilterList == null) {
        break missingId;
      }

      id = R.id.rvFocusModeRecentFilterList;
      RecyclerView rvFocusModeRecentFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFocusModeRecentFilterList == null) {
        break missingId;
      }

      id = R.id.tvFocusModeFilterMenuTitle;
      MaterialTextView tvFocusModeFilterMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusModeFilterMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvFocusModeRecentFilterTitle;
      MaterialTextView tvFocusModeRecentFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusModeRecentFilterTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentActionStreamFilterMenuBinding((ConstraintLayout) rootView,
          binding_groupFocusMode, binding_groupFocusModeToolbar, mainFilterLayout,
          rvFocusModeFilterList, rvFocusModeRecentFilterList, tvFocusModeFilterMenuTitle,
          tvFocusModeRecentFilterTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view by its ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
