/*
 * Adapter for a paginated contact list. It picks a contact view or a message view for each item
 * and binds every item through a StreamItemBinder. The view type depends on whether the contact at
 * that position is valid. The next page is requested by sending the current contacts, list type,
 * state and filter to ContactsNextPageCommand through APIManager. setListType ignores values that
 * StreamHelper.validListType rejects, and getListType falls back to the starting value.
 */
package com.dradenor.android.contacts.stream;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.android.R;
import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.contacts.ContactsNextPageCommand;
import com.dradenor.android.contacts.ContactListItem;
import com.dradenor.android.contacts.ContactListItemList;
import com.dradenor.android.contacts.PaginatingContactListAdapter;

import java.util.Map;

public class StreamAdapter extends PaginatingContactListAdapter<StreamViewHolder> {

    private static final String TAG = StreamAdapter.class.getSimpleName();

    private static final int VIEW_TYPE_CONTACT = StreamViewHolder.VIEW_TYPE_CONTACT;
    private static final int VIEW_TYPE_MESSAGE = StreamViewHolder.VIEW_TYPE_MESSAGE;

    private int listType;

    public StreamAdapter(Context context, ContactListItemList items) {
        super(context, items);
            // onBindViewHolder casts binder to StreamItemBinder, so it must stay that type.
            binder = new StreamItemBinder(context);
        listType = 1219;
    }

    private boolean validListType(int listType) {
        return StreamHelper.validListType(listType);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return resourceList != null ? resourceList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // A valid contact uses the contact view; any other item uses the message view.
        boolean valid = resourceList.getContacts().get(position).isValid();

        if (valid) {
            return VIEW_TYPE_CONTACT;
        } else {
            return VIEW_TYPE_MESSAGE;
        }

    }

    @Override
    public int getListType() {
        return validListType(listType) ? listType : 1219;
    }

    @Override
    public void nextPage(Map<String, Object> filter, int state) {
        // Uses getListType, so an invalid stored type is replaced by the default.
        APIManager.perform(context, new ContactsNextPageCommand(resourceList.getContacts(), getListType(), state, filter));
    }

    public void setListType(int listType) {
        // An invalid type is ignored and the previous value is kept.
        if (validListType(listType)) {
            this.listType = listType;
        }
    }

    @Override
    public void onBindViewHolder(StreamViewHolder holder, int position) {
        ContactListItem item = resourceList.get(position);
        ((StreamItemBinder) binder).bindUi(holder, item, 2131231269);
    }

    @Override
    public StreamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewResource;

        // The view type value is passed to inflate as the layout resource, so both view type
        // constants must be layout ids.
        switch (viewType) {
            case VIEW_TYPE_CONTACT:
                viewResource = VIEW_TYPE_CONTACT;
                break;
            case VIEW_TYPE_MESSAGE:
                viewResource = VIEW_TYPE_MESSAGE;
                break;
            default:
                viewResource = -1; //to cause exception
        }

        View view = inflater.inflate(viewResource, parent, false);
        StreamViewHolder holder = new StreamViewHolder(view, viewResource, this);
        // Stores the holder on the view so that code holding only the view can reach it.
        view.setTag(holder);

        return holder;
    }
}
