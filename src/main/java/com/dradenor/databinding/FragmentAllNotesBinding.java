/*
 * Binds the all-notes layout, a RelativeLayout root holding a progress bar and a RecyclerView, to
 * typed fields. Inflation goes through bind, which checks the two IDs in order and throws a
 * NullPointerException naming whichever is missing first.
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

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAllNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activityNotesCallsViewProgress;

  @NonNull
  public final RecyclerView rvAllNotes;

  private FragmentAllNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activityNotesCallsViewProgress, @NonNull RecyclerView rvAllNotes) {
    this.rootView = rootView;
    this.activityNotesCallsViewProgress = activityNotesCallsViewProgress;
    this.rvAllNotes = rvAllNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true, the parent, which must then be non-null,
    // receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_all_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup breaks out, id still holds the progress bar's ID. The recycler view is then
      // never looked up, and the message names the progress bar.
      id = R.id.activity_notes_calls_view_progress;
      ProgressBar activityNotesCallsViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityNotesCallsViewProgress == null) {
        break missingId;
      }

      id = R.id.rvAllNotes;
      RecyclerView rvAllNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvAllNotes == null) {
        break missingId;
      }

      // Both children were checked non-null above. The root must be a RelativeLayout for this cast
      // to succeed.
      return new FragmentAllNotesBinding((RelativeLayout) rootView, activityNotesCallsViewProgress,
          rvAllNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
