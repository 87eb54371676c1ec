/*
 * Inflates or wraps the welcome_slide_1 layout, whose root is a RelativeLayout. bind looks up one
 * child by the welcome_screen_description id and throws, naming that id, if it is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomeSlide1Binding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that root must be a RelativeLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the welcome_screen_description id anywhere beneath the root.
   */
  @NonNull
  public final LinearLayout welcomeScreenDescription;

  private WelcomeSlide1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout welcomeScreenDescription) {
    this.rootView = rootView;
    this.welcomeScreenDescription = welcomeScreenDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the slide's root; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.welcome_slide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlide1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.welcome_screen_description;
      LinearLayout welcomeScreenDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomeScreenDescription == null) {
        break missingId;
      }

      return new WelcomeSlide1Binding((RelativeLayout) rootView, welcomeScreenDescription);
    }
    // Resource name of the single checked id, reported when the description layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
