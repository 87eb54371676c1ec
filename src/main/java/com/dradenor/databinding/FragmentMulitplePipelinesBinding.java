/*
 * Binds the fragment_mulitple_pipelines layout, whose root must be a ConstraintLayout, to a nested
 * toolbar binding and a RecyclerView. inflate builds the view tree and passes its root to bind.
 * bind finds both children by id in order and either constructs the object or throws a
 * NullPointerException naming the first absent id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentMulitplePipelinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built in bind from the view at group_focus_mode_toolbar, so the toolbar's contents are reached
   * through FocusModeToolbarViewBinding's fields.
   */
  @NonNull
  public final FocusModeToolbarViewBinding groupFocusModeToolbar;

  @NonNull
  public final RecyclerView rvPipelinesList;

  private FragmentMulitplePipelinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FocusModeToolbarViewBinding groupFocusModeToolbar,
      @NonNull RecyclerView rvPipelinesList) {
    this.rootView = rootView;
    this.groupFocusModeToolbar = groupFocusModeToolbar;
    this.rvPipelinesList = rvPipelinesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMulitplePipelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMulitplePipelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams for the root; attaching is done by addView so that
    // bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_mulitple_pipelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMulitplePipelinesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.group_focus_mode_toolbar;
      // Fetched as a plain View and converted only after the null check, so
      // FocusModeToolbarViewBinding.bind is never handed null.
      View groupFocusModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupFocusModeToolbar == null) {
        break missingId;
      }
      FocusModeToolbarViewBinding binding_groupFocusModeToolbar = FocusModeToolbarViewBinding.bind(groupFocusModeToolbar);

      // Checked after the toolbar, so if both views are missing the message names
      // group_focus_mode_toolbar.
      id = R.id.rv_pipelines_list;
      RecyclerView rvPipelinesList = ViewBindings.findChildViewById(rootView, id);
      if (rvPipelinesList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMulitplePipelinesBinding((ConstraintLayout) rootView,
          binding_groupFocusModeToolbar, rvPipelinesList);
    }
    // id holds whichever lookup broke out of the block, and getResourceName gives its readable
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
