/*
 * Resource list of ContactListItem that keeps three parallel lists (contacts, owners and action
 * models) in step with the item list. setList discards all four lists and re-adds each item, and
 * add appends to each in the same order, so index i in every list refers to the same row.
 */
package com.dradenor.android.contacts;

import com.dradenor.android.contacts.stream.StreamActionModel;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ContactList;
import com.dradenor.models.ResourceList;
import com.dradenor.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactListItemList extends ResourceList<ContactListItem> {

    private ContactList mContacts;
    private List<User> mUsers;
    private List<StreamActionModel> mActionModels;


    public ContactListItemList() {
        this(null);
    }

    public ContactListItemList(List<ContactListItem> list) {
        super(list);
    }

    @Override
    public boolean add(ContactListItem contactListItem) {
        // Owners and action models are appended even when null, which keeps the lists
        // index-aligned; the lists must already exist, as setList creates them.
        mContacts.add(contactListItem.getContact());
        mUsers.add(contactListItem.getOwner());
        mActionModels.add(contactListItem.getActionModel());


        return list.add(contactListItem);
    }


    private void resetLists() {
        mContacts = new ContactList();
        mUsers = new ArrayList<>();
        mActionModels = new ArrayList<>();

        list = new ArrayList<>();
    }

    public List<StreamActionModel> getActionModels() {
        return mActionModels;
    }

    public ContactList getContacts() {
        return mContacts;
    }

    public List<User> getUsers() {
        return mUsers;
    }

    @Override
    public List<ContactListItem> nextPage(Map<String, Object> params) throws OnePageException {
        return null;
    }

    @Override
    public List<ContactListItem> refresh(Map<String, Object> param) throws OnePageException {
        return null;
    }

    @Override
    public ResourceList setList(List<ContactListItem> list) {
        // Resetting first means a null or empty argument leaves four empty lists rather than the
        // old contents.
        resetLists();

        if(list != null && !list.isEmpty()) {
            for (ContactListItem item : list) {
                add(item);
            }
        }
        return this;
    }
}
