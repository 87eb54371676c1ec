package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Paginator;
import com.dradenor.models.serializers.BaseSerializer;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of companies.
 */
public class CompanyList extends ResourceList<Company> {

    public CompanyList() {
        super(null);
    }

    public CompanyList(List<Company> list) {
        super(list);
    }

    private String path;
    private Map<String, Object> params;

    /** Where the list was fetched from, so that nextPage asks the same place. */
    CompanyList setSource(String path, Map<String, ?> params) {
        this.path = path;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
        return this;
    }

    /** Fetches the page after the paginator's (with the given filters) and adds its items. */
    @Override
    public CompanyList nextPage(Map<String, Object> filters) throws OnePageException {
        Paginator paginator = getPaginator();
        int next = paginator.getNextPageNo();
        Map<String, Object> query = new HashMap<>(params == null ? new HashMap<>() : params);
        if (filters != null) {
            query.putAll(filters);
        }
        query.put(Query.PAGE, next);
        query.put(Query.PER_PAGE, paginator.getPerPage());
        CompanyList page = fetch(path(), query);
        list.addAll(page.getList());
        setPaginator(page.getPaginator());
        return page;
    }

    /** Fetches the first page again in place of the items held. */
    @Override
    public CompanyList refresh(Map<String, Object> filters) throws OnePageException {
        Map<String, Object> query = new HashMap<>(params == null ? new HashMap<>() : params);
        if (filters != null) {
            query.putAll(filters);
        }
        query.put(Query.PAGE, 1);
        CompanyList page = fetch(path(), query);
        setList(page.getList());
        setPaginator(page.getPaginator());
        return this;
    }

    private String path() {
        return path != null ? path : "companies.json";
    }

    /** Appends a fetched page; the paginator follows it. */
    public CompanyList addNextPage(CompanyList page) {
        list.addAll(page.getList());
        setPaginator(page.getPaginator());
        return this;
    }

    static CompanyList fetch(String path, Map<String, ?> params) throws OnePageException {
        JsonObject data = Requests.call("GET", path, params, null);
        CompanyList list = new CompanyList(BaseSerializer.items(data, "companies", "company", Company.class));
        list.setPaginator(BaseSerializer.paginator(data));
        return list.setSource(path, params);
    }
}
