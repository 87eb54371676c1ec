/*
 * Binds the eleven child views of the contact_view_meeting layout to typed final fields so callers
 * can use them without doing their own lookups. The inflate overloads expand the layout and pass
 * its root to bind. bind is the only caller of the private constructor: it looks each child up by
 * id in a fixed order and builds the holder only once all of them are found. A binding is
 * therefore all-or-nothing: either every field is set, or bind throws a NullPointerException
 * naming the first id it could not find.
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

public final class ContactViewMeetingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is typed as ConstraintLayout
   * because bind casts the incoming root to that type.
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
   * Private, so instances come only from bind after every view has been found; the constructor
   * only stores the references and checks nothing itself.
   */
  private ContactViewMeetingBinding(@NonNull ConstraintLayout rootView,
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
  public static ContactViewMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attachToParent is fixed to false here, so the
    // parent can still shape the root's layout params while attaching is done by hand below; the
    // inflater therefore returns the layout's own root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.contact_view_meeting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout that lacks a required id is already attached to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ContactViewMeetingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Each step sets id before looking it up and breaks out on null, so the throw below is reached
    // only with id holding the missing view. The order of the steps decides which id is reported:
    // if both img_notes_arrow and view_divider are absent, only img_notes_arrow is named.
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

      // The cast is made only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than with the missing-view
      // error.
      return new ContactViewMeetingBinding((ConstraintLayout) rootView, imgNotesArrow,
          imgNotesAttachment, imgNotesCreatedAtDot, imgNotesMeeting, tvNotesCreatedAtDate,
          tvNotesCreatedAtTime, tvNotesMeetingPlace, tvNotesMeetingResult, tvNotesMeetingText,
          vgCreatedAt, viewDivider);
    }
    // Turns the numeric id into its full resource name so the message names the view instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
