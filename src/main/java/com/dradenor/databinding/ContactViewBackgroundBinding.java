/*
 * Binds a contact_view_background layout whose LinearLayout root holds three TextViews, and
 * exposes the root as both getRoot and contactViewBackgroundContainer. inflate creates the tree
 * and calls bind, which checks the children in order and throws a NullPointerException naming the
 * first missing ID, so each field is non-null once the binding exists.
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

public final class ContactViewBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactViewBackgroundContainer;

  @NonNull
  public final TextView contactViewBackgroundTvBackground;

  @NonNull
  public final TextView contactViewBackgroundTvSubtitle;

  /**
   * Field name mirrors the layout ID textView exactly; bind looks it up by R.id.textView.
   */
  @NonNull
  public final TextView textView;

  private ContactViewBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactViewBackgroundContainer,
      @NonNull TextView contactViewBackgroundTvBackground,
      @NonNull TextView contactViewBackgroundTvSubtitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.contactViewBackgroundContainer = contactViewBackgroundContainer;
    this.contactViewBackgroundTvBackground = contactViewBackgroundTvBackground;
    this.contactViewBackgroundTvSubtitle = contactViewBackgroundTvSubtitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind sees the layout root. A true attachToParent requires
    // a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.contact_view_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout from contact_view_background; the cast on the next line fails
   * with ClassCastException otherwise, before any child is searched.
   */
  @NonNull
  public static ContactViewBackgroundBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      LinearLayout contactViewBackgroundContainer = (LinearLayout) rootView;

      id = R.id.contact_view_background_tv_background;
      TextView contactViewBackgroundTvBackground = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBackgroundTvBackground == null) {
        break missingId;
      }

      id = R.id.contact_view_background_tv_subtitle;
      TextView contactViewBackgroundTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactViewBackgroundTvSubtitle == null) {
        break missingId;
      }

      // Checked last, so it is reported only when tv_background and tv_subtitle were both found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new ContactViewBackgroundBinding((LinearLayout) rootView, contactViewBackgroundContainer,
          contactViewBackgroundTvBackground, contactViewBackgroundTvSubtitle, textView);
    }
    // getResourceName renders the id of the failed lookup as package:id/entry, for example ending
    // in id/textView when the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
