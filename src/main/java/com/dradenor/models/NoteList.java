package com.dradenor.models;

import java.util.List;

/**
 * A page of a contact's notes.
 */
public class NoteList extends ResourceList<Note> {

    public NoteList() {
        super(null);
    }

    public NoteList(List<Note> list) {
        super(list);
    }
}
