/*
 * Binds the fragment_focus_first_slider layout to typed fields: the slider image, the frame around
 * it, and the headline and body texts. Both inflate overloads end in bind, which resolves each
 * child once and hands the views to the private constructor, so a returned binding never holds a
 * null view. A layout that lacks a required id fails inside bind instead.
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

public final class FragmentFocusFirstSliderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imgViewSlider;
    @NonNull
    public final FrameLayout imgViewSliderGroup;
    /**
     * This view is not looked up by id: bind casts the root itself, so this field and getRoot()
     * are always one object.
     */
    @NonNull
    public final ConstraintLayout parentView;
    @NonNull
    public final MaterialTextView tvSliderBody;
    @NonNull
    public final MaterialTextView tvSliderHeadline;

    private FragmentFocusFirstSliderBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentFocusFirstSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFocusFirstSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params for the parent's
        // type and still returns the layout's own root, which bind needs. Attaching happens by
        // hand below.
        View root = inflater.inflate(R.layout.fragment_focus_first_slider, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFocusFirstSliderBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first miss, so only that id is reported
            // and later ids are never checked.
            id = R.id.img_view_slider;
            // A view that has this id but is of another class makes the cast throw
            // ClassCastException.
            AppCompatImageView imgViewSlider = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_view_slider);
            if (imgViewSlider == null) {
                break missingId;
            }

            id = R.id.img_view_slider_group;
            FrameLayout imgViewSliderGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.img_view_slider_group);
            if (imgViewSliderGroup == null) {
                break missingId;
            }

            // There is no lookup here, so id keeps its last value. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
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

            return new FragmentFocusFirstSliderBinding((ConstraintLayout) rootView, imgViewSlider,
                    imgViewSliderGroup, parentView, tvSliderBody, tvSliderHeadline);
        }
        // getResourceName gives the package:type/entry form, so a missing body text is reported as
        // ...:id/tv_slider_body.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
