/*
 * Wraps an inflated clickable-header layout, whose root is a LinearLayout, in an object that holds
 * typed references to six views inside it. Callers either use an inflate overload, which inflates
 * the layout and hands its root to bind, or pass an already inflated root straight to bind. bind
 * resolves each child once by id and throws a NullPointerException naming the first id it cannot
 * find. A returned instance therefore never holds a null view, and its final fields never change.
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

public final class CustomViewHeaderClickableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View customViewHeaderClickableBottomPadding;

  @NonNull
  public final LinearLayout customViewHeaderClickableContainer;

  @NonNull
  public final View customViewHeaderClickableLine;

  @NonNull
  public final View customViewHeaderClickableTopPadding;

  @NonNull
  public final TextView customViewHeaderClickableTvTitle;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * Private, so bind is the only caller, and bind has checked every argument for null before
   * calling it.
   */
  private CustomViewHeaderClickableBinding(@NonNull LinearLayout rootView,
      @NonNull View customViewHeaderClickableBottomPadding,
      @NonNull LinearLayout customViewHeaderClickableContainer,
      @NonNull View customViewHeaderClickableLine,
      @NonNull View customViewHeaderClickableTopPadding,
      @NonNull TextView customViewHeaderClickableTvTitle,
      @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.customViewHeaderClickableBottomPadding = customViewHeaderClickableBottomPadding;
    this.customViewHeaderClickableContainer = customViewHeaderClickableContainer;
    this.customViewHeaderClickableLine = customViewHeaderClickableLine;
    this.customViewHeaderClickableTopPadding = customViewHeaderClickableTopPadding;
    this.customViewHeaderClickableTvTitle = customViewHeaderClickableTvTitle;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewHeaderClickableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached anywhere and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewHeaderClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would otherwise return the parent
    // instead of the layout root, and bind needs the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.custom_view_header_clickable, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and in that case the parent must not be null
      // because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewHeaderClickableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the single error path below, with id still
    // set to the id that failed.
    missingId: {
      id = R.id.custom_view_header_clickable_bottom_padding;
      View customViewHeaderClickableBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderClickableBottomPadding == null) {
        break missingId;
      }

      // The container is the root itself and is cast rather than looked up; if the layout root is
      // not a LinearLayout, this cast throws ClassCastException.
      LinearLayout customViewHeaderClickableContainer = (LinearLayout) rootView;

      id = R.id.custom_view_header_clickable_line;
      View customViewHeaderClickableLine = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderClickableLine == null) {
        break missingId;
      }

      id = R.id.custom_view_header_clickable_top_padding;
      View customViewHeaderClickableTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderClickableTopPadding == null) {
        break missingId;
      }

      id = R.id.custom_view_header_clickable_tv_title;
      TextView customViewHeaderClickableTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderClickableTvTitle == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      return new CustomViewHeaderClickableBinding((LinearLayout) rootView,
          customViewHeaderClickableBottomPadding, customViewHeaderClickableContainer,
          customViewHeaderClickableLine, customViewHeaderClickableTopPadding,
          customViewHeaderClickableTvTitle, imgArrow);
    }
    // Example: if both the bottom padding and the title are absent, the first check already breaks
    // with id set to custom_view_header_clickable_bottom_padding, so only that name is reported;
    // getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
