/*
 * Binds the attachment_view_horizontal layout: an ImageView icon and a TextView filename under a
 * RelativeLayout root, which also serves as the container field. Either inflate overload ends in
 * bind. bind casts the root, then looks up the icon and the filename in that order, and throws a
 * NullPointerException with the resource name of the first one that is missing.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AttachmentViewHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root RelativeLayout, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout attachmentViewHorizontalContainer;

  @NonNull
  public final ImageView attachmentViewHorizontalImgIcon;

  @NonNull
  public final TextView attachmentViewHorizontalTvFilename;

  private AttachmentViewHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachmentViewHorizontalContainer,
      @NonNull ImageView attachmentViewHorizontalImgIcon,
      @NonNull TextView attachmentViewHorizontalTvFilename) {
    this.rootView = rootView;
    this.attachmentViewHorizontalContainer = attachmentViewHorizontalContainer;
    this.attachmentViewHorizontalImgIcon = attachmentViewHorizontalImgIcon;
    this.attachmentViewHorizontalTvFilename = attachmentViewHorizontalTvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentViewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentViewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if given, supplies layout parameters, and attachment
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.attachment_view_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentViewHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when both children exist.
      RelativeLayout attachmentViewHorizontalContainer = (RelativeLayout) rootView;

      id = R.id.attachment_view_horizontal_img_icon;
      ImageView attachmentViewHorizontalImgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewHorizontalImgIcon == null) {
        break missingId;
      }

      id = R.id.attachment_view_horizontal_tv_filename;
      // If the icon was found but this lookup fails, id was reassigned just above, so the message
      // names the filename view rather than the icon.
      TextView attachmentViewHorizontalTvFilename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewHorizontalTvFilename == null) {
        break missingId;
      }

      return new AttachmentViewHorizontalBinding((RelativeLayout) rootView,
          attachmentViewHorizontalContainer, attachmentViewHorizontalImgIcon,
          attachmentViewHorizontalTvFilename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
