/*
 * Binds the fab_contact_list_layout layout, whose ExpandableFabLayout root contains an
 * ExpandableFab and two FabOption children. Callers either inflate it, which builds the tree and
 * then binds, or bind a tree they already have. bind fetches the children one ID at a time in
 * declaration order. It builds the holder only when all three are found; otherwise it throws with
 * the ID of the first gap. getRoot and expandableFabLayout return the same root view.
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

public final class FabContactListLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableFabLayout rootView;

  @NonNull
  public final FabOption contactsListFab1AddContact;

  @NonNull
  public final FabOption contactsListFab2ImportContact;

  @NonNull
  public final ExpandableFab expandableFab;

  @NonNull
  public final ExpandableFabLayout expandableFabLayout;

  private FabContactListLayoutBinding(@NonNull ExpandableFabLayout rootView,
      @NonNull FabOption contactsListFab1AddContact,
      @NonNull FabOption contactsListFab2ImportContact, @NonNull ExpandableFab expandableFab,
      @NonNull ExpandableFabLayout expandableFabLayout) {
    this.rootView = rootView;
    this.contactsListFab1AddContact = contactsListFab1AddContact;
    this.contactsListFab2ImportContact = contactsListFab2ImportContact;
    this.expandableFab = expandableFab;
    this.expandableFabLayout = expandableFabLayout;
  }

  @Override
  @NonNull
  public ExpandableFabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabContactListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabContactListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; a separate addView does that when asked, which
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fab_contact_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabContactListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure exit. When a child lookup returns
    // null, control jumps past the return to the throw, with id naming that child.
    missingId: {
      id = R.id.contactsListFab1AddContact;
      FabOption contactsListFab1AddContact = ViewBindings.findChildViewById(rootView, id);
      if (contactsListFab1AddContact == null) {
        break missingId;
      }

      id = R.id.contactsListFab2ImportContact;
      FabOption contactsListFab2ImportContact = ViewBindings.findChildViewById(rootView, id);
      if (contactsListFab2ImportContact == null) {
        break missingId;
      }

      id = R.id.expandableFab;
      ExpandableFab expandableFab = ViewBindings.findChildViewById(rootView, id);
      if (expandableFab == null) {
        break missingId;
      }

      // No lookup is needed for this field because it is the root view; the cast assumes the
      // layout's root is an ExpandableFabLayout and throws ClassCastException if not.
      ExpandableFabLayout expandableFabLayout = (ExpandableFabLayout) rootView;

      // The root appears twice in this call, once as rootView and once as expandableFabLayout, so
      // both fields share one object.
      return new FabContactListLayoutBinding((ExpandableFabLayout) rootView,
          contactsListFab1AddContact, contactsListFab2ImportContact, expandableFab,
          expandableFabLayout);
    }
    // Turns the integer ID into its resource name so the exception text shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
