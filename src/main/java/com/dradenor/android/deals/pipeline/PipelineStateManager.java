/*
 * Keeps paging state for the deals pipeline list in three modes, indexed 0 to 2. Each mode gets
 * its own loading flags, its own Paginator and its own map of request parameters, which the
 * overridden init methods create. Changing the mode also saves it in shared preferences.
 */
package com.dradenor.android.deals.pipeline;

import com.dradenor.android.Application;
import com.dradenor.android.contacts.MultiModePagingListStateManager;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.LinkedList;

public class PipelineStateManager extends MultiModePagingListStateManager {

    private static final String TAG = PipelineStateManager.class.getSimpleName();

    public PipelineStateManager() {
        this(MODE_ALL);
    }

    /**
     * The default constructor passes MODE_ALL as the mode.
     */
    public PipelineStateManager(int mode) {
        super(mode);
    }

    @Override
    protected void initBooleans() {
        // Every flag array has exactly three slots, one per mode index, and all start false.
        mCurrentlyLoading = new boolean[] {false, false, false};
        mFirstPageLoaded = new boolean[] {false, false, false};
        mAllPagesLoaded = new boolean[] {false, false, false};
        mPaginatorHasNoMorePages = new boolean[] {false, false, false};
    }

    @Override
    protected void initPaginators() {
        // Adding at index 0, 1 and 2 to an empty list simply appends in order, so get(mode)
        // returns that mode's Paginator.
        mPaginators = new LinkedList<>();
        mPaginators.add(0, new Paginator());
        mPaginators.add(1, new Paginator());
        mPaginators.add(2, new Paginator());
    }

    @Override
    protected void initParams() {
        mParams = new LinkedList<>();
        mParams.add(0, new HashMap<>());
        mParams.add(1, new HashMap<>());
        mParams.add(2, new HashMap<>());
    }

    @Override
    public void setMode(int mode) {
        // The mode is saved before the base class applies it.
        SharedPrefs.setCurrentPipelineMode(Application.getContext(), mode);
        super.setMode(mode);
    }
}
