/*
 * Wraps the custom_view_notes_note_deal layout as typed final fields. It requires the same
 * children as CustomViewNotesNoteBinding plus a title text. Both inflate overloads build the tree
 * from that layout and pass its root to bind. bind resolves all ten children by id and constructs
 * the holder once, or throws naming the first id it could not find. Fields are final, so a binding
 * always reflects the tree it was built from; inflating again yields a new binding over a new
 * tree.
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

public final class CustomViewNotesNoteDealBinding implements ViewBinding {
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
   * The one child this layout adds over the plain note layout; bind looks it up between the
   * subtitle and the created-at group.
   */
  @NonNull
  public final MaterialTextView tvNotesTitle;

  /**
   * A nested ConstraintLayout found by id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout vgCreatedAt;

  @NonNull
  public final View viewDivider;

  private CustomViewNotesNoteDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNotesArrow, @NonNull AppCompatImageView imgNotesAttachment,
      @NonNull AppCompatImageView imgNotesCall, @NonNull AppCompatImageView imgNotesCreatedAtDot,
      @NonNull MaterialTextView tvNotesCreatedAtDate,
      @NonNull MaterialTextView tvNotesCreatedAtTime,
      @NonNull MaterialTextView tvNotesSubTitle, @NonNull MaterialTextView tvNotesTitle,
      @NonNull ConstraintLayout vgCreatedAt, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgNotesArrow = imgNotesArrow;
    this.imgNotesAttachment = imgNotesAttachment;
    this.imgNotesCall = imgNotesCall;
    this.imgNotesCreatedAtDot = imgNotesCreatedAtDot;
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

  @NonNull
  public static CustomViewNotesNoteDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout params while attach stays false, and attaching
   * is done only by the addView below; a true flag with a null parent throws there.
   */
  @NonNull
  public static CustomViewNotesNoteDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_notes_note_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in a fixed order and stop at the first null. If the layout has every id except
   * tv_notes_title and view_divider, the search breaks at tv_notes_title, the eighth checked, and
   * view_divider is never examined.
   */
  @NonNull
  public static CustomViewNotesNoteDealBinding bind(@NonNull View rootView) {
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

      // Missing here ends the search before vg_created_at and view_divider are looked up, so a
      // layout that shares only the plain note ids fails with this id's name.
      id = R.id.tv_notes_title;
      MaterialTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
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

      // The cast requires a ConstraintLayout root and runs only after all ten lookups have
      // succeeded.
      return new CustomViewNotesNoteDealBinding((ConstraintLayout) rootView, imgNotesArrow,
          imgNotesAttachment, imgNotesCall, imgNotesCreatedAtDot, tvNotesCreatedAtDate,
          tvNotesCreatedAtTime, tvNotesSubTitle, tvNotesTitle, vgCreatedAt, viewDivider);
    }
    // The failed lookup's id becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
