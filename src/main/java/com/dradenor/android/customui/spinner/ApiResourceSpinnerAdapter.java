/*
 * Spinner adapter for ApiResource items that uses each item's getId as its id, giving null for a
 * null item; display text remains abstract.
 */
package com.dradenor.android.customui.spinner;

import android.content.Context;

import com.dradenor.net.ApiResource;

import java.util.List;

public abstract class ApiResourceSpinnerAdapter<T extends ApiResource> extends BaseSpinnerAdapter<T> {

    public ApiResourceSpinnerAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public String getId(T item) {
        return item != null ? item.getId() : null;
    }
}
