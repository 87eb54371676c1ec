/*
 * Holds typed references to the header TextView, the divider and the RecyclerView of the
 * dialog_relationship_type layout, so callers can reach them without their own lookups. Both
 * inflate overloads build that layout and pass the result to bind. bind looks up each child by ID
 * and either returns the holder or throws, naming the first ID it could not find. getRoot returns
 * the RelativeLayout root.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class DialogRelationshipTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerviewRelationshipType;

  private DialogRelationshipTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogHeader, @NonNull View divider,
      @NonNull RecyclerView recyclerviewRelationshipType) {
    this.rootView = rootView;
    this.dialogHeader = dialogHeader;
    this.divider = divider;
    this.recyclerviewRelationshipType = recyclerviewRelationshipType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelationshipTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelationshipTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can size the root
    // with the parent's layout params without adding it. The addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_relationship_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationshipTypeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path with id
    // still set to the lookup that failed. The checks run in order, so if several views are absent
    // only the first one is reported.
    missingId: {
      id = R.id.dialog_header;
      TextView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerview_relationship_type;
      RecyclerView recyclerviewRelationshipType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRelationshipType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type ends in a
      // ClassCastException, not a missing-ID message.
      return new DialogRelationshipTypeBinding((RelativeLayout) rootView, dialogHeader, divider,
          recyclerviewRelationshipType);
    }
    // The numeric ID becomes a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
