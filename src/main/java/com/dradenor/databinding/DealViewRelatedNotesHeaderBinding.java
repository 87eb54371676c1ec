/*
 * Inflates or wraps the deal_view_related_notes_header layout, a LinearLayout root holding one
 * required TextView. Both inflate overloads pass the inflated root to bind. bind looks up that
 * child and builds the binding, or throws a NullPointerException naming its id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class DealViewRelatedNotesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dealViewTvRelatedNotes;

  private DealViewRelatedNotesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dealViewTvRelatedNotes) {
    this.rootView = rootView;
    this.dealViewTvRelatedNotes = dealViewTvRelatedNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealViewRelatedNotesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealViewRelatedNotesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent; attaching is done below
    // only when asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.deal_view_related_notes_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealViewRelatedNotesHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The lookup searches the views under rootView for this id.
      id = R.id.deal_view_tv_related_notes;
      TextView dealViewTvRelatedNotes = ViewBindings.findChildViewById(rootView, id);
      if (dealViewTvRelatedNotes == null) {
        break missingId;
      }

      // The cast runs only after the child is found and throws ClassCastException if the root is
      // not a LinearLayout.
      return new DealViewRelatedNotesHeaderBinding((LinearLayout) rootView, dealViewTvRelatedNotes);
    }
    // Only R.id.deal_view_tv_related_notes can reach here, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
