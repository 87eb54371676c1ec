/*
 * Wraps the fab_stream_contact_layout layout so callers get typed references to an expandable
 * action button and its three option entries. Either inflate overload builds the view tree and
 * hands it to bind, which resolves each child once, throws at the first id it cannot find, and
 * otherwise keeps every reference in final fields.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;
import com.nambimobile.widgets.efab.FabOption;
import com.dradenor.R;

public final class FabStreamContactLayoutBinding implements ViewBinding {
  private final ExpandableFabLayout rootView;

  public final ExpandableFab expandableFab;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot() are the same
   * view.
   */
  public final ExpandableFabLayout expandableFabLayout;

  public final FabOption fabMenuAddContact;

  public final FabOption fabMenuImportContact;

  public final FabOption fabMenuScanCard;

  private FabStreamContactLayoutBinding(ExpandableFabLayout rootView, ExpandableFab expandableFab,
      ExpandableFabLayout expandableFabLayout, FabOption fabMenuAddContact,
      FabOption fabMenuImportContact, FabOption fabMenuScanCard) {
    this.rootView = rootView;
    this.expandableFab = expandableFab;
    this.expandableFabLayout = expandableFabLayout;
    this.fabMenuAddContact = fabMenuAddContact;
    this.fabMenuImportContact = fabMenuImportContact;
    this.fabMenuScanCard = fabMenuScanCard;
  }

  @Override
  public ExpandableFabLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  public static FabStreamContactLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FabStreamContactLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false so the returned view is the layout's own root; attaching is done
    // below instead.
    View root = inflater.inflate(R.layout.fab_stream_contact_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FabStreamContactLayoutBinding bind(View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.expandableFab;
      ExpandableFab expandableFab = ViewBindings.findChildViewById(rootView, id);
      if (expandableFab == null) {
        break missingId;
      }

      // This cast runs only after expandableFab is found, so a root of another type throws
      // ClassCastException only in that case.
      ExpandableFabLayout expandableFabLayout = (ExpandableFabLayout) rootView;

      id = R.id.fabMenuAddContact;
      FabOption fabMenuAddContact = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuAddContact == null) {
        break missingId;
      }

      id = R.id.fabMenuImportContact;
      FabOption fabMenuImportContact = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuImportContact == null) {
        break missingId;
      }

      id = R.id.fabMenuScanCard;
      FabOption fabMenuScanCard = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuScanCard == null) {
        break missingId;
      }

      return new FabStreamContactLayoutBinding((ExpandableFabLayout) rootView, expandableFab,
          expandableFabLayout, fabMenuAddContact, fabMenuImportContact, fabMenuScanCard);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
