/*
 * Binds the note footer layout, a ConstraintLayout root, to an object holding typed references to
 * a top padding view, a MaterialTextView title and an arrow image. The inflate overloads inflate
 * the layout and hand the root to bind. bind takes the root as the container and looks up the
 * three children by id, throwing a NullPointerException that names the first one missing. Its
 * field and id names use the header-clickable prefix, shared with the header bindings.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class CustomViewNoteFooterClickableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. The ids looked up for this binding are the same R.id constants that
   * CustomViewHeaderClickableBinding and CustomViewNoteHeaderClickableBinding use, each resolved
   * within its own root.
   */
  @NonNull
  public final ConstraintLayout customViewHeaderClickableContainer;

  @NonNull
  public final View customViewHeaderClickableTopPadding;

  @NonNull
  public final MaterialTextView customViewHeaderClickableTvTitle;

  @NonNull
  public final AppCompatImageView imgArrow;

  private CustomViewNoteFooterClickableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customViewHeaderClickableContainer,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewNoteFooterClickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewNoteFooterClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the layout root is returned for bind; the parent supplies
    // only layout params, and attaching needs it to be non-null.
    View root = inflater.inflate(R.layout.custom_view_note_footer_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewNoteFooterClickableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is the container; a root of any other class makes this cast throw
      // ClassCastException.
      ConstraintLayout customViewHeaderClickableContainer = (ConstraintLayout) rootView;

      id = R.id.custom_view_header_clickable_top_padding;
      View customViewHeaderClickableTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderClickableTopPadding == null) {
        break missingId;
      }

      id = R.id.custom_view_header_clickable_tv_title;
      // Declared as MaterialTextView, so a plain TextView under this id fails with
      // ClassCastException at this assignment rather than being reported as missing.
      MaterialTextView customViewHeaderClickableTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderClickableTvTitle == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      return new CustomViewNoteFooterClickableBinding((ConstraintLayout) rootView,
          customViewHeaderClickableContainer, customViewHeaderClickableTopPadding,
          customViewHeaderClickableTvTitle, imgArrow);
    }
    // Example: if the top padding is found but the title is not, id is
    // R.id.custom_view_header_clickable_tv_title, the arrow lookup never runs, and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
