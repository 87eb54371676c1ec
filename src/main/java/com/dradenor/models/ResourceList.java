package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Paginator;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of resources as the server pages it: the items fetched so far and the paginator that
 * tells which page comes next.
 */
public abstract class ResourceList<T extends ApiResource> extends AbstractList<T> implements Serializable {

    protected List<T> list;
    private Paginator paginator = new Paginator();

    protected ResourceList(List<T> list) {
        setList(list);
    }

    public List<T> getList() {
        return list;
    }

    public ResourceList setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<>();
        return this;
    }

    public Paginator getPaginator() {
        return paginator;
    }

    public ResourceList<T> setPaginator(Paginator paginator) {
        this.paginator = paginator;
        return this;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean add(T item) {
        return list.add(item);
    }

    @Override
    public void add(int index, T item) {
        list.add(index, item);
    }

    @Override
    public T set(int index, T item) {
        return list.set(index, item);
    }

    @Override
    public T remove(int index) {
        return list.remove(index);
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    private String path;
    private Map<String, Object> params;

    /** Where the list was fetched from, so that nextPage asks the same place. */
    ResourceList<T> setSource(String path, Map<String, ?> params) {
        this.path = path;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
        return this;
    }

    /** Where the pages come from when no source was set; null for a list of one page. */
    String defaultPath() {
        return null;
    }

    /** A page of this list's kind from the path; a list of one page fetches none. */
    ResourceList<T> fetchPage(String path, Map<String, ?> query) throws OnePageException {
        throw new NoMorePagesException();
    }

    /** Fetches the page after the paginator's (with the given filters) and adds its items; the answer is that page. */
    public List<T> nextPage(Map<String, Object> filters) throws OnePageException {
        String from = path != null ? path : defaultPath();
        if (from == null) {
            throw new NoMorePagesException();
        }
        int next = paginator.getNextPageNo();
        Map<String, Object> query = query(filters);
        query.put(Query.PAGE, next);
        query.put(Query.PER_PAGE, paginator.getPerPage());
        ResourceList<T> page = fetchPage(from, query);
        addNextPage(page);
        return page;
    }

    /** Fetches the first page again in place of the items held; a list of one page stays as it is. */
    public List<T> refresh(Map<String, Object> filters) throws OnePageException {
        String from = path != null ? path : defaultPath();
        if (from != null) {
            Map<String, Object> query = query(filters);
            query.put(Query.PAGE, 1);
            ResourceList<T> page = fetchPage(from, query);
            setList(page.getList());
            setPaginator(page.getPaginator());
        }
        return this;
    }

    private Map<String, Object> query(Map<String, Object> filters) {
        Map<String, Object> query = new HashMap<>(params == null ? new HashMap<>() : params);
        if (filters != null) {
            query.putAll(filters);
        }
        return query;
    }

    /** Appends a fetched page; the paginator follows it. */
    public ResourceList<T> addNextPage(ResourceList<T> page) {
        list.addAll(page.getList());
        setPaginator(page.getPaginator());
        return this;
    }

    /** Fills the list with the items and the paginator of a list answer (data[key], each under itemKey). */
    static <T extends ApiResource, L extends ResourceList<T>> L page(JsonObject data, L list, String key, String itemKey,
                                                                  Class<T> type) {
        if (data != null) {
            list.setList(BaseSerializer.items(data, key, itemKey, type));
            list.setPaginator(BaseSerializer.paginator(data));
        }
        return list;
    }
}
