/*
 * Binds the contacts list screen's root layout, recycler view, floating action menu and its three
 * buttons into a ContactsListActivity, and routes each button's clicks to a matching handler on
 * that activity. The constructor resolves every view under a root view and also keeps the three
 * clickable views in its own fields. Unbind uses those fields to detach the listeners after
 * nulling the activity's fields, and it throws if called twice.
 */
package com.dradenor.android.contacts.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dradenor.R;

public class ContactsListActivity_ViewBinding implements Unbinder {
	private ContactsListActivity target;

	/**
	 * These hold the clickable views only so unbind can remove their listeners; the activity's own
	 * button fields are nulled separately.
	 */
	private View addContactView;
	private View importContactView;
	private View linkContactView;

	/**
	 * Uses the window's decor view as the search root, so the content view must already be set or
	 * every required lookup fails.
	 */
	public ContactsListActivity_ViewBinding(ContactsListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ContactsListActivity_ViewBinding(final ContactsListActivity target, View source) {
		this.target = target;

		View view;
		target.mBaseLayout = Utils.findRequiredView(source, R.id.contacts_list_base_layout, "field 'mBaseLayout'");
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_list_rv_contacts, "field 'mRecyclerView'", RecyclerView.class);
		target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.contacts_list_fab, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
		// One lookup serves both the field and the click handler; the view is cast to
		// FloatingActionButton for the field but kept as a plain View for the listener.
		view = Utils.findRequiredView(source, R.id.contacts_list_fab_1_add_contact, "field 'mAddContact' and method 'onAddContact'");
		target.mAddContact = Utils.castView(view, R.id.contacts_list_fab_1_add_contact, "field 'mAddContact'", FloatingActionButton.class);
		addContactView = view;
		// The debouncing listener ignores further clicks until the main thread has handled the
		// current one, so a quick double tap calls onAddContact once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAddContact();
			}
		});
		view = Utils.findRequiredView(source, R.id.contacts_list_fab_2_import_contact, "field 'mImportContact' and method 'onImportContact'");
		target.mImportContact = Utils.castView(view, R.id.contacts_list_fab_2_import_contact, "field 'mImportContact'", FloatingActionButton.class);
		importContactView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onImportContact();
			}
		});
		view = Utils.findRequiredView(source, R.id.contacts_list_fab_3_link_contact, "field 'mLinkContact' and method 'onLinkContact'");
		target.mLinkContact = Utils.castView(view, R.id.contacts_list_fab_3_link_contact, "field 'mLinkContact'", FloatingActionButton.class);
		linkContactView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLinkContact();
			}
		});
	}

	@Override
	public void unbind() {
		ContactsListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBaseLayout = null;
		target.mRecyclerView = null;
		target.mFloatingActionMenu = null;
		target.mAddContact = null;
		target.mImportContact = null;
		target.mLinkContact = null;

		// The anonymous listeners capture the activity, so they are removed from the views before
		// the references are dropped.
		addContactView.setOnClickListener(null);
		addContactView = null;
		importContactView.setOnClickListener(null);
		importContactView = null;
		linkContactView.setOnClickListener(null);
		linkContactView = null;
	}
}
