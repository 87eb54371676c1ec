/*
 * Inflates or wraps the item_saved_filter_list layout, a MaterialCardView root with a
 * ConstraintLayout group, a tick image, a name text and a plain View, and exposes them as typed
 * fields. Both inflate overloads end in bind. bind takes the card from the root itself, then
 * requires four child ids in order and throws naming the first one missing.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSavedFilterListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; both getRoot and this field return the card.
   */
  @NonNull
  public final MaterialCardView cardFilterList;

  @NonNull
  public final ConstraintLayout groupSavedFilterList;

  @NonNull
  public final AppCompatImageView imgTickSavedFilterList;

  @NonNull
  public final AppCompatTextView tvSavedFilterName;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View viewSavedFilterListBarrier;

  private ItemSavedFilterListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardFilterList, @NonNull ConstraintLayout groupSavedFilterList,
      @NonNull AppCompatImageView imgTickSavedFilterList,
      @NonNull AppCompatTextView tvSavedFilterName, @NonNull View viewSavedFilterListBarrier) {
    this.rootView = rootView;
    this.cardFilterList = cardFilterList;
    this.groupSavedFilterList = groupSavedFilterList;
    this.imgTickSavedFilterList = imgTickSavedFilterList;
    this.tvSavedFilterName = tvSavedFilterName;
    this.viewSavedFilterListBarrier = viewSavedFilterListBarrier;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root through addView, which
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_saved_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedFilterListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      // This cast happens first, so a root of the wrong type fails with ClassCastException before
      // any child lookup.
      MaterialCardView cardFilterList = (MaterialCardView) rootView;

      // Lookup order decides the reported id: groupSavedFilterList is named ahead of the others
      // when several are absent.
      id = R.id.groupSavedFilterList;
      ConstraintLayout groupSavedFilterList = ViewBindings.findChildViewById(rootView, id);
      if (groupSavedFilterList == null) {
        break missingId;
      }

      id = R.id.imgTickSavedFilterList;
      AppCompatImageView imgTickSavedFilterList = ViewBindings.findChildViewById(rootView, id);
      if (imgTickSavedFilterList == null) {
        break missingId;
      }

      id = R.id.tvSavedFilterName;
      AppCompatTextView tvSavedFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedFilterName == null) {
        break missingId;
      }

      id = R.id.viewSavedFilterListBarrier;
      View viewSavedFilterListBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewSavedFilterListBarrier == null) {
        break missingId;
      }

      // The root is passed as both rootView and cardFilterList.
      return new ItemSavedFilterListBinding((MaterialCardView) rootView, cardFilterList,
          groupSavedFilterList, imgTickSavedFilterList, tvSavedFilterName,
          viewSavedFilterListBarrier);
    }
    // getResourceName converts the failed int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
