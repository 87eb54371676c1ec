package com.dradenor.android.customui.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical linear layout manager of the app's lists.
 */
public class RecyclerLayoutManager extends LinearLayoutManager {

    public RecyclerLayoutManager(Context context) {
        super(context);
    }
}
