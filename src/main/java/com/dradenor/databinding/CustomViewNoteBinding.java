/*
 * Binds the note layout, rooted at a RelativeLayout, to an object holding typed references to its
 * attachments icon, three text views and arrow image. The inflate overloads inflate the layout and
 * pass the root to bind. bind uses the root as the container and looks up the five children by id
 * in order, so a returned instance has every view. The first child that cannot be found stops
 * binding with a NullPointerException naming its id.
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

public final class CustomViewNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customViewNoteContainer;

  @NonNull
  public final AppCompatImageView customViewNoteImgAttachments;

  @NonNull
  public final TextView customViewNoteTvCreatedAt;

  @NonNull
  public final TextView customViewNoteTvCreatedLabel;

  @NonNull
  public final TextView customViewNoteTvNoteText;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * Private; instances come only from bind, after every lookup has returned non-null.
   */
  private CustomViewNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customViewNoteContainer,
      @NonNull AppCompatImageView customViewNoteImgAttachments,
      @NonNull TextView customViewNoteTvCreatedAt,
      @NonNull TextView customViewNoteTvCreatedLabel,
      @NonNull TextView customViewNoteTvNoteText, @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.customViewNoteContainer = customViewNoteContainer;
    this.customViewNoteImgAttachments = customViewNoteImgAttachments;
    this.customViewNoteTvCreatedAt = customViewNoteTvCreatedAt;
    this.customViewNoteTvCreatedLabel = customViewNoteTvCreatedLabel;
    this.customViewNoteTvNoteText = customViewNoteTvNoteText;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned and bound; the
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_view_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Not looked up: the root itself is the container, and a root that is not a RelativeLayout
      // makes this cast throw ClassCastException.
      RelativeLayout customViewNoteContainer = (RelativeLayout) rootView;

      id = R.id.custom_view_note_img_attachments;
      // The generic return of findChildViewById is cast to AppCompatImageView on assignment, so a
      // view of another class under this id throws ClassCastException here instead of reaching the
      // missing-id path.
      AppCompatImageView customViewNoteImgAttachments = ViewBindings.findChildViewById(rootView, id);
      if (customViewNoteImgAttachments == null) {
        break missingId;
      }

      id = R.id.custom_view_note_tv_created_at;
      TextView customViewNoteTvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (customViewNoteTvCreatedAt == null) {
        break missingId;
      }

      id = R.id.custom_view_note_tv_created_label;
      TextView customViewNoteTvCreatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (customViewNoteTvCreatedLabel == null) {
        break missingId;
      }

      id = R.id.custom_view_note_tv_note_text;
      TextView customViewNoteTvNoteText = ViewBindings.findChildViewById(rootView, id);
      if (customViewNoteTvNoteText == null) {
        break missingId;
      }

      // img_arrow is the same R.id constant that the other bindings here use; it is resolved only
      // within this root.
      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      return new CustomViewNoteBinding((RelativeLayout) rootView, customViewNoteContainer,
          customViewNoteImgAttachments, customViewNoteTvCreatedAt, customViewNoteTvCreatedLabel,
          customViewNoteTvNoteText, imgArrow);
    }
    // Example: if the note text is present but the arrow is missing, the first four checks pass
    // and id ends as R.id.img_arrow, so the message names img_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
