/*
 * Binds the activity_video_tutorial layout, which has no child views looked up by id, so the
 * binding holds only the root. Both inflate overloads end in bind, which rejects null and casts
 * the root to RelativeLayout.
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

public final class ActivityVideoTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityVideoTutorialBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTutorialBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so this explicit check is the only place a null root is rejected,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityVideoTutorialBinding((RelativeLayout) rootView);
  }
}
