/*
 * Binds the contact-view screen, whose RelativeLayout root holds a swipe-refresh container, a
 * recycler, and three included layouts: a FAB layout, an undo layout and a toolbar. inflate builds
 * R.layout.activity_contact_view and passes the root to bind. bind finds each child by ID, wraps
 * each included view in its own binding class, and returns the finished object. If any ID is
 * absent, it throws a NullPointerException naming that ID.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityContactViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityContactSwipeRefreshLayout;

  /**
   * A binding object for the included FAB layout, not the view itself, so its inner views are
   * reached through it.
   */
  @NonNull
  public final FabContactViewLayoutBinding activityContactViewFab;

  @NonNull
  public final RecyclerView activityContactViewRecycler;

  @NonNull
  public final ContactViewUndoEnhancementBinding contactViewUndoEnhancement;

  /**
   * Holds the root view itself, the same object as rootView and getRoot.
   */
  @NonNull
  public final RelativeLayout mainLayoutContact;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityContactViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout activityContactSwipeRefreshLayout,
      @NonNull FabContactViewLayoutBinding activityContactViewFab,
      @NonNull RecyclerView activityContactViewRecycler,
      @NonNull ContactViewUndoEnhancementBinding contactViewUndoEnhancement,
      @NonNull RelativeLayout mainLayoutContact, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityContactSwipeRefreshLayout = activityContactSwipeRefreshLayout;
    this.activityContactViewFab = activityContactViewFab;
    this.activityContactViewRecycler = activityContactViewRecycler;
    this.contactViewUndoEnhancement = contactViewUndoEnhancement;
    this.mainLayoutContact = mainLayoutContact;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind gets the layout's own root. Attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups assign id first and break on null, so after the block id names the failed lookup.
    missingId: {
      id = R.id.activity_contact_swipe_refresh_layout;
      SwipeRefreshLayout activityContactSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityContactSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.activity_contact_view_fab;
      View activityContactViewFab = ViewBindings.findChildViewById(rootView, id);
      if (activityContactViewFab == null) {
        break missingId;
      }
      // The FAB view is wrapped only after it is confirmed non-null.
      FabContactViewLayoutBinding binding_activityContactViewFab = FabContactViewLayoutBinding.bind(activityContactViewFab);

      id = R.id.activity_contact_view_recycler;
      RecyclerView activityContactViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityContactViewRecycler == null) {
        break missingId;
      }

      id = R.id.contact_view_undo_enhancement;
      View contactViewUndoEnhancement = ViewBindings.findChildViewById(rootView, id);
      if (contactViewUndoEnhancement == null) {
        break missingId;
      }
      ContactViewUndoEnhancementBinding binding_contactViewUndoEnhancement = ContactViewUndoEnhancementBinding.bind(contactViewUndoEnhancement);

      // Sits between two lookups but cannot fail through break, since it only casts the root. It
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayoutContact = (RelativeLayout) rootView;

      // Searched last, so a missing toolbar is reported only when every earlier view was present.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityContactViewBinding((RelativeLayout) rootView,
          activityContactSwipeRefreshLayout, binding_activityContactViewFab,
          activityContactViewRecycler, binding_contactViewUndoEnhancement, mainLayoutContact,
          binding_toolbar);
    }
    // Converts the int in id to its resource name for the message. For instance, a missing
    // recycler yields a message ending in id/activity_contact_view_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
