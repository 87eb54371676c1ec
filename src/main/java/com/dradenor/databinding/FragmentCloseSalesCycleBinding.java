/*
 * Binds the close-sales-cycle layout, a LinearLayout root with one OnePageEditText, so callers
 * reach the comment field without doing their own lookup. inflate builds the view tree and passes
 * it to bind, which throws a NullPointerException carrying the resource name when the field is
 * absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCloseSalesCycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OnePageEditText closeSalesCycleCommentText;

  private FragmentCloseSalesCycleBinding(@NonNull LinearLayout rootView,
      @NonNull OnePageEditText closeSalesCycleCommentText) {
    this.rootView = rootView;
    this.closeSalesCycleCommentText = closeSalesCycleCommentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseSalesCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseSalesCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes the layout params here. Attaching happens separately below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_close_sales_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseSalesCycleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_sales_cycle_comment_text;
      // The lookup result is assigned straight to OnePageEditText. A view with this ID but of
      // another class fails with a cast error, not the missing-view message.
      OnePageEditText closeSalesCycleCommentText = ViewBindings.findChildViewById(rootView, id);
      if (closeSalesCycleCommentText == null) {
        break missingId;
      }

      return new FragmentCloseSalesCycleBinding((LinearLayout) rootView,
          closeSalesCycleCommentText);
    }
    // Reached only through the break above, when id holds the comment field's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
