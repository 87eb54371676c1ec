/*
 * Keeps a current mode and, for each mode, one Paginator and one params map in parallel lists. The
 * mode constants serve as indices into both lists. Subclasses fill mParams and mPaginators in
 * initParams and initPaginators, which the constructor calls in that order. The no-argument
 * getters read the entry for mMode, and the mode-taking variants read any slot directly.
 */
package com.dradenor.android;

import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A state holder class for managing multiple paginators and sets of params
 * corresponding to it.
 */
public abstract class PagingStateManager {
    /**
     * Because these values index the lists, each list needs an entry at every mode used; covering
     * MODE_NO_MODE (4) takes five entries.
     */
    public static final int MODE_ALL = 0;
    public static final int MODE_SEARCH = 1;
    public static final int MODE_FILTER = 2;
    public static final int MODE_LETTER = 3;
    public static final int MODE_NO_MODE = 4;

    protected int mMode;
    protected List<Paginator> mPaginators;
    protected List<Map<String, Object>> mParams;

    /**
     * Superclass constructors run before subclass field initializers, so the overrides called here
     * must not rely on subclass fields.
     */
    public PagingStateManager() {
        initParams();
        initPaginators();
    }

    public int getMode() {
        return mMode;
    }

    public Paginator getPaginator() {
        return mPaginators.get(mMode);
    }

    public Paginator getPaginator(int mode) {
        return mPaginators.get(mode);
    }

    public Map<String, Object> getParams() {
        return mParams.get(mMode);
    }

    public Map<String, Object> getParams(int mode) {
        return mParams.get(mode);
    }

    /**
     * Replaces the slot rather than clearing it, so a Paginator fetched earlier through
     * getPaginator keeps its old state.
     */
    public void resetPaginator(int mode) {
        mPaginators.set(mode, new Paginator());
    }

    public void resetParams(int mode) {
        mParams.set(mode, new HashMap<String, Object>());
    }

    /**
     * No range check here; an invalid mode only fails later with IndexOutOfBoundsException in a
     * getter.
     */
    public void setMode(int mode) {
        this.mMode = mode;
    }

    public void setPaginator(int mode, Paginator paginator) {
        mPaginators.set(mode, paginator);
    }

    public void setParams(int mode, Map<String, Object> params) {
        mParams.set(mode, params);
    }

    protected abstract void initParams();

    protected abstract void initPaginators();
}
