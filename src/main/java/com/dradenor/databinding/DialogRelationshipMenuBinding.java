/*
 * Inflates or wraps the dialog_relationship_menu layout, a LinearLayout root with two required
 * TextViews found by the delete_relationship and edit_relationship ids. Both inflate overloads
 * pass the inflated root to bind. bind looks up the two views in that order and builds the
 * binding, or throws naming the first absent id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class DialogRelationshipMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteRelationship;

  @NonNull
  public final TextView editRelationship;

  /**
   * Both children are TextView, so swapping the two arguments compiles and binds each field to the
   * other view.
   */
  private DialogRelationshipMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteRelationship, @NonNull TextView editRelationship) {
    this.rootView = rootView;
    this.deleteRelationship = deleteRelationship;
    this.editRelationship = editRelationship;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelationshipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelationshipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root; attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_relationship_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationshipMenuBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Checked first, so if both ids are absent the message names delete_relationship.
      id = R.id.delete_relationship;
      TextView deleteRelationship = ViewBindings.findChildViewById(rootView, id);
      if (deleteRelationship == null) {
        break missingId;
      }

      id = R.id.edit_relationship;
      TextView editRelationship = ViewBindings.findChildViewById(rootView, id);
      if (editRelationship == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed and throws
      // ClassCastException for a root of another type.
      return new DialogRelationshipMenuBinding((LinearLayout) rootView, deleteRelationship,
          editRelationship);
    }
    // Example: with delete_relationship present but edit_relationship absent, id is
    // R.id.edit_relationship and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
