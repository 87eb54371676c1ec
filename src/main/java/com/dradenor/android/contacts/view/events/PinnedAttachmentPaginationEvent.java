/*
 * Carries three ints: the next page number, a position and an adapter position.
 */
package com.dradenor.android.contacts.view.events;

public final class PinnedAttachmentPaginationEvent {

    private final int nextPage;
    private final int position;
    private final int adapterPosition;

    /**
     * All three are plain ints taken in the order next page, position, adapter position. Swapping
     * two of them at a call site still compiles.
     */
    public PinnedAttachmentPaginationEvent(int nextPage, int position, int adapterPosition) {
        this.nextPage = nextPage;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public final int getAdapterPosition() {
        return adapterPosition;
    }

    public final int getNextPage() {
        return nextPage;
    }

    public final int getPosition() {
        return position;
    }
}
