/*
 * Connects a StreamFragment to its inflated layout. The parent binding runs first with the same
 * target and source; then this class looks up the swipe-refresh layout, search bar, filter button
 * and list, stores them in the fragment's fields, and sends filter-button clicks to
 * onFilterBtnClick. Each lookup throws an IllegalStateException if its id is missing or the view
 * has the wrong type, so the layout must contain all four. unbind reverses this once: it clears
 * this level's fields and listener before delegating to the parent, and a second call throws.
 */
package com.dradenor.android.contacts.stream;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.contacts.PaginatingContactListFragment_ViewBinding;
import com.dradenor.android.filters.base.FilterButton;

public class StreamFragment_ViewBinding extends PaginatingContactListFragment_ViewBinding {
    private StreamFragment target;

    /**
     * Kept so unbind can detach the click listener, which captures the fragment and would
     * otherwise stay reachable from the view.
     */
    private View filterButtonView;

    public StreamFragment_ViewBinding(final StreamFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayoutTemp = Utils.findRequiredViewAsType(source, R.id.fragment_stream_swipe_refresh_layout, "field 'mSwipeRefreshLayoutTemp'", SwipeRefreshLayout.class);
        target.mSearchBarTemp = Utils.findRequiredViewAsType(source, R.id.fragment_paginated_list_search, "field 'mSearchBarTemp'", FloatingSearchView.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // and a missing view reports both in its error message.
        view = Utils.findRequiredView(source, R.id.fragment_paginated_list_filter_btn, "field 'mFilterButtonTemp' and method 'onFilterBtnClick'");
        target.mFilterButtonTemp = Utils.castView(view, R.id.fragment_paginated_list_filter_btn, "field 'mFilterButtonTemp'", FilterButton.class);
        filterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterBtnClick();
            }
        });
        target.mRecyclerViewTemp = Utils.findRequiredViewAsType(source, R.id.fragment_stream_recycler_view, "field 'mRecyclerViewTemp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StreamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayoutTemp = null;
        target.mSearchBarTemp = null;
        target.mFilterButtonTemp = null;
        target.mRecyclerViewTemp = null;

        filterButtonView.setOnClickListener(null);
        filterButtonView = null;

        super.unbind();
    }
}
