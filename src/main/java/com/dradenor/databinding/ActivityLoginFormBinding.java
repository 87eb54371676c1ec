/*
 * Binds the login form: a ScrollView root around a LinearLayout holding the logo, the email and
 * password fields, and the login, Google sign-in, sign-up and forgot-password controls. inflate
 * loads R.layout.activity_login_form and passes its root to bind. bind looks up each child in the
 * order the fields are declared and breaks to a single error path at the first absent one.
 * ActivityLoginBinding calls bind directly on the form view it finds, so this class works both
 * alone and as a nested binding.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

public final class ActivityLoginFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView loginButtonForgotPassword;

  @NonNull
  public final SignInButton loginButtonGoogle;

  @NonNull
  public final Button loginButtonLogin;

  @NonNull
  public final TextView loginButtonSignUp;

  @NonNull
  public final OnePageEditText loginEtEmailAddress;

  @NonNull
  public final OnePageEditText loginEtPassword;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ScrollView loginFormView;

  @NonNull
  public final LinearLayout loginFormViewLayout;

  @NonNull
  public final ImageView loginLogoHorizontal;

  private ActivityLoginFormBinding(@NonNull ScrollView rootView,
      @NonNull TextView loginButtonForgotPassword, @NonNull SignInButton loginButtonGoogle,
      @NonNull Button loginButtonLogin, @NonNull TextView loginButtonSignUp,
      @NonNull OnePageEditText loginEtEmailAddress, @NonNull OnePageEditText loginEtPassword,
      @NonNull ScrollView loginFormView, @NonNull LinearLayout loginFormViewLayout,
      @NonNull ImageView loginLogoHorizontal) {
    this.rootView = rootView;
    this.loginButtonForgotPassword = loginButtonForgotPassword;
    this.loginButtonGoogle = loginButtonGoogle;
    this.loginButtonLogin = loginButtonLogin;
    this.loginButtonSignUp = loginButtonSignUp;
    this.loginEtEmailAddress = loginEtEmailAddress;
    this.loginEtPassword = loginEtPassword;
    this.loginFormView = loginFormView;
    this.loginFormViewLayout = loginFormViewLayout;
    this.loginLogoHorizontal = loginLogoHorizontal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false and done by the explicit addView instead; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginFormBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The first missing ID in declaration order is the one reported; views after it are never
    // searched.
    missingId: {
      id = R.id.login_button_forgot_password;
      TextView loginButtonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_button_google;
      // The lookup result is cast to the declared type on assignment, so the view with this ID
      // must be a SignInButton or bind throws ClassCastException.
      SignInButton loginButtonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonGoogle == null) {
        break missingId;
      }

      id = R.id.login_button_login;
      Button loginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLogin == null) {
        break missingId;
      }

      id = R.id.login_button_sign_up;
      TextView loginButtonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonSignUp == null) {
        break missingId;
      }

      id = R.id.login_et_email_address;
      OnePageEditText loginEtEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (loginEtEmailAddress == null) {
        break missingId;
      }

      id = R.id.login_et_password;
      OnePageEditText loginEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEtPassword == null) {
        break missingId;
      }

      // An alias of the root. A root that is not a ScrollView throws ClassCastException here,
      // after six lookups have already succeeded.
      ScrollView loginFormView = (ScrollView) rootView;

      id = R.id.login_form_view_layout;
      // The inner layout is a separate view from the root and is found by its own ID.
      LinearLayout loginFormViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginFormViewLayout == null) {
        break missingId;
      }

      id = R.id.login_logo_horizontal;
      ImageView loginLogoHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoHorizontal == null) {
        break missingId;
      }

      return new ActivityLoginFormBinding((ScrollView) rootView, loginButtonForgotPassword,
          loginButtonGoogle, loginButtonLogin, loginButtonSignUp, loginEtEmailAddress,
          loginEtPassword, loginFormView, loginFormViewLayout, loginLogoHorizontal);
    }
    // Example: if only login_logo_horizontal is missing, every earlier check passes, id is
    // R.id.login_logo_horizontal, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
