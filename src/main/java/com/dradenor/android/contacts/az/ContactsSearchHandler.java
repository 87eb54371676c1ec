/*
 * Configures a FloatingSearchView for one contact listing and turns its input into EventBus
 * events. Submitting non-empty text posts an ApplySearchEvent with the listing type and search
 * mode; losing focus with an empty query posts an ApplyModeSwitchEvent back to MODE_ALL. Each
 * posted search or reset moves the current query into mPrevious before storing the new one, and
 * toParams and toString expose the current query. The constructor applies layout, color and
 * text-size changes and wires both listeners, so the search bar must already contain the child
 * views it looks up.
 */
package com.dradenor.android.contacts.az;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.dradenor.android.PagingStateManager;
import com.dradenor.android.R;
import com.dradenor.android.extensions.android.DimenExt;
import com.dradenor.android.filters.events.ApplyModeSwitchEvent;
import com.dradenor.android.filters.events.ApplySearchEvent;

import java.util.HashMap;
import java.util.Map;

public class ContactsSearchHandler {
    /**
     * Static, so it is computed once at class initialization and later applied with
     * COMPLEX_UNIT_SP.
     */
    private static final float TEXT_SIZE_INPUT = DimenExt.asSp(R.dimen.standard_text_size);
    private static final String TAG = "ContactsSearchHandler";
    private final FloatingSearchView mSearchBar;
    private final Context mContext;
    private final int mListingType;
    private final int mSearchMode;
    private FloatingSearchView.OnSearchListener mSearchListener;
    private FloatingSearchView.OnFocusChangeListener mFocusChangeListener;
    /**
     * Query last posted or set through setSearch; null after a reset.
     */
    private String mCurrent;
    /**
     * Query that was current before the latest search or reset; only updateState writes it.
     */
    private String mPrevious;

    public ContactsSearchHandler(Context context, FloatingSearchView searchBar, int listingType, int searchMode) {
        mContext = context;
        mSearchBar = searchBar;
        mListingType = listingType;
        mSearchMode = searchMode;

        initializeSearchBar();
    }

    /**
     * Clearing records null as the current query and switches the listing back to MODE_ALL.
     */
    private void sendResetEvent() {
        updateState(null);
        EventBus.getDefault().post(new ApplyModeSwitchEvent(mListingType, PagingStateManager.MODE_ALL));
    }

    private void sendSearchEvent(String search) {
        // Records the query before posting, so toParams already returns it when the event goes
        // out.
        updateState(search);
        EventBus.getDefault().post(new ApplySearchEvent(mListingType, mSearchMode, search));
    }

    private void setBackgroundColor() {
        CardView cardView = mSearchBar.findViewById(R.id.search_bar_cardview);

        // Colors the card's first child rather than the card itself.
        cardView.getChildAt(0).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    private void setLayoutParams() {
        FrameLayout linearLayout = mSearchBar.findViewById(R.id.card_search_bar_search_frame_layout);
        // These are RelativeLayout.LayoutParams, so the frame must sit inside a RelativeLayout for
        // the rules below to take effect; width fills the parent.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 2131363061);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(layoutParams);
    }

    private void setSearchAndHintTextSize() {
        EditText searchTextView = mSearchBar.findViewById(R.id.search_bar_text);
        // Only the input's size is set; the hint text shares the same EditText size.
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_INPUT);
    }

    private void updateState(String search) {
        // Shifts current into previous before overwriting, e.g. searching "ann" then "bob" leaves
        // mPrevious "ann" and mCurrent "bob".
        mPrevious = mCurrent;
        mCurrent = search;
    }

    /**
     * Public and also called from the constructor; calling it again re-applies the layout changes
     * and replaces both listeners.
     */
    public void initializeSearchBar() {
        mSearchBar.setDimBackground(false);

        setLayoutParams();
        setBackgroundColor();
        setSearchAndHintTextSize();

        mSearchListener = new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion searchSuggestion) {
            }

            @Override
            public void onSearchAction(String s) {
                // Empty submissions post nothing and leave state unchanged; clearing is handled
                // when focus leaves instead.
                if (!TextUtils.isEmpty(s)) {
                    sendSearchEvent(s);
                }
            }
        };

        mFocusChangeListener = new FloatingSearchView.OnFocusChangeListener() {

            @Override
            public void onFocus() {

            }

            @Override
            public void onFocusCleared() {
                // Resets only when focus leaves with an empty query; leaving with text keeps the
                // last search active.
                if (TextUtils.isEmpty(mSearchBar.getQuery())) {
                    sendResetEvent();
                }
            }
        };

        mSearchBar.setOnSearchListener(mSearchListener);
        mSearchBar.setOnFocusChangeListener(mFocusChangeListener);
    }

    /**
     * Updates the bar without posting an event; a non-null value sets mCurrent directly and leaves
     * mPrevious untouched.
     */
    public void setSearch(String search) {
        if (search != null) {
            mSearchBar.setSearchText(search);
            mCurrent = search;
        } else {
            // The null path does not change mCurrent; it only empties the text and removes focus.
            mSearchBar.setSearchText("");
            mSearchBar.clearFocus();
        }
    }

    /**
     * Returns a new map on each call with a single "search" key, whose value is null after a
     * reset.
     */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("search", mCurrent);
        return params;
    }

    @Override
    public String toString() {
        return mCurrent;
    }
}
