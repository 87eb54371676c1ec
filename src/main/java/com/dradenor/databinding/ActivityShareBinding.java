/*
 * Binds the activity_share layout to typed fields so callers reach its two LinearLayout rows and
 * the toolbar without doing their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves each child by id in a fixed order, wraps the toolbar view in a
 * nested CustomToolbarBinding, and constructs the object only after every lookup succeeds.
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

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final CustomToolbarBinding toolbar;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rateUs,
      @NonNull LinearLayout share, @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rateUs = rateUs;
    this.share = share;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root returned is the layout's own top view
    // rather than the parent, and attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this labeled block with id still holding the id just
    // searched, so the message after the block names exactly the view that was missing.
    missingId: {
      id = R.id.rate_us;
      LinearLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityShareBinding((LinearLayout) rootView, rateUs, share, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
