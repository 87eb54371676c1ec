/*
 * Holds typed references to the views of layout_call_phones, whose ConstraintLayout root contains
 * a card, an image, a text view and an inner ConstraintLayout. inflate creates the tree and hands
 * it to bind, which resolves each child by id and stops at the first one that is absent. The root
 * is exposed twice, through getRoot and as vgCallPhonesDropDown, and both refer to one object.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class LayoutCallPhonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCallPhones;

  @NonNull
  public final AppCompatImageView imgCallPhones;

  @NonNull
  public final MaterialTextView tvCallPhones;

  /**
   * Same object as rootView. bind assigns the root to this field rather than finding a child, so
   * changes made through either reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout vgCallPhonesDropDown;

  @NonNull
  public final ConstraintLayout viewCallPhones;

  private LayoutCallPhonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCallPhones, @NonNull AppCompatImageView imgCallPhones,
      @NonNull MaterialTextView tvCallPhones, @NonNull ConstraintLayout vgCallPhonesDropDown,
      @NonNull ConstraintLayout viewCallPhones) {
    this.rootView = rootView;
    this.cardCallPhones = cardCallPhones;
    this.imgCallPhones = imgCallPhones;
    this.tvCallPhones = tvCallPhones;
    this.vgCallPhonesDropDown = vgCallPhonesDropDown;
    this.viewCallPhones = viewCallPhones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false. When attaching is requested, it is done by hand at the
    // next step, and bind still runs on the returned root.
    View root = inflater.inflate(R.layout.layout_call_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallPhonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run card, image, text, then viewCallPhones. The first null decides which id the
      // exception reports.
      id = R.id.cardCallPhones;
      MaterialCardView cardCallPhones = ViewBindings.findChildViewById(rootView, id);
      if (cardCallPhones == null) {
        break missingId;
      }

      id = R.id.imgCallPhones;
      AppCompatImageView imgCallPhones = ViewBindings.findChildViewById(rootView, id);
      if (imgCallPhones == null) {
        break missingId;
      }

      id = R.id.tvCallPhones;
      MaterialTextView tvCallPhones = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhones == null) {
        break missingId;
      }

      // Taken from the root without an id check, so it can never cause the missing-view exception.
      // id still holds tvCallPhones's id at this point, but it is reassigned before the next
      // lookup.
      ConstraintLayout vgCallPhonesDropDown = (ConstraintLayout) rootView;

      id = R.id.viewCallPhones;
      ConstraintLayout viewCallPhones = ViewBindings.findChildViewById(rootView, id);
      if (viewCallPhones == null) {
        break missingId;
      }

      // vgCallPhonesDropDown is passed twice, once as rootView and once as its own field.
      return new LayoutCallPhonesBinding(vgCallPhonesDropDown, cardCallPhones, imgCallPhones,
          tvCallPhones, vgCallPhonesDropDown, viewCallPhones);
    }
    // Reached only through a break, because the successful path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
