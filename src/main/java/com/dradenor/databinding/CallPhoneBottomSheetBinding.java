/*
 * Binds the call_phone_bottom_sheet layout, a ConstraintLayout root containing a MaterialCardView,
 * an AppCompatImageView, an AppCompatTextView, a MaterialTextView and a nested ConstraintLayout.
 * The inflate overloads inflate that layout and return the result of bind. bind searches for the
 * five ids in a fixed order and builds the binding only when all are present; otherwise it throws
 * a NullPointerException naming the first absent id.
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
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallPhoneBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCallBtn;

  @NonNull
  public final AppCompatImageView imgCall;

  @NonNull
  public final AppCompatTextView tvCall;

  /**
   * Typed as MaterialTextView, so the view under this id must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvCallPhoneNumber;

  /**
   * Found by id inside the root, so it is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout vgCall;

  private CallPhoneBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCallBtn, @NonNull AppCompatImageView imgCall,
      @NonNull AppCompatTextView tvCall, @NonNull MaterialTextView tvCallPhoneNumber,
      @NonNull ConstraintLayout vgCall) {
    this.rootView = rootView;
    this.cardCallBtn = cardCallBtn;
    this.imgCall = imgCall;
    this.tvCall = tvCall;
    this.tvCallPhoneNumber = tvCallPhoneNumber;
    this.vgCall = vgCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallPhoneBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallPhoneBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is attached by the addView call below, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.call_phone_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallPhoneBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block after id has been updated, so the thrown message always refers
    // to the lookup that returned null; for example, it names R.id.tv_call when only that text
    // view is absent.
    missingId: {
      id = R.id.card_call_btn;
      MaterialCardView cardCallBtn = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCallBtn == null) {
        break missingId;
      }

      id = R.id.img_call;
      AppCompatImageView imgCall = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.tv_call;
      AppCompatTextView tvCall = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_call_phone_number;
      MaterialTextView tvCallPhoneNumber = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhoneNumber == null) {
        break missingId;
      }

      id = R.id.vg_call;
      ConstraintLayout vgCall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgCall == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a layout with a different root type would fail
      // at this cast after all five lookups succeed.
      return new CallPhoneBottomSheetBinding((ConstraintLayout) rootView, cardCallBtn, imgCall,
          tvCall, tvCallPhoneNumber, vgCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
