/*
 * Binds the email_view_primary_info layout: the LinearLayout root, a WebView for content, and an
 * included block wrapped in its own CustomViewIndividualEmailMessageBinding. inflate builds the
 * view tree and hands it to bind. bind resolves the included block first, wraps it, then finds the
 * WebView, and throws with the ID of whichever view is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class EmailViewPrimaryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewIndividualEmailMessageBinding customViewIndividualEmailMessage;

  @NonNull
  public final LinearLayout emailViewPrimaryContainer;

  @NonNull
  public final WebView emailViewWebViewContent;

  private EmailViewPrimaryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewIndividualEmailMessageBinding customViewIndividualEmailMessage,
      @NonNull LinearLayout emailViewPrimaryContainer,
      @NonNull WebView emailViewWebViewContent) {
    this.rootView = rootView;
    this.customViewIndividualEmailMessage = customViewIndividualEmailMessage;
    this.emailViewPrimaryContainer = emailViewPrimaryContainer;
    this.emailViewWebViewContent = emailViewWebViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching happens only in the next step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.email_view_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailViewPrimaryInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break reports the view that was actually
    // missing.
    missingId: {
      id = R.id.customViewIndividualEmailMessage;
      View customViewIndividualEmailMessage = ViewBindings.findChildViewById(rootView, id);
      if (customViewIndividualEmailMessage == null) {
        break missingId;
      }
      // The child binding's bind receives the found view. Anything it throws propagates straight
      // out of this method and bypasses the missing-ID message below.
      CustomViewIndividualEmailMessageBinding binding_customViewIndividualEmailMessage = CustomViewIndividualEmailMessageBinding.bind(customViewIndividualEmailMessage);

      // The container field is the root itself, cast rather than looked up, so it and getRoot()
      // refer to the same LinearLayout. Because no lookup happens, it can never trigger the
      // missing-ID path.
      LinearLayout emailViewPrimaryContainer = (LinearLayout) rootView;

      id = R.id.emailViewWebViewContent;
      WebView emailViewWebViewContent = ViewBindings.findChildViewById(rootView, id);
      if (emailViewWebViewContent == null) {
        break missingId;
      }

      return new EmailViewPrimaryInfoBinding((LinearLayout) rootView,
          binding_customViewIndividualEmailMessage, emailViewPrimaryContainer,
          emailViewWebViewContent);
    }
    // Reached only by a break; id holds the failing lookup's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
