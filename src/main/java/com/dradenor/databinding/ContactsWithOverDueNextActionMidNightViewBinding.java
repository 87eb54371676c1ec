/*
 * Binds the contacts_with_over_due_next_action_mid_night_view layout: a ConstraintLayout root
 * containing a group ConstraintLayout, an image and a text view. It is used on its own through
 * inflate, or nested by ContactWithOverDueNextActionViewBinding, which calls bind on the view it
 * finds by the group id. bind looks up the three children in order and throws on the first one
 * missing.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class ContactsWithOverDueNextActionMidNightViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike rootView, this is found by id lookup in bind, so a layout without a child carrying this
   * id fails binding.
   */
  @NonNull
  public final ConstraintLayout groupContactWithOverdueNextActionMidNightView;

  @NonNull
  public final AppCompatImageView imgMidNight;

  @NonNull
  public final MaterialTextView tvMidNight;

  private ContactsWithOverDueNextActionMidNightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupContactWithOverdueNextActionMidNightView,
      @NonNull AppCompatImageView imgMidNight, @NonNull MaterialTextView tvMidNight) {
    this.rootView = rootView;
    this.groupContactWithOverdueNextActionMidNightView = groupContactWithOverdueNextActionMidNightView;
    this.imgMidNight = imgMidNight;
    this.tvMidNight = tvMidNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWithOverDueNextActionMidNightViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWithOverDueNextActionMidNightViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. addView below performs the attach and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.contacts_with_over_due_next_action_mid_night_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWithOverDueNextActionMidNightViewBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a break leaves it pointing at the missing view for the
    // exception message.
    int id;
    missingId: {
      id = R.id.group_contact_with_overdue_next_action_mid_night_view;
      ConstraintLayout groupContactWithOverdueNextActionMidNightView = ViewBindings.findChildViewById(rootView, id);
      if (groupContactWithOverdueNextActionMidNightView == null) {
        break missingId;
      }

      id = R.id.img_mid_night;
      AppCompatImageView imgMidNight = ViewBindings.findChildViewById(rootView, id);
      if (imgMidNight == null) {
        break missingId;
      }

      id = R.id.tv_mid_night;
      MaterialTextView tvMidNight = ViewBindings.findChildViewById(rootView, id);
      if (tvMidNight == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A non-ConstraintLayout root then fails
      // with ClassCastException instead of the missing-view exception.
      return new ContactsWithOverDueNextActionMidNightViewBinding((ConstraintLayout) rootView,
          groupContactWithOverdueNextActionMidNightView, imgMidNight, tvMidNight);
    }
    // When called from the enclosing binding, this exception propagates straight out of that
    // binding's bind too. For example, a missing img_mid_night is named here, not in the outer
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
