/*
 * Binds the fragment_edit_note layout, a RelativeLayout root that holds a TextInputLayout and an
 * AppCompatMultiAutoCompleteTextView. bind finds both by id and throws with the resource name of
 * the first one that is absent; otherwise it wraps them together with the root.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dradenor.R;

public final class FragmentEditNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The text view and the TextInputLayout are bound as separate fields, and nothing in this class
   * links them to each other.
   */
  @NonNull
  public final AppCompatMultiAutoCompleteTextView editNoteAutoEtNote;

  @NonNull
  public final TextInputLayout editNoteTextInput;

  private FragmentEditNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatMultiAutoCompleteTextView editNoteAutoEtNote,
      @NonNull TextInputLayout editNoteTextInput) {
    this.rootView = rootView;
    this.editNoteAutoEtNote = editNoteAutoEtNote;
    this.editNoteTextInput = editNoteTextInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for LayoutParams; the addView below does the attach and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNoteBinding bind(@NonNull View rootView) {
    int id;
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

      // The root is cast to RelativeLayout only after both lookups pass, so a root of another type
      // fails with ClassCastException, not with the missing-view message.
      return new FragmentEditNoteBinding((RelativeLayout) rootView, editNoteAutoEtNote,
          editNoteTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
