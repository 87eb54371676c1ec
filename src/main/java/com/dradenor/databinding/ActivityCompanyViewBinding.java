/*
 * Gives typed access to the activity_company_view layout: a RelativeLayout root, a RecyclerView,
 * and two included layouts wrapped in FabOrganizationViewLayoutBinding and CustomToolbarBinding.
 * The inflate overloads build the tree and call bind. bind looks up the fab, the recycler and the
 * toolbar in that order, and either returns the binding or throws a NullPointerException naming
 * the first missing id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCompanyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FabOrganizationViewLayoutBinding activityCompanyViewFab;

  @NonNull
  public final RecyclerView activityCompanyViewRecycler;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityCompanyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FabOrganizationViewLayoutBinding activityCompanyViewFab,
      @NonNull RecyclerView activityCompanyViewRecycler, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityCompanyViewFab = activityCompanyViewFab;
    this.activityCompanyViewRecycler = activityCompanyViewRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind sees the layout's own root; the later addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_company_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activity_company_view_fab;
      View activityCompanyViewFab = ViewBindings.findChildViewById(rootView, id);
      if (activityCompanyViewFab == null) {
        break missingId;
      }
      // The fab view is the root of an included layout, so it is wrapped in its nested binding
      // right after it is found, before the recycler and toolbar are checked.
      FabOrganizationViewLayoutBinding binding_activityCompanyViewFab = FabOrganizationViewLayoutBinding.bind(activityCompanyViewFab);

      id = R.id.activity_company_view_recycler;
      RecyclerView activityCompanyViewRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (activityCompanyViewRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped the same way. This is the last lookup, so reaching the return means
      // all three children were found.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityCompanyViewBinding((RelativeLayout) rootView,
          binding_activityCompanyViewFab, activityCompanyViewRecycler, binding_toolbar);
    }
    // For example, if only the recycler is absent, the message ends in
    // id/activity_company_view_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
