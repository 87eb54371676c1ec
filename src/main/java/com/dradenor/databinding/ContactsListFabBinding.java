/*
 * Binds the contacts_list_fab layout, whose root is a FloatingActionMenu holding three
 * FloatingActionButtons. inflate creates the layout and passes its root to bind. bind casts the
 * root and finds the buttons by id in order 1, 2, 3, throwing on the first one absent. getRoot and
 * contactsListFab refer to the same menu object.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public final class ContactsListFabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionMenu rootView;

  /**
   * Same object as rootView. bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FloatingActionMenu contactsListFab;

  @NonNull
  public final FloatingActionButton contactsListFab1AddContact;

  @NonNull
  public final FloatingActionButton contactsListFab2ImportContact;

  @NonNull
  public final FloatingActionButton contactsListFab3LinkContact;

  private ContactsListFabBinding(@NonNull FloatingActionMenu rootView,
      @NonNull FloatingActionMenu contactsListFab,
      @NonNull FloatingActionButton contactsListFab1AddContact,
      @NonNull FloatingActionButton contactsListFab2ImportContact,
      @NonNull FloatingActionButton contactsListFab3LinkContact) {
    this.rootView = rootView;
    this.contactsListFab = contactsListFab;
    this.contactsListFab1AddContact = contactsListFab1AddContact;
    this.contactsListFab2ImportContact = contactsListFab2ImportContact;
    this.contactsListFab3LinkContact = contactsListFab3LinkContact;
  }

  @Override
  @NonNull
  public FloatingActionMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsListFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the menu layout params from that
    // parent. The actual attach is the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.contacts_list_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsListFabBinding bind(@NonNull View rootView) {
    // This cast runs before any button lookup, so a root that is not a FloatingActionMenu fails
    // with ClassCastException even when all buttons exist.
    FloatingActionMenu contactsListFab = (FloatingActionMenu) rootView;

    // id is reassigned before each lookup so the thrown message names whichever button was missing
    // first.
    int id;
    missingId: {
      id = R.id.contacts_list_fab_1_add_contact;
      FloatingActionButton contactsListFab1AddContact = ViewBindings.findChildViewById(rootView, id);
      if (contactsListFab1AddContact == null) {
        break missingId;
      }

      id = R.id.contacts_list_fab_2_import_contact;
      FloatingActionButton contactsListFab2ImportContact = ViewBindings.findChildViewById(rootView, id);
      if (contactsListFab2ImportContact == null) {
        break missingId;
      }

      id = R.id.contacts_list_fab_3_link_contact;
      FloatingActionButton contactsListFab3LinkContact = ViewBindings.findChildViewById(rootView, id);
      if (contactsListFab3LinkContact == null) {
        break missingId;
      }

      // The root is cast a second time here. It is the same object as contactsListFab, so both
      // constructor arguments are identical.
      return new ContactsListFabBinding((FloatingActionMenu) rootView, contactsListFab,
          contactsListFab1AddContact, contactsListFab2ImportContact, contactsListFab3LinkContact);
    }
    // For example, if buttons 1 and 2 exist but button 3 does not, id is
    // contacts_list_fab_3_link_contact and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
