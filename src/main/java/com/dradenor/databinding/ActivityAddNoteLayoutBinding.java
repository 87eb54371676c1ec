/*
 * Gives typed, final access to the children of the activity_add_note_layout layout under a
 * ConstraintLayout root. The children are a multi-autocomplete text field, a TextInputLayout, an
 * image, a NestedScrollView, a RecyclerView, three MaterialTextViews, several ConstraintLayout
 * groups and two included layouts. The inflate overloads create the tree and delegate to bind,
 * which resolves thirteen children by id in a fixed order and wraps the toolbar and the deal
 * drop-down in nested bindings. A single missing child aborts binding with a NullPointerException,
 * so a returned instance never holds a null field.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView editNoteAutoEtNote;

  @NonNull
  public final TextInputLayout editNoteTextInput;

  @NonNull
  public final AppCompatImageView imgNoteDealText;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NotesCustomToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvNoteCounter;

  @NonNull
  public final MaterialTextView tvNoteDealText;

  @NonNull
  public final MaterialTextView tvNoteError;

  @NonNull
  public final ConstraintLayout vgNoteDeal;

  @NonNull
  public final LayoutNoteLinkedDealBinding vgNoteDealDropDown;

  @NonNull
  public final ConstraintLayout vgNoteDealText;

  @NonNull
  public final ConstraintLayout vgNoteInput;

  private ActivityAddNoteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatMultiAutoCompleteTextView editNoteAutoEtNote,
      @NonNull TextInputLayout editNoteTextInput, @NonNull AppCompatImageView imgNoteDealText,
      @NonNull NestedScrollView mainLayout, @NonNull RecyclerView recycler,
      @NonNull NotesCustomToolbarBinding toolbar, @NonNull MaterialTextView tvNoteCounter,
      @NonNull MaterialTextView tvNoteDealText, @NonNull MaterialTextView tvNoteError,
      @NonNull ConstraintLayout vgNoteDeal, @NonNull LayoutNoteLinkedDealBinding vgNoteDealDropDown,
      @NonNull ConstraintLayout vgNoteDealText, @NonNull ConstraintLayout vgNoteInput) {
    this.rootView = rootView;
    this.editNoteAutoEtNote = editNoteAutoEtNote;
    this.editNoteTextInput = editNoteTextInput;
    this.imgNoteDealText = imgNoteDealText;
    this.mainLayout = mainLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvNoteCounter = tvNoteCounter;
    this.tvNoteDealText = tvNoteDealText;
    this.tvNoteError = tvNoteError;
    this.vgNoteDeal = vgNoteDeal;
    this.vgNoteDealDropDown = vgNoteDealDropDown;
    this.vgNoteDealText = vgNoteDealText;
    this.vgNoteInput = vgNoteInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind sees the layout's own root rather than the
    // parent. Attaching happens afterwards only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNoteLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each found view is held in a local until the end, so the constructor runs only after all
    // thirteen lookups succeed and no partly built binding is ever created.
    missingId: {
      id = R.id.edit_note_auto_et_note;
      // The cast assumes the layout puts this id on an AppCompatMultiAutoCompleteTextView or
      // subclass; any other type fails with ClassCastException rather than the missing-view error.
      AppCompatMultiAutoCompleteTextView editNoteAutoEtNote = (AppCompatMultiAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (editNoteAutoEtNote == null) {
        break missingId;
      }

      id = R.id.edit_note_text_input;
      TextInputLayout editNoteTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editNoteTextInput == null) {
        break missingId;
      }

      id = R.id.img_note_deal_text;
      AppCompatImageView imgNoteDealText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNoteDealText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      NestedScrollView mainLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id points to an included layout, so its root view is wrapped by
      // NotesCustomToolbarBinding.bind and the wrapper, not the raw View, is stored.
      NotesCustomToolbarBinding binding_toolbar = NotesCustomToolbarBinding.bind(toolbar);

      id = R.id.tv_note_counter;
      MaterialTextView tvNoteCounter = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCounter == null) {
        break missingId;
      }

      id = R.id.tv_note_deal_text;
      MaterialTextView tvNoteDealText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDealText == null) {
        break missingId;
      }

      id = R.id.tv_note_error;
      MaterialTextView tvNoteError = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteError == null) {
        break missingId;
      }

      id = R.id.vg_note_deal;
      ConstraintLayout vgNoteDeal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgNoteDeal == null) {
        break missingId;
      }

      id = R.id.vg_note_deal_drop_down;
      View vgNoteDealDropDown = ViewBindings.findChildViewById(rootView, id);
      if (vgNoteDealDropDown == null) {
        break missingId;
      }
      // The drop-down is likewise an included layout, bound as LayoutNoteLinkedDealBinding; this
      // happens before the remaining two lookups, so it runs even if a later view turns out to be
      // missing.
      LayoutNoteLinkedDealBinding binding_vgNoteDealDropDown = LayoutNoteLinkedDealBinding.bind(vgNoteDealDropDown);

      id = R.id.vg_note_deal_text;
      ConstraintLayout vgNoteDealText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgNoteDealText == null) {
        break missingId;
      }

      id = R.id.vg_note_input;
      ConstraintLayout vgNoteInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgNoteInput == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a layout whose root is another type
      // gets past every lookup and then fails on this cast.
      return new ActivityAddNoteLayoutBinding((ConstraintLayout) rootView, editNoteAutoEtNote,
          editNoteTextInput, imgNoteDealText, mainLayout, recycler, binding_toolbar, tvNoteCounter,
          tvNoteDealText, tvNoteError, vgNoteDeal, binding_vgNoteDealDropDown, vgNoteDealText,
          vgNoteInput);
    }
    // Reached only through a break, with id holding the failing id. getResourceName turns it into
    // package:id/name for the message, e.g. ending in id/tv_note_error when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
