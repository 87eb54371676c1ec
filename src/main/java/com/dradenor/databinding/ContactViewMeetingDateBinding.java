/*
 * Holds typed references to the eleven child views of the contact_view_meeting_date layout, from
 * image views and text views to a nested ConstraintLayout and a divider. Both inflate overloads
 * expand that layout and hand its root to bind. bind resolves each child by id in a fixed sequence
 * and calls the private constructor only when none is missing. Callers therefore either get a
 * binding whose fields are all non-null, or a NullPointerException that names the first absent id.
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

public final class ContactViewMeetingDateBinding implements ViewBinding {
  /**
   * The layout root, handed back by getRoot; bind casts the view it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgNotesArrow;

  @NonNull
  public final AppCompatImageView imgNotesAttachment;

  @NonNull
  public final AppCompatImageView imgNotesCreatedAtDot;

  @NonNull
  public final AppCompatImageView imgNotesMeeting;

  @NonNull
  public final MaterialTextView tvNotesCreatedAtDate;

  @NonNull
  public final MaterialTextView tvNotesCreatedAtTime;

  @NonNull
  public final MaterialTextView tvNotesMeetingPlace;

  @NonNull
  public final MaterialTextView tvNotesMeetingResult;

  @NonNull
  public final MaterialTextView tvNotesMeetingText;

  @NonNull
  public final ConstraintLayout vgCreatedAt;

  @NonNull
  public final View viewDivider;

  /**
   * Reachable only from bind, which has already checked every argument for null, so the
   * constructor simply assigns the fields.
   */
  private ContactViewMeetingDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNotesArrow, @NonNull AppCompatImageView imgNotesAttachment,
      @NonNull AppCompatImageView imgNotesCreatedAtDot,
      @NonNull AppCompatImageView imgNotesMeeting, @NonNull MaterialTextView tvNotesCreatedAtDate,
      @NonNull MaterialTextView tvNotesCreatedAtTime,
      @NonNull MaterialTextView tvNotesMeetingPlace,
      @NonNull MaterialTextView tvNotesMeetingResult,
      @NonNull MaterialTextView tvNotesMeetingText, @NonNull ConstraintLayout vgCreatedAt,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgNotesArrow = imgNotesArrow;
    this.imgNotesAttachment = imgNotesAttachment;
    this.imgNotesCreatedAtDot = imgNotesCreatedAtDot;
    this.imgNotesMeeting = imgNotesMeeting;
    this.tvNotesCreatedAtDate = tvNotesCreatedAtDate;
    this.tvNotesCreatedAtTime = tvNotesCreatedAtTime;
    this.tvNotesMeetingPlace = tvNotesMeetingPlace;
    this.tvNotesMeetingResult = tvNotesMeetingResult;
    this.tvNotesMeetingText = tvNotesMeetingText;
    this.vgCreatedAt = vgCreatedAt;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewMeetingDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewMeetingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater uses the parent only to build
    // layout params and returns the layout root itself. Attaching is left to addView below, so
    // bind always receives the layout's root and never the parent.
    View root = inflater.inflate(R.layout.contact_view_meeting_date, parent, false);
    // Passing true together with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind follows addView, a layout missing a required id has already been added to the
    // parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static ContactViewMeetingDateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Every step assigns id first and leaves the block on the first null lookup, so id still names
    // the missing view when control falls through to the throw. When several views are absent,
    // only the earliest in this order is reported; for example, a missing img_notes_attachment is
    // named before a missing vg_created_at.
    missingId: {
      id = R.id.img_notes_arrow;
      AppCompatImageView imgNotesArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesArrow == null) {
        break missingId;
      }

      id = R.id.img_notes_attachment;
      AppCompatImageView imgNotesAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesAttachment == null) {
        break missingId;
      }

      id = R.id.img_notes_created_at_dot;
      AppCompatImageView imgNotesCreatedAtDot = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCreatedAtDot == null) {
        break missingId;
      }

      id = R.id.img_notes_meeting;
      AppCompatImageView imgNotesMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesMeeting == null) {
        break missingId;
      }

      id = R.id.tv_notes_created_at_date;
      MaterialTextView tvNotesCreatedAtDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesCreatedAtDate == null) {
        break missingId;
      }

      id = R.id.tv_notes_created_at_time;
      MaterialTextView tvNotesCreatedAtTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesCreatedAtTime == null) {
        break missingId;
      }

      id = R.id.tv_notes_meeting_place;
      MaterialTextView tvNotesMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesMeetingPlace == null) {
        break missingId;
      }

      id = R.id.tv_notes_meeting_result;
      MaterialTextView tvNotesMeetingResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesMeetingResult == null) {
        break missingId;
      }

      id = R.id.tv_notes_meeting_text;
      MaterialTextView tvNotesMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesMeetingText == null) {
        break missingId;
      }

      id = R.id.vg_created_at;
      ConstraintLayout vgCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (vgCreatedAt == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This cast runs only once all eleven views are found, so a root of another type surfaces as
      // a ClassCastException here, not as a missing-view error.
      return new ContactViewMeetingDateBinding((ConstraintLayout) rootView, imgNotesArrow,
          imgNotesAttachment, imgNotesCreatedAtDot, imgNotesMeeting, tvNotesCreatedAtDate,
          tvNotesCreatedAtTime, tvNotesMeetingPlace, tvNotesMeetingResult, tvNotesMeetingText,
          vgCreatedAt, viewDivider);
    }
    // Resolves the numeric id to its resource name so the exception message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
