/*
 * Binds the contact_view_relationship_layout layout, whose root is a HorizontalScrollView
 * containing an ImageView and a RecyclerView. inflate inflates the layout and then calls bind.
 * bind takes the root by a cast and looks up the two children by id. If either child is missing,
 * bind throws a NullPointerException naming that id, so a returned binding always has all three
 * public fields set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewRelationshipLayoutBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ImageView addEditRelationshipButton;

  /**
   * The root HorizontalScrollView itself, the same object getRoot returns, whatever its name
   * suggests.
   */
  @NonNull
  public final HorizontalScrollView contactViewActionsHeaderContainer;

  @NonNull
  public final RecyclerView contactViewRelationshipRecyclerview;

  private ContactViewRelationshipLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageView addEditRelationshipButton,
      @NonNull HorizontalScrollView contactViewActionsHeaderContainer,
      @NonNull RecyclerView contactViewRelationshipRecyclerview) {
    this.rootView = rootView;
    this.addEditRelationshipButton = addEditRelationshipButton;
    this.contactViewActionsHeaderContainer = contactViewActionsHeaderContainer;
    this.contactViewRelationshipRecyclerview = contactViewRelationshipRecyclerview;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewRelationshipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewRelationshipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. The addView
    // below attaches it only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_view_relationship_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewRelationshipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left on the id that failed. For example, a
    // missing image view leaves id as R.id.add_edit_relationship_button, and the recycler view is
    // never searched.
    missingId: {
      id = R.id.add_edit_relationship_button;
      ImageView addEditRelationshipButton = ViewBindings.findChildViewById(rootView, id);
      if (addEditRelationshipButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any class other than
      // HorizontalScrollView throws ClassCastException here, after the image view was found.
      HorizontalScrollView contactViewActionsHeaderContainer = (HorizontalScrollView) rootView;

      id = R.id.contactViewRelationship_recyclerview;
      RecyclerView contactViewRelationshipRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contactViewRelationshipRecyclerview == null) {
        break missingId;
      }

      return new ContactViewRelationshipLayoutBinding((HorizontalScrollView) rootView,
          addEditRelationshipButton, contactViewActionsHeaderContainer,
          contactViewRelationshipRecyclerview);
    }
    // Reached only through a break. The failed id becomes its package:type/entry name inside the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
