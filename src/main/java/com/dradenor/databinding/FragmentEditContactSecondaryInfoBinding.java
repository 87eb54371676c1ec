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

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Binding for the secondary info form. It holds a nested binding for the tags include instead of a
 * plain view.
 */
public final class FragmentEditContactSecondaryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OnePageEditText editContactEtBackground;

  @NonNull
  public final MaterialSpinner editContactSpinnerLeadSource;

  @NonNull
  public final MaterialSpinner editContactSpinnerOwner;

  @NonNull
  public final MaterialSpinner editContactSpinnerStatus;

  /**
   * The nested binding's root is the tag MultiChoiceSpinner, reachable through
   * editContactTags.getRoot().
   */
  @NonNull
  public final FragmentEditContactTagsSelectTagMultiChoiceBinding editContactTags;

  private FragmentEditContactSecondaryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull OnePageEditText editContactEtBackground,
      @NonNull MaterialSpinner editContactSpinnerLeadSource,
      @NonNull MaterialSpinner editContactSpinnerOwner,
      @NonNull MaterialSpinner editContactSpinnerStatus,
      @NonNull FragmentEditContactTagsSelectTagMultiChoiceBinding editContactTags) {
    this.rootView = rootView;
    this.editContactEtBackground = editContactEtBackground;
    this.editContactSpinnerLeadSource = editContactSpinnerLeadSource;
    this.editContactSpinnerOwner = editContactSpinnerOwner;
    this.editContactSpinnerStatus = editContactSpinnerStatus;
    this.editContactTags = editContactTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactSecondaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactSecondaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only lends layout params, and root stays this
    // layout's view instead of the parent.
    View root = inflater.inflate(R.layout.fragment_edit_contact_secondary_info, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactSecondaryInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups follow a fixed order: background, lead source, owner, status, tags. Only the first
    // missing id is reported.
    missingId: {
      id = R.id.edit_contact_et_background;
      OnePageEditText editContactEtBackground = ViewBindings.findChildViewById(rootView, id);
      if (editContactEtBackground == null) {
        break missingId;
      }

      id = R.id.edit_contact_spinner_lead_source;
      MaterialSpinner editContactSpinnerLeadSource = ViewBindings.findChildViewById(rootView, id);
      if (editContactSpinnerLeadSource == null) {
        break missingId;
      }

      id = R.id.edit_contact_spinner_owner;
      MaterialSpinner editContactSpinnerOwner = ViewBindings.findChildViewById(rootView, id);
      if (editContactSpinnerOwner == null) {
        break missingId;
      }

      id = R.id.edit_contact_spinner_status;
      MaterialSpinner editContactSpinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (editContactSpinnerStatus == null) {
        break missingId;
      }

      id = R.id.edit_contact_tags;
      // Looked up as a plain View because it is the root of an included layout, typed by the
      // nested binding below.
      View editContactTags = ViewBindings.findChildViewById(rootView, id);
      if (editContactTags == null) {
        break missingId;
      }
      // The nested bind casts to MultiChoiceSpinner. An include with a different root type fails
      // with ClassCastException here, not with the missing-view message.
      FragmentEditContactTagsSelectTagMultiChoiceBinding binding__editContactTags = FragmentEditContactTagsSelectTagMultiChoiceBinding.bind(editContactTags);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentEditContactSecondaryInfoBinding((LinearLayout) rootView,
          editContactEtBackground, editContactSpinnerLeadSource, editContactSpinnerOwner,
          editContactSpinnerStatus, binding__editContactTags);
    }
    // Turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
