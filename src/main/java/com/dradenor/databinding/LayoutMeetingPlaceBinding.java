/*
 * Gives typed access to the layout_meeting_place tree: a TextInputLayout, an EditText and the
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind requires both
 * children to be present and otherwise throws, naming the first one that is absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dradenor.R;

public final class LayoutMeetingPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up separately from etMeetingPlace. The binding does not check that the EditText sits
   * inside this TextInputLayout, only that both exist under the root.
   */
  @NonNull
  public final TextInputLayout etMeetingInput;

  @NonNull
  public final EditText etMeetingPlace;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout vgMeetingInput;

  private LayoutMeetingPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout etMeetingInput, @NonNull EditText etMeetingPlace,
      @NonNull ConstraintLayout vgMeetingInput) {
    this.rootView = rootView;
    this.etMeetingInput = etMeetingInput;
    this.etMeetingPlace = etMeetingPlace;
    this.vgMeetingInput = vgMeetingInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_meeting_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingPlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are absent the exception names etMeetingInput.
      id = R.id.etMeetingInput;
      TextInputLayout etMeetingInput = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingInput == null) {
        break missingId;
      }

      id = R.id.etMeetingPlace;
      EditText etMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingPlace == null) {
        break missingId;
      }

      // The root is cast twice, here and in the constructor call, and both casts yield the same
      // reference. A root of another type fails here with ClassCastException.
      ConstraintLayout vgMeetingInput = (ConstraintLayout) rootView;

      return new LayoutMeetingPlaceBinding((ConstraintLayout) rootView, etMeetingInput,
          etMeetingPlace, vgMeetingInput);
    }
    // Reached only when one of the two lookups returned null. id holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
