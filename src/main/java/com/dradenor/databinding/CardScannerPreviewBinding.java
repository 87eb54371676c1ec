/*
 * Binds the card_scanner_preview layout: an ImageView preview and three buttons (cancel, retake
 * and use photo) under a RelativeLayout root, which is also exposed as imagePreviewLayout. The
 * inflate overloads inflate that layout and pass its root to bind. bind checks four ids in order
 * and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardScannerPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Same object as rootView; bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout imagePreviewLayout;

  @NonNull
  public final Button retakeScan;

  @NonNull
  public final Button usePhotoScan;

  private CardScannerPreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull ImageView imagePreview, @NonNull RelativeLayout imagePreviewLayout,
      @NonNull Button retakeScan, @NonNull Button usePhotoScan) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.imagePreview = imagePreview;
    this.imagePreviewLayout = imagePreviewLayout;
    this.retakeScan = retakeScan;
    this.usePhotoScan = usePhotoScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScannerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScannerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_scanner_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScannerPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // Set from the root with no lookup, so this step cannot fail; any later break reports
      // retake_scan or use_photo_scan.
      RelativeLayout imagePreviewLayout = (RelativeLayout) rootView;

      id = R.id.retake_scan;
      Button retakeScan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retakeScan == null) {
        break missingId;
      }

      id = R.id.use_photo_scan;
      Button usePhotoScan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (usePhotoScan == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to RelativeLayout for both
      // rootView and imagePreviewLayout.
      return new CardScannerPreviewBinding((RelativeLayout) rootView, cancel, imagePreview,
          imagePreviewLayout, retakeScan, usePhotoScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
