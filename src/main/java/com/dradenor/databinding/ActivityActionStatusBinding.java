/*
 * Binds the two children of the activity_action_status layout, an included toolbar and a
 * RecyclerView, to final fields. inflate creates the layout detached, optionally adds it to the
 * parent and then calls bind. bind throws a NullPointerException naming the first child id it
 * cannot find, so a returned binding always holds both children.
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

public final class ActivityActionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionToolbarBinding appToolbar;

  @NonNull
  public final RecyclerView recycler;

  private ActivityActionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionToolbarBinding appToolbar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the result is the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_action_status, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar's root is wrapped in its own binding before the recycler lookup.
      ActionToolbarBinding binding_appToolbar = ActionToolbarBinding.bind(appToolbar);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout at the top of the layout; any other root throws
      // ClassCastException.
      return new ActivityActionStatusBinding((ConstraintLayout) rootView, binding_appToolbar,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
