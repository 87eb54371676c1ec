/*
 * Inflates or wraps the saved_filter_view layout and exposes its child views as typed final
 * fields. The inflate overloads only build the view tree and pass its root to bind. bind looks up
 * each required child by id in a fixed order and turns the group child into its own nested
 * binding. It constructs the object only when every lookup succeeds; otherwise it throws with the
 * resource name of the first id that was not found.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavedFilterViewBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot(); bind casts the supplied root to ConstraintLayout, so a
   * root of any other type fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardSavedFilter;

  @NonNull
  public final MaterialCheckBox checkboxSavedFilter;

  /**
   * Holds the nested binding built from the child view with this id, not the raw view, so callers
   * reach the group's own children through this object.
   */
  @NonNull
  public final SavedFilterMidNightViewBinding groupSavedFilterMidNightView;

  @NonNull
  public final AppCompatImageView imgSavedFilter;

  @NonNull
  public final MaterialTextView tvSavedFilter;

  @NonNull
  public final MaterialTextView tvSavedFilterName;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found before
   * construction.
   */
  private SavedFilterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardSavedFilter, @NonNull MaterialCheckBox checkboxSavedFilter,
      @NonNull SavedFilterMidNightViewBinding groupSavedFilterMidNightView,
      @NonNull AppCompatImageView imgSavedFilter, @NonNull MaterialTextView tvSavedFilter,
      @NonNull MaterialTextView tvSavedFilterName) {
    this.rootView = rootView;
    this.cardSavedFilter = cardSavedFilter;
    this.checkboxSavedFilter = checkboxSavedFilter;
    this.groupSavedFilterMidNightView = groupSavedFilterMidNightView;
    this.imgSavedFilter = imgSavedFilter;
    this.tvSavedFilter = tvSavedFilter;
    this.tvSavedFilterName = tvSavedFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static SavedFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.saved_filter_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedFilterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardSavedFilter;
      MaterialCardView cardSavedFilter = ViewBindings.findChildViewById(rootView, id);
      if (cardSavedFilter == null) {
        break missingId;
      }

      id = R.id.checkboxSavedFilter;
      MaterialCheckBox checkboxSavedFilter = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSavedFilter == null) {
        break missingId;
      }

      id = R.id.groupSavedFilterMidNightView;
      View groupSavedFilterMidNightView = ViewBindings.findChildViewById(rootView, id);
      if (groupSavedFilterMidNightView == null) {
        break missingId;
      }
      // Only the nested binding is kept; the found view itself is not stored as a field of this
      // class.
      SavedFilterMidNightViewBinding binding_groupSavedFilterMidNightView = SavedFilterMidNightViewBinding.bind(groupSavedFilterMidNightView);

      id = R.id.imgSavedFilter;
      AppCompatImageView imgSavedFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgSavedFilter == null) {
        break missingId;
      }

      id = R.id.tvSavedFilter;
      MaterialTextView tvSavedFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedFilter == null) {
        break missingId;
      }

      id = R.id.tvSavedFilterName;
      MaterialTextView tvSavedFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedFilterName == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, which is what makes the
      // @NonNull fields hold.
      return new SavedFilterViewBinding((ConstraintLayout) rootView, cardSavedFilter,
          checkboxSavedFilter, binding_groupSavedFilterMidNightView, imgSavedFilter, tvSavedFilter,
          tvSavedFilterName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // tvSavedFilterName yields a message ending in id/tvSavedFilterName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
