/*
 * Binds the fragment_notifications layout, whose root must be a FrameLayout, and exposes its two
 * children only through nested bindings: FragmentPaginatedListNotificationBinding and
 * CustomHomeToolbarBinding. bind finds each child as a plain View, checks it for null and then
 * wraps it with the nested class's own bind, so each nested binding is created from a view already
 * known to exist. A missing id stops binding with a NullPointerException naming that id.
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Reached through the id fragment_notification_swipe_refresh_layout but typed as the nested
   * layout's binding, so its children are used through that binding's fields.
   */
  @NonNull
  public final FragmentPaginatedListNotificationBinding fragmentNotificationSwipeRefreshLayout;

  @NonNull
  public final CustomHomeToolbarBinding toolbar;

  private FragmentNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentPaginatedListNotificationBinding fragmentNotificationSwipeRefreshLayout,
      @NonNull CustomHomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fragmentNotificationSwipeRefreshLayout = fragmentNotificationSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; addView attaches it afterwards so that bind
    // receives the root itself.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_notification_swipe_refresh_layout;
      // Fetched as a plain View because only the nested binding is stored.
      View fragmentNotificationSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationSwipeRefreshLayout == null) {
        break missingId;
      }
      // This nested bind runs before the toolbar is looked up, so it has already run even if the
      // toolbar check then fails and the exception is thrown.
      FragmentPaginatedListNotificationBinding binding_fragmentNotificationSwipeRefreshLayout = FragmentPaginatedListNotificationBinding.bind(fragmentNotificationSwipeRefreshLayout);

      id = R.id.toolbar;
      // The id is simply toolbar, and the search is limited to views below this layout's root.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the null check, so CustomHomeToolbarBinding.bind is never handed null.
      CustomHomeToolbarBinding binding_toolbar = CustomHomeToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentNotificationsBinding((FrameLayout) rootView,
          binding_fragmentNotificationSwipeRefreshLayout, binding_toolbar);
    }
    // id holds the lookup that failed, and getResourceName converts it to package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
