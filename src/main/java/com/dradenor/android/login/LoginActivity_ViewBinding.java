/*
 * Binds the login screen's form, email and password inputs, progress view and splash view. Clicks
 * on the log-in, Google sign-in, forgot-password, sign-up and logo views are routed to matching
 * activity methods. Each clickable view is fetched once as a plain View, cast where the activity
 * keeps a field for it, and remembered here so unbind can remove its listener. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set.
 */
package com.dradenor.android.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;
import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View logInView;

  private View googleLogInView;

  private View forgotView;

  private View signUpView;

  private View logoView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginFormView = Utils.findRequiredView(source, R.id.login_form_view, "field 'mLoginFormView'");
    target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.login_et_email_address, "field 'mEmailAddress'", MaterialEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'mPassword'", MaterialEditText.class);
    // castView checks the already-found view against Button, and the same View object then
    // receives the listener, so one lookup covers both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.login_button_login, "field 'mLogIn' and method 'onLogIn'");
    target.mLogIn = Utils.castView(view, R.id.login_button_login, "field 'mLogIn'", Button.class);
    logInView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable has run, so
    // a quick double tap calls onLogIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button_google, "field 'mGoogleLogIn' and method 'onGoogleLogIn'");
    target.mGoogleLogIn = Utils.castView(view, R.id.login_button_google, "field 'mGoogleLogIn'", SignInButton.class);
    googleLogInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoogleLogIn();
      }
    });
    target.mProgressView = Utils.findRequiredView(source, R.id.login_progress_view, "field 'mProgressView'");
    target.mSplashView = Utils.findRequiredView(source, R.id.login_splash_view, "field 'mSplashView'");
    view = Utils.findRequiredView(source, R.id.login_button_forgot_password, "field 'mForgot' and method 'onForgot'");
    target.mForgot = Utils.castView(view, R.id.login_button_forgot_password, "field 'mForgot'", TextView.class);
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgot();
      }
    });
    // The sign-up and logo views have no activity field. The logo's only binding is its click
    // route to onImpersonate.
    view = Utils.findRequiredView(source, R.id.login_button_sign_up, "method 'onSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_logo_horizontal, "method 'onImpersonate'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImpersonate();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding is one-shot: a second call sees target as null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginFormView = null;
    target.mEmailAddress = null;
    target.mPassword = null;
    target.mLogIn = null;
    target.mGoogleLogIn = null;
    target.mProgressView = null;
    target.mSplashView = null;
    target.mForgot = null;

    // Each stored click source drops its listener, which captures the activity, before this
    // binding forgets the view.
    logInView.setOnClickListener(null);
    logInView = null;
    googleLogInView.setOnClickListener(null);
    googleLogInView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
