/*
 * Binds filter_picker_dialog, giving typed access to a title, close and clear buttons, an options
 * button with its image, and a RecyclerView. The inflate overloads create the tree and pass it to
 * bind. bind casts the root, then resolves six children in a fixed order. The first absent one
 * ends the search with a NullPointerException naming it; otherwise all references are kept in
 * final fields.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FilterPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind stores the root itself here, so this field and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout filterBaseLayout;

  @NonNull
  public final TextView filterBtnClearFilter;

  @NonNull
  public final AppCompatImageView filterBtnClose;

  @NonNull
  public final LinearLayout filterBtnOptions;

  @NonNull
  public final AppCompatImageView filterImgOptions;

  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final TextView filterTvTitle;

  private FilterPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterBaseLayout, @NonNull TextView filterBtnClearFilter,
      @NonNull AppCompatImageView filterBtnClose, @NonNull LinearLayout filterBtnOptions,
      @NonNull AppCompatImageView filterImgOptions, @NonNull RecyclerView filterRv,
      @NonNull TextView filterTvTitle) {
    this.rootView = rootView;
    this.filterBaseLayout = filterBaseLayout;
    this.filterBtnClearFilter = filterBtnClearFilter;
    this.filterBtnClose = filterBtnClose;
    this.filterBtnOptions = filterBtnOptions;
    this.filterImgOptions = filterImgOptions;
    this.filterRv = filterRv;
    this.filterTvTitle = filterTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout parameters from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters; adding to parent happens below
    // when requested.
    View root = inflater.inflate(R.layout.filter_picker_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPickerDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child id is absent.
      LinearLayout filterBaseLayout = (LinearLayout) rootView;

      // Lookups run clear, close, options, image, list, title; e.g. if only filter_rv and
      // filter_tvTitle are absent, the error names filter_rv.
      id = R.id.filter_btnClearFilter;
      TextView filterBtnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (filterBtnClearFilter == null) {
        break missingId;
      }

      id = R.id.filter_btnClose;
      AppCompatImageView filterBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (filterBtnClose == null) {
        break missingId;
      }

      id = R.id.filter_btnOptions;
      LinearLayout filterBtnOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterBtnOptions == null) {
        break missingId;
      }

      id = R.id.filter_imgOptions;
      AppCompatImageView filterImgOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterImgOptions == null) {
        break missingId;
      }

      id = R.id.filter_rv;
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      id = R.id.filter_tvTitle;
      TextView filterTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTvTitle == null) {
        break missingId;
      }

      return new FilterPickerDialogBinding((LinearLayout) rootView, filterBaseLayout,
          filterBtnClearFilter, filterBtnClose, filterBtnOptions, filterImgOptions, filterRv,
          filterTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
