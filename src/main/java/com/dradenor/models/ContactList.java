package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;

import java.util.List;
import java.util.Map;

/**
 * A page of contacts: the action stream, the team stream, the contacts A-Z or a company's contacts.
 */
public class ContactList extends ResourceList<Contact> {

    public ContactList() {
        super(null);
    }

    public ContactList(List<Contact> list) {
        super(list);
    }

    @Override
    public ContactList nextPage(Map<String, Object> filters) throws OnePageException {
        return (ContactList) super.nextPage(filters);
    }

    /** The listings of the streams (action, team, filtered); the others list contacts. */
    private static final int[] STREAMS = {1219, 2986, 6253};

    private int type;

    /** The listing that the list shows; it tells where the next page comes from when the list was restored. */
    public ContactList setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    String defaultPath() {
        for (int stream : STREAMS) {
            if (stream == type) {
                return User.STREAM_PATH;
            }
        }
        return Contact.PATH + ".json";
    }

    @Override
    ContactList fetchPage(String path, Map<String, ?> query) throws OnePageException {
        return Contact.list(path, query);
    }
}
