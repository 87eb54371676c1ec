/*
 * Binds a tree inflated from contact_view_email, whose root is a RelativeLayout, and exposes that
 * root as customViewEmailContainer along with four child views. Each inflate overload ends in
 * bind. bind casts the root first, then looks up the two image views and the two text views in
 * order. It throws on the first that is absent, so any binding it returns has every field set.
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

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewEmailBinding implements ViewBinding {
  /**
   * Holds the same instance as customViewEmailContainer; bind passes the cast root into both
   * slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customViewEmailContainer;

  @NonNull
  public final AppCompatImageView customViewEmailImgEmailIcon;

  @NonNull
  public final AppCompatImageView customViewEmailImgMessageIcon;

  @NonNull
  public final TextView customViewEmailTvAddress;

  @NonNull
  public final TextView customViewEmailTvType;

  private ContactViewEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customViewEmailContainer,
      @NonNull AppCompatImageView customViewEmailImgEmailIcon,
      @NonNull AppCompatImageView customViewEmailImgMessageIcon,
      @NonNull TextView customViewEmailTvAddress, @NonNull TextView customViewEmailTvType) {
    this.rootView = rootView;
    this.customViewEmailContainer = customViewEmailContainer;
    this.customViewEmailImgEmailIcon = customViewEmailImgEmailIcon;
    this.customViewEmailImgMessageIcon = customViewEmailImgMessageIcon;
    this.customViewEmailTvAddress = customViewEmailTvAddress;
    this.customViewEmailTvType = customViewEmailTvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving placement and layout params to the
   * caller.
   */
  @NonNull
  public static ContactViewEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at parent.addView.
   */
  @NonNull
  public static ContactViewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds matching LayoutParams; attaching stays
    // false here so that the addView below adds the view once.
    View root = inflater.inflate(R.layout.contact_view_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayout fails with ClassCastException immediately. A child under a
   * required id but of the wrong class fails at its own cast.
   */
  @NonNull
  public static ContactViewEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup and can never be reported missing.
      RelativeLayout customViewEmailContainer = (RelativeLayout) rootView;

      id = R.id.customViewEmailImgEmailIcon;
      AppCompatImageView customViewEmailImgEmailIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailImgEmailIcon == null) {
        break missingId;
      }

      id = R.id.customViewEmailImgMessageIcon;
      AppCompatImageView customViewEmailImgMessageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailImgMessageIcon == null) {
        break missingId;
      }

      id = R.id.customViewEmailTvAddress;
      TextView customViewEmailTvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvAddress == null) {
        break missingId;
      }

      id = R.id.customViewEmailTvType;
      TextView customViewEmailTvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvType == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as customViewEmailContainer.
      return new ContactViewEmailBinding((RelativeLayout) rootView, customViewEmailContainer,
          customViewEmailImgEmailIcon, customViewEmailImgMessageIcon, customViewEmailTvAddress,
          customViewEmailTvType);
    }
    // id still holds the failed lookup's id, so the message names that view in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
