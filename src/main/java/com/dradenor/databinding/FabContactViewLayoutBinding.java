/*
 * Binds the fab_contact_view_layout layout: a ConstraintLayout root and one FloatingActionButton
 * found by ID. inflate builds the view tree and passes it to bind. Because bind has a single
 * lookup, it checks it directly instead of using a labeled block, and throws naming the ID if the
 * button is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dradenor.R;

public final class FabContactViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandableFabLayout;

  @NonNull
  public final FloatingActionButton fab;

  private FabContactViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandableFabLayout, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.expandableFabLayout = expandableFabLayout;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabContactViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabContactViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attaching, when requested, needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fab_contact_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabContactViewLayoutBinding bind(@NonNull View rootView) {
    // The root is stored as expandableFabLayout without any lookup, so this field and getRoot()
    // are the same ConstraintLayout. A root of another type fails here with ClassCastException.
    ConstraintLayout expandableFabLayout = (ConstraintLayout) rootView;

    int id = R.id.fab;
    FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup, the error is raised in place: id still holds the button's ID, and its
    // resource name goes into the message.
    if (fab == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FabContactViewLayoutBinding((ConstraintLayout) rootView, expandableFabLayout, fab);
  }
}
