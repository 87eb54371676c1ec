/*
 * Binds the main app bar: a LinearLayout root holding one AutoFitTabLayout found under main_tabs.
 * inflate loads R.layout.activity_main_app_bar and passes the root to bind. The root is exposed
 * both through getRoot and through mainContainerAppBar.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.tabs.AutoFitTabLayout;

public final class ActivityMainAppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final LinearLayout mainContainerAppBar;

  /**
   * The only child looked up, so its absence is the only way bind reports a missing view.
   */
  @NonNull
  public final AutoFitTabLayout mainTabs;

  private ActivityMainAppBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContainerAppBar, @NonNull AutoFitTabLayout mainTabs) {
    this.rootView = rootView;
    this.mainContainerAppBar = mainContainerAppBar;
    this.mainTabs = mainTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the explicit addView; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAppBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The cast runs before id is assigned. A root of another type throws ClassCastException and
      // never reaches the missing-ID path.
      LinearLayout mainContainerAppBar = (LinearLayout) rootView;

      id = R.id.main_tabs;
      AutoFitTabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      return new ActivityMainAppBarBinding((LinearLayout) rootView, mainContainerAppBar, mainTabs);
    }
    // Reachable only after the main_tabs lookup fails, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
