/*
 * Sets up the per-mode paging state for the contact list: four entries each of flag arrays,
 * paginators and parameter maps, all starting false or empty.
 */
package com.dradenor.android.contacts.az;

import com.dradenor.android.contacts.MultiModePagingListStateManager;
import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.LinkedList;

public class ContactsStateManager extends MultiModePagingListStateManager {

    public ContactsStateManager() {
        this(MODE_ALL);
    }

    public ContactsStateManager(int mode) {
        super(mode);
    }

    @Override
    protected void initBooleans() {
        // Each array has four entries, one per slot, matching the four paginators and four
        // parameter maps created below.
        mCurrentlyLoading = new boolean[]{false, false, false, false};
        mFirstPageLoaded = new boolean[]{false, false, false, false};
        mAllPagesLoaded = new boolean[]{false, false, false, false};
        mPaginatorHasNoMorePages = new boolean[]{false, false, false, false};
    }

    @Override
    protected void initPaginators() {
        mPaginators = new LinkedList<>();
        // Explicit indices 0 to 3 on an empty LinkedList act as plain appends in order, so index n
        // holds slot n.
        mPaginators.add(0, new Paginator());
        mPaginators.add(1, new Paginator());
        mPaginators.add(2, new Paginator());
        mPaginators.add(3, new Paginator());
    }

    @Override
    protected void initParams() {
        mParams = new LinkedList<>();
        // Each slot starts with its own empty map, so parameters set for one slot never leak into
        // another.
        mParams.add(0, new HashMap<>());
        mParams.add(1, new HashMap<>());
        mParams.add(2, new HashMap<>());
        mParams.add(3, new HashMap<>());
    }
}
