package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;

import java.util.List;
import java.util.Map;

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

    @Override
    public List<Note> nextPage(Map<String, Object> params) throws OnePageException {
        throw new NoMorePagesException();
    }

    @Override
    public List<Note> refresh(Map<String, Object> params) throws OnePageException {
        return this;
    }
}
