/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Either inflate overload creates the view tree and passes it to bind. bind can also take a tree
 * inflated elsewhere. It looks up each required child by ID, wraps the included app bar in its own
 * binding, and builds the instance through the private constructor. A missing child ends the
 * lookup with a NullPointerException that names that view, and a root of another type fails the
 * DrawerLayout cast.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.tabs.ScrollableViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ActivityMainAppBarBinding mainContainerAppBar;

  /**
   * Same object as the root returned by getRoot, because bind passes the one cast root for both.
   */
  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final ScrollableViewPager mainViewPager;

  @NonNull
  public final View viewNavigationTabs;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout mainContainer, @NonNull ActivityMainAppBarBinding mainContainerAppBar,
      @NonNull DrawerLayout mainDrawerLayout, @NonNull ScrollableViewPager mainViewPager,
      @NonNull View viewNavigationTabs) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.mainContainerAppBar = mainContainerAppBar;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainViewPager = mainViewPager;
    this.viewNavigationTabs = viewNavigationTabs;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but false for attaching, so the new root takes its layout parameters
   * from parent without being added to it. It is added only when attachToParent is true, and that
   * case needs a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_container_app_bar;
      View mainContainerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerAppBar == null) {
        break missingId;
      }
      // The app bar view found above goes to its own binding's bind, and the field keeps that
      // binding object rather than the bare view.
      ActivityMainAppBarBinding binding_mainContainerAppBar = ActivityMainAppBarBinding.bind(mainContainerAppBar);

      // No lookup is done for the drawer because it is the root itself. If the layout root is
      // another type, this cast fails with ClassCastException rather than taking the missing-ID
      // path.
      DrawerLayout mainDrawerLayout = (DrawerLayout) rootView;

      id = R.id.main_view_pager;
      ScrollableViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.view_navigation_tabs;
      View viewNavigationTabs = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationTabs == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, mainContainer,
          binding_mainContainerAppBar, mainDrawerLayout, mainViewPager, viewNavigationTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
