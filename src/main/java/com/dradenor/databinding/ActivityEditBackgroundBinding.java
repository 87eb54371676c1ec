/*
 * Binds the edit-background screen's RelativeLayout root to a FrameLayout placeholder and an
 * included toolbar. inflate builds R.layout.activity_edit_background and calls bind. bind finds
 * both by ID, wraps the toolbar in CustomToolbarBinding, and throws naming the first ID it cannot
 * find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityEditBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The FrameLayout found under activity_edit_background_placeholder.
   */
  @NonNull
  public final FrameLayout activityEditBackgroundPlaceholder;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityEditBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityEditBackgroundPlaceholder, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityEditBackgroundPlaceholder = activityEditBackgroundPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // The placeholder is searched before the toolbar, so if both are missing only the placeholder
    // is reported.
    missingId: {
      id = R.id.activity_edit_background_placeholder;
      FrameLayout activityEditBackgroundPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (activityEditBackgroundPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after the null check above.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityEditBackgroundBinding((RelativeLayout) rootView,
          activityEditBackgroundPlaceholder, binding_toolbar);
    }
    // Turns the saved int ID into its resource name, for example one ending in id/toolbar when no
    // toolbar is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
