/*
 * Spinner adapter base that inflates one layout for the collapsed spinner and another for dropdown
 * rows, and fills a title TextView with text from the subclass's getDisplay. Subclasses supply
 * getId and getDisplay.
 */
package com.dradenor.android.customui.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dradenor.android.R;

import java.util.List;

public abstract class BaseSpinnerAdapter<T> extends ArrayAdapter<T> {

    private static final int SPINNER_RES_ID = android.R.layout.simple_spinner_item;

    private static final int LAYOUT_ITEM_CLOSED = R.layout.spinner_item_closed;
    private static final int LAYOUT_ITEM_OPEN = R.layout.spinner_item_open;

    protected static final int CLOSED = 0;
    protected static final int OPEN = 1;

    private final List<T> items;
    private LayoutInflater inflater;

    public BaseSpinnerAdapter(Context context, List<T> data) {
        super(context, SPINNER_RES_ID, data);
        // Keeps the same list handed to ArrayAdapter, and getCount reads it directly, so a null
        // list yields a count of 0 rather than failing.
        this.items = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    protected View getCustomView(int position, View view, ViewGroup parent, int state) {

        // The layout is chosen only when inflating. A recycled view is reused as given, so callers
        // must pass back views from the same mode.
        if (view == null) {
            int layout = state == CLOSED ? LAYOUT_ITEM_CLOSED : LAYOUT_ITEM_OPEN;
            view = inflater.inflate(layout, parent, false);
        }

        // Both layouts must contain R.id.tv_title; otherwise findViewById returns null and setText
        // throws.
        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(getDisplay(getItem(position)));
        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return getCustomView(position, view, parent, CLOSED);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return getCustomView(position, view, parent, OPEN);
    }

    protected final List<T> getItems() {
        return items;
    }

    protected final LayoutInflater getInflater() {
        return inflater;
    }

    public abstract String getId(T item);
    public abstract String getDisplay(T item);

}
