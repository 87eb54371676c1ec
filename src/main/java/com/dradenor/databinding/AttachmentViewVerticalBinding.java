/*
 * Binds the attachment_view_vertical layout: a RelativeLayout root, which also serves as the
 * container, holding a filename TextView. bind is reached directly or through the inflate
 * overloads. It performs a single id lookup for the filename and throws a NullPointerException
 * naming that id if the view is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AttachmentViewVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView and as the result of getRoot.
   */
  @NonNull
  public final RelativeLayout attachmentViewVerticalContainer;

  @NonNull
  public final TextView attachmentViewVerticalTvFilename;

  private AttachmentViewVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachmentViewVerticalContainer,
      @NonNull TextView attachmentViewVerticalTvFilename) {
    this.rootView = rootView;
    this.attachmentViewVerticalContainer = attachmentViewVerticalContainer;
    this.attachmentViewVerticalTvFilename = attachmentViewVerticalTvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentViewVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentViewVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.attachment_view_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentViewVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so this step can never reach the exception; the
      // filename lookup is the only failure point.
      RelativeLayout attachmentViewVerticalContainer = (RelativeLayout) rootView;

      id = R.id.attachment_view_vertical_tv_filename;
      TextView attachmentViewVerticalTvFilename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewVerticalTvFilename == null) {
        break missingId;
      }

      return new AttachmentViewVerticalBinding((RelativeLayout) rootView,
          attachmentViewVerticalContainer, attachmentViewVerticalTvFilename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
