package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Paginator;
import com.dradenor.net.ApiResource;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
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

    /** Fetches the page after the paginator's and adds its items; the answer is this list. */
    public abstract List<T> nextPage(Map<String, Object> params) throws OnePageException;

    /** Fetches the first page again in place of the items held. */
    public abstract List<T> refresh(Map<String, Object> params) throws OnePageException;
}
