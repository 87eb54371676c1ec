// Stand-in for FloatingSearchView (com.github.arimorty:floatingsearchview): the served versions are built on the old
// Android support library, which no registry serves with them, so they cannot load here. A search bar that shows its
// query and hint in a text field (res/layout/floating_search_view.xml, with the child ids its callers look up),
// reports the keyboard's search action and the field's focus changes, and keeps the options its callers set.
package com.arlib.floatingsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.arlib.floatingsearchview.util.view.SearchInputView;

/**
 * No suggestion list exists in this stub, so onSuggestionClicked is never called, unlike the
 * library, whose suggestions panel reports the suggestion that was tapped.
 */
public class FloatingSearchView extends FrameLayout {

    public interface OnSearchListener {
        void onSuggestionClicked(SearchSuggestion searchSuggestion);

        void onSearchAction(String currentQuery);
    }

    public interface OnFocusChangeListener {
        void onFocus();

        void onFocusCleared();
    }

    private final SearchInputView input;
    private OnSearchListener searchListener;
    private OnFocusChangeListener focusListener;
    private boolean dimBackground = true;
    private boolean closeSearchOnKeyboardDismiss;
    private boolean dismissOnOutsideClick;
    private boolean showSearchKey;
    private int leftActionMode;
    private long suggestionsAnimDuration;

    public FloatingSearchView(Context context) {
        this(context, null);
    }

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.floating_search_view, this, true);
        input = findViewById(R.id.search_bar_text);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            if (searchListener != null) {
                searchListener.onSearchAction(getQuery());
            }
            return true;
        });
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener == null) {
                return;
            }
            if (hasFocus) {
                focusListener.onFocus();
            } else {
                focusListener.onFocusCleared();
            }
        });
    }

    public String getQuery() {
        return input.getText() == null ? "" : input.getText().toString();
    }

    public void setSearchText(CharSequence text) {
        input.setText(text);
    }

    public void setSearchHint(String hint) {
        input.setHint(hint);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    @Override
    public void clearFocus() {
        input.clearFocus();
        super.clearFocus();
    }

    /**
     * The dim, keyboard-dismiss, outside-click, left-action and animation options are only stored
     * here and are never read; in the library they change how the focused bar looks and behaves.
     */
    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setCloseSearchOnKeyboardDismiss(boolean close) {
        this.closeSearchOnKeyboardDismiss = close;
    }

    public void setDismissOnOutsideClick(boolean dismiss) {
        this.dismissOnOutsideClick = dismiss;
    }

    public void setLeftActionMode(int mode) {
        this.leftActionMode = mode;
    }

    public void setShowSearchKey(boolean show) {
        this.showSearchKey = show;
        input.setImeOptions(show ? EditorInfo.IME_ACTION_SEARCH : EditorInfo.IME_ACTION_NONE);
    }

    public void setSuggestionsAnimDuration(long duration) {
        this.suggestionsAnimDuration = duration;
    }
}
