package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;

import java.util.List;
import java.util.Map;

/**
 * A page of the contacts linked with a company's contacts.
 */
public class LinkedContactList extends ResourceList<LinkedContact> {

    public LinkedContactList() {
        super(null);
    }

    public LinkedContactList(List<LinkedContact> list) {
        super(list);
    }

    @Override
    public List<LinkedContact> nextPage(Map<String, Object> params) throws OnePageException {
        throw new NoMorePagesException();
    }

    @Override
    public List<LinkedContact> refresh(Map<String, Object> params) throws OnePageException {
        return this;
    }
}
