/*
 * Binds the fab_linked_contact_list_layout layout: an ExpandableFabLayout root, one FabOption and
 * an ExpandableFab. inflate builds the tree and passes it to bind. bind looks up the two children
 * by ID, takes the root itself as expandableFabLayout, and throws with the first missing ID if a
 * lookup fails.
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

public final class FabLinkedContactListLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableFabLayout rootView;

  @NonNull
  public final FabOption contactsListFab3LinkContact;

  @NonNull
  public final ExpandableFabLayout expandableFabLayout;

  @NonNull
  public final ExpandableFab expandableFabLinkedContacts;

  private FabLinkedContactListLayoutBinding(@NonNull ExpandableFabLayout rootView,
      @NonNull FabOption contactsListFab3LinkContact,
      @NonNull ExpandableFabLayout expandableFabLayout,
      @NonNull ExpandableFab expandableFabLinkedContacts) {
    this.rootView = rootView;
    this.contactsListFab3LinkContact = contactsListFab3LinkContact;
    this.expandableFabLayout = expandableFabLayout;
    this.expandableFabLinkedContacts = expandableFabLinkedContacts;
  }

  @Override
  @NonNull
  public ExpandableFabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabLinkedContactListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabLinkedContactListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; attaching happens afterward and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fab_linked_contact_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabLinkedContactListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactsListFab3LinkContact;
      FabOption contactsListFab3LinkContact = ViewBindings.findChildViewById(rootView, id);
      if (contactsListFab3LinkContact == null) {
        break missingId;
      }

      // The root is cast between the two lookups. It cannot cause the missing-ID path, but if the
      // root has another type, the ClassCastException here comes before
      // expandableFabLinkedContacts is ever checked.
      ExpandableFabLayout expandableFabLayout = (ExpandableFabLayout) rootView;

      id = R.id.expandableFabLinkedContacts;
      ExpandableFab expandableFabLinkedContacts = ViewBindings.findChildViewById(rootView, id);
      if (expandableFabLinkedContacts == null) {
        break missingId;
      }

      return new FabLinkedContactListLayoutBinding((ExpandableFabLayout) rootView,
          contactsListFab3LinkContact, expandableFabLayout, expandableFabLinkedContacts);
    }
    // id holds whichever of the two lookups failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
