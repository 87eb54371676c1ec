/*
 * Binds the contact_view_next_action_swipeable layout, a FrameLayout root holding a swipe-actions
 * child and a content child. bind does not keep those two children as plain views. It passes each
 * one to the binding class for its own layout, and callers reach the nested widgets through those
 * inner bindings. inflate inflates the layout and then relies on bind. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewNextActionSwipeableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contactViewNextActionContainer;

  @NonNull
  public final ContactViewActionsSwipeActionsBinding contactViewNextActionSwipeActions;

  /**
   * The getRoot of this inner binding is the content child found under this root, and its own
   * fields are looked up only inside that child.
   */
  @NonNull
  public final ContactViewNextActionBinding contactViewNextActionViewContent;

  private ContactViewNextActionSwipeableBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactViewNextActionContainer,
      @NonNull ContactViewActionsSwipeActionsBinding contactViewNextActionSwipeActions,
      @NonNull ContactViewNextActionBinding contactViewNextActionViewContent) {
    this.rootView = rootView;
    this.contactViewNextActionContainer = contactViewNextActionContainer;
    this.contactViewNextActionSwipeActions = contactViewNextActionSwipeActions;
    this.contactViewNextActionViewContent = contactViewNextActionViewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewNextActionSwipeableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewNextActionSwipeableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens afterwards through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_view_next_action_swipeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewNextActionSwipeableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked.
      FrameLayout contactViewNextActionContainer = (FrameLayout) rootView;

      id = R.id.contactViewNextAction_SwipeActions;
      View contactViewNextActionSwipeActions = ViewBindings.findChildViewById(rootView, id);
      if (contactViewNextActionSwipeActions == null) {
        break missingId;
      }
      // The swipe actions are bound before the content id is searched, so an exception from this
      // nested bind ends the call without the content being looked at.
      ContactViewActionsSwipeActionsBinding swipeActionsBinding = ContactViewActionsSwipeActionsBinding.bind(contactViewNextActionSwipeActions);

      id = R.id.contactViewNextAction_ViewContent;
      View contactViewNextActionViewContent = ViewBindings.findChildViewById(rootView, id);
      if (contactViewNextActionViewContent == null) {
        break missingId;
      }
      // ContactViewNextActionBinding.bind casts this child to FrameLayout and searches only below
      // it. It throws its own NullPointerException if the undo button, date or text view is
      // missing there.
      ContactViewNextActionBinding viewContentBinding = ContactViewNextActionBinding.bind(contactViewNextActionViewContent);

      return new ContactViewNextActionSwipeableBinding((FrameLayout) rootView,
          contactViewNextActionContainer, swipeActionsBinding,
          viewContentBinding);
    }
    // After a break, id holds whichever of the two child ids was absent: the swipe-actions id or
    // the content id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
