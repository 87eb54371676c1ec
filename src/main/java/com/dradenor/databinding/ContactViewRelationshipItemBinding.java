/*
 * Gives typed access to the views of the contact_view_relationship_item layout: a LinearLayout
 * root with three TextViews, two ImageViews and three RelativeLayouts beneath it. inflate inflates
 * the layout and hands the result to bind. bind checks each child id in turn and takes the root by
 * a cast. A binding is constructed only when all eight searched children are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewRelationshipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView contactName;

  /**
   * Not a child view: bind fills it by casting the root, so it refers to the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout contactRelationshipLayout;

  @NonNull
  public final RelativeLayout focusedUserScreen;

  @NonNull
  public final ImageView moreOptions;

  @NonNull
  public final RelativeLayout nameContainer;

  @NonNull
  public final RelativeLayout profileContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView relationshipTitle;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has returned a
   * view.
   */
  private ContactViewRelationshipItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyName, @NonNull TextView contactName,
      @NonNull LinearLayout contactRelationshipLayout, @NonNull RelativeLayout focusedUserScreen,
      @NonNull ImageView moreOptions, @NonNull RelativeLayout nameContainer,
      @NonNull RelativeLayout profileContainer, @NonNull ImageView profileImage,
      @NonNull TextView relationshipTitle) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.contactName = contactName;
    this.contactRelationshipLayout = contactRelationshipLayout;
    this.focusedUserScreen = focusedUserScreen;
    this.moreOptions = moreOptions;
    this.nameContainer = nameContainer;
    this.profileContainer = profileContainer;
    this.profileImage = profileImage;
    this.relationshipTitle = relationshipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewRelationshipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewRelationshipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the new root, while attaching is left to the addView
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.contact_view_relationship_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewRelationshipItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null wins. For example, if both more_options and
    // profile_image are absent, the loop breaks at more_options, so the message names that id and
    // profile_image is never searched.
    missingId: {
      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      // This cast sits between the lookups, so if the root is not a LinearLayout,
      // ClassCastException is thrown only after company_name and contact_name have been found.
      LinearLayout contactRelationshipLayout = (LinearLayout) rootView;

      // findChildViewById searches only below the root, so each of these ids must belong to a
      // descendant and not to the root itself.
      id = R.id.focused_user_screen;
      RelativeLayout focusedUserScreen = ViewBindings.findChildViewById(rootView, id);
      if (focusedUserScreen == null) {
        break missingId;
      }

      id = R.id.more_options;
      ImageView moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.name_container;
      RelativeLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.profile_container;
      RelativeLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.relationship_title;
      TextView relationshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (relationshipTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView. Both it and
      // contactRelationshipLayout refer to one view.
      return new ContactViewRelationshipItemBinding((LinearLayout) rootView, companyName,
          contactName, contactRelationshipLayout, focusedUserScreen, moreOptions, nameContainer,
          profileContainer, profileImage, relationshipTitle);
    }
    // Only a break reaches this line. getResourceName turns the failed id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
