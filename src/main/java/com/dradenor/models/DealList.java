/*
 * Types ResourceList for deals. fetch sends a GET, reads the answer's "deals" list of "deal" items
 * into a new DealList, and records the path and query on it with setSource; fetchPage routes the
 * base class's page loads through fetch.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;

import java.util.List;
import java.util.Map;

/**
 * A page of deals: of the pipeline, a contact or a company.
 */
public class DealList extends ResourceList<Deal> {

    public DealList() {
        super(null);
    }

    public DealList(List<Deal> list) {
        super(list);
    }

    @Override
    public DealList nextPage(Map<String, Object> filters) throws OnePageException {
        // Casts the base result back to DealList, which holds as long as fetchPage returns one.
        return (DealList) super.nextPage(filters);
    }

    @Override
    String defaultPath() {
        return "pipeline.json";
    }

    @Override
    DealList fetchPage(String path, Map<String, ?> query) throws OnePageException {
        return fetch(path, query);
    }

    static DealList fetch(String path, Map<String, ?> params) throws OnePageException {
        DealList list = page(Requests.call("GET", path, params, null), new DealList(), "deals", "deal", Deal.class);
        list.setSource(path, params);
        return list;
    }
}
