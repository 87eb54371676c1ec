/*
 * Binds one phone list row: the root card, an inner group layout, a tick image, name and type text
 * views and a barrier view. inflate builds the view tree and passes its root to bind. bind can
 * also be called directly on a view already inflated from the same layout. It casts the root to
 * the card, resolves the five children in a fixed order and aborts at the first missing one with
 * its resource name.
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

public final class ItemCallPhoneListBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same object as rootView; the root card is exposed under this name too.
     */
    @NonNull
    public final MaterialCardView cardCallPhoneList;

    @NonNull
    public final ConstraintLayout groupCallPhoneList;

    @NonNull
    public final AppCompatImageView imgTickCallPhoneList;

    @NonNull
    public final AppCompatTextView tvCallPhoneName;

    @NonNull
    public final AppCompatTextView tvCallPhoneType;

    @NonNull
    public final View viewCallPhoneListBarrier;

    private ItemCallPhoneListBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardCallPhoneList,
            @NonNull ConstraintLayout groupCallPhoneList,
            @NonNull AppCompatImageView imgTickCallPhoneList,
            @NonNull AppCompatTextView tvCallPhoneName, @NonNull AppCompatTextView tvCallPhoneType,
            @NonNull View viewCallPhoneListBarrier) {
        this.rootView = rootView;
        this.cardCallPhoneList = cardCallPhoneList;
        this.groupCallPhoneList = groupCallPhoneList;
        this.imgTickCallPhoneList = imgTickCallPhoneList;
        this.tvCallPhoneName = tvCallPhoneName;
        this.tvCallPhoneType = tvCallPhoneType;
        this.viewCallPhoneListBarrier = viewCallPhoneListBarrier;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallPhoneListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false in this call so the returned view is the card itself;
        // the parent, if any, only shapes its layout params.
        View root = inflater.inflate(R.layout.item_call_phone_list, parent, false);
        // Passing true requires a non-null parent, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallPhoneListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // A root that is not a MaterialCardView throws ClassCastException here before any
            // child is searched.
            MaterialCardView cardCallPhoneList = (MaterialCardView) rootView;

            // Children come from findChildViewById, which returns null rather than throwing when
            // an id is absent, so each result is checked.
            ConstraintLayout groupCallPhoneList = ViewBindings.findChildViewById(
                    rootView, R.id.groupCallPhoneList);
            if (groupCallPhoneList == null) {
                id = R.id.groupCallPhoneList;
                break missingId;
            }

            AppCompatImageView imgTickCallPhoneList = ViewBindings.findChildViewById(
                    rootView, R.id.imgTickCallPhoneList);
            if (imgTickCallPhoneList == null) {
                id = R.id.imgTickCallPhoneList;
                break missingId;
            }

            // Example: if tvCallPhoneName and tvCallPhoneType are both missing, the break happens
            // here and the type view is never searched, so the message names only tvCallPhoneName.
            AppCompatTextView tvCallPhoneName = ViewBindings.findChildViewById(
                    rootView, R.id.tvCallPhoneName);
            if (tvCallPhoneName == null) {
                id = R.id.tvCallPhoneName;
                break missingId;
            }

            AppCompatTextView tvCallPhoneType = ViewBindings.findChildViewById(
                    rootView, R.id.tvCallPhoneType);
            if (tvCallPhoneType == null) {
                id = R.id.tvCallPhoneType;
                break missingId;
            }

            View viewCallPhoneListBarrier = ViewBindings.findChildViewById(
                    rootView, R.id.viewCallPhoneListBarrier);
            if (viewCallPhoneListBarrier == null) {
                id = R.id.viewCallPhoneListBarrier;
                break missingId;
            }

            return new ItemCallPhoneListBinding((MaterialCardView) rootView, cardCallPhoneList,
                    groupCallPhoneList, imgTickCallPhoneList, tvCallPhoneName, tvCallPhoneType,
                    viewCallPhoneListBarrier);
        }
        // The message is built only after the block, so all five failure paths share one throw.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
