/*
 * Binds the quick-edit layout, a RelativeLayout holding a load-more ProgressBar, a deals
 * RecyclerView and an included toolbar, to typed fields. The inflate methods build the tree and
 * pass it to bind. bind resolves the progress bar, the list and then the toolbar in that order,
 * and throws a NullPointerException naming the first that is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuickEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain ProgressBar found by id like the list beside it.
   */
  @NonNull
  public final ProgressBar progressLoadMore;

  @NonNull
  public final RecyclerView quickEditDealsList;

  /**
   * Binding of the included toolbar layout, the same CustomToolbarBinding type the video tutorial
   * binding uses.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityQuickEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressLoadMore, @NonNull RecyclerView quickEditDealsList,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progressLoadMore = progressLoadMore;
    this.quickEditDealsList = quickEditDealsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params here; attachToParent true needs a non-null parent,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_quick_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.progress_load_more;
      ProgressBar progressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.quick_edit_deals_list;
      RecyclerView quickEditDealsList = ViewBindings.findChildViewById(rootView, id);
      if (quickEditDealsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up last, so when the progress bar or list is absent this line never runs.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped only after both plain views were found.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      // Needs a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityQuickEditBinding((RelativeLayout) rootView, progressLoadMore,
          quickEditDealsList, binding_toolbar);
    }
    // Names the id assigned last before the break, as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
