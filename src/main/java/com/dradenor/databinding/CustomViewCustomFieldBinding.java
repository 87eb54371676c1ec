/*
 * Binds the custom_view_custom_field layout: a LinearLayout root that also serves as the container
 * field, holding a name text and a value text. inflate builds the tree and bind finds the two
 * texts by id, throwing with the first missing one, then stores everything in final fields.
 * Callers reach both texts through this binding without further lookups.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CustomViewCustomFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout as the root; bind sets it by cast.
   */
  @NonNull
  public final LinearLayout customViewCustomFieldContainer;

  @NonNull
  public final TextView customViewTvCustomFieldName;

  @NonNull
  public final TextView customViewTvCustomFieldValue;

  private CustomViewCustomFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customViewCustomFieldContainer,
      @NonNull TextView customViewTvCustomFieldName,
      @NonNull TextView customViewTvCustomFieldValue) {
    this.rootView = rootView;
    this.customViewCustomFieldContainer = customViewCustomFieldContainer;
    this.customViewTvCustomFieldName = customViewTvCustomFieldName;
    this.customViewTvCustomFieldValue = customViewTvCustomFieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only; attaching is done below so bind receives the
    // layout's root.
    View root = inflater.inflate(R.layout.custom_view_custom_field, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewCustomFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even if both texts exist.
      LinearLayout customViewCustomFieldContainer = (LinearLayout) rootView;

      // The name text is checked before the value text, so if both are missing, the error names
      // this id.
      id = R.id.custom_view_tvCustomFieldName;
      TextView customViewTvCustomFieldName = ViewBindings.findChildViewById(rootView, id);
      if (customViewTvCustomFieldName == null) {
        break missingId;
      }

      id = R.id.custom_view_tvCustomFieldValue;
      TextView customViewTvCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (customViewTvCustomFieldValue == null) {
        break missingId;
      }

      return new CustomViewCustomFieldBinding((LinearLayout) rootView,
          customViewCustomFieldContainer, customViewTvCustomFieldName,
          customViewTvCustomFieldValue);
    }
    // Reached only through a break with id holding the failed lookup; its resource name completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
