/*
 * Binds the login splash layout, whose only tracked view is its RelativeLayout root. There are no
 * child lookups, so bind never reports a missing view. ActivityLoginBinding binds its included
 * splash view through this class.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

public final class ActivityLoginSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both are set from the one cast root.
   */
  @NonNull
  public final RelativeLayout loginSplashView;

  private ActivityLoginSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loginSplashView) {
    this.rootView = rootView;
    this.loginSplashView = loginSplashView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSplashBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. The only failures are this null test,
    // which throws with the message "rootView", and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException.
    RelativeLayout loginSplashView = (RelativeLayout) rootView;

    return new ActivityLoginSplashBinding((RelativeLayout) rootView, loginSplashView);
  }
}
