/*
 * Keeps four paging flags per list mode in parallel boolean arrays: whether the first page has
 * loaded, whether a load is running, whether all pages have loaded and whether the paginator
 * reports no more pages. The constructor records the starting mode and then calls initBooleans,
 * which each subclass must use to allocate all four arrays large enough for every mode it uses.
 * Mode-taking methods read or write one mode's slot, while the no-argument getters read the slot
 * of the current mMode, so each mode keeps its own progress when the mode changes.
 */
package com.dradenor.android.contacts;

import com.dradenor.android.PagingStateManager;
import com.dradenor.models.internal.Paginator;

import java.util.Map;

public abstract class MultiModePagingListStateManager extends PagingStateManager {
    /**
     * Each array is indexed by mode and created by initBooleans; a mode at or beyond an array's
     * length makes every accessor throw ArrayIndexOutOfBoundsException.
     */
    protected boolean[] mFirstPageLoaded;
    protected boolean[] mCurrentlyLoading;
    protected boolean[] mAllPagesLoaded;
    protected boolean[] mPaginatorHasNoMorePages;

    public MultiModePagingListStateManager(int mode) {
        // mMode is set before initBooleans so a subclass can read it while allocating; because
        // this runs inside the superclass constructor, subclass field initializers have not yet
        // run when initBooleans is called.
        super.mMode = mode;
        initBooleans();
    }

    @Override
    protected abstract void initParams();

    @Override
    protected abstract void initPaginators();

    protected abstract void initBooleans();

    public boolean getAllPagesLoaded(int mode) {
        return mAllPagesLoaded[mode];
    }

    public boolean getCurrentlyLoading(int mode) {
        return mCurrentlyLoading[mode];
    }

    public boolean getFirstPageLoaded(int mode) {
        return mFirstPageLoaded[mode];
    }

    public boolean getPaginatorHasNoMorePages(int mode) {
        return mPaginatorHasNoMorePages[mode];
    }

    /**
     * The reset methods clear one mode's flag and leave the other modes untouched, the same as
     * calling the matching setter with false.
     */
    public void resetAllPagesLoaded(int mode) {
        mAllPagesLoaded[mode] = false;
    }

    public void resetCurrentlyLoading(int mode) {
        mCurrentlyLoading[mode] = false;
    }

    public void resetFirstPageLoaded(int mode) {
        mFirstPageLoaded[mode] = false;
    }

    public void resetPaginatorHasNoMorePages(int mode) {
        mPaginatorHasNoMorePages[mode] = false;
    }

    public void setAllPagesLoaded(int mode, boolean value) {
        mAllPagesLoaded[mode] = value;
    }

    public void setCurrentlyLoading(int mode, boolean value) {
        mCurrentlyLoading[mode] = value;
    }

    public void setFirstPageLoaded(int mode, boolean value) {
        mFirstPageLoaded[mode] = value;
    }

    public void setPaginatorHasNoMorePages(int mode, boolean value) {
        mPaginatorHasNoMorePages[mode] = value;
    }

    /**
     * Overwrites all state of one mode in one call, params and paginator through the inherited
     * setters and then the four flags; it does not change mMode.
     */
    public void update(int mode, Map<String, Object> params, Paginator paginator,
                       boolean currentlyLoading, boolean firstPageLoaded,
                       boolean allPagesLoaded, boolean paginatorNoMorePages) {
        setParams(mode, params);
        setPaginator(mode, paginator);
        setCurrentlyLoading(mode, currentlyLoading);
        setFirstPageLoaded(mode, firstPageLoaded);
        setAllPagesLoaded(mode, allPagesLoaded);
        setPaginatorHasNoMorePages(mode, paginatorNoMorePages);
    }

    /**
     * These overloads read the slot of the current mMode, so they follow whatever mode the base
     * class last stored.
     */
    public boolean getAllPagesLoaded() {
        return mAllPagesLoaded[mMode];
    }

    public boolean getCurrentlyLoading() {
        return mCurrentlyLoading[mMode];
    }

    public boolean getFirstPageLoaded() {
        return mFirstPageLoaded[mMode];
    }

    public boolean getPaginatorHasNoMorePages() {
        return mPaginatorHasNoMorePages[mMode];
    }
}
