/*
 * A time picker that reports a time change when the user taps an AM or PM button, and that keeps
 * its parent from taking over its touch gestures. init walks a fixed child path to the AM/PM
 * container and puts one touch listener on both buttons. That listener calls the listener saved by
 * setOnTimeChangedListener. init runs only from onFinishInflate, so none of the constructors
 * installs it.
 */
package com.dradenor.android.customui.datepicker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TimePicker;

public class AmPmAwareTimePicker extends TimePicker {

    private static final String TAG = AmPmAwareTimePicker.class.getSimpleName();

    private OnTimeChangedListener onTimeChangedListener;

    public AmPmAwareTimePicker(Context context) {
        super(context);
    }

    public AmPmAwareTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmPmAwareTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AmPmAwareTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // If the hierarchy is nested differently than expected, a cast or lookup fails, the
        // exception is swallowed, and no listener is attached.
        try {
            // Container of the AM/PM buttons inside the picker's view hierarchy
            ViewGroup view = (ViewGroup)((ViewGroup)((ViewGroup)getChildAt(0)).getChildAt(0)).getChildAt(3);

            // Only finger-up events are handled. The listener always returns false, so the button
            // still gets its normal click handling.
            OnTouchListener listener = (v, event) -> {
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    return false;
                }

                int curHour = getCurrentHour();

                // Skips a tap on the button that matches the current half of the day; the second
                // child stands for hours 12 to 23. Example: at hour 9 a tap on the second child
                // reports 21, while at hour 15 a tap on it reports nothing.
                if ((v == view.getChildAt(1)) == (curHour >= 12)) {
                    return false;
                }

                if (curHour >= 12) {
                    curHour = curHour - 12;
                } else {
                    curHour = curHour + 12;
                }

                if (onTimeChangedListener != null) {
                    onTimeChangedListener.onTimeChanged(AmPmAwareTimePicker.this, curHour, getCurrentMinute());
                }

                return false;
            };

            View low = view.getChildAt(0);
            View high = view.getChildAt(1);

            low.setOnTouchListener(listener);
            high.setOnTouchListener(listener);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();

            if (parent != null) {
                // Asks the ancestors not to intercept this gesture. Returning false still lets the
                // event reach the picker's children.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        return false;
    }

    @Override
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        super.setOnTimeChangedListener(onTimeChangedListener);
        // Also kept here because the AM/PM touch listener calls it directly.
        this.onTimeChangedListener = onTimeChangedListener;
    }
}
