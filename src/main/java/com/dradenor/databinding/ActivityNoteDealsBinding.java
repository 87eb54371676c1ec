/*
 * Binds the activity_note_deals layout: a ConstraintLayout root holding an included toolbar and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind wraps the toolbar in a
 * NotesCustomToolbarBinding, reuses the root as parentNoteDeal, then looks up the RecyclerView.
 * The first missing ID ends in a NullPointerException that names it.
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

public final class ActivityNoteDealsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NotesCustomToolbarBinding groupDealToolbar;

  /**
   * Same ConstraintLayout as rootView; bind fills both fields from one cast.
   */
  @NonNull
  public final ConstraintLayout parentNoteDeal;

  @NonNull
  public final RecyclerView rvDealList;

  private ActivityNoteDealsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotesCustomToolbarBinding groupDealToolbar,
      @NonNull ConstraintLayout parentNoteDeal, @NonNull RecyclerView rvDealList) {
    this.rootView = rootView;
    this.groupDealToolbar = groupDealToolbar;
    this.parentNoteDeal = parentNoteDeal;
    this.rvDealList = rvDealList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and false, the root gets parent's layout parameters without being attached.
   * Passing true adds it right away and requires a non-null parent.
   */
  @NonNull
  public static ActivityNoteDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteDealsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.group_deal_toolbar;
      View groupDealToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupDealToolbar == null) {
        break missingId;
      }
      NotesCustomToolbarBinding binding_groupDealToolbar = NotesCustomToolbarBinding.bind(groupDealToolbar);

      // The root fills this field by a cast, not a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the toolbar has already been bound.
      ConstraintLayout parentNoteDeal = (ConstraintLayout) rootView;

      id = R.id.rv_deal_list;
      RecyclerView rvDealList = ViewBindings.findChildViewById(rootView, id);
      if (rvDealList == null) {
        break missingId;
      }

      return new ActivityNoteDealsBinding((ConstraintLayout) rootView, binding_groupDealToolbar,
          parentNoteDeal, rvDealList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
