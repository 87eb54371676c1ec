/*
 * Gives typed access to the activity_call_results layout: a ConstraintLayout root, an included
 * toolbar bound through NotesCustomToolbarBinding, and the rvResultList RecyclerView. Both inflate
 * overloads end in bind, which either returns a fully populated binding or throws a
 * NullPointerException naming the first absent child.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCallResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NotesCustomToolbarBinding groupCallResultToolbar;

  @NonNull
  public final ConstraintLayout parentCallResult;

  @NonNull
  public final RecyclerView rvResultList;

  private ActivityCallResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotesCustomToolbarBinding groupCallResultToolbar,
      @NonNull ConstraintLayout parentCallResult, @NonNull RecyclerView rvResultList) {
    this.rootView = rootView;
    this.groupCallResultToolbar = groupCallResultToolbar;
    this.parentCallResult = parentCallResult;
    this.rvResultList = rvResultList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root; the
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallResultsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.group_call_result_toolbar;
      View groupCallResultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupCallResultToolbar == null) {
        break missingId;
      }
      // The found view is the root of an included layout and is wrapped in its own binding, so
      // callers reach the toolbar's children through that object.
      NotesCustomToolbarBinding binding_groupCallResultToolbar = NotesCustomToolbarBinding.bind(groupCallResultToolbar);

      // The root doubles as parentCallResult. findChildViewById skips the root and looks only at
      // its descendants, so a cast is used instead of a lookup.
      ConstraintLayout parentCallResult = (ConstraintLayout) rootView;

      id = R.id.rvResultList;
      RecyclerView rvResultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResultList == null) {
        break missingId;
      }

      return new ActivityCallResultsBinding((ConstraintLayout) rootView,
          binding_groupCallResultToolbar, parentCallResult, rvResultList);
    }
    // With the toolbar absent, the message ends in id/group_call_result_toolbar; the list is
    // checked only after the toolbar lookup succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
