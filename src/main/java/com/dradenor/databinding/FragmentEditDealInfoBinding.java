/*
 * Binds the fragment_edit_deal_info layout, a LinearLayout root that holds two TextViews named as
 * a cancel button and a message. inflate builds the tree and hands it to bind, which looks up both
 * children in order and throws with the first missing one's resource name.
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

public final class FragmentEditDealInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as a TextView; this class sets no listener on it, so any click handling is whatever the
   * caller attaches.
   */
  @NonNull
  public final TextView editDealInfoBtnCancel;

  @NonNull
  public final TextView editDealInfoTvMsg;

  private FragmentEditDealInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editDealInfoBtnCancel, @NonNull TextView editDealInfoTvMsg) {
    this.rootView = rootView;
    this.editDealInfoBtnCancel = editDealInfoBtnCancel;
    this.editDealInfoTvMsg = editDealInfoTvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDealInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDealInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams here. The explicit addView below is the one attach, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_deal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDealInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the absent view; when both
    // views are present, the block returns and the throw is never reached.
    missingId: {
      id = R.id.edit_deal_info_btn_cancel;
      TextView editDealInfoBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (editDealInfoBtnCancel == null) {
        break missingId;
      }

      id = R.id.edit_deal_info_tv_msg;
      TextView editDealInfoTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (editDealInfoTvMsg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new FragmentEditDealInfoBinding((LinearLayout) rootView, editDealInfoBtnCancel,
          editDealInfoTvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
