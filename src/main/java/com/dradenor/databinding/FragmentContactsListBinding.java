/*
 * Binds a contacts list layout: a FrameLayout root with an included floating button layout, a
 * load-more ProgressBar and the contacts RecyclerView. inflate creates the tree and passes it to
 * bind. bind checks the three IDs in order, binds the button include when it is found, and throws
 * a NullPointerException with the resource name of the first missing ID.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContactsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wrapped in ContactsListFabBinding, so the views inside the include are reached through that
   * binding.
   */
  @NonNull
  public final ContactsListFabBinding contactsListFab;

  @NonNull
  public final ProgressBar contactsListProgressLoadMore;

  @NonNull
  public final RecyclerView contactsListRvContacts;

  private FragmentContactsListBinding(@NonNull FrameLayout rootView,
      @NonNull ContactsListFabBinding contactsListFab,
      @NonNull ProgressBar contactsListProgressLoadMore,
      @NonNull RecyclerView contactsListRvContacts) {
    this.rootView = rootView;
    this.contactsListFab = contactsListFab;
    this.contactsListProgressLoadMore = contactsListProgressLoadMore;
    this.contactsListRvContacts = contactsListRvContacts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for adding the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout's own root, which bind needs for the
    // FrameLayout cast. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contacts_list_fab;
      View contactsListFab = ViewBindings.findChildViewById(rootView, id);
      if (contactsListFab == null) {
        break missingId;
      }
      // A missing view inside the included layout makes ContactsListFabBinding.bind throw here,
      // before the progress bar and list are checked.
      ContactsListFabBinding binding_contactsListFab = ContactsListFabBinding.bind(contactsListFab);

      id = R.id.contacts_list_progress_load_more;
      ProgressBar contactsListProgressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (contactsListProgressLoadMore == null) {
        break missingId;
      }

      id = R.id.contacts_list_rv_contacts;
      RecyclerView contactsListRvContacts = ViewBindings.findChildViewById(rootView, id);
      if (contactsListRvContacts == null) {
        break missingId;
      }

      // The constructor receives the include's binding, not its raw View.
      return new FragmentContactsListBinding((FrameLayout) rootView, binding_contactsListFab,
          contactsListProgressLoadMore, contactsListRvContacts);
    }
    // Reached only by the break, when id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
