/*
 * Binds one filter list row: the root card, an inner group layout, a tick icon, a filter name text
 * and a barrier view. inflate produces the view tree from the layout and passes it on. bind wraps
 * the root as a card and fetches the four children by id in order. It aborts with the resource
 * name of the first missing one.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;

public final class ItemFilterListBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Alias for the root card; it and getRoot refer to one object.
     */
    @NonNull
    public final MaterialCardView cardFilterList;

    @NonNull
    public final ConstraintLayout groupFilterList;

    @NonNull
    public final AppCompatImageView imgTickFilterList;

    @NonNull
    public final AppCompatTextView tvFilterName;

    /**
     * Declared as a plain View, so the layout may use any view class for the barrier without the
     * cast failing.
     */
    @NonNull
    public final View viewFilterListBarrier;

    private ItemFilterListBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardFilterList,
            @NonNull ConstraintLayout groupFilterList,
            @NonNull AppCompatImageView imgTickFilterList,
            @NonNull AppCompatTextView tvFilterName,
            @NonNull View viewFilterListBarrier) {
        this.rootView = rootView;
        this.cardFilterList = cardFilterList;
        this.groupFilterList = groupFilterList;
        this.imgTickFilterList = imgTickFilterList;
        this.tvFilterName = tvFilterName;
        this.viewFilterListBarrier = viewFilterListBarrier;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Without attaching, the inflater returns the inflated card instead of the parent, which
        // is what bind requires.
        View root = inflater.inflate(R.layout.item_filter_list, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; the one-argument inflate passes false, so it
            // never reaches this.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The root card is matched by cast; findChildViewById scans only the root's
            // descendants and would never return the root.
            MaterialCardView cardFilterList = (MaterialCardView) rootView;

            ConstraintLayout groupFilterList = ViewBindings.findChildViewById(
                    rootView, R.id.groupFilterList);
            // findChildViewById returns null for an absent id, so each child is tested before
            // moving on.
            if (groupFilterList == null) {
                id = R.id.groupFilterList;
                break missingId;
            }

            AppCompatImageView imgTickFilterList = ViewBindings.findChildViewById(
                    rootView, R.id.imgTickFilterList);
            if (imgTickFilterList == null) {
                id = R.id.imgTickFilterList;
                break missingId;
            }

            AppCompatTextView tvFilterName = ViewBindings.findChildViewById(
                    rootView, R.id.tvFilterName);
            if (tvFilterName == null) {
                id = R.id.tvFilterName;
                break missingId;
            }

            View viewFilterListBarrier = ViewBindings.findChildViewById(
                    rootView, R.id.viewFilterListBarrier);
            // Example: if only viewFilterListBarrier is missing, the three earlier lookups succeed
            // and id ends up holding the barrier's id.
            if (viewFilterListBarrier == null) {
                id = R.id.viewFilterListBarrier;
                break missingId;
            }

            return new ItemFilterListBinding((MaterialCardView) rootView, cardFilterList,
                    groupFilterList, imgTickFilterList, tvFilterName, viewFilterListBarrier);
        }
        // Shared by all four break paths, so the exception names exactly one missing view.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
