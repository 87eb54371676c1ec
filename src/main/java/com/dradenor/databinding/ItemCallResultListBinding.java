/*
 * Binds a call result list row: the root card, an inner group layout, a tick image, a name text
 * and a barrier view. Callers either inflate a new row or bind an existing root. In both cases
 * bind checks four children in order and fails on the first absent one, reporting its resource
 * name.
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

public final class ItemCallResultListBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Holds the root card again, identical to what getRoot returns.
     */
    @NonNull
    public final MaterialCardView cardCallResultList;

    @NonNull
    public final ConstraintLayout groupCallResultList;

    @NonNull
    public final AppCompatImageView imgTickCallResultList;

    @NonNull
    public final AppCompatTextView tvCallResultName;

    /**
     * Typed as plain View, so whatever view class the layout uses here binds without a cast
     * failure.
     */
    @NonNull
    public final View viewCallResultListBarrier;

    private ItemCallResultListBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardCallResultList,
            @NonNull ConstraintLayout groupCallResultList,
            @NonNull AppCompatImageView imgTickCallResultList,
            @NonNull AppCompatTextView tvCallResultName,
            @NonNull View viewCallResultListBarrier) {
        this.rootView = rootView;
        this.cardCallResultList = cardCallResultList;
        this.groupCallResultList = groupCallResultList;
        this.imgTickCallResultList = imgTickCallResultList;
        this.tvCallResultName = tvCallResultName;
        this.viewCallResultListBarrier = viewCallResultListBarrier;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallResultListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallResultListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the card root that bind casts; asking the inflater
        // to attach would return the parent instead.
        View root = inflater.inflate(R.layout.item_call_result_list, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, which needs a non-null parent because addView
            // is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallResultListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The card is the root view, and findChildViewById looks only below it, so it is cast
            // rather than looked up.
            MaterialCardView cardCallResultList = (MaterialCardView) rootView;

            ConstraintLayout groupCallResultList = ViewBindings.findChildViewById(
                    rootView, R.id.groupCallResultList);
            // A null here means the layout lacks groupCallResultList; id records it and the break
            // skips the remaining lookups.
            if (groupCallResultList == null) {
                id = R.id.groupCallResultList;
                break missingId;
            }

            AppCompatImageView imgTickCallResultList = ViewBindings.findChildViewById(
                    rootView, R.id.imgTickCallResultList);
            if (imgTickCallResultList == null) {
                id = R.id.imgTickCallResultList;
                break missingId;
            }

            AppCompatTextView tvCallResultName = ViewBindings.findChildViewById(
                    rootView, R.id.tvCallResultName);
            if (tvCallResultName == null) {
                id = R.id.tvCallResultName;
                break missingId;
            }

            View viewCallResultListBarrier = ViewBindings.findChildViewById(
                    rootView, R.id.viewCallResultListBarrier);
            // The barrier is checked last, so its name is reported only if the group, tick and
            // name views were all found.
            if (viewCallResultListBarrier == null) {
                id = R.id.viewCallResultListBarrier;
                break missingId;
            }

            return new ItemCallResultListBinding((MaterialCardView) rootView, cardCallResultList,
                    groupCallResultList, imgTickCallResultList, tvCallResultName,
                    viewCallResultListBarrier);
        }
        // getResourceName turns the numeric id into its resource name so the error shows which
        // view is missing.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
