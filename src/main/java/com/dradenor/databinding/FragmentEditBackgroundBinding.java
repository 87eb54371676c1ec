/*
 * Gives typed access to the edit-background layout: a ScrollView root holding one LinearLayout and
 * one OnePageEditText. Both inflate methods end in bind, which finds the two children by id,
 * throws an exception naming the first absent one, and otherwise builds the instance through the
 * private constructor.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

public final class FragmentEditBackgroundBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout editBackgroundBaseLayout;

  @NonNull
  public final OnePageEditText editBackgroundEtBackground;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private FragmentEditBackgroundBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout editBackgroundBaseLayout,
      @NonNull OnePageEditText editBackgroundEtBackground) {
    this.rootView = rootView;
    this.editBackgroundBaseLayout = editBackgroundBaseLayout;
    this.editBackgroundEtBackground = editBackgroundEtBackground;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied against a container, and
    // the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_background, parent, false);
    // A true attachToParent needs a non-null parent; the inflater is never told to attach, so it
    // returns the layout root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If editBackgroundBaseLayout is missing, the break skips the second lookup, and the exception
    // names only that first id.
    missingId: {
      id = R.id.editBackgroundBaseLayout;
      LinearLayout editBackgroundBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBackgroundBaseLayout == null) {
        break missingId;
      }

      id = R.id.editBackgroundEtBackground;
      OnePageEditText editBackgroundEtBackground = ViewBindings.findChildViewById(rootView, id);
      if (editBackgroundEtBackground == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a ScrollView.
      return new FragmentEditBackgroundBinding((ScrollView) rootView, editBackgroundBaseLayout,
          editBackgroundEtBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
