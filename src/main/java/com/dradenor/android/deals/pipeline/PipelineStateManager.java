package com.dradenor.android.deals.pipeline;

import com.dradenor.android.Application;
import com.dradenor.android.contacts.MultiModePagingListStateManager;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Keeps paging state for the pipeline list in three modes, indexed 0 to 2; each mode has its own
 * flags, paginator and query params.
 */
public class PipelineStateManager extends MultiModePagingListStateManager {

    private static final String TAG = PipelineStateManager.class.getSimpleName();

    public PipelineStateManager() {
        this(MODE_ALL);
    }

    /**
     * The default constructor passes 0 as the saved pipeline id.
     */
    public PipelineStateManager(int savedPipelineId) {
        super(savedPipelineId);
    }

    @Override
    protected void initBooleans() {
        // Every flag array needs one slot per mode, so its length must match the three paginators
        // and param maps.
        mCurrentlyLoading = new boolean[] {false, false, false};
        mFirstPageLoaded = new boolean[] {false, false, false};
        mAllPagesLoaded = new boolean[] {false, false, false};
        mPaginatorHasNoMorePages = new boolean[] {false, false, false};
    }

    @Override
    protected void initPaginators() {
        mPaginators = new LinkedList<>();
        // List indexes are mode positions, so adding a mode means growing all four arrays and both
        // lists together.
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
    public void setMode(int position) {
        // The mode is saved to preferences before the superclass switches to it.
        SharedPrefs.setCurrentPipelineMode(Application.getContext(), position);
        super.setMode(position);
    }
}
