/*
 * Binds the fab_note_view_layout layout: an ExpandableFabLayout root, an ExpandableFab and two
 * FabOption children. inflate builds the tree and hands it to bind. bind searches for the
 * ExpandableFab, reuses the root as expandableFabLayout, then searches for the two options. Any
 * child not found ends in a NullPointerException naming its ID, and the holder is returned only
 * when all are present.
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

public final class FabNoteViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableFabLayout rootView;

  @NonNull
  public final ExpandableFab expandableFab;

  @NonNull
  public final ExpandableFabLayout expandableFabLayout;

  @NonNull
  public final FabOption noteViewFab1SelectFile;

  @NonNull
  public final FabOption noteViewFab2CaptureImage;

  private FabNoteViewLayoutBinding(@NonNull ExpandableFabLayout rootView,
      @NonNull ExpandableFab expandableFab, @NonNull ExpandableFabLayout expandableFabLayout,
      @NonNull FabOption noteViewFab1SelectFile, @NonNull FabOption noteViewFab2CaptureImage) {
    this.rootView = rootView;
    this.expandableFab = expandableFab;
    this.expandableFabLayout = expandableFabLayout;
    this.noteViewFab1SelectFile = noteViewFab1SelectFile;
    this.noteViewFab2CaptureImage = noteViewFab2CaptureImage;
  }

  @Override
  @NonNull
  public ExpandableFabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabNoteViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabNoteViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, and attachToParent then adds it by
    // hand; true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fab_note_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabNoteViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // This label is the single error exit: a null lookup breaks here with id recording which view
    // was missing, and lookups after it are skipped.
    missingId: {
      id = R.id.expandableFab;
      ExpandableFab expandableFab = ViewBindings.findChildViewById(rootView, id);
      if (expandableFab == null) {
        break missingId;
      }

      // This field is the root, not a found child, so it shares its object with getRoot(). The
      // cast runs before the option lookups and throws ClassCastException on a root of another
      // type.
      ExpandableFabLayout expandableFabLayout = (ExpandableFabLayout) rootView;

      id = R.id.noteViewFab1SelectFile;
      FabOption noteViewFab1SelectFile = ViewBindings.findChildViewById(rootView, id);
      if (noteViewFab1SelectFile == null) {
        break missingId;
      }

      id = R.id.noteViewFab2CaptureImage;
      FabOption noteViewFab2CaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (noteViewFab2CaptureImage == null) {
        break missingId;
      }

      return new FabNoteViewLayoutBinding((ExpandableFabLayout) rootView, expandableFab,
          expandableFabLayout, noteViewFab1SelectFile, noteViewFab2CaptureImage);
    }
    // The failing ID's resource name is put into the exception so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
