/*
 * Binds the fab_note_call_layout layout: an ExpandableFabLayout root with an ExpandableFab and two
 * FabOption children. inflate creates the view tree and passes it to bind. bind checks the
 * ExpandableFab first, takes the root as expandableFabLayout, then checks the two options. It
 * throws naming the first ID that could not be found. The same root object backs both getRoot and
 * expandableFabLayout.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;
import com.nambimobile.widgets.efab.FabOption;
import com.dradenor.R;

public final class FabNoteCallLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableFabLayout rootView;

  @NonNull
  public final ExpandableFab expandableFab;

  @NonNull
  public final ExpandableFabLayout expandableFabLayout;

  @NonNull
  public final FabOption notesCallsFab1AddNote;

  @NonNull
  public final FabOption notesCallsFab2AddCall;

  private FabNoteCallLayoutBinding(@NonNull ExpandableFabLayout rootView,
      @NonNull ExpandableFab expandableFab, @NonNull ExpandableFabLayout expandableFabLayout,
      @NonNull FabOption notesCallsFab1AddNote, @NonNull FabOption notesCallsFab2AddCall) {
    this.rootView = rootView;
    this.expandableFab = expandableFab;
    this.expandableFabLayout = expandableFabLayout;
    this.notesCallsFab1AddNote = notesCallsFab1AddNote;
    this.notesCallsFab2AddCall = notesCallsFab2AddCall;
  }

  @Override
  @NonNull
  public ExpandableFabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabNoteCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabNoteCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attachToRoot stays false; addView below
    // attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fab_note_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabNoteCallLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block early with id set to that lookup's ID, so the thrown
    // message points at the first missing view in check order.
    missingId: {
      id = R.id.expandableFab;
      ExpandableFab expandableFab = ViewBindings.findChildViewById(rootView, id);
      if (expandableFab == null) {
        break missingId;
      }

      // The root is cast rather than found, between the lookups. A wrong root type throws
      // ClassCastException here, before either FabOption has been looked up.
      ExpandableFabLayout expandableFabLayout = (ExpandableFabLayout) rootView;

      id = R.id.notesCallsFab1AddNote;
      FabOption notesCallsFab1AddNote = ViewBindings.findChildViewById(rootView, id);
      if (notesCallsFab1AddNote == null) {
        break missingId;
      }

      id = R.id.notesCallsFab2AddCall;
      FabOption notesCallsFab2AddCall = ViewBindings.findChildViewById(rootView, id);
      if (notesCallsFab2AddCall == null) {
        break missingId;
      }

      return new FabNoteCallLayoutBinding((ExpandableFabLayout) rootView, expandableFab,
          expandableFabLayout, notesCallsFab1AddNote, notesCallsFab2AddCall);
    }
    // Only a break reaches here; the failing ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
