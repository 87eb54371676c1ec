/*
 * Binds the saved_filter_mid_night_view tree to an image and a text, and exposes the root again as
 * groupSavedFilterMidNightView. Both inflate overloads end in bind, which casts the root and then
 * finds the two children by id, throwing a NullPointerException that names the first one absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavedFilterMidNightViewBinding implements ViewBinding {
  /**
   * Same object as groupSavedFilterMidNightView; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupSavedFilterMidNightView;

  @NonNull
  public final AppCompatImageView imgMidNight;

  @NonNull
  public final MaterialTextView tvMidNight;

  private SavedFilterMidNightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupSavedFilterMidNightView,
      @NonNull AppCompatImageView imgMidNight, @NonNull MaterialTextView tvMidNight) {
    this.rootView = rootView;
    this.groupSavedFilterMidNightView = groupSavedFilterMidNightView;
    this.imgMidNight = imgMidNight;
    this.tvMidNight = tvMidNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedFilterMidNightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedFilterMidNightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.saved_filter_mid_night_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedFilterMidNightViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is still unassigned when the root is cast, but every break follows an assignment, so the
    // error path always has an id to name.
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before any id
      // is checked.
      ConstraintLayout groupSavedFilterMidNightView = (ConstraintLayout) rootView;

      id = R.id.imgMidNight;
      AppCompatImageView imgMidNight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMidNight == null) {
        break missingId;
      }

      id = R.id.tvMidNight;
      MaterialTextView tvMidNight = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMidNight == null) {
        break missingId;
      }

      return new SavedFilterMidNightViewBinding((ConstraintLayout) rootView,
          groupSavedFilterMidNightView, imgMidNight, tvMidNight);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
