/*
 * Binds the activity_add_meeting_layout views to typed final fields. These are a note input, place
 * and time icons, meeting text views, a scroll container, a list and three included layouts
 * wrapped as nested bindings. inflate creates the layout detached, optionally adds it to the
 * parent, and calls bind. bind checks each of the fourteen children in order, builds the binding
 * only after all are found, and otherwise throws a NullPointerException naming the first missing
 * id. The result group reuses the call results binding class.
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

public final class ActivityAddMeetingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView editNoteAutoEtNote;

  @NonNull
  public final TextInputLayout editNoteTextInput;

  @NonNull
  public final AppCompatImageView imgMeetingPlace;

  @NonNull
  public final AppCompatImageView imgMeetingTime;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Nested binding for the included toolbar rather than a plain view.
   */
  @NonNull
  public final NotesCustomToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvMeetingCounter;

  @NonNull
  public final MaterialTextView tvMeetingDate;

  @NonNull
  public final MaterialTextView tvMeetingError;

  @NonNull
  public final MaterialTextView tvMeetingTime;

  @NonNull
  public final ConstraintLayout vgMeetingInput;

  /**
   * Binding of the included place layout; its own views are reached through it.
   */
  @NonNull
  public final LayoutMeetingPlaceBinding vgMeetingPlace;

  /**
   * Uses LayoutCallResultsBinding, the same class as the call screen's result group, so the
   * included result layout must provide whatever views that binding looks up.
   */
  @NonNull
  public final LayoutCallResultsBinding vgMeetingResult;

  /**
   * Private, so every instance goes through bind and receives only non-null, already resolved
   * views.
   */
  private ActivityAddMeetingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatMultiAutoCompleteTextView editNoteAutoEtNote,
      @NonNull TextInputLayout editNoteTextInput, @NonNull AppCompatImageView imgMeetingPlace,
      @NonNull AppCompatImageView imgMeetingTime, @NonNull NestedScrollView mainLayout,
      @NonNull RecyclerView recycler, @NonNull NotesCustomToolbarBinding toolbar,
      @NonNull MaterialTextView tvMeetingCounter, @NonNull MaterialTextView tvMeetingDate,
      @NonNull MaterialTextView tvMeetingError, @NonNull MaterialTextView tvMeetingTime,
      @NonNull ConstraintLayout vgMeetingInput, @NonNull LayoutMeetingPlaceBinding vgMeetingPlace,
      @NonNull LayoutCallResultsBinding vgMeetingResult) {
    this.rootView = rootView;
    this.editNoteAutoEtNote = editNoteAutoEtNote;
    this.editNoteTextInput = editNoteTextInput;
    this.imgMeetingPlace = imgMeetingPlace;
    this.imgMeetingTime = imgMeetingTime;
    this.mainLayout = mainLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvMeetingCounter = tvMeetingCounter;
    this.tvMeetingDate = tvMeetingDate;
    this.tvMeetingError = tvMeetingError;
    this.tvMeetingTime = tvMeetingTime;
    this.vgMeetingInput = vgMeetingInput;
    this.vgMeetingPlace = vgMeetingPlace;
    this.vgMeetingResult = vgMeetingResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMeetingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind searches and
    // casts, while the parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_add_meeting_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMeetingLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor; the code after it runs only when a
    // lookup returned null.
    missingId: {
      id = R.id.edit_note_auto_et_note;
      // The first lookup; if the note field is missing, no other view is searched and the error
      // names edit_note_auto_et_note.
      AppCompatMultiAutoCompleteTextView editNoteAutoEtNote = ViewBindings.findChildViewById(rootView, id);
      if (editNoteAutoEtNote == null) {
        break missingId;
      }

      id = R.id.edit_note_text_input;
      TextInputLayout editNoteTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editNoteTextInput == null) {
        break missingId;
      }

      id = R.id.img_meeting_place;
      AppCompatImageView imgMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (imgMeetingPlace == null) {
        break missingId;
      }

      id = R.id.img_meeting_time;
      AppCompatImageView imgMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (imgMeetingTime == null) {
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
      // Wraps the included toolbar's root right after it is found, before the meeting text views
      // are looked up.
      NotesCustomToolbarBinding binding_toolbar = NotesCustomToolbarBinding.bind(toolbar);

      id = R.id.tv_meeting_counter;
      MaterialTextView tvMeetingCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCounter == null) {
        break missingId;
      }

      id = R.id.tv_meeting_date;
      MaterialTextView tvMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDate == null) {
        break missingId;
      }

      id = R.id.tv_meeting_error;
      MaterialTextView tvMeetingError = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingError == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      MaterialTextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.vg_meeting_input;
      ConstraintLayout vgMeetingInput = ViewBindings.findChildViewById(rootView, id);
      if (vgMeetingInput == null) {
        break missingId;
      }

      id = R.id.vg_meeting_place;
      View vgMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (vgMeetingPlace == null) {
        break missingId;
      }
      // The place group's binding is built only after all earlier lookups succeeded.
      LayoutMeetingPlaceBinding binding_vgMeetingPlace = LayoutMeetingPlaceBinding.bind(vgMeetingPlace);

      id = R.id.vg_meeting_result;
      View vgMeetingResult = ViewBindings.findChildViewById(rootView, id);
      if (vgMeetingResult == null) {
        break missingId;
      }
      // Same results binding class as in the call layout, bound to this layout's vg_meeting_result
      // view.
      LayoutCallResultsBinding binding_vgMeetingResult = LayoutCallResultsBinding.bind(vgMeetingResult);

      // Casting the root requires a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException.
      return new ActivityAddMeetingLayoutBinding((ConstraintLayout) rootView, editNoteAutoEtNote,
          editNoteTextInput, imgMeetingPlace, imgMeetingTime, mainLayout, recycler, binding_toolbar,
          tvMeetingCounter, tvMeetingDate, tvMeetingError, tvMeetingTime, vgMeetingInput,
          binding_vgMeetingPlace, binding_vgMeetingResult);
    }
    // id still holds the failed lookup; for example, if only tv_meeting_time is absent, the
    // message ends with id/tv_meeting_time after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
