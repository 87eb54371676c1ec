/*
 * Gives typed access to the activity_call_view layout: a RelativeLayout root holding
 * activityCallViewRecycler, an included toolbar wrapped in NewCustomToolbarBinding, and the
 * tvDeleteNote text view. The inflate overloads build the tree and pass its root to bind. bind
 * looks up the three children in field order and either constructs the binding or throws a
 * NullPointerException naming the first one missing.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCallViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView activityCallViewRecycler;

  @NonNull
  public final NewCustomToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvDeleteNote;

  private ActivityCallViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activityCallViewRecycler, @NonNull NewCustomToolbarBinding toolbar,
      @NonNull MaterialTextView tvDeleteNote) {
    this.rootView = rootView;
    this.activityCallViewRecycler = activityCallViewRecycler;
    this.toolbar = toolbar;
    this.tvDeleteNote = tvDeleteNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets this layout's root rather than the parent; attaching
    // on request needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activity_call_view_recycler;
      RecyclerView activityCallViewRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (activityCallViewRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is the root of an included layout and is stored only in its wrapped form.
      NewCustomToolbarBinding binding_toolbar = NewCustomToolbarBinding.bind(toolbar);

      id = R.id.tv_delete_note;
      MaterialTextView tvDeleteNote = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNote == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all lookups, so a layout with a different root type
      // fails here with ClassCastException.
      return new ActivityCallViewBinding((RelativeLayout) rootView, activityCallViewRecycler,
          binding_toolbar, tvDeleteNote);
    }
    // id still holds the lookup that failed; getResourceName gives its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
