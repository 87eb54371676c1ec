/*
 * Binds a contact_view_actions_header layout: a LinearLayout root holding one TextView. With a
 * single child there is no labelled block; bind checks that one view directly and throws a
 * NullPointerException with its resource name if it is absent.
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

public final class ContactViewActionsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactViewActionsHeaderContainer;

  @NonNull
  public final TextView contactViewActionsHeaderTvText;

  private ContactViewActionsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactViewActionsHeaderContainer,
      @NonNull TextView contactViewActionsHeaderTvText) {
    this.rootView = rootView;
    this.contactViewActionsHeaderContainer = contactViewActionsHeaderContainer;
    this.contactViewActionsHeaderTvText = contactViewActionsHeaderTvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewActionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewActionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives the header root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.contact_view_actions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewActionsHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view error.
    LinearLayout contactViewActionsHeaderContainer = (LinearLayout) rootView;

    TextView contactViewActionsHeaderTvText = ViewBindings.findChildViewById(rootView,
        R.id.contact_view_actions_header_tv_text);
    // The only check in this binding, so the message always names
    // contact_view_actions_header_tv_text.
    if (contactViewActionsHeaderTvText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.contact_view_actions_header_tv_text)));
    }

    // The same root object fills both rootView and contactViewActionsHeaderContainer.
    return new ContactViewActionsHeaderBinding((LinearLayout) rootView,
        contactViewActionsHeaderContainer, contactViewActionsHeaderTvText);
  }
}
