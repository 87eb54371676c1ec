/*
 * Shows a time picker that opens on the time of day of a given epoch-millisecond value, or on the
 * current time. When a time is set, it formats the time using the app's 24-hour preference. If
 * date text came from the date picker, that text is added after the time, and the result is
 * written into the target view by id. Settings load from arguments or saved state, the same way as
 * in the date picker. A listener set from outside replaces the formatting and writing.
 */
package com.dradenor.android.customui.datepicker;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.dradenor.android.Application;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.internal.SystemClock;

@Instrumented
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener, TraceFieldInterface {

    /**
     * Holds the same string as DatePickerFragment.EXTRA_DATE_INPUT, so both constants name the
     * same bundle key.
     */
    public static final String EXTRA_DATE_INPUT = "date-input";

    public Trace _nr_trace;

    /** New Relic's tracing hands each fragment its trace here. */
    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }
    private int mEditTextId;
    /**
     * Date text sent by the date picker under its EXTRA_DATE_OUTPUT key; only read here.
     */
    private String mInputString;
    /**
     * mOutputString and mOutputTime are set only in onTimeSet.
     */
    private String mOutputString;
    private String mOutputTime;
    private Long mInitialDate;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;

    /**
     * Saved state wins over arguments, and keys that are absent leave the fields as they are.
     */
    private void handleExtras(Bundle savedInstanceState) {

        final Bundle bundle;

        if (savedInstanceState == null) {

            if (getArguments() != null) {
                bundle = getArguments();
            } else {
                bundle = new Bundle();
            }
        } else {
            bundle = savedInstanceState;
        }

        if (bundle.containsKey(DatePickerFragment.EXTRA_EDIT_TEXT_ID)) {
            mEditTextId = bundle.getInt(DatePickerFragment.EXTRA_EDIT_TEXT_ID);
        }

        if (bundle.containsKey(DatePickerFragment.EXTRA_DATE_OUTPUT)) {
            mInputString = bundle.getString(DatePickerFragment.EXTRA_DATE_OUTPUT);
        }

        if (bundle.containsKey(DatePickerFragment.EXTRA_DATE_INPUT)) {
            mInitialDate = bundle.getLong(DatePickerFragment.EXTRA_DATE_INPUT);
        }
    }

    public static TimePickerFragment newInstance() {
        return new TimePickerFragment();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        handleExtras(savedInstanceState);

        final LocalTime timeOfDay;
        // The time of day of the given instant in the device zone.
        if (mInitialDate != null) {
            timeOfDay = Instant.ofEpochMilli(mInitialDate)
                    .atZone(ZoneId.systemDefault())
                    .toLocalTime();
        } else {
            timeOfDay = LocalTime.now(SystemClock.getInstance());
        }

        final int hourOfDay = timeOfDay.getHour();
        final int minuteOfHour = timeOfDay.getMinute();
        // The dialog's 12- or 24-hour display follows the device setting, while onTimeSet formats
        // with the app preference, so the two can differ.
        final boolean is24HourFormat = DateFormat.is24HourFormat(getActivity());

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), 2132083035, this, hourOfDay, minuteOfHour, is24HourFormat);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // An id of 0 is skipped; on reload that gives the same result, since the field defaults to
        // 0.
        if (mEditTextId != 0) {
            outState.putInt(DatePickerFragment.EXTRA_EDIT_TEXT_ID, mEditTextId);
        }

        // Empty text is skipped; onTimeSet treats empty text and missing text the same way.
        if (mInputString != null && !mInputString.equals("")) {
            outState.putString(DatePickerFragment.EXTRA_DATE_OUTPUT, mInputString);
        }

        if (mInitialDate != null) {
            outState.putLong(EXTRA_DATE_INPUT, mInitialDate);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // An outside listener gets the raw hour and minute, and nothing is written to the view.
        if (mTimeSetListener != null) {
            mTimeSetListener.onTimeSet(view, hourOfDay, minute);
            return;
        }

        // Format the chosen time and put it before the date passed in, if any
        final LocalTime timeOfDay = LocalTime.of(hourOfDay, minute);

        final boolean militaryTime = SharedPrefs.getMilitaryTime(Application.getContext());

        mOutputTime = DateTimeHelper
                .timeFormat(militaryTime).format(timeOfDay);

        if (!TextUtils.isEmpty(mInputString)) {
            // The time text comes first, then one space, then the date text.
            mOutputString = String.format("%s %s", mOutputTime, mInputString);
        } else {
            mOutputString = mOutputTime;
        }

        DateTimeDialogHelper.setDestinationText(getActivity(), mEditTextId, mOutputString);
    }

    public void setTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        mTimeSetListener = listener;
    }

    /**
     * Seeds only the starting time; no target id or date text is set, so those must be added to
     * the arguments for the view to be filled.
     */
    public static TimePickerFragment newInstance(Long date) {

        Bundle args = new Bundle();

        if (date != null) {
            args.putLong(DatePickerFragment.EXTRA_DATE_INPUT, date);
        }

        TimePickerFragment pickerFragment = new TimePickerFragment();
        pickerFragment.setArguments(args);

        return pickerFragment;
    }
}
