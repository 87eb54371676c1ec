/*
 * Binds the pipeline screen, whose FrameLayout root includes a floating-action-button layout, the
 * deals list and a toolbar. bind finds each included view by ID and hands it to that layout's own
 * binding class, so the result is a tree of nested bindings. The first ID found missing, at this
 * level or inside a nested bind, ends in an exception that names it. The inflate overloads create
 * the layout and call bind.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentPipelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentPipelineFabBinding fabMenuItem1QuickEdit;

  /**
   * Holds the whole deals-list binding; its root is the included view, which that binding casts to
   * SwipeRefreshLayout.
   */
  @NonNull
  public final FragmentPaginatedListDealsBinding fragmentPipelineSwipeRefreshLayout;

  @NonNull
  public final CustomHomeToolbarBinding toolbar;

  private FragmentPipelineBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentPipelineFabBinding fabMenuItem1QuickEdit,
      @NonNull FragmentPaginatedListDealsBinding fragmentPipelineSwipeRefreshLayout,
      @NonNull CustomHomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fabMenuItem1QuickEdit = fabMenuItem1QuickEdit;
    this.fragmentPipelineSwipeRefreshLayout = fragmentPipelineSwipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentPipelineBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order fab, deals list, toolbar, and each nested bind runs before the next
    // lookup, so inner missing IDs are reported ahead of later outer ones.
    missingId: {
      id = R.id.fab_menu_item1_quick_edit;
      View fabMenuItem1QuickEdit = ViewBindings.findChildViewById(view, id);
      if (fabMenuItem1QuickEdit == null) {
        break missingId;
      }
      FragmentPipelineFabBinding binding_fabMenuItem1QuickEdit = FragmentPipelineFabBinding.bind(fabMenuItem1QuickEdit);

      id = R.id.fragment_pipeline_swipe_refresh_layout;
      View fragmentPipelineSwipeRefreshLayout = ViewBindings.findChildViewById(view, id);
      if (fragmentPipelineSwipeRefreshLayout == null) {
        break missingId;
      }
      // FragmentPaginatedListDealsBinding.bind casts this view to SwipeRefreshLayout and checks
      // its own children.
      FragmentPaginatedListDealsBinding binding_fragmentPipelineSwipeRefreshLayout = FragmentPaginatedListDealsBinding.bind(fragmentPipelineSwipeRefreshLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }
      // CustomHomeToolbarBinding.bind is called on the found view, and any exception it throws
      // passes out of this method.
      CustomHomeToolbarBinding binding_toolbar = CustomHomeToolbarBinding.bind(toolbar);

      // The root cast happens only here, after all lookups; a root that is not a FrameLayout
      // throws ClassCastException.
      return new FragmentPipelineBinding((FrameLayout) view, binding_fabMenuItem1QuickEdit, binding_fragmentPipelineSwipeRefreshLayout, binding_toolbar);
    }
    // id names the top-level lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPipelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPipelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pipeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root given to the constructor.
    return rootView;
  }
}
