/*
 * Binds the note header layout, a LinearLayout root, to an object holding typed references to a
 * top padding view, a MaterialTextView title and an arrow image. The inflate overloads inflate the
 * layout and pass the root to bind. bind uses the root as the container and resolves the three
 * children by id in order, so a returned instance never has a null view. The first child that
 * cannot be found ends binding with a NullPointerException naming its id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class CustomViewNoteHeaderClickableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customViewHeaderClickableContainer;

  @NonNull
  public final View customViewHeaderClickableTopPadding;

  @NonNull
  public final MaterialTextView customViewHeaderClickableTvTitle;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * Private; only bind constructs it, and only after all three lookups have succeeded.
   */
  private CustomViewNoteHeaderClickableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customViewHeaderClickableContainer,
      @NonNull View customViewHeaderClickableTopPadding,
      @NonNull MaterialTextView customViewHeaderClickableTvTitle,
      @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.customViewHeaderClickableContainer = customViewHeaderClickableContainer;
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
  public static CustomViewNoteHeaderClickableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewNoteHeaderClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root and not the parent; the
    // attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_view_note_header_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewNoteHeaderClickableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the container; if the layout root is not a LinearLayout, this cast throws
      // ClassCastException.
      LinearLayout customViewHeaderClickableContainer = (LinearLayout) rootView;

      id = R.id.custom_view_header_clickable_top_padding;
      View customViewHeaderClickableTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderClickableTopPadding == null) {
        break missingId;
      }

      id = R.id.custom_view_header_clickable_tv_title;
      // The generic lookup result is cast to MaterialTextView on assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-id path.
      MaterialTextView customViewHeaderClickableTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderClickableTvTitle == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      return new CustomViewNoteHeaderClickableBinding((LinearLayout) rootView,
          customViewHeaderClickableContainer, customViewHeaderClickableTopPadding,
          customViewHeaderClickableTvTitle, imgArrow);
    }
    // Example: with the padding and title present but the arrow absent, id is R.id.img_arrow here;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
