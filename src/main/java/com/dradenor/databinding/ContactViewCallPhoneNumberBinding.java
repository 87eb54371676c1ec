/*
 * Wraps a tree inflated from contact_view_call_phone_number, whose root is a ConstraintLayout, and
 * exposes eleven inner views. These are the same ten views as the call layout's binding plus
 * tvCallPhoneNumber. Both inflate overloads delegate to bind, which resolves each view once in
 * declaration order. bind throws on the first view it cannot find, so callers either get a binding
 * with every field set or no binding at all. The fields are final and set only in the private
 * constructor, which only bind calls.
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

public final class ContactViewCallPhoneNumberBinding implements ViewBinding {
  /**
   * The root exactly as passed to bind; getRoot returns this instance unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgNotesArrow;

  @NonNull
  public final AppCompatImageView imgNotesAttachment;

  @NonNull
  public final AppCompatImageView imgNotesCall;

  @NonNull
  public final AppCompatImageView imgNotesCreatedAtDot;

  /**
   * The one view this binding requires beyond the call layout's set; a layout lacking it fails in
   * bind with this id named.
   */
  @NonNull
  public final MaterialTextView tvCallPhoneNumber;

  @NonNull
  public final MaterialTextView tvNotesCreatedAtDate;

  @NonNull
  public final MaterialTextView tvNotesCreatedAtTime;

  @NonNull
  public final MaterialTextView tvNotesSubTitle;

  @NonNull
  public final MaterialTextView tvNotesTitle;

  @NonNull
  public final ConstraintLayout vgCreatedAt;

  /**
   * Left as plain View because no cast is applied in bind, so its class in the layout does not
   * matter.
   */
  @NonNull
  public final View viewDivider;

  private ContactViewCallPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNotesArrow, @NonNull AppCompatImageView imgNotesAttachment,
      @NonNull AppCompatImageView imgNotesCall, @NonNull AppCompatImageView imgNotesCreatedAtDot,
      @NonNull MaterialTextView tvCallPhoneNumber,
      @NonNull MaterialTextView tvNotesCreatedAtDate,
      @NonNull MaterialTextView tvNotesCreatedAtTime, @NonNull MaterialTextView tvNotesSubTitle,
      @NonNull MaterialTextView tvNotesTitle, @NonNull ConstraintLayout vgCreatedAt,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgNotesArrow = imgNotesArrow;
    this.imgNotesAttachment = imgNotesAttachment;
    this.imgNotesCall = imgNotesCall;
    this.imgNotesCreatedAtDot = imgNotesCreatedAtDot;
    this.tvCallPhoneNumber = tvCallPhoneNumber;
    this.tvNotesCreatedAtDate = tvNotesCreatedAtDate;
    this.tvNotesCreatedAtTime = tvNotesCreatedAtTime;
    this.tvNotesSubTitle = tvNotesSubTitle;
    this.tvNotesTitle = tvNotesTitle;
    this.vgCreatedAt = vgCreatedAt;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attaching; the caller decides where the
   * returned root goes.
   */
  @NonNull
  public static ContactViewCallPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails inside parent.addView, so attaching requires a
   * real parent.
   */
  @NonNull
  public static ContactViewCallPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building LayoutParams; attachToParent false
    // here keeps the inflater from adding the view, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.contact_view_call_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The required views are found by searching beneath rootView. A view under a required id but of
   * another class causes a ClassCastException at its cast rather than the missing-view exception.
   */
  @NonNull
  public static ContactViewCallPhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break carries the id of the lookup that failed.
    // Example: with every view present except tvNotesTitle, eight lookups succeed, the ninth
    // breaks, and the message names tvNotesTitle.
    missingId: {
      id = R.id.imgNotesArrow;
      AppCompatImageView imgNotesArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesArrow == null) {
        break missingId;
      }

      id = R.id.imgNotesAttachment;
      AppCompatImageView imgNotesAttachment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesAttachment == null) {
        break missingId;
      }

      id = R.id.imgNotesCall;
      AppCompatImageView imgNotesCall = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCall == null) {
        break missingId;
      }

      id = R.id.imgNotesCreatedAtDot;
      AppCompatImageView imgNotesCreatedAtDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCreatedAtDot == null) {
        break missingId;
      }

      // Checked fifth, after the four image views, so when several views are missing it is
      // reported only if none of those four is missing.
      id = R.id.tvCallPhoneNumber;
      MaterialTextView tvCallPhoneNumber = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvNotesCreatedAtDate;
      MaterialTextView tvNotesCreatedAtDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesCreatedAtDate == null) {
        break missingId;
      }

      id = R.id.tvNotesCreatedAtTime;
      MaterialTextView tvNotesCreatedAtTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesCreatedAtTime == null) {
        break missingId;
      }

      id = R.id.tvNotesSubTitle;
      MaterialTextView tvNotesSubTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesSubTitle == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      MaterialTextView tvNotesTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.vgCreatedAt;
      ConstraintLayout vgCreatedAt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgCreatedAt == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens here, so a root of another type is
      // rejected only after all children were found.
      return new ContactViewCallPhoneNumberBinding((ConstraintLayout) rootView, imgNotesArrow,
          imgNotesAttachment, imgNotesCall, imgNotesCreatedAtDot, tvCallPhoneNumber,
          tvNotesCreatedAtDate, tvNotesCreatedAtTime, tvNotesSubTitle, tvNotesTitle, vgCreatedAt,
          viewDivider);
    }
    // Turns the integer id into its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
