/*
 * Binds the contact_view_queued_action_swipeable layout, whose FrameLayout root contains a
 * swipe-actions child and a content child. bind finds each child by id and wraps it in the binding
 * class for that child's layout. Callers therefore work through two nested bindings instead of raw
 * views. inflate inflates the layout and then calls bind. A missing child id ends in a
 * NullPointerException naming it.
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

public final class ContactViewQueuedActionSwipeableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contactViewQueuedActionContainer;

  @NonNull
  public final ContactViewActionsSwipeActionsBinding contactViewQueuedActionSwipeActions;

  /**
   * This inner binding's root is the content child under this root. Its undo button, date and text
   * fields are searched for inside that child only.
   */
  @NonNull
  public final ContactViewQueuedActionBinding contactViewQueuedActionViewContent;

  private ContactViewQueuedActionSwipeableBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactViewQueuedActionContainer,
      @NonNull ContactViewActionsSwipeActionsBinding contactViewQueuedActionSwipeActions,
      @NonNull ContactViewQueuedActionBinding contactViewQueuedActionViewContent) {
    this.rootView = rootView;
    this.contactViewQueuedActionContainer = contactViewQueuedActionContainer;
    this.contactViewQueuedActionSwipeActions = contactViewQueuedActionSwipeActions;
    this.contactViewQueuedActionViewContent = contactViewQueuedActionViewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewQueuedActionSwipeableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewQueuedActionSwipeableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching is left to the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_view_queued_action_swipeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewQueuedActionSwipeableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before either lookup runs, so a wrong root type fails here rather than at
      // the construction below.
      FrameLayout contactViewQueuedActionContainer = (FrameLayout) rootView;

      id = R.id.contactViewQueuedAction_SwipeActions;
      View contactViewQueuedActionSwipeActions = ViewBindings.findChildViewById(rootView, id);
      if (contactViewQueuedActionSwipeActions == null) {
        break missingId;
      }
      // Bound straight after its id is found, so any exception from this nested bind ends the call
      // before the content child is searched.
      ContactViewActionsSwipeActionsBinding swipeActionsBinding = ContactViewActionsSwipeActionsBinding.bind(contactViewQueuedActionSwipeActions);

      id = R.id.contactViewQueuedAction_ViewContent;
      View contactViewQueuedActionViewContent = ViewBindings.findChildViewById(rootView, id);
      if (contactViewQueuedActionViewContent == null) {
        break missingId;
      }
      // ContactViewQueuedActionBinding.bind casts this child to FrameLayout and requires the undo
      // button, date and text views below it. It throws its own NullPointerException naming
      // whichever is absent.
      ContactViewQueuedActionBinding viewContentBinding = ContactViewQueuedActionBinding.bind(contactViewQueuedActionViewContent);

      return new ContactViewQueuedActionSwipeableBinding((FrameLayout) rootView,
          contactViewQueuedActionContainer, swipeActionsBinding,
          viewContentBinding);
    }
    // Reached only through a break, when one of the two top-level child ids was not found. id
    // holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
