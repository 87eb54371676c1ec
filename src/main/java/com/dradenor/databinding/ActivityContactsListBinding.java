/*
 * Binds the contacts-list screen: a FrameLayout root holding a recycler and three included
 * layouts, namely two FAB layouts and a toolbar. inflate creates R.layout.activity_contacts_list
 * and calls bind. bind takes the base layout straight from the root, then finds and wraps each
 * child in turn. It returns a populated binding or throws, naming the first missing ID.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityContactsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, cast to FrameLayout, rather than a separate child.
   */
  @NonNull
  public final FrameLayout contactsListBaseLayout;

  @NonNull
  public final FabContactListLayoutBinding contactsListFab;

  @NonNull
  public final RecyclerView contactsListRvContacts;

  @NonNull
  public final FabLinkedContactListLayoutBinding linkedContactsListFab;

  @NonNull
  public final CustomToolbarBinding toolbar;

  /**
   * Reached only from bind once every required view has been found.
   */
  private ActivityContactsListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactsListBaseLayout, @NonNull FabContactListLayoutBinding contactsListFab,
      @NonNull RecyclerView contactsListRvContacts,
      @NonNull FabLinkedContactListLayoutBinding linkedContactsListFab,
      @NonNull CustomToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contactsListBaseLayout = contactsListBaseLayout;
    this.contactsListFab = contactsListFab;
    this.contactsListRvContacts = contactsListRvContacts;
    this.linkedContactsListFab = linkedContactsListFab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any ID is assigned. No break can occur before id is first set below, so the
      // error path always has an ID to report.
      FrameLayout contactsListBaseLayout = (FrameLayout) rootView;

      id = R.id.contacts_list_fab;
      View contactsListFab = ViewBindings.findChildViewById(rootView, id);
      if (contactsListFab == null) {
        break missingId;
      }
      // Wraps the included FAB view in its own binding after the null check, and the same pattern
      // follows for the second FAB and the toolbar.
      FabContactListLayoutBinding binding_contactsListFab = FabContactListLayoutBinding.bind(contactsListFab);

      id = R.id.contacts_list_rv_contacts;
      RecyclerView contactsListRvContacts = ViewBindings.findChildViewById(rootView, id);
      if (contactsListRvContacts == null) {
        break missingId;
      }

      id = R.id.linked_contacts_list_fab;
      View linkedContactsListFab = ViewBindings.findChildViewById(rootView, id);
      if (linkedContactsListFab == null) {
        break missingId;
      }
      // Kept separate from contactsListFab because it comes from a different ID and a different
      // binding class.
      FabLinkedContactListLayoutBinding binding_linkedContactsListFab = FabLinkedContactListLayoutBinding.bind(linkedContactsListFab);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      return new ActivityContactsListBinding((FrameLayout) rootView, contactsListBaseLayout,
          binding_contactsListFab, contactsListRvContacts, binding_linkedContactsListFab,
          binding_toolbar);
    }
    // Uses the ID from the first failed lookup. With both FABs absent, only contacts_list_fab is
    // named, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
