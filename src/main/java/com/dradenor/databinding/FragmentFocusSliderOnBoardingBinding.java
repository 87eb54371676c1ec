/*
 * Binds the fragment_focus_slider_on_boarding layout to typed fields: a ViewPager2, a
 * WormDotsIndicator, a card with its text, and an inner ConstraintLayout. Both inflate overloads
 * end in bind, which finds each child once by id in a fixed order. bind throws with the first
 * missing id's resource name, so a returned binding holds no null view.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class FragmentFocusSliderOnBoardingBinding implements ViewBinding {

    /**
     * This field is private and exposed through getRoot. parentView holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialCardView cardFocusSliderNext;
    @NonNull
    public final WormDotsIndicator dotsIndicator;
    @NonNull
    public final ConstraintLayout parentView;
    @NonNull
    public final AppCompatTextView tvFocusSliderNext;
    /**
     * This is a child ConstraintLayout found by R.id.view, so unlike parentView it is not the
     * root.
     */
    @NonNull
    public final ConstraintLayout view;
    @NonNull
    public final ViewPager2 viewPageFocusSlider;

    private FragmentFocusSliderOnBoardingBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardFocusSliderNext,
            @NonNull WormDotsIndicator dotsIndicator,
            @NonNull ConstraintLayout parentView, @NonNull AppCompatTextView tvFocusSliderNext,
            @NonNull ConstraintLayout view, @NonNull ViewPager2 viewPageFocusSlider) {
        this.rootView = rootView;
        this.cardFocusSliderNext = cardFocusSliderNext;
        this.dotsIndicator = dotsIndicator;
        this.parentView = parentView;
        this.tvFocusSliderNext = tvFocusSliderNext;
        this.view = view;
        this.viewPageFocusSlider = viewPageFocusSlider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFocusSliderOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, so the root gets no parent layout params
        // and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFocusSliderOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's root for bind.
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_focus_slider_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFocusSliderOnBoardingBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks to the throw after this block. The return inside runs only once
        // all five lookups succeed.
        missingId:
        {
            // id is rewritten before each lookup, so after a break it still holds the one that
            // failed. Later ids are not checked.
            id = R.id.card_focus_slider_next;
            MaterialCardView cardFocusSliderNext = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_focus_slider_next);
            if (cardFocusSliderNext == null) {
                break missingId;
            }

            id = R.id.dots_indicator;
            WormDotsIndicator dotsIndicator = (WormDotsIndicator) ViewBindings.findChildViewById(rootView, R.id.dots_indicator);
            if (dotsIndicator == null) {
                break missingId;
            }

            // The root is cast rather than found, since findChildViewById searches only the root's
            // descendants. id is not updated, and a root that is not a ConstraintLayout throws
            // ClassCastException.
            ConstraintLayout parentView = (ConstraintLayout) rootView;

            id = R.id.tv_focus_slider_next;
            AppCompatTextView tvFocusSliderNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_focus_slider_next);
            if (tvFocusSliderNext == null) {
                break missingId;
            }

            id = R.id.view;
            // A child of another class carrying this id makes the cast throw ClassCastException.
            ConstraintLayout view = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.view);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewPage_focus_slider;
            ViewPager2 viewPageFocusSlider = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPage_focus_slider);
            if (viewPageFocusSlider == null) {
                break missingId;
            }

            return new FragmentFocusSliderOnBoardingBinding((ConstraintLayout) rootView,
                    cardFocusSliderNext, dotsIndicator, parentView, tvFocusSliderNext, view,
                    viewPageFocusSlider);
        }
        // Java keeps statement labels apart from variables, so this local can share the label's
        // name missingId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
