/*
 * Gives typed, final access to the children of the activity_attachment_view layout: a FrameLayout
 * root with an AttachmentWebView, a ProgressBar, a RelativeLayout, a TextView and two
 * AppCompatButtons. The inflate overloads create the tree and delegate to bind, which looks up all
 * six children by id with no nested bindings, then calls the private constructor. If any child is
 * absent, bind throws a NullPointerException naming it instead of returning.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.dradenor.R;
import com.dradenor.android.attachments.view.AttachmentWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAttachmentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton activityAttachmentViewErrorBtnDownload;

  @NonNull
  public final AppCompatButton activityAttachmentViewErrorBtnMyApps;

  @NonNull
  public final RelativeLayout activityAttachmentViewErrorLayout;

  @NonNull
  public final TextView activityAttachmentViewErrorTvMessage;

  @NonNull
  public final AttachmentWebView activityAttachmentViewWebView;

  @NonNull
  public final ProgressBar activityAttachmentWebViewProgressBar;

  private ActivityAttachmentViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton activityAttachmentViewErrorBtnDownload,
      @NonNull AppCompatButton activityAttachmentViewErrorBtnMyApps,
      @NonNull RelativeLayout activityAttachmentViewErrorLayout,
      @NonNull TextView activityAttachmentViewErrorTvMessage,
      @NonNull AttachmentWebView activityAttachmentViewWebView,
      @NonNull ProgressBar activityAttachmentWebViewProgressBar) {
    this.rootView = rootView;
    this.activityAttachmentViewErrorBtnDownload = activityAttachmentViewErrorBtnDownload;
    this.activityAttachmentViewErrorBtnMyApps = activityAttachmentViewErrorBtnMyApps;
    this.activityAttachmentViewErrorLayout = activityAttachmentViewErrorLayout;
    this.activityAttachmentViewErrorTvMessage = activityAttachmentViewErrorTvMessage;
    this.activityAttachmentViewWebView = activityAttachmentViewWebView;
    this.activityAttachmentWebViewProgressBar = activityAttachmentWebViewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's own root, which bind needs.
    // addView attaches it only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_attachment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order the fields are declared; the id variable outlives the block, so a
    // break leaves it at the view that was not found.
    missingId: {
      id = R.id.activity_attachment_view_error_btn_download;
      AppCompatButton activityAttachmentViewErrorBtnDownload = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (activityAttachmentViewErrorBtnDownload == null) {
        break missingId;
      }

      id = R.id.activity_attachment_view_error_btn_my_apps;
      AppCompatButton activityAttachmentViewErrorBtnMyApps = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (activityAttachmentViewErrorBtnMyApps == null) {
        break missingId;
      }

      id = R.id.activity_attachment_view_error_layout;
      RelativeLayout activityAttachmentViewErrorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityAttachmentViewErrorLayout == null) {
        break missingId;
      }

      id = R.id.activity_attachment_view_error_tv_message;
      TextView activityAttachmentViewErrorTvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activityAttachmentViewErrorTvMessage == null) {
        break missingId;
      }

      id = R.id.activity_attachment_view_web_view;
      // AttachmentWebView is a project type, so this cast holds only if the layout uses that class
      // or a subclass under this id. Otherwise a ClassCastException is thrown instead of the
      // missing-view message.
      AttachmentWebView activityAttachmentViewWebView = (AttachmentWebView) ViewBindings.findChildViewById(rootView, id);
      if (activityAttachmentViewWebView == null) {
        break missingId;
      }

      id = R.id.activity_attachment_web_view_progress_bar;
      ProgressBar activityAttachmentWebViewProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityAttachmentWebViewProgressBar == null) {
        break missingId;
      }

      // All six lookups succeeded. The root is cast to FrameLayout here, so a layout with a
      // different root type fails at this point.
      return new ActivityAttachmentViewBinding((FrameLayout) rootView,
          activityAttachmentViewErrorBtnDownload, activityAttachmentViewErrorBtnMyApps,
          activityAttachmentViewErrorLayout, activityAttachmentViewErrorTvMessage,
          activityAttachmentViewWebView, activityAttachmentWebViewProgressBar);
    }
    // getResourceName turns the failed id into package:id/name, e.g. a message ending in
    // id/activity_attachment_web_view_progress_bar when only the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
