/*
 * Binds the deal-view screen's RelativeLayout root to an included FAB layout, a recycler and an
 * included toolbar. inflate builds R.layout.activity_deal_view and forwards the root to bind. bind
 * resolves the three IDs in order, wraps the included views in their bindings, and throws with the
 * resource name of the first missing ID.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityDealViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds FabDealViewLayoutBinding for the view found under activity_deal_view_fam, not the raw
   * view.
   */
  @NonNull
  public final FabDealViewLayoutBinding activityDealViewFam;

  @NonNull
  public final RecyclerView activityDealViewRecycler;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityDealViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FabDealViewLayoutBinding activityDealViewFam,
      @NonNull RecyclerView activityDealViewRecycler, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityDealViewFam = activityDealViewFam;
    this.activityDealViewRecycler = activityDealViewRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params during inflation. Attaching is a separate addView
    // that throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_deal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealViewBinding bind(@NonNull View rootView) {
    int id;
    // Each search sets id and breaks on a null result, leaving id as the failed ID for the message
    // below.
    missingId: {
      id = R.id.activity_deal_view_fam;
      View activityDealViewFam = ViewBindings.findChildViewById(rootView, id);
      if (activityDealViewFam == null) {
        break missingId;
      }
      // Wrapped only after its null check passes.
      FabDealViewLayoutBinding binding_activityDealViewFam = FabDealViewLayoutBinding.bind(activityDealViewFam);

      id = R.id.activity_deal_view_recycler;
      RecyclerView activityDealViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityDealViewRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityDealViewBinding((RelativeLayout) rootView, binding_activityDealViewFam,
          activityDealViewRecycler, binding_toolbar);
    }
    // For example, if activity_deal_view_recycler is absent, this names it and the toolbar lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
