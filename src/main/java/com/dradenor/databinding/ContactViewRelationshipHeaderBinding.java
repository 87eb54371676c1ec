/*
 * Binds the contact_view_relationship_header layout: a LinearLayout root holding two TextViews.
 * inflate inflates the layout and then calls bind. bind takes the root by a cast and looks up each
 * text view by id. bind throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has both text fields set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewRelationshipHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this is the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout contactViewActionsHeaderContainer;

  @NonNull
  public final TextView contactViewRelationshipHeaderNumberTvText;

  @NonNull
  public final TextView contactViewRelationshipHeaderTvText;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after both text
   * views are found.
   */
  private ContactViewRelationshipHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactViewActionsHeaderContainer,
      @NonNull TextView contactViewRelationshipHeaderNumberTvText,
      @NonNull TextView contactViewRelationshipHeaderTvText) {
    this.rootView = rootView;
    this.contactViewActionsHeaderContainer = contactViewActionsHeaderContainer;
    this.contactViewRelationshipHeaderNumberTvText = contactViewRelationshipHeaderNumberTvText;
    this.contactViewRelationshipHeaderTvText = contactViewRelationshipHeaderTvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewRelationshipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewRelationshipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation time. A true attachToParent then adds
    // the root to it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.contact_view_relationship_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewRelationshipHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and needs no id, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      LinearLayout contactViewActionsHeaderContainer = (LinearLayout) rootView;

      // The number text view is checked before the plain text view. With both missing, the message
      // names the number view's id.
      id = R.id.contactViewRelationshipHeader_numberTvText;
      TextView contactViewRelationshipHeaderNumberTvText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewRelationshipHeaderNumberTvText == null) {
        break missingId;
      }

      id = R.id.contactViewRelationshipHeader_tvText;
      TextView contactViewRelationshipHeaderTvText = ViewBindings.findChildViewById(rootView, id);
      if (contactViewRelationshipHeaderTvText == null) {
        break missingId;
      }

      return new ContactViewRelationshipHeaderBinding((LinearLayout) rootView,
          contactViewActionsHeaderContainer, contactViewRelationshipHeaderNumberTvText,
          contactViewRelationshipHeaderTvText);
    }
    // Reached only by a break. id still holds the id whose lookup returned null, and
    // getResourceName converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
