/*
 * Binds the message row of the deals list, a LinearLayout root with one message text view. Both
 * inflate overloads end in bind, which looks up deals_tv_message among the root's descendants and
 * throws with its resource name if it is absent, so a returned binding always has a usable
 * dealsTvMessage.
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

public final class FragmentDealsListItemMessageBinding implements ViewBinding {
  /** The root layout of the message item. */
  @NonNull private final LinearLayout rootView;

  /** TextView for displaying the message. */
  @NonNull public final TextView dealsTvMessage;

  private FragmentDealsListItemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dealsTvMessage) {
    this.rootView = rootView;
    this.dealsTvMessage = dealsTvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealsListItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealsListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; the row is added
    // to it on the next line only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_deals_list_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealsListItemMessageBinding bind(@NonNull View rootView) {
    int id = R.id.deals_tv_message;
    TextView dealsTvMessage = ViewBindings.findChildViewById(rootView, R.id.deals_tv_message);
    if (dealsTvMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentDealsListItemMessageBinding((LinearLayout) rootView, dealsTvMessage);
  }
}
