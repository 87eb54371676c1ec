/*
 * Inflates or wraps the item_upcoming_contact_list layout, a MaterialCardView root with a
 * ConstraintLayout group, a tick image, a day text and a plain View, and exposes them as typed
 * fields. Both inflate overloads pass the new root to bind. bind takes the card from the root,
 * then requires four child ids in a fixed order and throws naming the first one it cannot find.
 * Its field shape matches ItemSavedFilterListBinding, but it reads different ids.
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

public final class ItemUpcomingContactListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView. Its name matches the card field in ItemSavedFilterListBinding,
   * but it belongs to this layout's own root.
   */
  @NonNull
  public final MaterialCardView cardFilterList;

  @NonNull
  public final ConstraintLayout groupUpcomingContactList;

  @NonNull
  public final AppCompatImageView imgTickUpcomingContactList;

  @NonNull
  public final AppCompatTextView tvUpcomingContactDay;

  /**
   * Typed as plain View, so the lookup accepts any widget carrying this id.
   */
  @NonNull
  public final View viewUpcomingContactListBarrier;

  private ItemUpcomingContactListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardFilterList,
      @NonNull ConstraintLayout groupUpcomingContactList,
      @NonNull AppCompatImageView imgTickUpcomingContactList,
      @NonNull AppCompatTextView tvUpcomingContactDay,
      @NonNull View viewUpcomingContactListBarrier) {
    this.rootView = rootView;
    this.cardFilterList = cardFilterList;
    this.groupUpcomingContactList = groupUpcomingContactList;
    this.imgTickUpcomingContactList = imgTickUpcomingContactList;
    this.tvUpcomingContactDay = tvUpcomingContactDay;
    this.viewUpcomingContactListBarrier = viewUpcomingContactListBarrier;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpcomingContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a true attachToParent calls addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_upcoming_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingContactListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-card root fails with ClassCastException rather
      // than a missing-id error.
      MaterialCardView cardFilterList = (MaterialCardView) rootView;

      // The lookup order sets which id is reported: groupUpcomingContactList first,
      // viewUpcomingContactListBarrier last.
      id = R.id.groupUpcomingContactList;
      ConstraintLayout groupUpcomingContactList = ViewBindings.findChildViewById(rootView, id);
      if (groupUpcomingContactList == null) {
        break missingId;
      }

      id = R.id.imgTickUpcomingContactList;
      AppCompatImageView imgTickUpcomingContactList = ViewBindings.findChildViewById(rootView, id);
      if (imgTickUpcomingContactList == null) {
        break missingId;
      }

      id = R.id.tvUpcomingContactDay;
      AppCompatTextView tvUpcomingContactDay = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingContactDay == null) {
        break missingId;
      }

      id = R.id.viewUpcomingContactListBarrier;
      View viewUpcomingContactListBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewUpcomingContactListBarrier == null) {
        break missingId;
      }

      // The root is passed as both rootView and cardFilterList, so the two fields share one view.
      return new ItemUpcomingContactListBinding((MaterialCardView) rootView, cardFilterList,
          groupUpcomingContactList, imgTickUpcomingContactList, tvUpcomingContactDay,
          viewUpcomingContactListBarrier);
    }
    // getResourceName turns the failed id into its full resource name, so the message shows the id
    // as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
