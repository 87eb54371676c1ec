/*
 * Carries a source and a destination tab id, both fixed at construction, plus text that starts
 * null and a ready flag that starts false. The two setters return this so they can be chained.
 */
package com.dradenor.android.contacts.noteCall;

public class UpdateNoteCallTextEvent {

    private final int mSourceTabId;
    private final int mDestinationTabId;
    private boolean mReady;
    private String mText;

    public UpdateNoteCallTextEvent(int sourceTabId, int destinationTabId) {
        mSourceTabId = sourceTabId;
        mDestinationTabId = destinationTabId;
        mText = null;
        mReady = false;
    }

    public int getDestinationTabId() {
        return mDestinationTabId;
    }

    public int getSourceTabId() {
        return mSourceTabId;
    }

    public String getText() {
        return mText;
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Chainable, for example new UpdateNoteCallTextEvent(1, 2).setText(s).setReady(true).
     */
    public UpdateNoteCallTextEvent setReady(boolean ready) {
        mReady = ready;
        return this;
    }

    public UpdateNoteCallTextEvent setText(String text) {
        mText = text;
        return this;
    }
}
