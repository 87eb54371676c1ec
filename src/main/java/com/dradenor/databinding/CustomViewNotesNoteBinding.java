/*
 * Wraps the custom_view_notes_note layout, a ConstraintLayout holding icons, created-at texts, a
 * subtitle and a divider, as typed final fields. Both inflate overloads build the tree from that
 * layout and pass its root to bind. bind looks up every child by id in a fixed order and builds
 * the holder only when all nine are found; otherwise it throws with the resource name of the first
 * missing id. The binding stays valid for as long as the caller keeps the root view.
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

public final class CustomViewNotesNoteBinding implements ViewBinding {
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

  @NonNull
  public final MaterialTextView tvNotesCreatedAtDate;

  @NonNull
  public final MaterialTextView tvNotesCreatedAtTime;

  @NonNull
  public final MaterialTextView tvNotesSubTitle;

  /**
   * A nested ConstraintLayout found by id below the root, distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout vgCreatedAt;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDivider;

  private CustomViewNotesNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNotesArrow, @NonNull AppCompatImageView imgNotesAttachment,
      @NonNull AppCompatImageView imgNotesCall, @NonNull AppCompatImageView imgNotesCreatedAtDot,
      @NonNull MaterialTextView tvNotesCreatedAtDate,
      @NonNull MaterialTextView tvNotesCreatedAtTime,
      @NonNull MaterialTextView tvNotesSubTitle, @NonNull ConstraintLayout vgCreatedAt,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgNotesArrow = imgNotesArrow;
    this.imgNotesAttachment = imgNotesAttachment;
    this.imgNotesCall = imgNotesCall;
    this.imgNotesCreatedAtDot = imgNotesCreatedAtDot;
    this.tvNotesCreatedAtDate = tvNotesCreatedAtDate;
    this.tvNotesCreatedAtTime = tvNotesCreatedAtTime;
    this.tvNotesSubTitle = tvNotesSubTitle;
    this.vgCreatedAt = vgCreatedAt;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewNotesNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent because it is passed to the inflater, while attaching happens
   * only through the explicit addView; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CustomViewNotesNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_notes_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in declaration order and the first null stops the search, so the exception
   * names the earliest missing id; if img_notes_call and view_divider are both absent, the message
   * names img_notes_call, the third checked.
   */
  @NonNull
  public static CustomViewNotesNoteBinding bind(@NonNull View rootView) {
    // The labeled block lets every missing view fall through to a single error path.
    int id;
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

      id = R.id.img_notes_call;
      AppCompatImageView imgNotesCall = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCall == null) {
        break missingId;
      }

      id = R.id.img_notes_created_at_dot;
      AppCompatImageView imgNotesCreatedAtDot = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesCreatedAtDot == null) {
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

      id = R.id.tv_notes_sub_title;
      MaterialTextView tvNotesSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesSubTitle == null) {
        break missingId;
      }

      id = R.id.vg_created_at;
      // The generic lookup returns whatever view carries this id, typed as ConstraintLayout here;
      // the assignment compiles without any check that the view is really of that type.
      ConstraintLayout vgCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (vgCreatedAt == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails this cast, but only after all
      // nine children were found.
      return new CustomViewNotesNoteBinding((ConstraintLayout) rootView, imgNotesArrow,
          imgNotesAttachment, imgNotesCall, imgNotesCreatedAtDot, tvNotesCreatedAtDate,
          tvNotesCreatedAtTime, tvNotesSubTitle, vgCreatedAt, viewDivider);
    }
    // The id left by the failed lookup is turned into its name, so the message carries the
    // resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
