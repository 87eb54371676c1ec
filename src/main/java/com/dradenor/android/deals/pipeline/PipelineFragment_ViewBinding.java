/*
 * Binds PipelineFragment's swipe-refresh layout, search bar, filter button, recycler view and
 * quick-edit menu item from the inflated layout into its fields. It sends clicks on the filter
 * button to onFilterClick and clicks on the quick-edit item to onQuickEditClick. The constructor
 * does the binding, and unbind reverses it once; a second call throws. Both clicked views are kept
 * in fields so unbind can detach their listeners.
 */
package com.dradenor.android.deals.pipeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.dradenor.R;
import com.dradenor.android.filters.base.FilterButton;

public class PipelineFragment_ViewBinding implements Unbinder {
    private PipelineFragment target;

    private View filterClickView;
    private View quickEditClickView;

    public PipelineFragment_ViewBinding(final PipelineFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayoutTemp = Utils.findRequiredViewAsType(source, R.id.fragment_pipeline_swipe_refresh_layout,
                "field 'mSwipeRefreshLayoutTemp'", SwipeRefreshLayout.class);
        target.mSearchBarTemp = Utils.findRequiredViewAsType(source, R.id.fragment_paginated_list_search, "field 'mSearchBarTemp'", FloatingSearchView.class);
        // findRequiredView throws if the id is missing from the layout, with the quoted
        // description in the message. The view is then cast separately so that one lookup serves
        // both the field and the listener.
        View view = Utils.findRequiredView(source, R.id.fragment_paginated_list_filter_btn,
                "field 'mFilterButtonTemp' and method 'onFilterClick'");
        target.mFilterButtonTemp  = Utils.castView(view, R.id.fragment_paginated_list_filter_btn, "field 'mFilterButtonTemp'",
                FilterButton.class);
        filterClickView = view;
        // After a click, DebouncingOnClickListener drops further clicks until the main thread runs
        // a re-enable step it posted, so a quick double tap calls onFilterClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClick();
            }
        });
        target.mRecyclerViewTemp = Utils.findRequiredViewAsType(source, R.id.fragment_pipeline_recycler_view, "field 'mRecyclerViewTemp'",
                RecyclerView.class);
        // view is reused for the second clicked element; filterClickView already holds the first
        // one, so that reference is kept.
        view = Utils.findRequiredView(source, R.id.fab_menu_item_1_quick_edit, "field 'mStartQuickEdit' and method 'onQuickEditClick'");
        target.mStartQuickEdit = Utils.castView(view,
                R.id.fab_menu_item_1_quick_edit, "field 'mStartQuickEdit'", FloatingActionButton.class);
        quickEditClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuickEditClick();
            }
        });
    }

    @Override
    public void unbind() {
        PipelineFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails at this check
        // instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayoutTemp = null;
        target.mSearchBarTemp = null;
        target.mFilterButtonTemp = null;
        target.mRecyclerViewTemp = null;
        target.mStartQuickEdit = null;

        // Removing each listener drops the view's reference to the anonymous listener, which had
        // captured the fragment.
        filterClickView.setOnClickListener(null);
        filterClickView = null;

        quickEditClickView.setOnClickListener(null);
        quickEditClickView = null;
    }
}
