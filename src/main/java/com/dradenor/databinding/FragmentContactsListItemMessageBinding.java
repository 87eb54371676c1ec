/*
 * Binds the contacts list message row, a LinearLayout root with a single message text view.
 * Callers get the binding either from inflate, which inflates the row and passes it to bind, or
 * from bind on an existing view; bind refuses to build an instance unless the message view is
 * present.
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

public final class FragmentContactsListItemMessageBinding implements ViewBinding {
  /** The root layout of the message item. */
  @NonNull private final LinearLayout rootView;

  /** TextView for displaying the message. */
  @NonNull public final TextView contactsTvMessage;

  private FragmentContactsListItemMessageBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView contactsTvMessage) {
    this.rootView = rootView;
    this.contactsTvMessage = contactsTvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsListItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false means a given parent only shapes the layout
    // parameters; attachment happens on the next line and only when requested, so a caller passing
    // true must supply a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts_list_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListItemMessageBinding bind(@NonNull View rootView) {
    // The searched ID is held in id so the exception can report its resource name if the lookup
    // returns null.
    int id = R.id.contacts_tv_message;
    TextView contactsTvMessage = ViewBindings.findChildViewById(rootView, R.id.contacts_tv_message);
    if (contactsTvMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentContactsListItemMessageBinding((LinearLayout) rootView, contactsTvMessage);
  }
}
