/*
 * Holds typed references to the call_view_primary_info layout under a ConstraintLayout root. That
 * root carries three saved-call texts, a date icon, a divider, and two parallel sets of created-at
 * views (a main set and an alternative set), each made of a dot image, a date text, a time text
 * and a ConstraintLayout. bind finds thirteen views by id and takes the container directly from
 * the root. Only then does it call the fifteen-argument constructor, so a binding either holds
 * every view or is never built. Both inflate overloads route through bind, so the same checks
 * apply to freshly inflated and pre-existing views.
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

public final class CallViewPrimaryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgNotesCreatedAtDot;

  /**
   * The Alternative fields form a second set alongside imgNotesCreatedAtDot, tvCallsCreatedAtDate,
   * tvCallsCreatedAtTime and vgCreatedAt. bind requires every member of both sets, so neither set
   * can be dropped from the layout.
   */
  @NonNull
  public final AppCompatImageView imgNotesCreatedAtDotAlternative;

  @NonNull
  public final AppCompatImageView imgSavedCallDate;

  /**
   * Not a child lookup: it is the root cast to ConstraintLayout, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout noteViewPrimaryContainer;

  @NonNull
  public final MaterialTextView tvCallsCreatedAtDate;

  @NonNull
  public final MaterialTextView tvCallsCreatedAtDateAlternative;

  @NonNull
  public final MaterialTextView tvCallsCreatedAtTime;

  @NonNull
  public final MaterialTextView tvCallsCreatedAtTimeAlternative;

  @NonNull
  public final MaterialTextView tvSavedCallPhone;

  @NonNull
  public final MaterialTextView tvSavedCallResult;

  @NonNull
  public final MaterialTextView tvSavedCallText;

  @NonNull
  public final ConstraintLayout vgCreatedAt;

  @NonNull
  public final ConstraintLayout vgCreatedAtAlternative;

  /**
   * A plain View looked up with no cast, so any widget type under this id satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every view argument for null.
   */
  private CallViewPrimaryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNotesCreatedAtDot,
      @NonNull AppCompatImageView imgNotesCreatedAtDotAlternative,
      @NonNull AppCompatImageView imgSavedCallDate,
      @NonNull ConstraintLayout noteViewPrimaryContainer,
      @NonNull MaterialTextView tvCallsCreatedAtDate,
      @NonNull MaterialTextView tvCallsCreatedAtDateAlternative,
      @NonNull MaterialTextView tvCallsCreatedAtTime,
      @NonNull MaterialTextView tvCallsCreatedAtTimeAlternative,
      @NonNull MaterialTextView tvSavedCallPhone, @NonNull MaterialTextView tvSavedCallResult,
      @NonNull MaterialTextView tvSavedCallText, @NonNull ConstraintLayout vgCreatedAt,
      @NonNull ConstraintLayout vgCreatedAtAlternative, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgNotesCreatedAtDot = imgNotesCreatedAtDot;
    this.imgNotesCreatedAtDotAlternative = imgNotesCreatedAtDotAlternative;
    this.imgSavedCallDate = imgSavedCallDate;
    this.noteViewPrimaryContainer = noteViewPrimaryContainer;
    this.tvCallsCreatedAtDate = tvCallsCreatedAtDate;
    this.tvCallsCreatedAtDateAlternative = tvCallsCreatedAtDateAlternative;
    this.tvCallsCreatedAtTime = tvCallsCreatedAtTime;
    this.tvCallsCreatedAtTimeAlternative = tvCallsCreatedAtTimeAlternative;
    this.tvSavedCallPhone = tvSavedCallPhone;
    this.tvSavedCallResult = tvSavedCallResult;
    this.tvSavedCallText = tvSavedCallText;
    this.vgCreatedAt = vgCreatedAt;
    this.vgCreatedAtAlternative = vgCreatedAtAlternative;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.call_view_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallViewPrimaryInfoBinding bind(@NonNull View rootView) {
    int id;
    // The block runs thirteen lookups, and id is overwritten before each one, so after a break it
    // names the lookup that failed. For example, if only the alternative time text is absent, the
    // first six lookups succeed and the exception reports tv_calls_created_at_time_alternative.
    missingId: {
      id = R.id.img_notes_created_at_dot;
      AppCompatImageView imgNotesCreatedAtDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCreatedAtDot == null) {
        break missingId;
      }

      id = R.id.img_notes_created_at_dot_alternative;
      AppCompatImageView imgNotesCreatedAtDotAlternative = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCreatedAtDotAlternative == null) {
        break missingId;
      }

      id = R.id.img_saved_call_date;
      AppCompatImageView imgSavedCallDate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSavedCallDate == null) {
        break missingId;
      }

      // Sits between lookups but uses no id, so it cannot trigger the exception and leaves id
      // unchanged.
      ConstraintLayout noteViewPrimaryContainer = (ConstraintLayout) rootView;

      id = R.id.tv_calls_created_at_date;
      MaterialTextView tvCallsCreatedAtDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallsCreatedAtDate == null) {
        break missingId;
      }

      id = R.id.tv_calls_created_at_date_alternative;
      MaterialTextView tvCallsCreatedAtDateAlternative = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallsCreatedAtDateAlternative == null) {
        break missingId;
      }

      id = R.id.tv_calls_created_at_time;
      MaterialTextView tvCallsCreatedAtTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallsCreatedAtTime == null) {
        break missingId;
      }

      id = R.id.tv_calls_created_at_time_alternative;
      MaterialTextView tvCallsCreatedAtTimeAlternative = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallsCreatedAtTimeAlternative == null) {
        break missingId;
      }

      id = R.id.tv_saved_call_phone;
      MaterialTextView tvSavedCallPhone = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_saved_call_result;
      MaterialTextView tvSavedCallResult = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCallResult == null) {
        break missingId;
      }

      id = R.id.tv_saved_call_text;
      MaterialTextView tvSavedCallText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCallText == null) {
        break missingId;
      }

      id = R.id.vg_created_at;
      ConstraintLayout vgCreatedAt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgCreatedAt == null) {
        break missingId;
      }

      id = R.id.vg_created_at_alternative;
      ConstraintLayout vgCreatedAtAlternative = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgCreatedAtAlternative == null) {
        break missingId;
      }

      // The last check, reached only when the twelve earlier lookups all returned views.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbouring
      // arguments share the MaterialTextView type, so swapping two of them would still compile but
      // assign views to the wrong fields.
      return new CallViewPrimaryInfoBinding((ConstraintLayout) rootView, imgNotesCreatedAtDot,
          imgNotesCreatedAtDotAlternative, imgSavedCallDate, noteViewPrimaryContainer,
          tvCallsCreatedAtDate, tvCallsCreatedAtDateAlternative, tvCallsCreatedAtTime,
          tvCallsCreatedAtTimeAlternative, tvSavedCallPhone, tvSavedCallResult, tvSavedCallText,
          vgCreatedAt, vgCreatedAtAlternative, viewDivider);
    }
    // The name is resolved only on failure, so the successful path never calls into Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
