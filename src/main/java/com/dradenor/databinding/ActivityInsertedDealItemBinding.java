/*
 * Wraps the inserted-deal-item screen layout. inflate loads R.layout.activity_inserted_deal_item
 * and hands its root to bind. bind casts that root to LinearLayout, finds the amount text, the
 * done button, the recycler and the toolbar beneath it, and wraps the toolbar subtree in its own
 * CustomToolbarBinding. Every reference is resolved once and held in a final field, so callers
 * read views from the binding instead of searching again. bind can also be called on its own for a
 * view that was inflated elsewhere.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityInsertedDealItemBinding implements ViewBinding {
  /**
   * Same object as dealItemBaseLayout, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dealItemBaseLayout;

  @NonNull
  public final TextView insertedDealItemAmount;

  @NonNull
  public final Button insertedDealItemDone;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A nested binding rather than a view: its views are reached through its own fields, and
   * toolbar.getRoot() gives the included view.
   */
  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityInsertedDealItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealItemBaseLayout, @NonNull TextView insertedDealItemAmount,
      @NonNull Button insertedDealItemDone, @NonNull RecyclerView recycler,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dealItemBaseLayout = dealItemBaseLayout;
    this.insertedDealItemAmount = insertedDealItemAmount;
    this.insertedDealItemDone = insertedDealItemDone;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsertedDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsertedDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root's layout params be built for that
    // parent, and attaching is left to the explicit addView below. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_inserted_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsertedDealItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout dealItemBaseLayout = (LinearLayout) rootView;

      id = R.id.insertedDealItemAmount;
      TextView insertedDealItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (insertedDealItemAmount == null) {
        break missingId;
      }

      id = R.id.insertedDealItemDone;
      Button insertedDealItemDone = ViewBindings.findChildViewById(rootView, id);
      if (insertedDealItemDone == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the included toolbar subtree. If a view that binding needs is absent, its own
      // exception propagates out of this bind.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityInsertedDealItemBinding((LinearLayout) rootView, dealItemBaseLayout,
          insertedDealItemAmount, insertedDealItemDone, recycler, binding_toolbar);
    }
    // id still holds the last ID tried, which is the missing one. For example, if recycler is
    // absent, id equals R.id.recycler and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
