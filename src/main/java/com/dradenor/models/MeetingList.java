package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;

import java.util.List;
import java.util.Map;

/**
 * A page of a contact's meetings.
 */
public class MeetingList extends ResourceList<Meeting> {

    public MeetingList() {
        super(null);
    }

    public MeetingList(List<Meeting> list) {
        super(list);
    }

    @Override
    public List<Meeting> nextPage(Map<String, Object> params) throws OnePageException {
        throw new NoMorePagesException();
    }

    @Override
    public List<Meeting> refresh(Map<String, Object> params) throws OnePageException {
        return this;
    }
}
