package com.dradenor.android.cardscanner;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The scanning line of the card scanner's progress dialog: moves the view down by the given distance (in dp) and
 * back up again, once per repeat.
 */
public class CardScannerAnimation extends Animation {

    private final float mDistance;

    public CardScannerAnimation(View view, float distanceDp) {
        mDistance = distanceDp * view.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float down = interpolatedTime < 0.5F ? interpolatedTime * 2 : (1 - interpolatedTime) * 2;
        t.getMatrix().setTranslate(0, mDistance * down);
    }
}
