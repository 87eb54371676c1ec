/*
 * Holds one page of companies read with a GET from a path, companies.json by default, and records
 * that path and query on the page; fetchPage loads another page the same way.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;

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

    @Override
    String defaultPath() {
        return "companies.json";
    }

    @Override
    CompanyList fetchPage(String path, Map<String, ?> query) throws OnePageException {
        return fetch(path, query);
    }

    static CompanyList fetch(String path, Map<String, ?> params) throws OnePageException {
        // The answer's items are read with the companies and company keys into a fresh, empty
        // CompanyList.
        CompanyList list = page(Requests.call("GET", path, params, null), new CompanyList(), "companies", "company", Company.class);
        list.setSource(path, params);
        return list;
    }
}
