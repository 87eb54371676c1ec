/*
 * Binds the activity_view_deals_divider layout, a LinearLayout root that is also exposed as
 * dealsDivider, plus one TextView for the divider label. bind makes a single id lookup and throws
 * a NullPointerException naming the id if that text view is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityViewDealsDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dealsDivider;

  @NonNull
  public final TextView dealsDividerText;

  private ActivityViewDealsDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealsDivider, @NonNull TextView dealsDividerText) {
    this.rootView = rootView;
    this.dealsDivider = dealsDivider;
    this.dealsDividerText = dealsDividerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDealsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDealsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_deals_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDealsDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is the root view itself
      LinearLayout dealsDivider = (LinearLayout) rootView;

      // findChildViewById searches only the root's children, which is why the divider, being the
      // root, is taken by cast above while its text is found here by id.
      id = R.id.deals_divider_text;
      TextView dealsDividerText = ViewBindings.findChildViewById(rootView, id);
      if (dealsDividerText == null) {
        break missingId;
      }

      // rootView is cast twice to the same type, so rootView and dealsDivider end up referencing
      // one object; the first cast already fails for a root that is not a LinearLayout.
      return new ActivityViewDealsDividerBinding((LinearLayout) rootView, dealsDivider,
          dealsDividerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
