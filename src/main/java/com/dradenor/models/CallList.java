package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;

import java.util.List;
import java.util.Map;

/**
 * A page of a contact's calls.
 */
public class CallList extends ResourceList<Call> {

    public CallList() {
        super(null);
    }

    public CallList(List<Call> list) {
        super(list);
    }

    @Override
    public List<Call> nextPage(Map<String, Object> params) throws OnePageException {
        throw new NoMorePagesException();
    }

    @Override
    public List<Call> refresh(Map<String, Object> params) throws OnePageException {
        return this;
    }
}
