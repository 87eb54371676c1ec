/*
 * Binds the individual email message layout, rooted at a RelativeLayout, to an object exposing
 * twenty-one public view fields: address rows and their texts, a tracking group, date and status
 * texts, icons, a divider and containers. inflate produces the root and passes it to bind. bind
 * resolves the children by id in a fixed order and stops at the first absent one with a
 * NullPointerException that names it. A returned binding therefore holds every view, and because
 * its fields are final they never change.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CustomViewIndividualEmailMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; the root is exposed under this field name and is also reachable
   * through getRoot().
   */
  @NonNull
  public final RelativeLayout customViewEmailContainer;

  @NonNull
  public final View customViewEmailDivider;

  @NonNull
  public final AppCompatImageView customViewEmailImgAttachments;

  @NonNull
  public final LinearLayout customViewEmailLlBcc;

  @NonNull
  public final LinearLayout customViewEmailLlCc;

  @NonNull
  public final LinearLayout customViewEmailLlFrom;

  @NonNull
  public final LinearLayout customViewEmailLlTo;

  /**
   * Found by id below the root, unlike customViewEmailContainer, which is the root itself.
   */
  @NonNull
  public final RelativeLayout customViewEmailPaddedContainer;

  @NonNull
  public final LinearLayout customViewEmailTrackingContainer;

  @NonNull
  public final TextView customViewEmailTrackingDate;

  @NonNull
  public final ImageView customViewEmailTrackingImage;

  @NonNull
  public final TextView customViewEmailTrackingOpenedCount;

  @NonNull
  public final TextView customViewEmailTvBcc;

  @NonNull
  public final TextView customViewEmailTvCc;

  @NonNull
  public final TextView customViewEmailTvDate;

  @NonNull
  public final TextView customViewEmailTvDirection;

  @NonNull
  public final TextView customViewEmailTvFailed;

  @NonNull
  public final TextView customViewEmailTvFrom;

  @NonNull
  public final TextView customViewEmailTvSubjectBody;

  @NonNull
  public final TextView customViewEmailTvTo;

  @NonNull
  public final AppCompatImageView imgArrow;

  private CustomViewIndividualEmailMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customViewEmailContainer, @NonNull View customViewEmailDivider,
      @NonNull AppCompatImageView customViewEmailImgAttachments,
      @NonNull LinearLayout customViewEmailLlBcc, @NonNull LinearLayout customViewEmailLlCc,
      @NonNull LinearLayout customViewEmailLlFrom, @NonNull LinearLayout customViewEmailLlTo,
      @NonNull RelativeLayout customViewEmailPaddedContainer,
      @NonNull LinearLayout customViewEmailTrackingContainer,
      @NonNull TextView customViewEmailTrackingDate,
      @NonNull ImageView customViewEmailTrackingImage,
      @NonNull TextView customViewEmailTrackingOpenedCount, @NonNull TextView customViewEmailTvBcc,
      @NonNull TextView customViewEmailTvCc, @NonNull TextView customViewEmailTvDate,
      @NonNull TextView customViewEmailTvDirection, @NonNull TextView customViewEmailTvFailed,
      @NonNull TextView customViewEmailTvFrom, @NonNull TextView customViewEmailTvSubjectBody,
      @NonNull TextView customViewEmailTvTo, @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.customViewEmailContainer = customViewEmailContainer;
    this.customViewEmailDivider = customViewEmailDivider;
    this.customViewEmailImgAttachments = customViewEmailImgAttachments;
    this.customViewEmailLlBcc = customViewEmailLlBcc;
    this.customViewEmailLlCc = customViewEmailLlCc;
    this.customViewEmailLlFrom = customViewEmailLlFrom;
    this.customViewEmailLlTo = customViewEmailLlTo;
    this.customViewEmailPaddedContainer = customViewEmailPaddedContainer;
    this.customViewEmailTrackingContainer = customViewEmailTrackingContainer;
    this.customViewEmailTrackingDate = customViewEmailTrackingDate;
    this.customViewEmailTrackingImage = customViewEmailTrackingImage;
    this.customViewEmailTrackingOpenedCount = customViewEmailTrackingOpenedCount;
    this.customViewEmailTvBcc = customViewEmailTvBcc;
    this.customViewEmailTvCc = customViewEmailTvCc;
    this.customViewEmailTvDate = customViewEmailTvDate;
    this.customViewEmailTvDirection = customViewEmailTvDirection;
    this.customViewEmailTvFailed = customViewEmailTvFailed;
    this.customViewEmailTvFrom = customViewEmailTvFrom;
    this.customViewEmailTvSubjectBody = customViewEmailTvSubjectBody;
    this.customViewEmailTvTo = customViewEmailTvTo;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewIndividualEmailMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewIndividualEmailMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than the
    // parent; parent is used only for layout params.
    View root = inflater.inflate(R.layout.custom_view_individual_email_message, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewIndividualEmailMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id at the value that failed so
    // the error path can name it.
    missingId: {
      // The root doubles as the container; if the layout root is not a RelativeLayout, this cast
      // throws ClassCastException.
      RelativeLayout customViewEmailContainer = (RelativeLayout) rootView;

      id = R.id.custom_view_email_divider;
      // findChildViewById searches below rootView and returns null when no view has this id, which
      // is the case checked next.
      View customViewEmailDivider = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailDivider == null) {
        break missingId;
      }

      id = R.id.custom_view_email_img_attachments;
      // The declared type comes from the generic return of findChildViewById, so a view of another
      // class under this id fails with ClassCastException at this assignment instead of being
      // reported as missing.
      AppCompatImageView customViewEmailImgAttachments = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailImgAttachments == null) {
        break missingId;
      }

      id = R.id.custom_view_email_ll_bcc;
      LinearLayout customViewEmailLlBcc = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailLlBcc == null) {
        break missingId;
      }

      id = R.id.custom_view_email_ll_cc;
      LinearLayout customViewEmailLlCc = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailLlCc == null) {
        break missingId;
      }

      id = R.id.custom_view_email_ll_from;
      LinearLayout customViewEmailLlFrom = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailLlFrom == null) {
        break missingId;
      }

      id = R.id.custom_view_email_ll_to;
      LinearLayout customViewEmailLlTo = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailLlTo == null) {
        break missingId;
      }

      id = R.id.custom_view_email_padded_container;
      RelativeLayout customViewEmailPaddedContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailPaddedContainer == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tracking_container;
      LinearLayout customViewEmailTrackingContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTrackingContainer == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tracking_date;
      TextView customViewEmailTrackingDate = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTrackingDate == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tracking_image;
      // Typed as a plain ImageView, unlike the two AppCompatImageView fields, so any ImageView
      // subclass under this id is accepted.
      ImageView customViewEmailTrackingImage = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTrackingImage == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tracking_opened_count;
      TextView customViewEmailTrackingOpenedCount = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTrackingOpenedCount == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tv_bcc;
      TextView customViewEmailTvBcc = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvBcc == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tv_cc;
      TextView customViewEmailTvCc = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvCc == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tv_date;
      TextView customViewEmailTvDate = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvDate == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tv_direction;
      TextView customViewEmailTvDirection = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvDirection == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tv_failed;
      TextView customViewEmailTvFailed = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvFailed == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tv_from;
      TextView customViewEmailTvFrom = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvFrom == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tv_subject_body;
      TextView customViewEmailTvSubjectBody = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvSubjectBody == null) {
        break missingId;
      }

      id = R.id.custom_view_email_tv_to;
      TextView customViewEmailTvTo = ViewBindings.findChildViewById(rootView, id);
      if (customViewEmailTvTo == null) {
        break missingId;
      }

      // img_arrow is one shared R.id constant, the same integer that the note and clickable header
      // bindings look up, each within its own root.
      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // Every local here is non-null; the root is passed twice, once as rootView and once as the
      // container.
      return new CustomViewIndividualEmailMessageBinding((RelativeLayout) rootView,
          customViewEmailContainer, customViewEmailDivider, customViewEmailImgAttachments,
          customViewEmailLlBcc, customViewEmailLlCc, customViewEmailLlFrom, customViewEmailLlTo,
          customViewEmailPaddedContainer, customViewEmailTrackingContainer,
          customViewEmailTrackingDate, customViewEmailTrackingImage, customViewEmailTrackingOpenedCount,
          customViewEmailTvBcc, customViewEmailTvCc, customViewEmailTvDate, customViewEmailTvDirection,
          customViewEmailTvFailed, customViewEmailTvFrom, customViewEmailTvSubjectBody,
          customViewEmailTvTo, imgArrow);
    }
    // Example: if the divider and the attachments icon are found but custom_view_email_ll_bcc is
    // not, id is left at R.id.custom_view_email_ll_bcc, the remaining seventeen lookups never run,
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
