/*
 * Binds the login screen, whose RelativeLayout root holds four included sections: the form, a
 * progress view, a splash view and the two-step verification view. bind finds the root of each
 * section by ID and passes it to that section's own binding, so one call resolves the whole tree.
 * A missing view anywhere inside a section makes the whole bind fail. The root is exposed both
 * through getRoot and through the public mainLayoutLogin field.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included form; its views are reached through its own fields, not
   * through this class.
   */
  @NonNull
  public final ActivityLoginFormBinding loginFormView;

  @NonNull
  public final ActivityLoginProgressBinding loginProgressView;

  @NonNull
  public final ActivityLoginSplashBinding loginSplashView;

  /**
   * Same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout mainLayoutLogin;

  @NonNull
  public final ActivityLoginVerificationCodeBinding twoStepVerification;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityLoginFormBinding loginFormView,
      @NonNull ActivityLoginProgressBinding loginProgressView,
      @NonNull ActivityLoginSplashBinding loginSplashView,
      @NonNull RelativeLayout mainLayoutLogin,
      @NonNull ActivityLoginVerificationCodeBinding twoStepVerification) {
    this.rootView = rootView;
    this.loginFormView = loginFormView;
    this.loginProgressView = loginProgressView;
    this.loginSplashView = loginSplashView;
    this.mainLayoutLogin = mainLayoutLogin;
    this.twoStepVerification = twoStepVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens only through the explicit addView;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Each section is found and bound before the next lookup, so a failure inside the form's
      // binding surfaces before the progress view is even searched.
      id = R.id.login_form_view;
      View loginFormView = ViewBindings.findChildViewById(rootView, id);
      if (loginFormView == null) {
        break missingId;
      }
      ActivityLoginFormBinding binding_loginFormView = ActivityLoginFormBinding.bind(loginFormView);

      id = R.id.login_progress_view;
      View loginProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressView == null) {
        break missingId;
      }
      ActivityLoginProgressBinding binding_loginProgressView = ActivityLoginProgressBinding.bind(loginProgressView);

      id = R.id.login_splash_view;
      View loginSplashView = ViewBindings.findChildViewById(rootView, id);
      if (loginSplashView == null) {
        break missingId;
      }
      ActivityLoginSplashBinding binding_loginSplashView = ActivityLoginSplashBinding.bind(loginSplashView);

      // An alias of the root that needs no lookup and cannot break. A root that is not a
      // RelativeLayout throws ClassCastException here, after the first three sections have already
      // been bound.
      RelativeLayout mainLayoutLogin = (RelativeLayout) rootView;

      id = R.id.two_step_verification;
      View twoStepVerification = ViewBindings.findChildViewById(rootView, id);
      if (twoStepVerification == null) {
        break missingId;
      }
      ActivityLoginVerificationCodeBinding binding_twoStepVerification = ActivityLoginVerificationCodeBinding.bind(twoStepVerification);

      return new ActivityLoginBinding((RelativeLayout) rootView, binding_loginFormView,
          binding_loginProgressView, binding_loginSplashView, mainLayoutLogin,
          binding_twoStepVerification);
    }
    // id names the last section searched. A failure inside a nested bind never reaches this line,
    // because that bind throws with its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
