package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

/**
 * Binding for the new-tag form. Its only required child is the tag text field inside a
 * LinearLayout root.
 */
public final class FragmentEditContactTagsNewTagMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OnePageEditText editContactTagsEtNewTag;

  private FragmentEditContactTagsNewTagMultiChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull OnePageEditText editContactTagsEtNewTag) {
    this.rootView = rootView;
    this.editContactTagsEtNewTag = editContactTagsEtNewTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactTagsNewTagMultiChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactTagsNewTagMultiChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is this layout's view and the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_edit_contact_tags_new_tag_multi_choice, parent,
        false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactTagsNewTagMultiChoiceBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block. The missing id is reported directly.
    OnePageEditText editContactTagsEtNewTag = ViewBindings.findChildViewById(rootView, R.id.edit_contact_tags_et_new_tag);
    if (editContactTagsEtNewTag == null) {
      String missingId = rootView.getResources().getResourceName(R.id.edit_contact_tags_et_new_tag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new FragmentEditContactTagsNewTagMultiChoiceBinding((LinearLayout) rootView,
        editContactTagsEtNewTag);
  }
}
