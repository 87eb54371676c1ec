/*
 * Sets up a FloatingSearchView for the pipeline screen and turns its input into EventBus events.
 * The constructor styles the bar and installs two listeners. Submitting a non-empty query posts an
 * ApplySearchEvent in search mode. Losing focus with an empty query posts an ApplyModeSwitchEvent
 * back to the all mode. Each event also shifts the current query into mPrevious, and toParams and
 * toString expose the current query.
 */
package com.dradenor.android.deals.pipeline;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.dradenor.android.PagingStateManager;
import com.dradenor.android.R;
import com.dradenor.android.extensions.StringExt;
import com.dradenor.android.extensions.android.DimenExt;
import com.dradenor.android.filters.events.ApplyModeSwitchEvent;
import com.dradenor.android.filters.events.ApplySearchEvent;

import java.util.HashMap;
import java.util.Map;

public class PipelineSearchHandler {
    /**
     * Holds the last query searched or set, and becomes null after a reset. mPrevious keeps the
     * value that was current before.
     */
    private String mCurrent;
    private String mPrevious;
    private final Context mContext;
    private final FloatingSearchView mSearchBar;
    private static final String TAG = PipelineSearchHandler.class.getSimpleName();

    /**
     * Computed once, when the class loads.
     */
    private static final float TEXT_SIZE_INPUT = DimenExt.asSp(R.dimen.floating_input_size);

    private FloatingSearchView.OnFocusChangeListener mFocusChangeListener;
    private FloatingSearchView.OnSearchListener mSearchListener;

    public PipelineSearchHandler(Context ctx, FloatingSearchView searchBar) {
        mContext = ctx;
        mSearchBar = searchBar;
        initializeSearchBox();
    }

    private void sendResetEvent() {
        updateState(null);
        EventBus.getDefault().post(new ApplyModeSwitchEvent(PipelineFragment.LISTING_ID, PagingStateManager.MODE_ALL));
    }

    private void sendSearchEvent(String search) {
        updateState(search);
        EventBus.getDefault().post(new ApplySearchEvent(PipelineFragment.LISTING_ID, PagingStateManager.MODE_SEARCH, search));
    }

    /**
     * The view found by this id must be a CardView; its first child is the view that gets
     * recoloured.
     */
    private void setBackgroundColor() {
        ((CardView)mSearchBar.findViewById(R.id.search_bar_action_search_menu)).getChildAt(0).setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_search_bar));
    }

    private void setLayoutParams() {
        FrameLayout actionSearch = mSearchBar.findViewById(R.id.search_bar_action_search);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, 2131363061);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        actionSearch.setLayoutParams(params);
    }

    private void setSearchAndHintTextSize() {
        EditText floatingInputText = mSearchBar.findViewById(R.id.search_bar_text);
        floatingInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_INPUT);
    }

    private void updateState(String search) {
        // mPrevious must take the old value before mCurrent is overwritten.
        mPrevious = mCurrent;
        mCurrent = search;
    }

    /**
     * Initialize listeners and UI related to search
     */
    public void initializeSearchBox() {
        // Calling this again restyles the bar and replaces both listeners with new instances.
        mSearchBar.setDimBackground(false);
        mSearchBar.setSearchHint(StringExt.INSTANCE.asString(R.string.pipeline_search_hint));
        setLayoutParams();
        setBackgroundColor();
        setSearchAndHintTextSize();

        mSearchListener = new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {
                // An empty submit posts nothing and leaves the state unchanged.
                if (!TextUtils.isEmpty(currentQuery)) {
                    reportSearch(PipelineSearchHandler.this, currentQuery);
                }
            }

            @Override
            public void onSuggestionClicked(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion searchSuggestion) {
            }
        };

        mFocusChangeListener = new FloatingSearchView.OnFocusChangeListener() {

            @Override
            public void onFocus() {
            }

            @Override
            public void onFocusCleared() {
                // Only an empty query resets on losing focus; a non-empty query keeps the current
                // search.
                if (TextUtils.isEmpty(getSearchBar(PipelineSearchHandler.this).getQuery())) {
                    reportReset(PipelineSearchHandler.this);
                }
            }
        };

        mSearchBar.setOnSearchListener(mSearchListener);
        mSearchBar.setOnFocusChangeListener(mFocusChangeListener);
    }

    /**
     * Sets the given search query on the search bar, or clears it when null.
     */
    public void setSearch(String search) {
        // Posts no event. A non-null query updates mCurrent directly without touching mPrevious;
        // null clears only the bar's text and focus, leaving mCurrent as it was.
        if (search != null) {
            mSearchBar.setSearchText(search);
            mCurrent = search;
        } else {
            mSearchBar.setSearchText("");
            mSearchBar.clearFocus();
        }
    }

    /**
     * Put the state into a {@link java.util.Map} of params.
     * @return search param on its own
     */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<>();
        // The value is null after a reset or before any search.
        params.put("search", mCurrent);
        return params;
    }

    @Override
    public String toString() {
        return mCurrent;
    }

    /**
     * These static helpers give the anonymous listeners access to the handler's private members.
     */
    static void reportSearch(PipelineSearchHandler instance, String search) {
        instance.sendSearchEvent(search);
    }

    static void reportReset(PipelineSearchHandler instance) {
        instance.sendResetEvent();
    }

    static FloatingSearchView getSearchBar(PipelineSearchHandler instance) {
        return instance.mSearchBar;
    }
}
