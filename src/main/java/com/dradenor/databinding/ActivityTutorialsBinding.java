/*
 * Binds the activity_tutorials layout, exposing a ListView, the SwipeRefreshLayout and the
 * toolbar's nested binding as final fields. inflate builds the view tree and hands it to bind,
 * which searches for each child in order and throws as soon as one is absent. Any instance bind
 * returns therefore has every looked-up view set. The root must be a RelativeLayout, since bind
 * casts it to that type.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityTutorialsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView activityTutorialsViewList;

  @NonNull
  public final SwipeRefreshLayout activityTutorialsViewSwipe;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityTutorialsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView activityTutorialsViewList,
      @NonNull SwipeRefreshLayout activityTutorialsViewSwipe,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityTutorialsViewList = activityTutorialsViewList;
    this.activityTutorialsViewSwipe = activityTutorialsViewSwipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets the inflater create layout params suited
    // to that parent, so the root keeps its size attributes when it is added later.
    View root = inflater.inflate(R.layout.activity_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_tutorials_view_list;
      ListView activityTutorialsViewList = ViewBindings.findChildViewById(rootView, id);
      if (activityTutorialsViewList == null) {
        break missingId;
      }

      id = R.id.activity_tutorials_view_swipe;
      SwipeRefreshLayout activityTutorialsViewSwipe = ViewBindings.findChildViewById(rootView, id);
      if (activityTutorialsViewSwipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id yields a plain View; CustomToolbarBinding.bind wraps it so the toolbar's
      // own children are reached through that nested binding.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityTutorialsBinding((RelativeLayout) rootView, activityTutorialsViewList,
          activityTutorialsViewSwipe, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in :id/toolbar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
