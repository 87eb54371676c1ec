/*
 * Base RecyclerView adapter for paged contact lists backed by a ContactListItemList. A row click
 * posts a ContactClickEvent on the default EventBus and then marks that contact as selected in the
 * binder. init replaces a null list with a new empty one and stamps its contacts with the
 * subclass's list type.
 */
package com.dradenor.android.contacts;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.ResourceListAdapter;
import com.dradenor.android.customui.recyclerview.RVClick;
import com.dradenor.models.internal.Paginator;

public abstract class PaginatingContactListAdapter<VH extends RecyclerView.ViewHolder> extends ResourceListAdapter<ContactListItemList, VH> implements RVClick.ContactsListener {
    /**
     * Not assigned in this class; a subclass must set it before any row click, or itemClicked
     * throws NullPointerException after the event has been posted.
     */
    protected ContactItemBinder binder;

    public PaginatingContactListAdapter(Context context, ContactListItemList resourceList) {
        super(context, resourceList);
    }

    public ContactItemBinder getBinder() {
        return binder;
    }

    @Override
    public void itemClicked(View view, String contactId, String contactName) {
        EventBus.getDefault().post(new ContactClickEvent(contactId, contactName));
        binder.setSelectedId(contactId);
    }

    public abstract int getListType();

    /**
     * Does nothing when either the list or the paginator is null, so the previous paginator stays
     * in place.
     */
    public void updatePaginationInfo(Paginator paginator) {
        if (resourceList != null && paginator != null) {
            resourceList.getContacts().setPaginator(paginator);
        }
    }

    @Override
    public void init(ContactListItemList resourceList) {
        if (resourceList == null) {
            resourceList = new ContactListItemList();
        }

        this.resourceList = resourceList;

        this.resourceList.getContacts().setType(getListType());
    }
}
