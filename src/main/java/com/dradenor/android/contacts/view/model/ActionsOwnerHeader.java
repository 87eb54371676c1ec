/*
 * A fixed list row that carries the User owning a set of actions and reports the
 * actions-owner-header view type. The owner is set once in the constructor and then only read.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.User;

public class ActionsOwnerHeader extends IContactViewItem {

    private final User mOwner;

    public ActionsOwnerHeader(final User owner) {
        mOwner = owner;
    }

    public User getOwner() {
        return mOwner;
    }

    @Override
    public String toString() {
        return "ActionsOwnerHeader{" +
                "mOwner=" + mOwner +
                '}';
    }

    @Override
    public int getItemViewType() {
        // This constant is the one value that marks this row kind, and it does not depend on the
        // owner.
        return AdapterHelper.VIEW_TYPE_ACTIONS_OWNER_HEADER;
    }
}
