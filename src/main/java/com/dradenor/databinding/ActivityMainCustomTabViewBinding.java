/*
 * Binds the activity_main_custom_tab_view layout, a LinearLayout root holding an icon ImageView
 * and a title TextView, into typed fields. inflate creates the tree and passes it to bind. bind
 * finds both children by ID, icon first, and throws a NullPointerException naming the first one
 * absent, so a returned binding never holds a null view.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityMainCustomTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customTabImgIcon;

  @NonNull
  public final TextView customTabTvTitle;

  private ActivityMainCustomTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customTabImgIcon, @NonNull TextView customTabTvTitle) {
    this.rootView = rootView;
    this.customTabImgIcon = customTabImgIcon;
    this.customTabTvTitle = customTabTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainCustomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The new root gets parent's layout parameters but joins parent only when attachToParent is
   * true. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityMainCustomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_custom_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainCustomTabViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.custom_tab_img_icon;
      ImageView customTabImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (customTabImgIcon == null) {
        break missingId;
      }

      id = R.id.custom_tab_tv_title;
      TextView customTabTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTabTvTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // raises ClassCastException rather than the missing-view error.
      return new ActivityMainCustomTabViewBinding((LinearLayout) rootView, customTabImgIcon,
          customTabTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
