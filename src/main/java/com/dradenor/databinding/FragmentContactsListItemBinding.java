/*
 * Wraps the inflated contact list row so callers reach its name and company text views, icon
 * container, three icon images and inner relative layout through typed fields instead of repeated
 * lookups. Callers either call inflate, which inflates the row layout and passes the result to
 * bind, or call bind directly on a view they already hold, such as a recycled row. bind resolves
 * every required child before the private constructor runs, so a constructed instance always holds
 * non-null references to all seven children.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentContactsListItemBinding implements ViewBinding {
  /** The root layout of the contact list item. */
  @NonNull private final RelativeLayout rootView;

  /** Linear layout container for contact icons. */
  @NonNull public final LinearLayout contactsIcons;

  /** Primary contact icon. */
  @NonNull public final ImageView contactsIconsPrimary;

  /** Secondary contact icon. */
  @NonNull public final ImageView contactsIconsSecondary;

  /** Third contact icon. */
  @NonNull public final ImageView contactsIconsThird;

  /** Relative layout container of the contact item. */
  @NonNull public final RelativeLayout contactsRl;

  /** TextView to display company name. */
  @NonNull public final TextView contactsTvCompanyName;

  /** TextView to display contact name. */
  @NonNull public final TextView contactsTvContactName;

  /**
   * Only reached from bind after every lookup has succeeded, so it stores the references without
   * further checks.
   */
  private FragmentContactsListItemBinding(
      @NonNull RelativeLayout rootView,
      @NonNull LinearLayout contactsIcons,
      @NonNull ImageView contactsIconsPrimary,
      @NonNull ImageView contactsIconsSecondary,
      @NonNull ImageView contactsIconsThird,
      @NonNull RelativeLayout contactsRl,
      @NonNull TextView contactsTvCompanyName,
      @NonNull TextView contactsTvContactName) {
    this.rootView = rootView;
    this.contactsIcons = contactsIcons;
    this.contactsIconsPrimary = contactsIconsPrimary;
    this.contactsIconsSecondary = contactsIconsSecondary;
    this.contactsIconsThird = contactsIconsThird;
    this.contactsRl = contactsRl;
    this.contactsTvCompanyName = contactsTvCompanyName;
    this.contactsTvContactName = contactsTvContactName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the row is neither attached nor given layout parameters from a
   * container, and the caller must add it itself.
   */
  @NonNull
  public static FragmentContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets a given parent supply layout
    // parameters during inflation while attachment stays under the attachToParent flag; the
    // returned view stays the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_contacts_list_item, parent, false);
    if (attachToParent) {
      // Callers passing true for attachToParent must also pass a non-null parent, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListItemBinding bind(@NonNull View rootView) {
    // id always holds the resource ID of the lookup in progress, so any failure falls through to
    // the throw with the first missing view; for example, if contacts_icons exists but
    // contacts_icons_primary does not, the message names contacts_icons_primary and the later
    // views are never searched.
    int id;
    id = R.id.contacts_icons;
    LinearLayout contactsIcons = ViewBindings.findChildViewById(rootView, R.id.contacts_icons);
    if (contactsIcons != null) {
      id = R.id.contacts_icons_primary;
      ImageView contactsIconsPrimary = ViewBindings.findChildViewById(rootView, R.id.contacts_icons_primary);
      if (contactsIconsPrimary != null) {
        id = R.id.contacts_icons_secondary;
        ImageView contactsIconsSecondary = ViewBindings.findChildViewById(rootView, R.id.contacts_icons_secondary);
        if (contactsIconsSecondary != null) {
          id = R.id.contacts_icons_third;
          ImageView contactsIconsThird = ViewBindings.findChildViewById(rootView, R.id.contacts_icons_third);
          if (contactsIconsThird != null) {
            id = R.id.contacts_rl;
            RelativeLayout contactsRl = ViewBindings.findChildViewById(rootView, R.id.contacts_rl);
            if (contactsRl != null) {
              id = R.id.contacts_tv_company_name;
              TextView contactsTvCompanyName = ViewBindings.findChildViewById(rootView, R.id.contacts_tv_company_name);
              if (contactsTvCompanyName != null) {
                id = R.id.contacts_tv_contact_name;
                TextView contactsTvContactName = ViewBindings.findChildViewById(rootView, R.id.contacts_tv_contact_name);
                if (contactsTvContactName != null) {
                  // The cast requires the layout's root element to be a RelativeLayout; any other
                  // root type throws ClassCastException here even though all the children were
                  // found.
                  return new FragmentContactsListItemBinding((RelativeLayout) rootView, contactsIcons,
                      contactsIconsPrimary, contactsIconsSecondary, contactsIconsThird, contactsRl,
                      contactsTvCompanyName, contactsTvContactName);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message
    // identifies the view by the name used in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
