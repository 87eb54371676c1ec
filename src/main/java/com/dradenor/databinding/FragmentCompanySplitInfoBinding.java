/*
 * Binds a company split info panel: a RelativeLayout root with a cancel TextView, a plain divider
 * View and three LinearLayout sections. Both inflate overloads finish in bind, which looks up the
 * five children in declaration order and throws a NullPointerException naming the first ID it
 * cannot resolve. The constructor is private and bind checks each argument first, so every public
 * field of a returned binding is non-null.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCompanySplitInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companySplitBtnCancel;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View companySplitInfoDividerLine;

  /**
   * Typed as LinearLayout, so the view with this ID must be a LinearLayout or a subclass.
   * Otherwise the assignment in bind fails with a cast error.
   */
  @NonNull
  public final LinearLayout companySplitInfoOtherOptionAnother;

  @NonNull
  public final LinearLayout companySplitInfoOtherOptionNone;

  @NonNull
  public final LinearLayout companySplitInfoTip;

  private FragmentCompanySplitInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companySplitBtnCancel, @NonNull View companySplitInfoDividerLine,
      @NonNull LinearLayout companySplitInfoOtherOptionAnother,
      @NonNull LinearLayout companySplitInfoOtherOptionNone,
      @NonNull LinearLayout companySplitInfoTip) {
    this.rootView = rootView;
    this.companySplitBtnCancel = companySplitBtnCancel;
    this.companySplitInfoDividerLine = companySplitInfoDividerLine;
    this.companySplitInfoOtherOptionAnother = companySplitInfoOtherOptionAnother;
    this.companySplitInfoOtherOptionNone = companySplitInfoOtherOptionNone;
    this.companySplitInfoTip = companySplitInfoTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanySplitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanySplitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied by hand below. Inflating with false keeps the returned view as the
    // layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_company_split_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanySplitInfoBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. After a break it identifies the missing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.company_split_btn_cancel;
      TextView companySplitBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (companySplitBtnCancel == null) {
        break missingId;
      }

      id = R.id.company_split_info_divider_line;
      View companySplitInfoDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (companySplitInfoDividerLine == null) {
        break missingId;
      }

      id = R.id.company_split_info_other_option_another;
      LinearLayout companySplitInfoOtherOptionAnother = ViewBindings.findChildViewById(rootView, id);
      if (companySplitInfoOtherOptionAnother == null) {
        break missingId;
      }

      id = R.id.company_split_info_other_option_none;
      LinearLayout companySplitInfoOtherOptionNone = ViewBindings.findChildViewById(rootView, id);
      if (companySplitInfoOtherOptionNone == null) {
        break missingId;
      }

      // This is the last check. A layout lacking only the tip section still fails here, after the
      // other four lookups have succeeded.
      id = R.id.company_split_info_tip;
      LinearLayout companySplitInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (companySplitInfoTip == null) {
        break missingId;
      }

      // The constructor arguments follow the order of the lookups above. The cast needs a
      // RelativeLayout root.
      return new FragmentCompanySplitInfoBinding((RelativeLayout) rootView, companySplitBtnCancel,
          companySplitInfoDividerLine, companySplitInfoOtherOptionAnother,
          companySplitInfoOtherOptionNone, companySplitInfoTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
