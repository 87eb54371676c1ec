package com.dradenor.models;

import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.Map;

/** The query parameters of a list request. */
public final class Query {

    public static final String PAGE = "page";
    public static final String PER_PAGE = "per_page";

    private Query() {
    }

    /** The paginator's page and page size. */
    public static Map<String, Object> params(Paginator paginator) {
        Map<String, Object> params = new HashMap<>();
        params.put(PAGE, paginator.getCurrentPage() != null ? paginator.getCurrentPage() : 1);
        params.put(PER_PAGE, paginator.getPerPage() != null ? paginator.getPerPage() : Paginator.DEFAULT_PER_PAGE);
        return params;
    }

    /** The first page, of the default size. */
    public static Map<String, Object> paramsDefault() {
        return params(new Paginator());
    }
}
