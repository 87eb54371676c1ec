/*
 * Binds the date-time picker layout, a RelativeLayout containing a tab strip and a
 * WrapContentViewPager for the picker pages. bind locates the pager first and then the tabs, and a
 * binding exists only when both are found, so callers can connect the tabs to the pager without
 * null checks.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dradenor.R;
import com.dradenor.android.customui.view.WrapContentViewPager;

public final class FragmentDateTimePickerBinding implements ViewBinding {
  /** The root layout of the date-time picker. */
  @NonNull private final RelativeLayout rootView;

  /** ViewPager holding the picker pages. */
  @NonNull public final WrapContentViewPager pickerViewPager;

  /** Tab layout for switching between the picker pages. */
  @NonNull public final TabLayout tabs;

  private FragmentDateTimePickerBinding(
      @NonNull RelativeLayout rootView,
      @NonNull WrapContentViewPager pickerViewPager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pickerViewPager = pickerViewPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateTimePickerBinding bind(@NonNull View rootView) {
    // id records the lookup in progress: if the pager is missing the message names
    // picker_view_pager and the tabs are never searched; if the pager exists but the tabs do not,
    // it names tabs.
    int id;
    id = R.id.picker_view_pager;
    WrapContentViewPager pickerViewPager = ViewBindings.findChildViewById(rootView, R.id.picker_view_pager);
    if (pickerViewPager != null) {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs != null) {
        // Both children exist here; the cast requires the layout root to be a RelativeLayout.
        return new FragmentDateTimePickerBinding((RelativeLayout) rootView, pickerViewPager, tabs);
      }
    }
    // Reached only when one lookup returned null, because the success path returns from inside the
    // nested checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
