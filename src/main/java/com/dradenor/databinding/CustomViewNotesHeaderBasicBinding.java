/*
 * Wraps the custom_view_notes_header_basic layout so callers reach its title text and padding
 * views through typed final fields instead of repeated id lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves each child by id, reuses the root itself
 * as the container, and hands everything to the private constructor, so every field is set once
 * and never reassigned.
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

public final class CustomViewNotesHeaderBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View customViewHeaderBasicBottomPadding;

  /**
   * The same object as rootView: bind casts the root and assigns it to both, so this field costs
   * no id lookup.
   */
  @NonNull
  public final LinearLayout customViewHeaderBasicContainer;

  @NonNull
  public final View customViewHeaderBasicTopPadding;

  @NonNull
  public final TextView customViewHeaderBasicTvTitle;

  private CustomViewNotesHeaderBasicBinding(@NonNull LinearLayout rootView,
      @NonNull View customViewHeaderBasicBottomPadding,
      @NonNull LinearLayout customViewHeaderBasicContainer,
      @NonNull View customViewHeaderBasicTopPadding,
      @NonNull TextView customViewHeaderBasicTvTitle) {
    this.rootView = rootView;
    this.customViewHeaderBasicBottomPadding = customViewHeaderBasicBottomPadding;
    this.customViewHeaderBasicContainer = customViewHeaderBasicContainer;
    this.customViewHeaderBasicTopPadding = customViewHeaderBasicTopPadding;
    this.customViewHeaderBasicTvTitle = customViewHeaderBasicTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewNotesHeaderBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so the inflater can build layout
   * params from it, and the view is added by hand only when asked; passing true with a null parent
   * fails at addView.
   */
  @NonNull
  public static CustomViewNotesHeaderBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_notes_header_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, bottom padding then top padding then title, and the first
   * one missing ends the search; with top padding and title both absent, the message names the top
   * padding.
   */
  @NonNull
  public static CustomViewNotesHeaderBasicBinding bind(@NonNull View rootView) {
    // The labeled block lets every missing view fall through to a single error path.
    int id;
    missingId: {
      id = R.id.custom_view_header_basic_bottom_padding;
      View customViewHeaderBasicBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderBasicBottomPadding == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only once the
      // bottom padding lookup has succeeded.
      LinearLayout customViewHeaderBasicContainer = (LinearLayout) rootView;

      id = R.id.custom_view_header_basic_top_padding;
      View customViewHeaderBasicTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderBasicTopPadding == null) {
        break missingId;
      }

      id = R.id.custom_view_header_basic_tv_title;
      TextView customViewHeaderBasicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (customViewHeaderBasicTvTitle == null) {
        break missingId;
      }

      return new CustomViewNotesHeaderBasicBinding((LinearLayout) rootView,
          customViewHeaderBasicBottomPadding, customViewHeaderBasicContainer,
          customViewHeaderBasicTopPadding, customViewHeaderBasicTvTitle);
    }
    // id still holds the lookup that failed, and it is turned into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
