/*
 * Binds the promote layout, a RelativeLayout holding an actions RecyclerView and a message
 * LinearLayout, to two typed fields. Both inflate methods funnel into bind. bind checks the list,
 * then the message, and throws a NullPointerException naming the first of the two that is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPromoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView promoteActionsList;

  /**
   * Typed as LinearLayout, so the layout's promote_message view must be a LinearLayout or a
   * subclass for the field to hold it.
   */
  @NonNull
  public final LinearLayout promoteMessage;

  private ActivityPromoteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView promoteActionsList, @NonNull LinearLayout promoteMessage) {
    this.rootView = rootView;
    this.promoteActionsList = promoteActionsList;
    this.promoteMessage = promoteMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only supplies layout params; attachToParent true requires it to be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.activity_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.promote_actions_list;
      RecyclerView promoteActionsList = ViewBindings.findChildViewById(rootView, id);
      if (promoteActionsList == null) {
        break missingId;
      }

      id = R.id.promote_message;
      // Reached only after the list is found, so if both are absent the list's id is the one
      // reported.
      LinearLayout promoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (promoteMessage == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another type throws ClassCastException.
      return new ActivityPromoteBinding((RelativeLayout) rootView, promoteActionsList,
          promoteMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
