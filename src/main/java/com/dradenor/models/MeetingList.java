package com.dradenor.models;

import java.util.List;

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
}
