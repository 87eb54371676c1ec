/*
 * Binds a tree inflated from contact_view_fab_bottom_sheet, whose root is a ConstraintLayout, and
 * exposes fifteen views beneath it. These are five AppCompatImageViews, five MaterialTextViews and
 * five ConstraintLayouts. Both inflate overloads end in bind. bind looks the views up in a fixed
 * order: all image views first, then all text views, then all layouts. It throws on the first view
 * it cannot find, so a binding exists only when all fifteen are present. Fields are final and set
 * once, by the private constructor.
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

public final class ContactViewFabBottomSheetBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAction;

  @NonNull
  public final AppCompatImageView imgCall;

  @NonNull
  public final AppCompatImageView imgDeal;

  @NonNull
  public final AppCompatImageView imgMeeting;

  @NonNull
  public final AppCompatImageView imgNote;

  @NonNull
  public final MaterialTextView tvAddAction;

  @NonNull
  public final MaterialTextView tvAddCall;

  @NonNull
  public final MaterialTextView tvAddDeal;

  @NonNull
  public final MaterialTextView tvAddMeeting;

  @NonNull
  public final MaterialTextView tvAddNote;

  /**
   * The five ConstraintLayout fields are nested layouts found under the root by id, distinct from
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout vgAddAction;

  @NonNull
  public final ConstraintLayout vgAddCall;

  @NonNull
  public final ConstraintLayout vgAddDeal;

  @NonNull
  public final ConstraintLayout vgAddMeeting;

  @NonNull
  public final ConstraintLayout vgAddNote;

  /**
   * Only bind calls this, after all fifteen lookups succeeded; it stores each reference without
   * checking.
   */
  private ContactViewFabBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAction, @NonNull AppCompatImageView imgCall,
      @NonNull AppCompatImageView imgDeal, @NonNull AppCompatImageView imgMeeting,
      @NonNull AppCompatImageView imgNote, @NonNull MaterialTextView tvAddAction,
      @NonNull MaterialTextView tvAddCall, @NonNull MaterialTextView tvAddDeal,
      @NonNull MaterialTextView tvAddMeeting, @NonNull MaterialTextView tvAddNote,
      @NonNull ConstraintLayout vgAddAction, @NonNull ConstraintLayout vgAddCall,
      @NonNull ConstraintLayout vgAddDeal, @NonNull ConstraintLayout vgAddMeeting,
      @NonNull ConstraintLayout vgAddNote) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.imgCall = imgCall;
    this.imgDeal = imgDeal;
    this.imgMeeting = imgMeeting;
    this.imgNote = imgNote;
    this.tvAddAction = tvAddAction;
    this.tvAddCall = tvAddCall;
    this.tvAddDeal = tvAddDeal;
    this.tvAddMeeting = tvAddMeeting;
    this.tvAddNote = tvAddNote;
    this.vgAddAction = vgAddAction;
    this.vgAddCall = vgAddCall;
    this.vgAddDeal = vgAddDeal;
    this.vgAddMeeting = vgAddMeeting;
    this.vgAddNote = vgAddNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add the root and supply its
   * layout params.
   */
  @NonNull
  public static ContactViewFabBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent is used in addView and must therefore be non-null.
   */
  @NonNull
  public static ContactViewFabBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater give the root LayoutParams of the parent's type. Keeping
    // attach false here avoids adding the view twice, since addView below does that step.
    View root = inflater.inflate(R.layout.contact_view_fab_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView and casts to the class used in the layout; a wrong class
   * under a required id throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ContactViewFabBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block to the throw at its end; only fifteen successes
    // reach the return. Example: if vgAddCall and tvAddNote are both absent, tvAddNote is checked
    // earlier (tenth versus twelfth), so the message names tvAddNote.
    missingId: {
      id = R.id.imgAction;
      AppCompatImageView imgAction = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.imgCall;
      AppCompatImageView imgCall = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgDeal;
      AppCompatImageView imgDeal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDeal == null) {
        break missingId;
      }

      id = R.id.imgMeeting;
      AppCompatImageView imgMeeting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMeeting == null) {
        break missingId;
      }

      id = R.id.imgNote;
      AppCompatImageView imgNote = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNote == null) {
        break missingId;
      }

      // Text views are checked only after all five image views, so a missing image is always
      // reported ahead of a missing text view.
      id = R.id.tvAddAction;
      MaterialTextView tvAddAction = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddAction == null) {
        break missingId;
      }

      id = R.id.tvAddCall;
      MaterialTextView tvAddCall = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddCall == null) {
        break missingId;
      }

      id = R.id.tvAddDeal;
      MaterialTextView tvAddDeal = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeal == null) {
        break missingId;
      }

      id = R.id.tvAddMeeting;
      MaterialTextView tvAddMeeting = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tvAddNote;
      MaterialTextView tvAddNote = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddNote == null) {
        break missingId;
      }

      // The nested layouts come last in the lookup order, so they are reported only when every
      // image and text view was found.
      id = R.id.vgAddAction;
      ConstraintLayout vgAddAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddAction == null) {
        break missingId;
      }

      id = R.id.vgAddCall;
      ConstraintLayout vgAddCall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddCall == null) {
        break missingId;
      }

      id = R.id.vgAddDeal;
      ConstraintLayout vgAddDeal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddDeal == null) {
        break missingId;
      }

      id = R.id.vgAddMeeting;
      ConstraintLayout vgAddMeeting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddMeeting == null) {
        break missingId;
      }

      id = R.id.vgAddNote;
      ConstraintLayout vgAddNote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddNote == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a root of another type fails only after
      // every child lookup has succeeded.
      return new ContactViewFabBottomSheetBinding((ConstraintLayout) rootView, imgAction, imgCall,
          imgDeal, imgMeeting, imgNote, tvAddAction, tvAddCall, tvAddDeal, tvAddMeeting, tvAddNote,
          vgAddAction, vgAddCall, vgAddDeal, vgAddMeeting, vgAddNote);
    }
    // Uses the id left by the failed lookup and renders it as a package:type/name resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
