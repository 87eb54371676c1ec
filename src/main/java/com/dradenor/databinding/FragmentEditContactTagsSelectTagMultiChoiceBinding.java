package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;
import com.dradenor.android.contacts.edit.dynamic.tags.MultiChoiceSpinner;

/**
 * Binds a layout whose root is the spinner itself, so getRoot() and editContactTagsSpinner return
 * the same MultiChoiceSpinner.
 */
public final class FragmentEditContactTagsSelectTagMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final MultiChoiceSpinner rootView;

  @NonNull
  public final MultiChoiceSpinner editContactTagsSpinner;

  private FragmentEditContactTagsSelectTagMultiChoiceBinding(@NonNull MultiChoiceSpinner rootView,
      @NonNull MultiChoiceSpinner editContactTagsSpinner) {
    this.rootView = rootView;
    this.editContactTagsSpinner = editContactTagsSpinner;
  }

  @Override
  @NonNull
  public MultiChoiceSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactTagsSelectTagMultiChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactTagsSelectTagMultiChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the spinner and not the parent.
    View root = inflater.inflate(R.layout.fragment_edit_contact_tags_select_tag_multi_choice,
        parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactTagsSelectTagMultiChoiceBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would give a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MultiChoiceSpinner.
    MultiChoiceSpinner editContactTagsSpinner = (MultiChoiceSpinner) rootView;

    return new FragmentEditContactTagsSelectTagMultiChoiceBinding((MultiChoiceSpinner) rootView,
        editContactTagsSpinner);
  }
}
