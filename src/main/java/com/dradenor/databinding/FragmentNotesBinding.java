/*
 * Binds the fragment_notes layout, whose root must be a RelativeLayout, to a ProgressBar and a
 * RecyclerView found by id. inflate produces the view tree and hands its root to bind. bind
 * constructs the object only when both children exist, and otherwise throws a NullPointerException
 * naming the first absent id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under activity_notes_calls_view_progress, the same id that FragmentNotesCallsBinding
   * looks up. Each bind searches only below the root it is given, so the two bindings do not find
   * each other's views.
   */
  @NonNull
  public final ProgressBar activityNotesCallsViewProgress;

  @NonNull
  public final RecyclerView rvNotes;

  private FragmentNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activityNotesCallsViewProgress, @NonNull RecyclerView rvNotes) {
    this.rootView = rootView;
    this.activityNotesCallsViewProgress = activityNotesCallsViewProgress;
    this.rvNotes = rvNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; addView does the attaching so that bind gets the
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks here to the throw below, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.activity_notes_calls_view_progress;
      ProgressBar activityNotesCallsViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityNotesCallsViewProgress == null) {
        break missingId;
      }

      // Checked second, so if the progress bar is also missing the message names
      // activity_notes_calls_view_progress instead.
      id = R.id.rv_notes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentNotesBinding((RelativeLayout) rootView,
          activityNotesCallsViewProgress, rvNotes);
    }
    // getResourceName turns the failing id into its package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
