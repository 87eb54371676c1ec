/*
 * Binds the activity_mci_progress_list_item layout: a RelativeLayout root with a FrameLayout, a
 * name TextView, a ProgressBar and a status image. inflate passes the new tree to bind, which
 * looks up the four children by ID in declaration order. It stops at the first one absent with a
 * NullPointerException naming it. Only when all four are found is the root cast and the binding
 * built.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityMciProgressListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView status;

  private ActivityMciProgressListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutProgress, @NonNull TextView name, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView status) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.name = name;
    this.progress = progress;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMciProgressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and false, the row gets that parent's layout parameters but is left unattached
   * for the caller. Passing true adds it at once, which needs a non-null parent.
   */
  @NonNull
  public static ActivityMciProgressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mci_progress_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMciProgressListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This status is an AppCompatImageView, unlike the TextView bound to the status ID in the
      // config binding. Code that handles both layouts must use the type of each binding's own
      // field.
      id = R.id.status;
      AppCompatImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ActivityMciProgressListItemBinding((RelativeLayout) rootView, layoutProgress,
          name, progress, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
