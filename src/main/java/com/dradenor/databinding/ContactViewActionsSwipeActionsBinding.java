/*
 * Binds a contact_view_actions_swipe_actions layout: a LinearLayout root holding three TextViews
 * for the complete, delete and edit actions. inflate builds the tree and delegates to bind, which
 * resolves the three children in that order before casting the root. It throws a
 * NullPointerException naming the first missing ID, so a constructed binding has every field set.
 * Click handling for the three views is left to the callers.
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

public final class ContactViewActionsSwipeActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactViewActionsBtnComplete;

  @NonNull
  public final TextView contactViewActionsBtnDelete;

  @NonNull
  public final TextView contactViewActionsBtnEdit;

  @NonNull
  public final LinearLayout contactViewActionsSwipeActionsContainer;

  private ContactViewActionsSwipeActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactViewActionsBtnComplete,
      @NonNull TextView contactViewActionsBtnDelete, @NonNull TextView contactViewActionsBtnEdit,
      @NonNull LinearLayout contactViewActionsSwipeActionsContainer) {
    this.rootView = rootView;
    this.contactViewActionsBtnComplete = contactViewActionsBtnComplete;
    this.contactViewActionsBtnDelete = contactViewActionsBtnDelete;
    this.contactViewActionsBtnEdit = contactViewActionsBtnEdit;
    this.contactViewActionsSwipeActionsContainer = contactViewActionsSwipeActionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewActionsSwipeActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewActionsSwipeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the row root; the parent only supplies LayoutParams,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_view_actions_swipe_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewActionsSwipeActionsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checked in the order complete, delete, edit. If several are absent, for example delete and
      // edit, only contact_view_actions_btn_delete appears in the message.
      id = R.id.contact_view_actions_btn_complete;
      TextView contactViewActionsBtnComplete = ViewBindings.findChildViewById(rootView, id);
      if (contactViewActionsBtnComplete == null) {
        break missingId;
      }

      id = R.id.contact_view_actions_btn_delete;
      TextView contactViewActionsBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (contactViewActionsBtnDelete == null) {
        break missingId;
      }

      id = R.id.contact_view_actions_btn_edit;
      TextView contactViewActionsBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactViewActionsBtnEdit == null) {
        break missingId;
      }

      // The root is cast only after all three buttons were found, so a wrongly typed root surfaces
      // as ClassCastException here rather than as a missing-view error.
      LinearLayout contactViewActionsSwipeActionsContainer = (LinearLayout) rootView;

      // The root fills both rootView and contactViewActionsSwipeActionsContainer.
      return new ContactViewActionsSwipeActionsBinding((LinearLayout) rootView,
          contactViewActionsBtnComplete, contactViewActionsBtnDelete, contactViewActionsBtnEdit,
          contactViewActionsSwipeActionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
