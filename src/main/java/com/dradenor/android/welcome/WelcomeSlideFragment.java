/*
 * Displays one welcome slide whose only content is a layout resource. newInstance stores the
 * layout id in the fragment arguments, and onCreate reads it back through handleArgs. onCreateView
 * inflates that layout, and onSaveInstanceState writes the id out again so a recreated fragment
 * finds it.
 */
package com.dradenor.android.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class WelcomeSlideFragment extends Fragment {

    private static final String ARGS_LAYOUT_RES_ID = "layout_res_id";

    /**
     * -1 means no layout is known, and the value stays -1 when neither bundle carries the key.
     */
    private int mLayoutResId = -1;

    private void handleArgs(Bundle savedInstanceState) {
        // Saved state takes priority over arguments, and an empty bundle is used when both are
        // null, so getInt falls back to -1.
        Bundle args = savedInstanceState != null
                ? savedInstanceState : getArguments() != null
                ? getArguments() : new Bundle();

        this.mLayoutResId = args.getInt(ARGS_LAYOUT_RES_ID, -1);
    }

    public static WelcomeSlideFragment newInstance(int layoutResId) {
        WelcomeSlideFragment fragment = new WelcomeSlideFragment();

        Bundle args = new Bundle();
        args.putInt(ARGS_LAYOUT_RES_ID, layoutResId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleArgs(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(mLayoutResId, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The same key as the arguments is used, so handleArgs reads either bundle the same way.
        outState.putInt(ARGS_LAYOUT_RES_ID, this.mLayoutResId);
    }
}
