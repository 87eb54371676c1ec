/*
 * Gives typed access to the eleven child views of the contact_view_meeting_text layout through
 * public final fields. inflate expands the layout and forwards its root to bind. bind locates
 * every child by id in a fixed order and only then calls the private constructor. A caller either
 * gets a binding in which every field is set, or a NullPointerException carrying the resource name
 * of the first view that could not be found.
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

public final class ContactViewMeetingTextBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; it holds the view bind received, cast to
   * ConstraintLayout.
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
   * Only bind calls this, after every lookup has returned a non-null view, so the constructor
   * performs no checks of its own.
   */
  private ContactViewMeetingTextBinding(@NonNull ConstraintLayout rootView,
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
  public static ContactViewMeetingTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root comes back detached and without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewMeetingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so a supplied parent only shapes the root's layout
    // params and the call returns the layout root, not the parent. Adding to the parent is done
    // separately below, and bind always sees the layout root.
    View root = inflater.inflate(R.layout.contact_view_meeting_text, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Since bind comes after addView, a layout missing a required id is left attached to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ContactViewMeetingTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Assigning id before each lookup and breaking on the first null guarantees that id identifies
    // the missing view at the throw. Only the first absent view in this order is reported: if
    // img_notes_created_at_dot and tv_notes_meeting_result are both absent, the message names
    // img_notes_created_at_dot.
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

      // The cast comes after all eleven lookups, so a root that is not a ConstraintLayout fails
      // with a ClassCastException here rather than with the missing-view error.
      return new ContactViewMeetingTextBinding((ConstraintLayout) rootView, imgNotesArrow,
          imgNotesAttachment, imgNotesCreatedAtDot, imgNotesMeeting, tvNotesCreatedAtDate,
          tvNotesCreatedAtTime, tvNotesMeetingPlace, tvNotesMeetingResult, tvNotesMeetingText,
          vgCreatedAt, viewDivider);
    }
    // Converts the integer id into its resource name so the message tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
