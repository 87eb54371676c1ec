/*
 * Holds typed references to the views of one swipeable notification row, whose FrameLayout root
 * wraps both the row content and the swipe-action layer. bind searches the root's children by ID
 * and hands each included layout to its own binding class. It either returns a fully filled
 * binding or throws, naming the first ID it could not find. Both inflate overloads inflate the
 * swipeable row layout and then call bind, and getRoot returns the same FrameLayout that the
 * container field points to.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

/**
 * Instances come only from bind or inflate, because the constructor is private.
 */
public final class FragmentNotificationsListItemSwipeableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the row content; its own child lookups run while this binding is being
   * built.
   */
  @NonNull
  public final FragmentNotificationsListItemBinding fragmentNotificationsListItem;

  /**
   * Same object as rootView: the container is the layout root itself, not a child.
   */
  @NonNull
  public final FrameLayout fragmentNotificationsListItemContainer;

  @NonNull
  public final FragmentNotificationsListSwipeActionsBinding fragmentNotificationsListSwipeActions;

  private FragmentNotificationsListItemSwipeableBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentNotificationsListItemBinding fragmentNotificationsListItem,
      @NonNull FrameLayout fragmentNotificationsListItemContainer,
      @NonNull FragmentNotificationsListSwipeActionsBinding fragmentNotificationsListSwipeActions) {
    this.rootView = rootView;
    this.fragmentNotificationsListItem = fragmentNotificationsListItem;
    this.fragmentNotificationsListItemContainer = fragmentNotificationsListItemContainer;
    this.fragmentNotificationsListSwipeActions = fragmentNotificationsListSwipeActions;
  }

  @NonNull
  public static FragmentNotificationsListItemSwipeableBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id on
    // the missing view and the message below names exactly that view.
    missingId: {
      View fragmentNotificationsListItem;
      id = R.id.fragment_notifications_list_item;
      // findChildViewById searches below the root and never matches the root itself, which is why
      // the container is taken by casting view rather than by lookup.
      fragmentNotificationsListItem = ViewBindings.findChildViewById(view, id);
      if (fragmentNotificationsListItem == null) {
        break missingId;
      }
      // The included view's own bind can throw for IDs missing inside it, and that happens before
      // the swipe-actions lookup runs.
      FragmentNotificationsListItemBinding binding_fragmentNotificationsListItem = FragmentNotificationsListItemBinding.bind(fragmentNotificationsListItem);

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      FrameLayout fragmentNotificationsListItemContainer = (FrameLayout) view;

      id = R.id.fragment_notifications_list_swipe_actions;
      View fragmentNotificationsListSwipeActions;
      fragmentNotificationsListSwipeActions = ViewBindings.findChildViewById(view, id);
      if (fragmentNotificationsListSwipeActions == null) {
        break missingId;
      }
      FragmentNotificationsListSwipeActionsBinding binding_fragmentNotificationsListSwipeActions = FragmentNotificationsListSwipeActionsBinding.bind(fragmentNotificationsListSwipeActions);

      return new FragmentNotificationsListItemSwipeableBinding((FrameLayout) view, binding_fragmentNotificationsListItem, fragmentNotificationsListItemContainer, binding_fragmentNotificationsListSwipeActions);
    }
    // getResourceName returns the full "package:type/entry" name, for example
    // "com.dradenor:id/fragment_notifications_list_swipe_actions" when that child is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentNotificationsListItemSwipeableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsListItemSwipeableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is left to
    // the check below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_notifications_list_item_swipeable, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
