/*
 * Wires a contact list fragment's floating action menu. It stores the menu and one of its buttons
 * on the fragment and attaches debounced click listeners to three menu items, each calling one
 * fragment handler. The three item views are kept in fields only so that unbind can detach their
 * listeners. After unbind the fragment no longer holds the views or receives their clicks.
 */
package com.dradenor.android.contacts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public class PaginatingContactListFragment_ViewBinding implements Unbinder {
  private PaginatingContactListFragment target;

  private View view7f0a0254;

  private View view7f0a0251;

  private View view7f0a0253;

  public PaginatingContactListFragment_ViewBinding(final PaginatingContactListFragment target,
      View source) {
    this.target = target;

    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fragment_paginated_contact_list_fab_menu, "field 'mFabMenu'", FloatingActionMenu.class);
    // One local variable is reused for all three items, so each item is saved into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.fab_menu_item_4_manually, "field 'cardScannerFloatingActionButton' and method 'onClickCardScannerFabManually'");
    target.cardScannerFloatingActionButton = Utils.castView(view, R.id.fab_menu_item_4_manually, "field 'cardScannerFloatingActionButton'", FloatingActionButton.class);
    view7f0a0254 = view;
    // DebouncingOnClickListener forwards clicks to doClick, so rapid repeated taps do not each
    // reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardScannerFabManually();
      }
    });
    // This item and the next get only click handlers and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.fab_menu_item_1_manually, "method 'onClickFabManually'");
    view7f0a0251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabManually();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_menu_item_2_from_contacts, "method 'onClickFabImport'");
    view7f0a0253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabImport();
      }
    });
  }

  @Override
  public void unbind() {
    PaginatingContactListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFabMenu = null;
    target.cardScannerFloatingActionButton = null;

    // Each listener is removed before its field is nulled, so the view stops calling into the
    // released fragment.
    view7f0a0254.setOnClickListener(null);
    view7f0a0254 = null;
    view7f0a0251.setOnClickListener(null);
    view7f0a0251 = null;
    view7f0a0253.setOnClickListener(null);
    view7f0a0253 = null;
  }
}
