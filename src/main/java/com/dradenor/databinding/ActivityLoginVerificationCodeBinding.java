/*
 * Binds the two-step verification panel. inflate loads R.layout.activity_login_verification_code,
 * and bind resolves sixteen child views plus the RelativeLayout root. These include the OTP entry
 * view, the resend-SMS group with its count-down, limit and message texts, the header and footer
 * layouts, the back icon, the login button, and the texts for device and SMS verification. Lookups
 * follow one fixed order, and the first absent ID ends the bind with an exception naming it.
 * ActivityLoginBinding binds its included two_step_verification view through this class, so a
 * missing view here aborts binding of the whole login screen.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import in.aabhasjindal.otptextview.OtpTextView;

public final class ActivityLoginVerificationCodeBinding implements ViewBinding {
  /**
   * Root of the panel, also exposed as twoStepVerificationFormViewLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lostAuthenticationDevice;

  /**
   * Declared with the OtpTextView type, so the view under otp_view must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView resendSmsCountDown;

  @NonNull
  public final TextView resendSmsExceedLimit;

  /**
   * Container for the resend views. It is held separately from them, so the whole group's
   * visibility can be set without touching each child.
   */
  @NonNull
  public final RelativeLayout resendSmsLayout;

  @NonNull
  public final TextView resendSmsMessage;

  /**
   * Typed AppCompatImageView, while twoStepVerificationLogoHorizontal is a plain ImageView; each
   * lookup must match its own declared type.
   */
  @NonNull
  public final AppCompatImageView twoStepVerificationBackIcon;

  @NonNull
  public final Button twoStepVerificationButtonLogin;

  @NonNull
  public final RelativeLayout twoStepVerificationFooterActions;

  @NonNull
  public final LinearLayout twoStepVerificationFooterLayout;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout twoStepVerificationFormViewLayout;

  @NonNull
  public final RelativeLayout twoStepVerificationHeaderLayout;

  @NonNull
  public final ImageView twoStepVerificationLogoHorizontal;

  @NonNull
  public final TextView twoStepVerificationMessage;

  @NonNull
  public final TextView useDeviceVerification;

  @NonNull
  public final TextView useSmsVerification;

  /**
   * The constructor is private, so instances come only from bind, which guarantees that every
   * argument was found.
   */
  private ActivityLoginVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lostAuthenticationDevice, @NonNull OtpTextView otpView,
      @NonNull TextView resendButton, @NonNull TextView resendSmsCountDown,
      @NonNull TextView resendSmsExceedLimit, @NonNull RelativeLayout resendSmsLayout,
      @NonNull TextView resendSmsMessage,
      @NonNull AppCompatImageView twoStepVerificationBackIcon,
      @NonNull Button twoStepVerificationButtonLogin,
      @NonNull RelativeLayout twoStepVerificationFooterActions,
      @NonNull LinearLayout twoStepVerificationFooterLayout,
      @NonNull RelativeLayout twoStepVerificationFormViewLayout,
      @NonNull RelativeLayout twoStepVerificationHeaderLayout,
      @NonNull ImageView twoStepVerificationLogoHorizontal,
      @NonNull TextView twoStepVerificationMessage, @NonNull TextView useDeviceVerification,
      @NonNull TextView useSmsVerification) {
    this.rootView = rootView;
    this.lostAuthenticationDevice = lostAuthenticationDevice;
    this.otpView = otpView;
    this.resendButton = resendButton;
    this.resendSmsCountDown = resendSmsCountDown;
    this.resendSmsExceedLimit = resendSmsExceedLimit;
    this.resendSmsLayout = resendSmsLayout;
    this.resendSmsMessage = resendSmsMessage;
    this.twoStepVerificationBackIcon = twoStepVerificationBackIcon;
    this.twoStepVerificationButtonLogin = twoStepVerificationButtonLogin;
    this.twoStepVerificationFooterActions = twoStepVerificationFooterActions;
    this.twoStepVerificationFooterLayout = twoStepVerificationFooterLayout;
    this.twoStepVerificationFormViewLayout = twoStepVerificationFormViewLayout;
    this.twoStepVerificationHeaderLayout = twoStepVerificationHeaderLayout;
    this.twoStepVerificationLogoHorizontal = twoStepVerificationLogoHorizontal;
    this.twoStepVerificationMessage = twoStepVerificationMessage;
    this.useDeviceVerification = useDeviceVerification;
    this.useSmsVerification = useSmsVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false and done by the explicit addView instead, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginVerificationCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id is reassigned before every lookup, so at any break it holds exactly the ID that returned
    // null.
    missingId: {
      id = R.id.lost_authentication_device;
      TextView lostAuthenticationDevice = ViewBindings.findChildViewById(rootView, id);
      if (lostAuthenticationDevice == null) {
        break missingId;
      }

      id = R.id.otp_view;
      // The library view is found like the others; only its declared type differs.
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resend_button;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resend_sms_count_down;
      TextView resendSmsCountDown = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsCountDown == null) {
        break missingId;
      }

      id = R.id.resend_sms_exceed_limit;
      TextView resendSmsExceedLimit = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsExceedLimit == null) {
        break missingId;
      }

      id = R.id.resend_sms_layout;
      // The group layout is looked up after its child texts. Because order decides which absence
      // is reported, a layout missing both reports the earlier child.
      RelativeLayout resendSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsLayout == null) {
        break missingId;
      }

      id = R.id.resend_sms_message;
      TextView resendSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (resendSmsMessage == null) {
        break missingId;
      }

      id = R.id.two_step_verification_back_icon;
      AppCompatImageView twoStepVerificationBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (twoStepVerificationBackIcon == null) {
        break missingId;
      }

      id = R.id.two_step_verification_button_login;
      Button twoStepVerificationButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (twoStepVerificationButtonLogin == null) {
        break missingId;
      }

      id = R.id.two_step_verification_footer_actions;
      RelativeLayout twoStepVerificationFooterActions = ViewBindings.findChildViewById(rootView, id);
      if (twoStepVerificationFooterActions == null) {
        break missingId;
      }

      id = R.id.two_step_verification_footer_layout;
      LinearLayout twoStepVerificationFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoStepVerificationFooterLayout == null) {
        break missingId;
      }

      // A root alias placed between lookups: it does no search and cannot break. A root that is
      // not a RelativeLayout throws ClassCastException here, after eleven lookups have passed.
      RelativeLayout twoStepVerificationFormViewLayout = (RelativeLayout) rootView;

      id = R.id.two_step_verification_header_layout;
      RelativeLayout twoStepVerificationHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoStepVerificationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.two_step_verification_logo_horizontal;
      ImageView twoStepVerificationLogoHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (twoStepVerificationLogoHorizontal == null) {
        break missingId;
      }

      id = R.id.two_step_verification_message;
      TextView twoStepVerificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (twoStepVerificationMessage == null) {
        break missingId;
      }

      id = R.id.use_device_verification;
      TextView useDeviceVerification = ViewBindings.findChildViewById(rootView, id);
      if (useDeviceVerification == null) {
        break missingId;
      }

      id = R.id.use_sms_verification;
      TextView useSmsVerification = ViewBindings.findChildViewById(rootView, id);
      if (useSmsVerification == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order, so a
      // new view must be added to the lookups, the parameter list and this call together.
      return new ActivityLoginVerificationCodeBinding((RelativeLayout) rootView,
          lostAuthenticationDevice, otpView, resendButton, resendSmsCountDown, resendSmsExceedLimit,
          resendSmsLayout, resendSmsMessage, twoStepVerificationBackIcon,
          twoStepVerificationButtonLogin, twoStepVerificationFooterActions,
          twoStepVerificationFooterLayout, twoStepVerificationFormViewLayout,
          twoStepVerificationHeaderLayout, twoStepVerificationLogoHorizontal,
          twoStepVerificationMessage, useDeviceVerification, useSmsVerification);
    }
    // Example: with use_sms_verification absent, fifteen lookups succeed, id ends as
    // R.id.use_sms_verification, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
