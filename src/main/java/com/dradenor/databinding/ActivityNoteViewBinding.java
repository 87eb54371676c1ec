/*
 * Wraps the note-view layout, a RelativeLayout holding a RecyclerView, an included toolbar and a
 * delete text view, in one object whose fields point straight at those children. Both inflate
 * methods end in bind, and bind can also be given a root that was inflated elsewhere. bind looks
 * each child up by id in a fixed order, so a constructed instance has every field set.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoteViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView activityNoteViewRecycler;

  /**
   * Holds the binding of the included toolbar layout, not its raw View, so the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final NewCustomToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvDeleteNote;

  private ActivityNoteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView activityNoteViewRecycler, @NonNull NewCustomToolbarBinding toolbar,
      @NonNull MaterialTextView tvDeleteNote) {
    this.rootView = rootView;
    this.activityNoteViewRecycler = activityNoteViewRecycler;
    this.toolbar = toolbar;
    this.tvDeleteNote = tvDeleteNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can use it for layout params; attaching is done
    // separately below, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.activity_note_view_recycler;
      RecyclerView activityNoteViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityNoteViewRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs as soon as the toolbar view is found, before the delete text view is checked.
      NewCustomToolbarBinding binding_toolbar = NewCustomToolbarBinding.bind(toolbar);

      id = R.id.tvDeleteNote;
      MaterialTextView tvDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNote == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNoteViewBinding((RelativeLayout) rootView, activityNoteViewRecycler,
          binding_toolbar, tvDeleteNote);
    }
    // id still holds the last id tried, so this names the first child in lookup order that was
    // absent, in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
