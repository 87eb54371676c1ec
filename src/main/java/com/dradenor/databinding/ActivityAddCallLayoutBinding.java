/*
 * Binds the activity_add_call_layout views to typed final fields: note input, icons, text views, a
 * scroll container, a list, and three included layouts. The included toolbar, phones group and
 * results group are exposed as nested bindings. inflate creates the layout without attaching,
 * optionally adds it to the parent itself, and passes the root to bind. bind resolves all fourteen
 * children in a fixed order and calls the constructor only after every lookup succeeds. Otherwise
 * it throws a NullPointerException with the name of the first missing id.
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

public final class ActivityAddCallLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView editNoteAutoEtNote;

  @NonNull
  public final TextInputLayout editNoteTextInput;

  @NonNull
  public final AppCompatImageView imgCallPhones;

  @NonNull
  public final AppCompatImageView imgCallTime;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Nested binding for the included toolbar layout, not a plain view.
   */
  @NonNull
  public final NotesCustomToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvCallCounter;

  @NonNull
  public final MaterialTextView tvCallDate;

  @NonNull
  public final MaterialTextView tvCallError;

  @NonNull
  public final MaterialTextView tvCallTime;

  @NonNull
  public final ConstraintLayout vgCallInput;

  /**
   * Binding of the included phones layout; its inner views are reached through this object rather
   * than through this class.
   */
  @NonNull
  public final LayoutCallPhonesBinding vgCallPhones;

  /**
   * Binding of the included results layout; the meeting screen binding uses the same class for its
   * result group.
   */
  @NonNull
  public final LayoutCallResultsBinding vgCallResult;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityAddCallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatMultiAutoCompleteTextView editNoteAutoEtNote,
      @NonNull TextInputLayout editNoteTextInput, @NonNull AppCompatImageView imgCallPhones,
      @NonNull AppCompatImageView imgCallTime, @NonNull NestedScrollView mainLayout,
      @NonNull RecyclerView recycler, @NonNull NotesCustomToolbarBinding toolbar,
      @NonNull MaterialTextView tvCallCounter, @NonNull MaterialTextView tvCallDate,
      @NonNull MaterialTextView tvCallError, @NonNull MaterialTextView tvCallTime,
      @NonNull ConstraintLayout vgCallInput, @NonNull LayoutCallPhonesBinding vgCallPhones,
      @NonNull LayoutCallResultsBinding vgCallResult) {
    this.rootView = rootView;
    this.editNoteAutoEtNote = editNoteAutoEtNote;
    this.editNoteTextInput = editNoteTextInput;
    this.imgCallPhones = imgCallPhones;
    this.imgCallTime = imgCallTime;
    this.mainLayout = mainLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvCallCounter = tvCallCounter;
    this.tvCallDate = tvCallDate;
    this.tvCallError = tvCallError;
    this.tvCallTime = tvCallTime;
    this.vgCallInput = vgCallInput;
    this.vgCallPhones = vgCallPhones;
    this.vgCallResult = vgCallResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; with true it would return the
    // parent, which bind would then try to cast and search.
    View root = inflater.inflate(R.layout.activity_add_call_layout, parent, false);
    // When this is true the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCallLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null breaks out of this block with id naming
    // that view; later views are never searched.
    missingId: {
      id = R.id.edit_note_auto_et_note;
      // The note field and its TextInputLayout wrapper are looked up separately by their own ids,
      // so both must exist in the layout.
      AppCompatMultiAutoCompleteTextView editNoteAutoEtNote = ViewBindings.findChildViewById(rootView, id);
      if (editNoteAutoEtNote == null) {
        break missingId;
      }

      id = R.id.edit_note_text_input;
      TextInputLayout editNoteTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editNoteTextInput == null) {
        break missingId;
      }

      id = R.id.img_call_phones;
      AppCompatImageView imgCallPhones = ViewBindings.findChildViewById(rootView, id);
      if (imgCallPhones == null) {
        break missingId;
      }

      id = R.id.img_call_time;
      AppCompatImageView imgCallTime = ViewBindings.findChildViewById(rootView, id);
      if (imgCallTime == null) {
        break missingId;
      }

      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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
      // The toolbar is found as a plain View because it is an included layout's root, then wrapped
      // in its binding.
      NotesCustomToolbarBinding binding_toolbar = NotesCustomToolbarBinding.bind(toolbar);

      id = R.id.tv_call_counter;
      MaterialTextView tvCallCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCounter == null) {
        break missingId;
      }

      id = R.id.tv_call_date;
      MaterialTextView tvCallDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDate == null) {
        break missingId;
      }

      id = R.id.tv_call_error;
      MaterialTextView tvCallError = ViewBindings.findChildViewById(rootView, id);
      if (tvCallError == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      MaterialTextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.vg_call_input;
      ConstraintLayout vgCallInput = ViewBindings.findChildViewById(rootView, id);
      if (vgCallInput == null) {
        break missingId;
      }

      id = R.id.vg_call_phones;
      View vgCallPhones = ViewBindings.findChildViewById(rootView, id);
      if (vgCallPhones == null) {
        break missingId;
      }
      // The phones group is wrapped here, so its binding is created only if every earlier lookup
      // succeeded.
      LayoutCallPhonesBinding binding_vgCallPhones = LayoutCallPhonesBinding.bind(vgCallPhones);

      id = R.id.vg_call_result;
      View vgCallResult = ViewBindings.findChildViewById(rootView, id);
      if (vgCallResult == null) {
        break missingId;
      }
      // Last lookup; once it succeeds, nothing further can break out of the block.
      LayoutCallResultsBinding binding_vgCallResult = LayoutCallResultsBinding.bind(vgCallResult);

      // Casting the root requires a ConstraintLayout at the top of the layout; any other type
      // throws ClassCastException.
      return new ActivityAddCallLayoutBinding((ConstraintLayout) rootView, editNoteAutoEtNote,
          editNoteTextInput, imgCallPhones, imgCallTime, mainLayout, recycler, binding_toolbar,
          tvCallCounter, tvCallDate, tvCallError, tvCallTime, vgCallInput, binding_vgCallPhones,
          binding_vgCallResult);
    }
    // getResourceName gives the full package:type/entry name; for example, if only tv_call_error
    // is absent, the message ends with id/tv_call_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
