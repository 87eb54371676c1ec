/*
 * Wraps the fragment_pipeline_fab layout, whose root is itself a FloatingActionButton, so the root
 * and the only exposed field refer to the same view. Callers either inflate the layout or bind an
 * existing view, and both paths end in bind.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.github.clans.fab.FloatingActionButton;
import com.dradenor.R;

public final class FragmentPipelineFabBinding implements ViewBinding {
    private final FloatingActionButton rootView;

    /**
     * Same object as rootView, because bind passes the one root view for both constructor
     * arguments.
     */
    public final FloatingActionButton fabMenuItem1QuickEdit;

    private FragmentPipelineFabBinding(FloatingActionButton rootView, FloatingActionButton fabMenuItem1QuickEdit) {
        this.rootView = rootView;
        this.fabMenuItem1QuickEdit = fabMenuItem1QuickEdit;
    }

    @Override
    public FloatingActionButton getRoot() {
        return rootView;
    }

    public static FragmentPipelineFabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPipelineFabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so that addView below attaches it at most once, and
        // only when requested. A non-null parent is needed whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pipeline_fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPipelineFabBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a FloatingActionButton. There are
        // no child lookups because the root is the only view bound.
        FloatingActionButton view = (FloatingActionButton) rootView;

        return new FragmentPipelineFabBinding((FloatingActionButton) rootView,
                view);
    }
}
