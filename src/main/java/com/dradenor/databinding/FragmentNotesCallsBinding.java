/*
 * Binds the fragment_notes_calls layout, whose root must be a RelativeLayout, to a ProgressBar and
 * a RecyclerView. Either inflate overload inflates the layout and calls bind. bind looks up the
 * progress bar and then the list, and throws a NullPointerException naming the first id it cannot
 * find.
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

public final class FragmentNotesCallsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the id activity_notes_calls_view_progress, which FragmentNotesBinding also uses, but the
   * lookup is limited to this layout's own root.
   */
  @NonNull
  public final ProgressBar activityNotesCallsViewProgress;

  /**
   * The only lookup that differs from FragmentNotesBinding is this RecyclerView's id,
   * rv_notes_calls.
   */
  @NonNull
  public final RecyclerView rvNotesCalls;

  private FragmentNotesCallsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activityNotesCallsViewProgress, @NonNull RecyclerView rvNotesCalls) {
    this.rootView = rootView;
    this.activityNotesCallsViewProgress = activityNotesCallsViewProgress;
    this.rvNotesCalls = rvNotesCalls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its LayoutParams; addView attaches the root so that bind receives
    // it and not the parent.
    View root = inflater.inflate(R.layout.fragment_notes_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesCallsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw after this block, with id naming the missing view.
    missingId: {
      id = R.id.activity_notes_calls_view_progress;
      ProgressBar activityNotesCallsViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityNotesCallsViewProgress == null) {
        break missingId;
      }

      // Looked up after the progress bar, so a layout missing both views reports the progress
      // bar's id.
      id = R.id.rv_notes_calls;
      RecyclerView rvNotesCalls = ViewBindings.findChildViewById(rootView, id);
      if (rvNotesCalls == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new FragmentNotesCallsBinding((RelativeLayout) rootView,
          activityNotesCallsViewProgress, rvNotesCalls);
    }
    // getResourceName renders the failing id as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
