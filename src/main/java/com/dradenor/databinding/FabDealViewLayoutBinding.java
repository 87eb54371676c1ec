/*
 * Binds the fab_deal_view_layout layout: an ExpandableFabLayout root with an ExpandableFab and
 * three FabOption children. inflate creates the tree and defers to bind. bind finds the four
 * children by ID in a fixed order and builds the holder only if all are present, storing the root
 * both as rootView and as expandableFabLayout. A missing child stops bind at that point with a
 * NullPointerException naming its ID.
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

public final class FabDealViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableFabLayout rootView;

  @NonNull
  public final FabOption dealViewFab1SelectFile;

  @NonNull
  public final FabOption dealViewFab2CaptureImage;

  @NonNull
  public final FabOption dealViewFab3AddNote;

  @NonNull
  public final ExpandableFab expandableFab;

  @NonNull
  public final ExpandableFabLayout expandableFabLayout;

  private FabDealViewLayoutBinding(@NonNull ExpandableFabLayout rootView,
      @NonNull FabOption dealViewFab1SelectFile, @NonNull FabOption dealViewFab2CaptureImage,
      @NonNull FabOption dealViewFab3AddNote, @NonNull ExpandableFab expandableFab,
      @NonNull ExpandableFabLayout expandableFabLayout) {
    this.rootView = rootView;
    this.dealViewFab1SelectFile = dealViewFab1SelectFile;
    this.dealViewFab2CaptureImage = dealViewFab2CaptureImage;
    this.dealViewFab3AddNote = dealViewFab3AddNote;
    this.expandableFab = expandableFab;
    this.expandableFabLayout = expandableFabLayout;
  }

  @Override
  @NonNull
  public ExpandableFabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabDealViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabDealViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to here; the explicit
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fab_deal_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabDealViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one exit: whichever returns null first breaks out with id still set to
    // its ID. For example, if both of the last two were missing, only R.id.dealViewFab3AddNote
    // would be reported.
    missingId: {
      id = R.id.dealViewFab1SelectFile;
      FabOption dealViewFab1SelectFile = ViewBindings.findChildViewById(rootView, id);
      if (dealViewFab1SelectFile == null) {
        break missingId;
      }

      id = R.id.dealViewFab2CaptureImage;
      FabOption dealViewFab2CaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (dealViewFab2CaptureImage == null) {
        break missingId;
      }

      id = R.id.dealViewFab3AddNote;
      FabOption dealViewFab3AddNote = ViewBindings.findChildViewById(rootView, id);
      if (dealViewFab3AddNote == null) {
        break missingId;
      }

      id = R.id.expandableFab;
      ExpandableFab expandableFab = ViewBindings.findChildViewById(rootView, id);
      if (expandableFab == null) {
        break missingId;
      }

      // expandableFabLayout is the root, cast rather than searched for; it cannot be missing, but
      // a root of another type throws ClassCastException.
      ExpandableFabLayout expandableFabLayout = (ExpandableFabLayout) rootView;

      return new FabDealViewLayoutBinding((ExpandableFabLayout) rootView, dealViewFab1SelectFile,
          dealViewFab2CaptureImage, dealViewFab3AddNote, expandableFab, expandableFabLayout);
    }
    // Reached only through a break. The resource name of the failed ID becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
