/*
 * Binds the fab_call_view_layout layout: an ExpandableFabLayout root holding an ExpandableFab and
 * two FabOption children. inflate creates the view tree and passes it to bind. bind finds the
 * three children in a fixed order, pairs them with the root, and stores them in final fields. A
 * missing child ends in a NullPointerException that names its resource ID, so a layout edit that
 * drops or renames one of these IDs fails at bind time, not later at use.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;
import com.nambimobile.widgets.efab.FabOption;
import com.dradenor.R;

public final class FabCallViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableFabLayout rootView;

  @NonNull
  public final FabOption callViewFab1SelectFile;

  @NonNull
  public final FabOption callViewFab2CaptureImage;

  @NonNull
  public final ExpandableFab expandableFab;

  @NonNull
  public final ExpandableFabLayout expandableFabLayout;

  private FabCallViewLayoutBinding(@NonNull ExpandableFabLayout rootView,
      @NonNull FabOption callViewFab1SelectFile, @NonNull FabOption callViewFab2CaptureImage,
      @NonNull ExpandableFab expandableFab, @NonNull ExpandableFabLayout expandableFabLayout) {
    this.rootView = rootView;
    this.callViewFab1SelectFile = callViewFab1SelectFile;
    this.callViewFab2CaptureImage = callViewFab2CaptureImage;
    this.expandableFab = expandableFab;
    this.expandableFabLayout = expandableFabLayout;
  }

  @Override
  @NonNull
  public ExpandableFabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabCallViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabCallViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the view is added by hand below.
    // Passing a parent still lets the inflater apply that parent's layout params; attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fab_call_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabCallViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view that was missing. The
    // order of the checks decides which ID is reported when several are absent.
    missingId: {
      id = R.id.callViewFab1SelectFile;
      FabOption callViewFab1SelectFile = ViewBindings.findChildViewById(rootView, id);
      if (callViewFab1SelectFile == null) {
        break missingId;
      }

      id = R.id.callViewFab2CaptureImage;
      FabOption callViewFab2CaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (callViewFab2CaptureImage == null) {
        break missingId;
      }

      id = R.id.expandableFab;
      ExpandableFab expandableFab = ViewBindings.findChildViewById(rootView, id);
      if (expandableFab == null) {
        break missingId;
      }

      // expandableFabLayout is the root itself, cast instead of searched for, so this field and
      // getRoot() return the same object. A root of another type throws ClassCastException here.
      ExpandableFabLayout expandableFabLayout = (ExpandableFabLayout) rootView;

      return new FabCallViewLayoutBinding((ExpandableFabLayout) rootView, callViewFab1SelectFile,
          callViewFab2CaptureImage, expandableFab, expandableFabLayout);
    }
    // getResourceName yields a package:type/entry string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
