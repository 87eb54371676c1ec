/*
 * Binds the swipe-action layer of a notification row: a FrameLayout root holding a LinearLayout
 * and three TextViews used as buttons. bind looks up four children in a fixed order and stops at
 * the first one missing, throwing with its resource name. Otherwise it builds the binding and uses
 * the root as the container field as well. The inflate overloads create the layout and pass its
 * root to bind, and the swipeable row binding calls bind directly on its included view.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

/**
 * All fields are final and set once in the private constructor, so a binding never points at a
 * different view tree after it is created.
 */
public final class FragmentNotificationsListSwipeActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout notificationsSwipeActions;

  @NonNull
  public final TextView notificationsSwipeActionsBtn;

  @NonNull
  public final TextView notificationsSwipeActionsBtnDelete;

  @NonNull
  public final TextView notificationsSwipeActionsBtnRead;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final FrameLayout notificationsSwipeActionsContainer;

  private FragmentNotificationsListSwipeActionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout notificationsSwipeActions,
      @NonNull TextView notificationsSwipeActionsBtn,
      @NonNull TextView notificationsSwipeActionsBtnDelete,
      @NonNull TextView notificationsSwipeActionsBtnRead,
      @NonNull FrameLayout notificationsSwipeActionsContainer) {
    this.rootView = rootView;
    this.notificationsSwipeActions = notificationsSwipeActions;
    this.notificationsSwipeActionsBtn = notificationsSwipeActionsBtn;
    this.notificationsSwipeActionsBtnDelete = notificationsSwipeActionsBtnDelete;
    this.notificationsSwipeActionsBtnRead = notificationsSwipeActionsBtnRead;
    this.notificationsSwipeActionsContainer = notificationsSwipeActionsContainer;
  }

  @NonNull
  public static FragmentNotificationsListSwipeActionsBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: actions layout, plain button, delete button, read button. If
    // several are missing, only the first in that order is reported.
    missingId: {
      id = R.id.notifications_swipe_actions;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // child with the right ID but a different class throws ClassCastException here.
      LinearLayout notificationsSwipeActions = ViewBindings.findChildViewById(view, id);
      if (notificationsSwipeActions == null) {
        break missingId;
      }

      id = R.id.notifications_swipe_actions_btn;
      TextView notificationsSwipeActionsBtn = ViewBindings.findChildViewById(view, id);
      if (notificationsSwipeActionsBtn == null) {
        break missingId;
      }

      id = R.id.notifications_swipe_actions_btn_delete;
      TextView notificationsSwipeActionsBtnDelete = ViewBindings.findChildViewById(view, id);
      if (notificationsSwipeActionsBtnDelete == null) {
        break missingId;
      }

      id = R.id.notifications_swipe_actions_btn_read;
      TextView notificationsSwipeActionsBtnRead = ViewBindings.findChildViewById(view, id);
      if (notificationsSwipeActionsBtnRead == null) {
        break missingId;
      }

      // Taken by cast because the child search never matches the root; a root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout notificationsSwipeActionsContainer = (FrameLayout) view;

      return new FragmentNotificationsListSwipeActionsBinding((FrameLayout) view, notificationsSwipeActions, notificationsSwipeActionsBtn, notificationsSwipeActionsBtnDelete, notificationsSwipeActionsBtnRead, notificationsSwipeActionsContainer);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentNotificationsListSwipeActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no layout params and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsListSwipeActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params that suit the parent but leaves any adding to
    // the check below.
    View root = inflater.inflate(R.layout.fragment_notifications_list_swipe_actions, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given at construction, which is the same object as
    // notificationsSwipeActionsContainer.
    return rootView;
  }
}
