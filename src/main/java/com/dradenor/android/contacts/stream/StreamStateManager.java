/*
 * Holds per-mode paging state for the stream: one slot each of loading flags, paginators and
 * parameter maps for MODE_DEFAULT, MODE_TEAM_STREAM_ALL and MODE_TEAM_STREAM_ME. The no-argument
 * constructor starts in MODE_DEFAULT.
 */
package com.dradenor.android.contacts.stream;

import com.dradenor.android.contacts.MultiModePagingListStateManager;
import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.LinkedList;

public class StreamStateManager extends MultiModePagingListStateManager {

    public StreamStateManager(final int stateId) {
        super(stateId);
    }

    public StreamStateManager() {
        this(StreamHelper.MODE_DEFAULT);
    }

    @Override
    protected void initBooleans() {
        // Index i of each array holds the state for mode value i, from 0 to 2, and every flag
        // starts false.
        mCurrentlyLoading = new boolean[] {false, false, false};
        mFirstPageLoaded = new boolean[] {false, false, false};
        mAllPagesLoaded = new boolean[] {false, false, false};
        mPaginatorHasNoMorePages = new boolean[] {false, false, false};
    }

    @Override
    protected void initPaginators() {
        mPaginators = new LinkedList<>();
        // LinkedList.add(index, element) throws when the index exceeds the size, so adding modes
        // 0, 1, 2 in this order is what makes each mode's index equal its value.
        mPaginators.add(StreamHelper.MODE_DEFAULT, new Paginator());
        mPaginators.add(StreamHelper.MODE_TEAM_STREAM_ALL, new Paginator());
        mPaginators.add(StreamHelper.MODE_TEAM_STREAM_ME, new Paginator());
    }

    @Override
    protected void initParams() {
        mParams = new LinkedList<>();
        // Each mode starts with its own empty parameter map.
        mParams.add(StreamHelper.MODE_DEFAULT, new HashMap<String, Object>());
        mParams.add(StreamHelper.MODE_TEAM_STREAM_ALL, new HashMap<String, Object>());
        mParams.add(StreamHelper.MODE_TEAM_STREAM_ME, new HashMap<String, Object>());
    }
}
