/*
 * Inflates or wraps the deal_view_note layout, a LinearLayout root that holds one required
 * TextView. Both inflate overloads pass the inflated root to bind. bind casts that root to serve
 * as dealViewNoteContainer, then looks up the text view. If the text view is absent, bind throws
 * and names its id.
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

public final class DealViewNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, kept under a second name; it equals getRoot.
   */
  @NonNull
  public final LinearLayout dealViewNoteContainer;

  @NonNull
  public final TextView dealViewNoteTvText;

  private DealViewNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealViewNoteContainer, @NonNull TextView dealViewNoteTvText) {
    this.rootView = rootView;
    this.dealViewNoteContainer = dealViewNoteContainer;
    this.dealViewNoteTvText = dealViewNoteTvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealViewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealViewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root; addView below then attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.deal_view_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealViewNoteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast happens before the lookup, so a non-LinearLayout root fails with
      // ClassCastException even if the text view is present.
      LinearLayout dealViewNoteContainer = (LinearLayout) rootView;

      id = R.id.deal_view_note_tv_text;
      TextView dealViewNoteTvText = ViewBindings.findChildViewById(rootView, id);
      if (dealViewNoteTvText == null) {
        break missingId;
      }

      return new DealViewNoteBinding((LinearLayout) rootView, dealViewNoteContainer,
          dealViewNoteTvText);
    }
    // The only id that can reach here is R.id.deal_view_note_tv_text, so the message always names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
