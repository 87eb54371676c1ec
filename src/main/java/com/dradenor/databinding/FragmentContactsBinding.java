/*
 * Binds the contacts screen layout: a FrameLayout root holding three included sub-layouts, each
 * wrapped in its own binding, for a paginated list, a floating action menu and a toolbar. bind
 * exposes the root twice, as getRoot and as baseLayout. It then resolves the three includes in
 * order and throws a NullPointerException naming the first missing one. A failure inside an
 * included binding's own bind surfaces before any later include is looked up.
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

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, not a separate child view.
   */
  @NonNull
  public final FrameLayout baseLayout;

  @NonNull
  public final FragmentPaginatedListContactsBinding fragmentContactsSwipeRefreshLayout;

  @NonNull
  public final FabStreamContactLayoutBinding fragmentPaginatedContactListFabMenu;

  @NonNull
  public final CustomHomeToolbarBinding toolbar;

  private FragmentContactsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseLayout,
      @NonNull FragmentPaginatedListContactsBinding fragmentContactsSwipeRefreshLayout,
      @NonNull FabStreamContactLayoutBinding fragmentPaginatedContactListFabMenu,
      @NonNull CustomHomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.fragmentContactsSwipeRefreshLayout = fragmentContactsSwipeRefreshLayout;
    this.fragmentPaginatedContactListFabMenu = fragmentPaginatedContactListFabMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the FrameLayout root that bind casts. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // baseLayout is taken from the root by a cast, not by ID lookup, so it can never be missing.
      // The cast fails if the root is not a FrameLayout.
      FrameLayout baseLayout = (FrameLayout) rootView;

      id = R.id.fragment_contacts_swipe_refresh_layout;
      // Found as a plain View, then wrapped by the paginated list binding, which runs its own
      // required-view checks.
      View fragmentContactsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactsSwipeRefreshLayout == null) {
        break missingId;
      }
      FragmentPaginatedListContactsBinding binding_fragmentContactsSwipeRefreshLayout = FragmentPaginatedListContactsBinding.bind(fragmentContactsSwipeRefreshLayout);

      id = R.id.fragment_paginated_contact_list_fab_menu;
      View fragmentPaginatedContactListFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaginatedContactListFabMenu == null) {
        break missingId;
      }
      FabStreamContactLayoutBinding binding_fragmentPaginatedContactListFabMenu = FabStreamContactLayoutBinding.bind(fragmentPaginatedContactListFabMenu);

      // Looked up last, so a layout missing both the menu and the toolbar reports the menu's ID.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomHomeToolbarBinding binding_toolbar = CustomHomeToolbarBinding.bind(toolbar);

      // rootView and baseLayout both receive the same FrameLayout.
      return new FragmentContactsBinding((FrameLayout) rootView, baseLayout,
          binding_fragmentContactsSwipeRefreshLayout, binding_fragmentPaginatedContactListFabMenu,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
