/*
 * Maps the activity_edit_note layout onto typed fields: a ConstraintLayout root, the note input
 * and its TextInputLayout, counter and error labels, a RecyclerView, several ConstraintLayout
 * groups and an image. Two children are included layouts and are held as nested bindings: toolbar
 * as a NotesCustomToolbarBinding and vgNoteDealDropDown as a LayoutNoteLinkedDealBinding. bind
 * resolves all twelve ids in a fixed order, builds the nested bindings as it reaches them, and
 * throws NullPointerException naming the first absent id. Every inflate path ends in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class ActivityEditNoteBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatMultiAutoCompleteTextView editNoteAutoEtNote;

   @NonNull
   public final TextInputLayout editNoteTextInput;

   @NonNull
   public final AppCompatImageView imgNoteDealText;

   @NonNull
   public final RecyclerView recycler;

   /**
    * This field uses the notes-specific toolbar binding type, unlike the CustomToolbarBinding used
    * elsewhere in this package.
    */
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

   /**
    * Holds a nested binding, not a ConstraintLayout. Views inside the drop-down are reached
    * through it.
    */
   @NonNull
   public final LayoutNoteLinkedDealBinding vgNoteDealDropDown;

   @NonNull
   public final ConstraintLayout vgNoteDealText;

   @NonNull
   public final ConstraintLayout vgNoteInput;

   private ActivityEditNoteBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatMultiAutoCompleteTextView editNoteAutoEtNote,
       @NonNull TextInputLayout editNoteTextInput, @NonNull AppCompatImageView imgNoteDealText,
       @NonNull RecyclerView recycler, @NonNull NotesCustomToolbarBinding toolbar,
       @NonNull MaterialTextView tvNoteCounter, @NonNull MaterialTextView tvNoteDealText,
       @NonNull MaterialTextView tvNoteError, @NonNull ConstraintLayout vgNoteDeal,
       @NonNull LayoutNoteLinkedDealBinding vgNoteDealDropDown,
       @NonNull ConstraintLayout vgNoteDealText, @NonNull ConstraintLayout vgNoteInput) {
      this.rootView = rootView;
      this.editNoteAutoEtNote = editNoteAutoEtNote;
      this.editNoteTextInput = editNoteTextInput;
      this.imgNoteDealText = imgNoteDealText;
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

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityEditNoteBinding bind(@NonNull View rootView) {
      // Breaks out with id set to the first required view that is missing.
      int id;
      // The order is edit_note_auto_et_note, edit_note_text_input, img_note_deal_text, recycler,
      // toolbar, tv_note_counter, tv_note_deal_text, tv_note_error, vg_note_deal,
      // vg_note_deal_drop_down, vg_note_deal_text, vg_note_input. With tv_note_error and
      // vg_note_input both missing, only tv_note_error is reported.
      missingId: {
         id = R.id.edit_note_auto_et_note;
         AppCompatMultiAutoCompleteTextView editNoteAutoEtNote = ViewBindings.findChildViewById(rootView, id);
         if (editNoteAutoEtNote == null) {
            break missingId;
         }

         id = R.id.edit_note_text_input;
         TextInputLayout editNoteTextInput = ViewBindings.findChildViewById(rootView, id);
         if (editNoteTextInput == null) {
            break missingId;
         }

         id = R.id.img_note_deal_text;
         AppCompatImageView imgNoteDealText = ViewBindings.findChildViewById(rootView, id);
         if (imgNoteDealText == null) {
            break missingId;
         }

         id = R.id.recycler;
         RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
         if (recycler == null) {
            break missingId;
         }

         id = R.id.toolbar;
         View toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }
         // NotesCustomToolbarBinding.bind runs here, mid-sequence, before the remaining outer
         // lookups. Anything it does happens even if a later outer id turns out to be missing.
         NotesCustomToolbarBinding binding_toolbar = NotesCustomToolbarBinding.bind(toolbar);

         id = R.id.tv_note_counter;
         MaterialTextView tvNoteCounter = ViewBindings.findChildViewById(rootView, id);
         if (tvNoteCounter == null) {
            break missingId;
         }

         id = R.id.tv_note_deal_text;
         MaterialTextView tvNoteDealText = ViewBindings.findChildViewById(rootView, id);
         if (tvNoteDealText == null) {
            break missingId;
         }

         id = R.id.tv_note_error;
         MaterialTextView tvNoteError = ViewBindings.findChildViewById(rootView, id);
         if (tvNoteError == null) {
            break missingId;
         }

         id = R.id.vg_note_deal;
         ConstraintLayout vgNoteDeal = ViewBindings.findChildViewById(rootView, id);
         if (vgNoteDeal == null) {
            break missingId;
         }

         id = R.id.vg_note_deal_drop_down;
         View vgNoteDealDropDown = ViewBindings.findChildViewById(rootView, id);
         if (vgNoteDealDropDown == null) {
            break missingId;
         }
         // The drop-down's nested binding is built as soon as its view is found, before
         // vg_note_deal_text and vg_note_input are checked.
         LayoutNoteLinkedDealBinding binding_vgNoteDealDropDown = LayoutNoteLinkedDealBinding.bind(vgNoteDealDropDown);

         id = R.id.vg_note_deal_text;
         ConstraintLayout vgNoteDealText = ViewBindings.findChildViewById(rootView, id);
         if (vgNoteDealText == null) {
            break missingId;
         }

         id = R.id.vg_note_input;
         ConstraintLayout vgNoteInput = ViewBindings.findChildViewById(rootView, id);
         if (vgNoteInput == null) {
            break missingId;
         }

         // The root is cast to ConstraintLayout only at construction, after all twelve lookups
         // have succeeded. A wrong root type surfaces as ClassCastException here.
         return new ActivityEditNoteBinding((ConstraintLayout) rootView, editNoteAutoEtNote,
             editNoteTextInput, imgNoteDealText, recycler, binding_toolbar, tvNoteCounter,
             tvNoteDealText, tvNoteError, vgNoteDeal, binding_vgNoteDealDropDown, vgNoteDealText,
             vgNoteInput);
      }
      // Reached only by a break, so id names the lookup that returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches. parent only supplies layout parameters, and addView below
      // does the attaching, which needs a non-null parent when the flag is true.
      View root = inflater.inflate(R.layout.activity_edit_note, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
