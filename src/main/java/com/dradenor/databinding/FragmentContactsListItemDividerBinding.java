/*
 * Binds the contact list divider layout, a LinearLayout root holding one text view for the divider
 * letter. inflate builds the layout and delegates to bind, which looks up the letter view among
 * the root's descendants and constructs the binding only once it is found; otherwise it throws
 * with the name of the missing ID.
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

public final class FragmentContactsListItemDividerBinding implements ViewBinding {
  /** The root layout of the contacts list item divider. */
  @NonNull private final LinearLayout rootView;

  /** TextView for the divider letter in the contacts list. */
  @NonNull public final TextView contactsDividerLetter;

  private FragmentContactsListItemDividerBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView contactsDividerLetter) {
    this.rootView = rootView;
    this.contactsDividerLetter = contactsDividerLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsListItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the divider is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsListItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts_list_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListItemDividerBinding bind(@NonNull View rootView) {
    // The ID is kept in a local so the failure message below is built from the same value that was
    // searched for.
    int id = R.id.contacts_divider_letter;
    TextView contactsDividerLetter = ViewBindings.findChildViewById(rootView, R.id.contacts_divider_letter);
    if (contactsDividerLetter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reaching here means the letter view exists; the cast still requires the root element to be a
    // LinearLayout.
    return new FragmentContactsListItemDividerBinding((LinearLayout) rootView, contactsDividerLetter);
  }
}
