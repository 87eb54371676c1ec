package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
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

    private String path;
    private Map<String, Object> params;

    /** Where the list was fetched from, so that nextPage asks the same place. */
    ContactList setSource(String path, Map<String, ?> params) {
        this.path = path;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
        return this;
    }

    /** Fetches the page after the paginator's (with the given filters) and adds its items. */
    @Override
    public ContactList nextPage(Map<String, Object> filters) throws OnePageException {
        Paginator paginator = getPaginator();
        int next = paginator.getNextPageNo();
        Map<String, Object> query = new HashMap<>(params == null ? new HashMap<>() : params);
        if (filters != null) {
            query.putAll(filters);
        }
        query.put(Query.PAGE, next);
        query.put(Query.PER_PAGE, paginator.getPerPage());
        ContactList page = fetch(path(), query);
        list.addAll(page.getList());
        setPaginator(page.getPaginator());
        return page;
    }

    /** Fetches the first page again in place of the items held. */
    @Override
    public ContactList refresh(Map<String, Object> filters) throws OnePageException {
        Map<String, Object> query = new HashMap<>(params == null ? new HashMap<>() : params);
        if (filters != null) {
            query.putAll(filters);
        }
        query.put(Query.PAGE, 1);
        ContactList page = fetch(path(), query);
        setList(page.getList());
        setPaginator(page.getPaginator());
        return this;
    }

    /** The listings of the streams (action, team, filtered); the others list contacts. */
    private static final int[] STREAMS = {1219, 2986, 6253};

    private int type;

    /** The listing that the list shows; it tells where the next page comes from when the list was restored. */
    public ContactList setType(int type) {
        this.type = type;
        return this;
    }

    private String path() {
        if (path != null) {
            return path;
        }
        for (int stream : STREAMS) {
            if (stream == type) {
                return User.STREAM_PATH;
            }
        }
        return Contact.PATH + ".json";
    }

    static ContactList fetch(String path, Map<String, ?> params) throws OnePageException {
        return Contact.list(path, params);
    }

    /** Appends a fetched page; the paginator follows it. */
    public ContactList addNextPage(ContactList page) {
        list.addAll(page.getList());
        setPaginator(page.getPaginator());
        return this;
    }
}
