/*
 * Binds the activity_view_deals_list layout, exposing a FrameLayout content area and the toolbar's
 * nested binding under a LinearLayout root. inflate builds the view tree and passes it to bind,
 * which looks up the content area first and the toolbar second and throws on the first one
 * missing.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityViewDealsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityViewDealsListContent;

  /**
   * Holds a CustomToolbarBinding rather than a View, so callers reach the toolbar's children
   * through that nested binding's fields.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityViewDealsListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityViewDealsListContent, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityViewDealsListContent = activityViewDealsListContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDealsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded to the inflater; false is always passed, and attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.activity_view_deals_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDealsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_view_deals_list_content;
      FrameLayout activityViewDealsListContent = ViewBindings.findChildViewById(rootView, id);
      if (activityViewDealsListContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityViewDealsListBinding((LinearLayout) rootView,
          activityViewDealsListContent, binding_toolbar);
    }
    // id holds whichever of the two ids was being searched when the break happened, so the message
    // names either the content area or the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
