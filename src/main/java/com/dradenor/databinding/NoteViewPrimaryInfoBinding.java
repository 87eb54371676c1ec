/*
 * Wraps the inflated note_view_primary_info tree in an object whose final fields hold its date,
 * deal and text widgets, so callers reach them without repeated lookups. Both inflate overloads
 * build the tree and then pass it to bind, or a caller hands an already inflated root to bind
 * directly. bind resolves every child by id before the private constructor runs, so an instance
 * exists only with all fields set. The root doubles as noteViewPrimaryContainer, and a layout
 * lacking any expected child id stops binding with a NullPointerException naming that id.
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

public final class NoteViewPrimaryInfoBinding implements ViewBinding {
  /**
   * Same object as noteViewPrimaryContainer; kept private so it is reached only through getRoot,
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSavedNoteDate;

  @NonNull
  public final AppCompatImageView imgSavedNoteDeal;

  @NonNull
  public final AppCompatImageView imgSavedNoteDealArrow;

  @NonNull
  public final ConstraintLayout noteViewPrimaryContainer;

  @NonNull
  public final MaterialTextView tvSavedNoteDate;

  @NonNull
  public final MaterialTextView tvSavedNoteDeal;

  @NonNull
  public final MaterialTextView tvSavedNoteText;

  @NonNull
  public final ConstraintLayout vgSavedNoteDeal;

  @NonNull
  public final View viewDivider;

  private NoteViewPrimaryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgSavedNoteDate, @NonNull AppCompatImageView imgSavedNoteDeal,
      @NonNull AppCompatImageView imgSavedNoteDealArrow,
      @NonNull ConstraintLayout noteViewPrimaryContainer,
      @NonNull MaterialTextView tvSavedNoteDate, @NonNull MaterialTextView tvSavedNoteDeal,
      @NonNull MaterialTextView tvSavedNoteText, @NonNull ConstraintLayout vgSavedNoteDeal,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgSavedNoteDate = imgSavedNoteDate;
    this.imgSavedNoteDeal = imgSavedNoteDeal;
    this.imgSavedNoteDealArrow = imgSavedNoteDealArrow;
    this.noteViewPrimaryContainer = noteViewPrimaryContainer;
    this.tvSavedNoteDate = tvSavedNoteDate;
    this.tvSavedNoteDeal = tvSavedNoteDeal;
    this.tvSavedNoteText = tvSavedNoteText;
    this.vgSavedNoteDeal = vgSavedNoteDeal;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not turned into parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the addView below does the attaching; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.note_view_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static NoteViewPrimaryInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id always holds the last id tried, so after a break it names the first child, in field
    // order, that was not found; if imgSavedNoteDeal and tvSavedNoteText were both absent, the
    // message would report imgSavedNoteDeal.
    missingId: {
      id = R.id.imgSavedNoteDate;
      AppCompatImageView imgSavedNoteDate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSavedNoteDate == null) {
        break missingId;
      }

      id = R.id.imgSavedNoteDeal;
      AppCompatImageView imgSavedNoteDeal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSavedNoteDeal == null) {
        break missingId;
      }

      id = R.id.imgSavedNoteDealArrow;
      AppCompatImageView imgSavedNoteDealArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSavedNoteDealArrow == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout noteViewPrimaryContainer = (ConstraintLayout) rootView;

      id = R.id.tvSavedNoteDate;
      MaterialTextView tvSavedNoteDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSavedNoteDate == null) {
        break missingId;
      }

      id = R.id.tvSavedNoteDeal;
      MaterialTextView tvSavedNoteDeal = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSavedNoteDeal == null) {
        break missingId;
      }

      id = R.id.tvSavedNoteText;
      MaterialTextView tvSavedNoteText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSavedNoteText == null) {
        break missingId;
      }

      id = R.id.vgSavedNoteDeal;
      ConstraintLayout vgSavedNoteDeal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgSavedNoteDeal == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Taken as a plain View, so any widget type carrying this id is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new NoteViewPrimaryInfoBinding((ConstraintLayout) rootView, imgSavedNoteDate,
          imgSavedNoteDeal, imgSavedNoteDealArrow, noteViewPrimaryContainer, tvSavedNoteDate,
          tvSavedNoteDeal, tvSavedNoteText, vgSavedNoteDeal, viewDivider);
    }
    // Turns the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
