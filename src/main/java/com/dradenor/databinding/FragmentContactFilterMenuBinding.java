/*
 * Binds a contact filter menu layout: a ConstraintLayout root with an included toolbar, a scroll
 * container, two RecyclerViews and two MaterialTextView titles. It uses the same child IDs as the
 * action-stream filter menu binding, except for the focus-mode item include, which it does not
 * look up. Callers inflate it or bind an existing tree. bind checks six IDs in order, binds the
 * toolbar include as soon as it is found, and throws a NullPointerException naming the first
 * missing ID.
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

public final class FragmentContactFilterMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The toolbar include is held through its own binding class, so the toolbar's children come from
   * that binding's fields.
   */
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
   * Private; only bind creates instances, and only after every lookup has succeeded.
   */
  private FragmentContactFilterMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FocusModeToolbarViewBinding groupFocusModeToolbar,
      @NonNull NestedScrollView mainFilterLayout, @NonNull RecyclerView rvFocusModeFilterList,
      @NonNull RecyclerView rvFocusModeRecentFilterList,
      @NonNull MaterialTextView tvFocusModeFilterMenuTitle,
      @NonNull MaterialTextView tvFocusModeRecentFilterTitle) {
    this.rootView = rootView;
    this.groupFocusModeToolbar = groupFocusModeToolbar;
    this.mainFilterLayout = mainFilterLayout;
    this.rvFocusModeFilterList = rvFocusModeFilterList;
    this.rvFocusModeRecentFilterList = rvFocusModeRecentFilterList;
    this.tvFocusModeFilterMenuTitle = tvFocusModeFilterMenuTitle;
    this.tvFocusModeRecentFilterTitle = tvFocusModeRecentFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Passing false here keeps the returned view as the layout's root.
    View root = inflater.inflate(R.layout.fragment_contact_filter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFilterMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupFocusModeToolbar;
      // Found as a plain View because it is only passed on to the include's own bind.
      View groupFocusModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupFocusModeToolbar == null) {
        break missingId;
      }
      // If the toolbar layout lacks one of its own required views,
      // FocusModeToolbarViewBinding.bind throws before the scroll container is checked.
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
      // If this lookup fails, id still holds the recent-filter title's ID, so the message reports
      // that ID.
      MaterialTextView tvFocusModeRecentFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusModeRecentFilterTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentContactFilterMenuBinding((ConstraintLayout) rootView,
          binding_groupFocusModeToolbar, mainFilterLayout, rvFocusModeFilterList,
          rvFocusModeRecentFilterList, tvFocusModeFilterMenuTitle, tvFocusModeRecentFilterTitle);
    }
    // getResourceName gives the failing ID in readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
