/*
 * Binds the fragment_focus_third_slider layout to typed fields for the slider image, its frame,
 * and the headline and body texts, mirroring the other two slider bindings. inflate always ends in
 * bind, which resolves every child before the private constructor runs. A missing required id
 * aborts with a NullPointerException that carries its resource name.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class FragmentFocusThirdSliderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imgViewSlider;
    @NonNull
    public final FrameLayout imgViewSliderGroup;
    /**
     * This view is not found by id: bind casts the root itself, so this field and getRoot() are
     * one object.
     */
    @NonNull
    public final ConstraintLayout parentView;
    @NonNull
    public final MaterialTextView tvSliderBody;
    @NonNull
    public final MaterialTextView tvSliderHeadline;

    private FragmentFocusThirdSliderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgViewSlider,
            @NonNull FrameLayout imgViewSliderGroup,
            @NonNull ConstraintLayout parentView, @NonNull MaterialTextView tvSliderBody,
            @NonNull MaterialTextView tvSliderHeadline) {
        this.rootView = rootView;
        this.imgViewSlider = imgViewSlider;
        this.imgViewSliderGroup = imgViewSliderGroup;
        this.parentView = parentView;
        this.tvSliderBody = tvSliderBody;
        this.tvSliderHeadline = tvSliderHeadline;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFocusThirdSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFocusThirdSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is held false so that bind receives this layout's root and not the parent.
        // Passing parent still gives the root layout params of the parent's type.
        View root = inflater.inflate(R.layout.fragment_focus_third_slider, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFocusThirdSliderBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups go in this order and stop at the first miss, so only that id is reported and
            // the rest are never looked up.
            id = R.id.img_view_slider;
            // A view with this id but a different class makes the cast throw ClassCastException.
            AppCompatImageView imgViewSlider = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_view_slider);
            if (imgViewSlider == null) {
                break missingId;
            }

            id = R.id.img_view_slider_group;
            FrameLayout imgViewSliderGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.img_view_slider_group);
            if (imgViewSliderGroup == null) {
                break missingId;
            }

            // The root is cast without a lookup, so id is unchanged. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout parentView = (ConstraintLayout) rootView;

            id = R.id.tv_slider_body;
            MaterialTextView tvSliderBody = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_slider_body);
            if (tvSliderBody == null) {
                break missingId;
            }

            id = R.id.tv_slider_headline;
            MaterialTextView tvSliderHeadline = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.tv_slider_headline);
            if (tvSliderHeadline == null) {
                break missingId;
            }

            return new FragmentFocusThirdSliderBinding((ConstraintLayout) rootView, imgViewSlider,
                    imgViewSliderGroup, parentView, tvSliderBody, tvSliderHeadline);
        }
        // getResourceName yields package:type/entry, so a missing image frame is reported as
        // ...:id/img_view_slider_group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
