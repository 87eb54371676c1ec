/*
 * Binds the custom_view_address layout: a RelativeLayout root with an icon, an address text, a
 * type text and an arrow image. inflate builds the tree and bind resolves the four children by id
 * after taking the root as the container field. All fields are set once, and a missing child makes
 * bind throw instead of returning a binding.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CustomViewAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root itself, not a child; it and getRoot() are the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout customViewAddressContainer;

  @NonNull
  public final AppCompatImageView customViewAddressImgIcon;

  @NonNull
  public final TextView customViewAddressTvAddress;

  @NonNull
  public final TextView customViewAddressTvType;

  @NonNull
  public final AppCompatImageView imgArrow;

  private CustomViewAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customViewAddressContainer,
      @NonNull AppCompatImageView customViewAddressImgIcon,
      @NonNull TextView customViewAddressTvAddress, @NonNull TextView customViewAddressTvType,
      @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.customViewAddressContainer = customViewAddressContainer;
    this.customViewAddressImgIcon = customViewAddressImgIcon;
    this.customViewAddressTvAddress = customViewAddressTvAddress;
    this.customViewAddressTvType = customViewAddressTvType;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is separate so bind gets the layout's
    // root.
    View root = inflater.inflate(R.layout.custom_view_address, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout customViewAddressContainer = (RelativeLayout) rootView;

      // The first lookup. With several children missing, only the first in the order icon,
      // address, type, arrow is reported.
      id = R.id.custom_view_address_imgIcon;
      AppCompatImageView customViewAddressImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewAddressImgIcon == null) {
        break missingId;
      }

      id = R.id.custom_view_address_tvAddress;
      TextView customViewAddressTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (customViewAddressTvAddress == null) {
        break missingId;
      }

      id = R.id.custom_view_address_tvType;
      TextView customViewAddressTvType = ViewBindings.findChildViewById(rootView, id);
      if (customViewAddressTvType == null) {
        break missingId;
      }

      // The arrow is looked up last, so it is named only when the other three children exist.
      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      return new CustomViewAddressBinding((RelativeLayout) rootView, customViewAddressContainer,
          customViewAddressImgIcon, customViewAddressTvAddress, customViewAddressTvType, imgArrow);
    }
    // id holds the failed lookup, and its resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
