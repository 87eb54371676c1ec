/*
 * Binds the fab_organization_view_layout layout: an ExpandableFabLayout root with an ExpandableFab
 * and four FabOption children. inflate creates the tree and passes it to bind. bind finds the five
 * children by ID in a fixed order and builds the holder only if every lookup succeeds, storing the
 * root twice, as rootView and expandableFabLayout. Otherwise it throws a NullPointerException
 * naming the first ID it could not find. This makes a changed layout fail as soon as it is bound.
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

public final class FabOrganizationViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ExpandableFabLayout rootView;

  @NonNull
  public final FabOption companyViewFab1AddContact;

  @NonNull
  public final FabOption companyViewFab2ImportContact;

  @NonNull
  public final FabOption companyViewFab3LinkContact;

  @NonNull
  public final FabOption companyViewFab4CardScan;

  @NonNull
  public final ExpandableFab expandableFab;

  @NonNull
  public final ExpandableFabLayout expandableFabLayout;

  /**
   * The seven arguments are stored unchanged; the constructor is private, so instances come only
   * from bind.
   */
  private FabOrganizationViewLayoutBinding(@NonNull ExpandableFabLayout rootView,
      @NonNull FabOption companyViewFab1AddContact,
      @NonNull FabOption companyViewFab2ImportContact,
      @NonNull FabOption companyViewFab3LinkContact, @NonNull FabOption companyViewFab4CardScan,
      @NonNull ExpandableFab expandableFab, @NonNull ExpandableFabLayout expandableFabLayout) {
    this.rootView = rootView;
    this.companyViewFab1AddContact = companyViewFab1AddContact;
    this.companyViewFab2ImportContact = companyViewFab2ImportContact;
    this.companyViewFab3LinkContact = companyViewFab3LinkContact;
    this.companyViewFab4CardScan = companyViewFab4CardScan;
    this.expandableFab = expandableFab;
    this.expandableFabLayout = expandableFabLayout;
  }

  @Override
  @NonNull
  public ExpandableFabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabOrganizationViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabOrganizationViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. The explicit addView attaches it on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.fab_organization_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabOrganizationViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share this exit. Each sets id before searching, so a null result breaks out
    // with the right ID; for example, if the first and fifth views were both missing, only
    // R.id.companyViewFab1AddContact would be reported.
    missingId: {
      id = R.id.companyViewFab1AddContact;
      FabOption companyViewFab1AddContact = ViewBindings.findChildViewById(rootView, id);
      if (companyViewFab1AddContact == null) {
        break missingId;
      }

      id = R.id.companyViewFab2ImportContact;
      FabOption companyViewFab2ImportContact = ViewBindings.findChildViewById(rootView, id);
      if (companyViewFab2ImportContact == null) {
        break missingId;
      }

      id = R.id.companyViewFab3LinkContact;
      FabOption companyViewFab3LinkContact = ViewBindings.findChildViewById(rootView, id);
      if (companyViewFab3LinkContact == null) {
        break missingId;
      }

      id = R.id.companyViewFab4CardScan;
      FabOption companyViewFab4CardScan = ViewBindings.findChildViewById(rootView, id);
      if (companyViewFab4CardScan == null) {
        break missingId;
      }

      id = R.id.expandableFab;
      ExpandableFab expandableFab = ViewBindings.findChildViewById(rootView, id);
      if (expandableFab == null) {
        break missingId;
      }

      // expandableFabLayout needs no lookup because it is the root itself; the cast fails with
      // ClassCastException if the root is not an ExpandableFabLayout.
      ExpandableFabLayout expandableFabLayout = (ExpandableFabLayout) rootView;

      return new FabOrganizationViewLayoutBinding((ExpandableFabLayout) rootView,
          companyViewFab1AddContact, companyViewFab2ImportContact, companyViewFab3LinkContact,
          companyViewFab4CardScan, expandableFab, expandableFabLayout);
    }
    // Reached only by a break. getResourceName converts the failing ID to package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
