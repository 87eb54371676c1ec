/*
 * Gives typed access to the edit-call layout: a ScrollView root with a multi-autocomplete text
 * field, two MaterialSpinner views and a TextInputLayout. Either inflate method inflates the
 * layout and passes its root to bind. bind resolves the four children in a fixed order, stops at
 * the first missing one to report its resource name, and otherwise hands all of them to the
 * private constructor.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dradenor.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class FragmentEditCallBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView editCallAutoEtNote;

  @NonNull
  public final MaterialSpinner editCallPhoneList;

  @NonNull
  public final MaterialSpinner editCallResultList;

  @NonNull
  public final TextInputLayout editCallTextInput;

  /**
   * Private, so only bind, after every lookup has succeeded, creates instances.
   */
  private FragmentEditCallBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatMultiAutoCompleteTextView editCallAutoEtNote,
      @NonNull MaterialSpinner editCallPhoneList, @NonNull MaterialSpinner editCallResultList,
      @NonNull TextInputLayout editCallTextInput) {
    this.rootView = rootView;
    this.editCallAutoEtNote = editCallAutoEtNote;
    this.editCallPhoneList = editCallPhoneList;
    this.editCallResultList = editCallResultList;
    this.editCallTextInput = editCallTextInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must place the returned root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_call, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it; the
    // inflater itself never attaches, which keeps its return value the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run as listed; for example, if editCallResultList is absent, editCallTextInput is
    // never searched, and only editCallResultList appears in the message.
    missingId: {
      id = R.id.editCallAutoEtNote;
      // The generic result is cast to the declared type on assignment, so a view with this id of
      // another class fails with a ClassCastException rather than being reported as missing.
      AppCompatMultiAutoCompleteTextView editCallAutoEtNote = ViewBindings.findChildViewById(rootView, id);
      if (editCallAutoEtNote == null) {
        break missingId;
      }

      id = R.id.editCallPhoneList;
      MaterialSpinner editCallPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (editCallPhoneList == null) {
        break missingId;
      }

      id = R.id.editCallResultList;
      MaterialSpinner editCallResultList = ViewBindings.findChildViewById(rootView, id);
      if (editCallResultList == null) {
        break missingId;
      }

      id = R.id.editCallTextInput;
      TextInputLayout editCallTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editCallTextInput == null) {
        break missingId;
      }

      // The root must really be a ScrollView, or this cast throws.
      return new FragmentEditCallBinding((ScrollView) rootView, editCallAutoEtNote,
          editCallPhoneList, editCallResultList, editCallTextInput);
    }
    // id holds the last id assigned before the break, so the message names exactly the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
