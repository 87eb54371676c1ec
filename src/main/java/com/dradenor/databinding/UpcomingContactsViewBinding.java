/*
 * Inflates or wraps the upcoming_contacts_view layout and exposes six child views as typed final
 * fields. The inflate overloads build the view tree and hand its root to bind. bind looks up every
 * child by id in a fixed order and throws on the first one missing, using that id's resource name.
 * Only when all are present does it construct the binding.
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

public final class UpcomingContactsViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the given root to ConstraintLayout, so a root of another
   * type fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardUpcomingContacts;

  @NonNull
  public final MaterialCheckBox checkboxUpcomingContacts;

  @NonNull
  public final AppCompatImageView imgUpcomingContacts;

  @NonNull
  public final MaterialTextView tvUpcomingContacts;

  @NonNull
  public final MaterialTextView tvUpcomingContactsDay;

  /**
   * Looked up by id beneath the root like the other children, unlike rootView, which is the cast
   * root itself; both happen to be ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout viewUpcomingContacts;

  /**
   * Private so instances exist only through bind, after every lookup succeeded.
   */
  private UpcomingContactsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardUpcomingContacts,
      @NonNull MaterialCheckBox checkboxUpcomingContacts,
      @NonNull AppCompatImageView imgUpcomingContacts,
      @NonNull MaterialTextView tvUpcomingContacts,
      @NonNull MaterialTextView tvUpcomingContactsDay,
      @NonNull ConstraintLayout viewUpcomingContacts) {
    this.rootView = rootView;
    this.cardUpcomingContacts = cardUpcomingContacts;
    this.checkboxUpcomingContacts = checkboxUpcomingContacts;
    this.imgUpcomingContacts = imgUpcomingContacts;
    this.tvUpcomingContacts = tvUpcomingContacts;
    this.tvUpcomingContactsDay = tvUpcomingContactsDay;
    this.viewUpcomingContacts = viewUpcomingContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingContactsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingContactsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.upcoming_contacts_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingContactsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported when several are absent: with both
    // tvUpcomingContacts and viewUpcomingContacts missing, the message names tvUpcomingContacts.
    missingId: {
      id = R.id.cardUpcomingContacts;
      MaterialCardView cardUpcomingContacts = ViewBindings.findChildViewById(rootView, id);
      if (cardUpcomingContacts == null) {
        break missingId;
      }

      id = R.id.checkboxUpcomingContacts;
      MaterialCheckBox checkboxUpcomingContacts = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUpcomingContacts == null) {
        break missingId;
      }

      id = R.id.imgUpcomingContacts;
      AppCompatImageView imgUpcomingContacts = ViewBindings.findChildViewById(rootView, id);
      if (imgUpcomingContacts == null) {
        break missingId;
      }

      id = R.id.tvUpcomingContacts;
      MaterialTextView tvUpcomingContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingContacts == null) {
        break missingId;
      }

      id = R.id.tvUpcomingContactsDay;
      MaterialTextView tvUpcomingContactsDay = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingContactsDay == null) {
        break missingId;
      }

      id = R.id.viewUpcomingContacts;
      ConstraintLayout viewUpcomingContacts = ViewBindings.findChildViewById(rootView, id);
      if (viewUpcomingContacts == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, which backs the @NonNull
      // fields.
      return new UpcomingContactsViewBinding((ConstraintLayout) rootView, cardUpcomingContacts,
          checkboxUpcomingContacts, imgUpcomingContacts, tvUpcomingContacts, tvUpcomingContactsDay,
          viewUpcomingContacts);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the message,
    // e.g. one ending in id/tvUpcomingContactsDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
