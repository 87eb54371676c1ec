/*
 * Gives typed access to the activity_welcome layout under a RelativeLayout root: a ViewPager, a
 * button, two LinearLayouts and a plain divider View. Instances are created only through bind,
 * which is reached directly or through either inflate overload. bind checks the five ids in turn
 * and throws for the first absent one, so all fields are non-null and refer to views of one
 * inflated tree.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activityWelcomeButtonGetStarted;

  /**
   * Held as a plain View because bind looks it up without a cast, so any widget type under this id
   * is accepted.
   */
  @NonNull
  public final View activityWelcomeDivider;

  @NonNull
  public final LinearLayout activityWelcomeLlGetStarted;

  @NonNull
  public final LinearLayout activityWelcomeLlPositionInfo;

  @NonNull
  public final ViewPager activityWelcomeViewPager;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityWelcomeButtonGetStarted, @NonNull View activityWelcomeDivider,
      @NonNull LinearLayout activityWelcomeLlGetStarted,
      @NonNull LinearLayout activityWelcomeLlPositionInfo,
      @NonNull ViewPager activityWelcomeViewPager) {
    this.rootView = rootView;
    this.activityWelcomeButtonGetStarted = activityWelcomeButtonGetStarted;
    this.activityWelcomeDivider = activityWelcomeDivider;
    this.activityWelcomeLlGetStarted = activityWelcomeLlGetStarted;
    this.activityWelcomeLlPositionInfo = activityWelcomeLlPositionInfo;
    this.activityWelcomeViewPager = activityWelcomeViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If both the button and the view pager are absent, the exception
    // names the button's id, because its check comes first and breaks out before the others run.
    missingId: {
      id = R.id.activity_welcome_button_get_started;
      Button activityWelcomeButtonGetStarted = (Button) ViewBindings.findChildViewById(rootView, id);
      if (activityWelcomeButtonGetStarted == null) {
        break missingId;
      }

      id = R.id.activity_welcome_divider;
      View activityWelcomeDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityWelcomeDivider == null) {
        break missingId;
      }

      id = R.id.activity_welcome_ll_get_started;
      LinearLayout activityWelcomeLlGetStarted = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityWelcomeLlGetStarted == null) {
        break missingId;
      }

      id = R.id.activity_welcome_ll_position_info;
      LinearLayout activityWelcomeLlPositionInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityWelcomeLlPositionInfo == null) {
        break missingId;
      }

      id = R.id.activity_welcome_view_pager;
      ViewPager activityWelcomeViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (activityWelcomeViewPager == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so the constructor receives five non-null views
      // plus the root cast to RelativeLayout.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, activityWelcomeButtonGetStarted,
          activityWelcomeDivider, activityWelcomeLlGetStarted, activityWelcomeLlPositionInfo,
          activityWelcomeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
