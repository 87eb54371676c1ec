/*
 * Binds the meeting_view_primary_info layout, whose ConstraintLayout root holds two images, date
 * and time texts, place, result and text fields, a nested vgCreatedAt group and two plain views.
 * Callers get an instance from either inflate overload or from bind on an existing tree. bind
 * searches ten ids in sequence and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. The root is stored both as rootView and as
 * noteViewPrimaryContainer, and every field is final, so the binding mirrors one tree for its
 * whole life.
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

public final class MeetingViewPrimaryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgNotesCreatedAtDot;

  @NonNull
  public final AppCompatImageView imgSavedMeeting;

  /**
   * Same object as rootView. bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout noteViewPrimaryContainer;

  /**
   * Typed as plain View, so any view class under R.id.space satisfies bind; only its absence
   * fails.
   */
  @NonNull
  public final View space;

  @NonNull
  public final MaterialTextView tvMeetingsCreatedAtDate;

  @NonNull
  public final MaterialTextView tvMeetingsCreatedAtTime;

  @NonNull
  public final MaterialTextView tvSavedMeetingPlace;

  @NonNull
  public final MaterialTextView tvSavedMeetingResult;

  @NonNull
  public final MaterialTextView tvSavedMeetingText;

  /**
   * A nested ConstraintLayout found by id, unlike noteViewPrimaryContainer, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout vgCreatedAt;

  /**
   * Also a plain View, so bind checks only that it exists, not what kind of view it is.
   */
  @NonNull
  public final View viewDivider;

  private MeetingViewPrimaryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNotesCreatedAtDot,
      @NonNull AppCompatImageView imgSavedMeeting,
      @NonNull ConstraintLayout noteViewPrimaryContainer, @NonNull View space,
      @NonNull MaterialTextView tvMeetingsCreatedAtDate,
      @NonNull MaterialTextView tvMeetingsCreatedAtTime,
      @NonNull MaterialTextView tvSavedMeetingPlace,
      @NonNull MaterialTextView tvSavedMeetingResult,
      @NonNull MaterialTextView tvSavedMeetingText, @NonNull ConstraintLayout vgCreatedAt,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgNotesCreatedAtDot = imgNotesCreatedAtDot;
    this.imgSavedMeeting = imgSavedMeeting;
    this.noteViewPrimaryContainer = noteViewPrimaryContainer;
    this.space = space;
    this.tvMeetingsCreatedAtDate = tvMeetingsCreatedAtDate;
    this.tvMeetingsCreatedAtTime = tvMeetingsCreatedAtTime;
    this.tvSavedMeetingPlace = tvSavedMeetingPlace;
    this.tvSavedMeetingResult = tvSavedMeetingResult;
    this.tvSavedMeetingText = tvSavedMeetingText;
    this.vgCreatedAt = vgCreatedAt;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and the root is added by hand below when asked. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.meeting_view_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingViewPrimaryInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgNotesCreatedAtDot and imgSavedMeeting are checked before the root is cast, so a missing
      // image is reported even when the root has the wrong type. Example: a tree lacking
      // imgSavedMeeting breaks at the second check, the root cast never runs, and the exception
      // names imgSavedMeeting.
      id = R.id.imgNotesCreatedAtDot;
      AppCompatImageView imgNotesCreatedAtDot = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCreatedAtDot == null) {
        break missingId;
      }

      id = R.id.imgSavedMeeting;
      AppCompatImageView imgSavedMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imgSavedMeeting == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A root that is not a ConstraintLayout passes
      // the first two checks and then fails here with ClassCastException, before space is
      // searched.
      ConstraintLayout noteViewPrimaryContainer = (ConstraintLayout) rootView;

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvMeetingsCreatedAtDate;
      MaterialTextView tvMeetingsCreatedAtDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingsCreatedAtDate == null) {
        break missingId;
      }

      id = R.id.tvMeetingsCreatedAtTime;
      MaterialTextView tvMeetingsCreatedAtTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingsCreatedAtTime == null) {
        break missingId;
      }

      id = R.id.tvSavedMeetingPlace;
      MaterialTextView tvSavedMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedMeetingPlace == null) {
        break missingId;
      }

      id = R.id.tvSavedMeetingResult;
      MaterialTextView tvSavedMeetingResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedMeetingResult == null) {
        break missingId;
      }

      id = R.id.tvSavedMeetingText;
      MaterialTextView tvSavedMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedMeetingText == null) {
        break missingId;
      }

      id = R.id.vgCreatedAt;
      ConstraintLayout vgCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (vgCreatedAt == null) {
        break missingId;
      }

      // Last check: reaching the return means all ten ids resolved.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same reference as
      // noteViewPrimaryContainer.
      return new MeetingViewPrimaryInfoBinding((ConstraintLayout) rootView, imgNotesCreatedAtDot,
          imgSavedMeeting, noteViewPrimaryContainer, space, tvMeetingsCreatedAtDate,
          tvMeetingsCreatedAtTime, tvSavedMeetingPlace, tvSavedMeetingResult, tvSavedMeetingText,
          vgCreatedAt, viewDivider);
    }
    // Reached only by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
