/*
 * Binds the pipeline row of the deals list, a FrameLayout root wrapping one label text view. bind
 * locates label_tv_pipeline, throwing with the view's resource name when it is absent, and only
 * then builds the binding through the private constructor, the sole place the fields are set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentDealsListItemPipelineBinding implements ViewBinding {
  /** The root layout for the pipeline item. */
  @NonNull private final FrameLayout rootView;

  /** TextView displaying the pipeline label. */
  @NonNull public final TextView labelTvPipeline;

  private FragmentDealsListItemPipelineBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelTvPipeline) {
    this.rootView = rootView;
    this.labelTvPipeline = labelTvPipeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealsListItemPipelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealsListItemPipelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deals_list_item_pipeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealsListItemPipelineBinding bind(@NonNull View rootView) {
    // Keeping the ID in a local lets the failure message resolve exactly the ID that was searched.
    int id = R.id.label_tv_pipeline;
    TextView labelTvPipeline = ViewBindings.findChildViewById(rootView, R.id.label_tv_pipeline);
    if (labelTvPipeline == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new FragmentDealsListItemPipelineBinding((FrameLayout) rootView, labelTvPipeline);
  }
}
