/*
 * Binds the notifications list screen: a SwipeRefreshLayout root whose children are clear-all and
 * read-all buttons, a divider, a ConstraintLayout and a RecyclerView. bind checks five children in
 * order and keeps the current ID in id, so the first null lookup breaks out and is reported by
 * resource name. It uses the root itself as the refresh-layout field. The inflate overloads create
 * the layout and call bind on its root.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentPaginatedListNotificationBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button clearAllButton;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwipeRefreshLayout fragmentNotificationSwipeRefreshLayout;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final Button readAllButton;

  /**
   * Typed as ConstraintLayout, so a child with this ID but another class throws ClassCastException
   * on assignment.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  private FragmentPaginatedListNotificationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button clearAllButton, @NonNull View divider,
      @NonNull SwipeRefreshLayout fragmentNotificationSwipeRefreshLayout,
      @NonNull RecyclerView notificationRecyclerView, @NonNull Button readAllButton,
      @NonNull ConstraintLayout relativeLayout2) {
    this.rootView = rootView;
    this.clearAllButton = clearAllButton;
    this.divider = divider;
    this.fragmentNotificationSwipeRefreshLayout = fragmentNotificationSwipeRefreshLayout;
    this.notificationRecyclerView = notificationRecyclerView;
    this.readAllButton = readAllButton;
    this.relativeLayout2 = relativeLayout2;
  }

  @NonNull
  public static FragmentPaginatedListNotificationBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When several IDs are missing, they are checked in the order clear_all_button, divider,
    // notification_recycler_view, read_all_button, relativeLayout2, and only the first is named.
    missingId: {
      id = R.id.clear_all_button;
      Button clearAllButton = ViewBindings.findChildViewById(view, id);
      if (clearAllButton == null) {
        break missingId;
      }

      View divider;
      id = R.id.divider;
      divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      // Taken from the root by cast, because child lookup never returns the root; it sits among
      // the lookups but does not change id.
      SwipeRefreshLayout fragmentNotificationSwipeRefreshLayout = (SwipeRefreshLayout) view;

      id = R.id.notification_recycler_view;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(view, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.read_all_button;
      Button readAllButton = ViewBindings.findChildViewById(view, id);
      if (readAllButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      // This is the last lookup; once it succeeds, every required child is present and the
      // constructor can run.
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(view, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      return new FragmentPaginatedListNotificationBinding((SwipeRefreshLayout) view, clearAllButton, divider, fragmentNotificationSwipeRefreshLayout, notificationRecyclerView, readAllButton, relativeLayout2);
    }
    // For example, a layout without the read-all button leaves id at read_all_button, and the
    // message ends with that full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPaginatedListNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView below attaches on request and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_paginated_list_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Same object as fragmentNotificationSwipeRefreshLayout.
    return rootView;
  }
}
