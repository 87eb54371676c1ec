/*
 * Wraps the custom_view_web layout, a LinearLayout with an icon, a URL text and an arrow, as typed
 * final fields. Both inflate overloads build the tree from that layout and pass its root to bind.
 * bind reuses the root as the container, resolves the three children by id and throws naming the
 * first that is missing.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CustomViewWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken by casting the root rather than by id.
   */
  @NonNull
  public final LinearLayout customViewWebContainer;

  @NonNull
  public final AppCompatImageView customViewWebImgIcon;

  @NonNull
  public final TextView customViewWebTvUrl;

  @NonNull
  public final AppCompatImageView imgArrow;

  private CustomViewWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customViewWebContainer,
      @NonNull AppCompatImageView customViewWebImgIcon, @NonNull TextView customViewWebTvUrl,
      @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.customViewWebContainer = customViewWebContainer;
    this.customViewWebImgIcon = customViewWebImgIcon;
    this.customViewWebTvUrl = customViewWebTvUrl;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater derives layout params from parent, and only the explicit addView attaches;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CustomViewWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewWebBinding bind(@NonNull View rootView) {
    // The labeled block lets every missing view fall through to a single error path.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when children are missing.
      LinearLayout customViewWebContainer = (LinearLayout) rootView;

      id = R.id.custom_view_web_img_icon;
      AppCompatImageView customViewWebImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewWebImgIcon == null) {
        break missingId;
      }

      id = R.id.custom_view_web_tv_url;
      TextView customViewWebTvUrl = ViewBindings.findChildViewById(rootView, id);
      if (customViewWebTvUrl == null) {
        break missingId;
      }

      // Unlike the other ids here, this one has no custom_view_web prefix, but it is required all
      // the same.
      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      return new CustomViewWebBinding((LinearLayout) rootView, customViewWebContainer,
          customViewWebImgIcon, customViewWebTvUrl, imgArrow);
    }
    // id holds the lookup that failed and is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
