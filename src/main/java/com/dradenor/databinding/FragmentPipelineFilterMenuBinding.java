/*
 * Binds the fragment_pipeline_filter_menu layout: a ConstraintLayout root holding a
 * NestedScrollView, a RecyclerView, a title text view and two included sub-layouts, each wrapped
 * in its own binding object. inflate creates the view tree and hands it to bind. bind looks up
 * each required child by ID in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the first ID not found. The fields are final, so a binding
 * stays tied to the views it was built from.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class FragmentPipelineFilterMenuBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding built by FocusModeToolbarViewBinding.bind on the included toolbar view, so
     * the toolbar's children are reached through this object rather than directly.
     */
    public final FocusModeToolbarViewBinding groupFocusModeToolbar;

    /**
     * Nested binding over the included view found under groupMultiplePipelines, built by
     * ItemPipelineBinding.bind.
     */
    public final ItemPipelineBinding groupMultiplePipelines;

    public final NestedScrollView mainFilterLayout;

    public final RecyclerView rvFocusModeFilterList;

    public final MaterialTextView tvFocusModeFilterMenuTitle;

    private FragmentPipelineFilterMenuBinding(ConstraintLayout rootView,
            FocusModeToolbarViewBinding groupFocusModeToolbar, ItemPipelineBinding groupMultiplePipelines,
            NestedScrollView mainFilterLayout, RecyclerView rvFocusModeFilterList,
            MaterialTextView tvFocusModeFilterMenuTitle) {
        this.rootView = rootView;
        this.groupFocusModeToolbar = groupFocusModeToolbar;
        this.groupMultiplePipelines = groupMultiplePipelines;
        this.mainFilterLayout = mainFilterLayout;
        this.rvFocusModeFilterList = rvFocusModeFilterList;
        this.tvFocusModeFilterMenuTitle = tvFocusModeFilterMenuTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPipelineFilterMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPipelineFilterMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pipeline_filter_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPipelineFilterMenuBinding bind(View rootView) {
        // Holds the ID currently being looked up. When any lookup returns null, control falls out
        // of the labelled block with id still set to that ID, ready for the error message.
        int id;
        missingId: {
            id = R.id.groupFocusModeToolbar;
            View groupFocusModeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (groupFocusModeToolbar != null) {
                // The nested bind runs before the next lookup, so a failure inside the included
                // toolbar layout surfaces as its own exception before any later IDs are checked.
                FocusModeToolbarViewBinding binding_groupFocusModeToolbar = FocusModeToolbarViewBinding.bind(groupFocusModeToolbar);
                id = R.id.groupMultiplePipelines;
                View groupMultiplePipelines = ViewBindings.findChildViewById(rootView, id);
                if (groupMultiplePipelines != null) {
                    ItemPipelineBinding binding_groupMultiplePipelines = ItemPipelineBinding.bind(groupMultiplePipelines);
                    id = R.id.mainFilterLayout;
                    NestedScrollView mainFilterLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                    if (mainFilterLayout != null) {
                        id = R.id.rvFocusModeFilterList;
                        RecyclerView rvFocusModeFilterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (rvFocusModeFilterList != null) {
                            id = R.id.tvFocusModeFilterMenuTitle;
                            MaterialTextView tvFocusModeFilterMenuTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvFocusModeFilterMenuTitle != null) {
                                // Reached only when all five lookups succeed. The root cast
                                // assumes the layout's root is a ConstraintLayout.
                                return new FragmentPipelineFilterMenuBinding((ConstraintLayout) rootView, binding_groupFocusModeToolbar, binding_groupMultiplePipelines, mainFilterLayout, rvFocusModeFilterList, tvFocusModeFilterMenuTitle);
                            }
                        }
                    }
                }
            }
        }
        // For example, if groupFocusModeToolbar and groupMultiplePipelines are found but
        // mainFilterLayout is not, id still equals R.id.mainFilterLayout here, and its resource
        // name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
