/*
 * Binds the video tutorial layout, a FrameLayout holding a VideoView, a ProgressBar and an
 * included toolbar, to typed fields. The inflate methods build the tree and pass it to bind. bind
 * finds the video view, then the progress bar, then the toolbar, so at most one id is reported
 * when lookups fail. A returned instance has all three fields set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlayVideoTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView activityPlayVideoTutorialVideoView;

  /**
   * A plain ProgressBar found by id, set like the other fields only when every lookup succeeds.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Binding of the included toolbar layout; its type is CustomToolbarBinding, not the toolbar
   * binding the note-view screen uses.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityPlayVideoTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView activityPlayVideoTutorialVideoView, @NonNull ProgressBar progressBar,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityPlayVideoTutorialVideoView = activityPlayVideoTutorialVideoView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the flag below decides it, and a null parent with
    // that flag set fails on addView.
    View root = inflater.inflate(R.layout.activity_play_video_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoTutorialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.activity_play_video_tutorial_video_view;
      VideoView activityPlayVideoTutorialVideoView = ViewBindings.findChildViewById(rootView, id);
      if (activityPlayVideoTutorialVideoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Checked last, so if the video view or progress bar is absent this lookup never runs and
      // their id is the one reported.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      // The cast needs a FrameLayout root; another root type throws ClassCastException.
      return new ActivityPlayVideoTutorialBinding((FrameLayout) rootView,
          activityPlayVideoTutorialVideoView, progressBar, binding_toolbar);
    }
    // Builds the error from the name of whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
