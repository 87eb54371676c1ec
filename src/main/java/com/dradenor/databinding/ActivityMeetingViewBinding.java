/*
 * Binds the activity_meeting_view layout: a RelativeLayout root holding a RecyclerView, an
 * included toolbar and a MaterialTextView. inflate passes the new tree to bind, which checks the
 * recycler, then the toolbar, then the text view. It throws a NullPointerException naming the
 * first ID not found. The toolbar is kept as a NewCustomToolbarBinding rather than as a bare view.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class ActivityMeetingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView activityMeetingViewRecycler;

  /**
   * Nested binding for the included toolbar, built in bind from the view found under the toolbar
   * ID.
   */
  @NonNull
  public final NewCustomToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvDeleteNote;

  private ActivityMeetingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activityMeetingViewRecycler, @NonNull NewCustomToolbarBinding toolbar,
      @NonNull MaterialTextView tvDeleteNote) {
    this.rootView = rootView;
    this.activityMeetingViewRecycler = activityMeetingViewRecycler;
    this.toolbar = toolbar;
    this.tvDeleteNote = tvDeleteNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes parent's layout parameters but is added to parent only when attachToParent is
   * true, and then parent must not be null.
   */
  @NonNull
  public static ActivityMeetingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meeting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.activity_meeting_view_recycler;
      RecyclerView activityMeetingViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityMeetingViewRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before tv_delete_note is checked. If NewCustomToolbarBinding.bind throws, its
      // exception propagates first, even when tv_delete_note is also missing.
      NewCustomToolbarBinding binding_toolbar = NewCustomToolbarBinding.bind(toolbar);

      id = R.id.tv_delete_note;
      MaterialTextView tvDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNote == null) {
        break missingId;
      }

      return new ActivityMeetingViewBinding((RelativeLayout) rootView, activityMeetingViewRecycler,
          binding_toolbar, tvDeleteNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
