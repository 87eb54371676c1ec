/*
 * Binds the fragment_focus_second_slider layout to typed fields for the slider image, its frame,
 * and the headline and body texts, with the same field set and lookup order as the first slider's
 * binding. inflate always ends in bind, which finds every child before the private constructor
 * runs. The first missing id aborts binding with a NullPointerException that names it, so no field
 * is ever null.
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

public final class FragmentFocusSecondSliderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imgViewSlider;
    @NonNull
    public final FrameLayout imgViewSliderGroup;
    /**
     * This is the root view cast in bind, not a looked-up child, so it is the same object that
     * getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout parentView;
    @NonNull
    public final MaterialTextView tvSliderBody;
    @NonNull
    public final MaterialTextView tvSliderHeadline;

    private FragmentFocusSecondSliderBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentFocusSecondSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFocusSecondSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that the inflater returns this layout's root for bind
        // rather than the parent. Passing parent still lets the inflater shape the root's layout
        // params.
        View root = inflater.inflate(R.layout.fragment_focus_second_slider, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFocusSecondSliderBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId:
        {
            // id is rewritten before each lookup, so after a break it holds the failed one. Once a
            // lookup misses, the remaining ones are skipped.
            id = R.id.img_view_slider;
            // If this id belongs to a view of another class, the cast throws ClassCastException
            // instead of producing the missing-view error.
            AppCompatImageView imgViewSlider = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_view_slider);
            if (imgViewSlider == null) {
                break missingId;
            }

            id = R.id.img_view_slider_group;
            FrameLayout imgViewSliderGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.img_view_slider_group);
            if (imgViewSliderGroup == null) {
                break missingId;
            }

            // The root is cast rather than found, and id is left alone. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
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

            return new FragmentFocusSecondSliderBinding((ConstraintLayout) rootView, imgViewSlider,
                    imgViewSliderGroup, parentView, tvSliderBody, tvSliderHeadline);
        }
        // getResourceName returns package:type/entry, for example ...:id/tv_slider_headline when
        // the headline is the first id missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
