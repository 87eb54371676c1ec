/*
 * Binds the underline-header layout, a LinearLayout root with a top padding view and a title
 * TextView, to an object that holds typed references to them. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up both children by id and throws a
 * NullPointerException naming the first one missing, so every field of a returned instance is
 * non-null.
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

public final class CustomViewHeaderUnderlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customViewHeaderUnderlineContainer;

  @NonNull
  public final View customViewHeaderUnderlineTopPadding;

  @NonNull
  public final TextView customViewHeaderUnderlineTvTitle;

  private CustomViewHeaderUnderlineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customViewHeaderUnderlineContainer,
      @NonNull View customViewHeaderUnderlineTopPadding,
      @NonNull TextView customViewHeaderUnderlineTvTitle) {
    this.rootView = rootView;
    this.customViewHeaderUnderlineContainer = customViewHeaderUnderlineContainer;
    this.customViewHeaderUnderlineTopPadding = customViewHeaderUnderlineTopPadding;
    this.customViewHeaderUnderlineTvTitle = customViewHeaderUnderlineTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewHeaderUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewHeaderUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout root that
    // bind expects; any requested attach happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_view_header_underline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewHeaderUnderlineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is reused as the container without a lookup, so if the root type changes it is
      // this cast that fails, with ClassCastException.
      LinearLayout customViewHeaderUnderlineContainer = (LinearLayout) rootView;

      id = R.id.custom_view_header_underline_top_padding;
      View customViewHeaderUnderlineTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderUnderlineTopPadding == null) {
        break missingId;
      }

      id = R.id.custom_view_header_underline_tv_title;
      TextView customViewHeaderUnderlineTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderUnderlineTvTitle == null) {
        break missingId;
      }

      return new CustomViewHeaderUnderlineBinding((LinearLayout) rootView,
          customViewHeaderUnderlineContainer, customViewHeaderUnderlineTopPadding,
          customViewHeaderUnderlineTvTitle);
    }
    // id still holds the last id tried; for example, it is custom_view_header_underline_tv_title
    // when the padding was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
