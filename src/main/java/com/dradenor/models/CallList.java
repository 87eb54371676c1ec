package com.dradenor.models;

import java.util.List;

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
}
