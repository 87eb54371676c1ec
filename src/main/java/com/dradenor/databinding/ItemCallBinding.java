/*
 * Holds typed references to a call row: a container, an attachments icon, created-at and result
 * values with their labels, a text view and an arrow icon. Callers inflate or bind once and then
 * read the public fields. bind takes the container from the root and resolves six children by id
 * in order. It stops at the first missing child with a NullPointerException naming it.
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

public final class ItemCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout object as rootView; the root doubles as the container.
   */
  @NonNull
  public final RelativeLayout contactViewCallContainer;

  @NonNull
  public final AppCompatImageView contactViewCallImgAttachments;

  @NonNull
  public final TextView contactViewCallTvCreatedAt;

  @NonNull
  public final TextView contactViewCallTvCreatedLabel;

  @NonNull
  public final TextView contactViewCallTvResult;

  @NonNull
  public final TextView contactViewCallTvResultLabel;

  @NonNull
  public final TextView contactViewCallTvText;

  @NonNull
  public final AppCompatImageView imgArrow;

  private ItemCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contactViewCallContainer,
      @NonNull AppCompatImageView contactViewCallImgAttachments,
      @NonNull TextView contactViewCallTvCreatedAt, @NonNull TextView contactViewCallTvCreatedLabel,
      @NonNull TextView contactViewCallTvResult, @NonNull TextView contactViewCallTvResultLabel,
      @NonNull TextView contactViewCallTvText, @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.contactViewCallContainer = contactViewCallContainer;
    this.contactViewCallImgAttachments = contactViewCallImgAttachments;
    this.contactViewCallTvCreatedAt = contactViewCallTvCreatedAt;
    this.contactViewCallTvCreatedLabel = contactViewCallTvCreatedLabel;
    this.contactViewCallTvResult = contactViewCallTvResult;
    this.contactViewCallTvResultLabel = contactViewCallTvResultLabel;
    this.contactViewCallTvText = contactViewCallTvText;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the RelativeLayout root; inflating with
    // true would hand bind the parent instead.
    View root = inflater.inflate(R.layout.item_call, parent, false);
    // Attaching is done by hand afterwards, so a true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The container is the root itself, which findChildViewById never matches because it
      // searches only the root's children; hence a cast instead of a lookup.
      RelativeLayout contactViewCallContainer = (RelativeLayout) rootView;

      // Each lookup must succeed before the next runs; the first null sets id and leaves the
      // block, so later views are never searched.
      AppCompatImageView contactViewCallImgAttachments = ViewBindings.findChildViewById(rootView, R.id.contactViewCallImgAttachments);
      if (contactViewCallImgAttachments == null) {
        id = R.id.contactViewCallImgAttachments;
        break missingId;
      }

      TextView contactViewCallTvCreatedAt = ViewBindings.findChildViewById(rootView, R.id.contactViewCallTvCreatedAt);
      if (contactViewCallTvCreatedAt == null) {
        id = R.id.contactViewCallTvCreatedAt;
        break missingId;
      }

      TextView contactViewCallTvCreatedLabel = ViewBindings.findChildViewById(rootView, R.id.contactViewCallTvCreatedLabel);
      if (contactViewCallTvCreatedLabel == null) {
        id = R.id.contactViewCallTvCreatedLabel;
        break missingId;
      }

      TextView contactViewCallTvResult = ViewBindings.findChildViewById(rootView, R.id.contactViewCallTvResult);
      if (contactViewCallTvResult == null) {
        id = R.id.contactViewCallTvResult;
        break missingId;
      }

      TextView contactViewCallTvResultLabel = ViewBindings.findChildViewById(rootView, R.id.contactViewCallTvResultLabel);
      if (contactViewCallTvResultLabel == null) {
        id = R.id.contactViewCallTvResultLabel;
        break missingId;
      }

      TextView contactViewCallTvText = ViewBindings.findChildViewById(rootView, R.id.contactViewCallTvText);
      if (contactViewCallTvText == null) {
        id = R.id.contactViewCallTvText;
        break missingId;
      }

      // The arrow is checked last, so it is reported only when all six earlier lookups succeeded.
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, R.id.imgArrow);
      if (imgArrow == null) {
        id = R.id.imgArrow;
        break missingId;
      }

      return new ItemCallBinding((RelativeLayout) rootView, contactViewCallContainer,
          contactViewCallImgAttachments, contactViewCallTvCreatedAt, contactViewCallTvCreatedLabel,
          contactViewCallTvResult, contactViewCallTvResultLabel, contactViewCallTvText, imgArrow);
    }
    // Example: a layout lacking both contactViewCallTvResult and imgArrow reaches here with id set
    // to contactViewCallTvResult, so only that name appears in the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
