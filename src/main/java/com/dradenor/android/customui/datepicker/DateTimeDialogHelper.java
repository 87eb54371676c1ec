package com.dradenor.android.customui.datepicker;

import G6.e_2;
import G6.f_2;
import G6.g_2;
import G6.p_2;
import G6.s_2;

import H6.d_2;

import I6.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dradenor.android.Application;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;
import com.dradenor.models.serializers.ZonedDateTimeSerializer;

/**
 * Every show method casts the context to FragmentActivity, so the context must be one.
 */
public class DateTimeDialogHelper {

    private final Context mContext;

    public DateTimeDialogHelper(Context context) {
        mContext = context;
    }

    /**
     * Does nothing when the activity is null or has no view with this id. A view found under the
     * id must be a TextView, or the cast throws.
     */
    public static void setDestinationText(Activity activity, int id, String text) {
        if (activity != null && activity.findViewById(id) != null)
            ((TextView) activity.findViewById(id)).setText(text);
    }

    private void showDateTimePicker(View view, boolean needTime, boolean showClear, Long date) {

        final DatePickerFragment newFragment = DatePickerFragment.newInstance();

        Bundle bundle = new Bundle();
        // The pickers find the target view later by this id, so the view needs an id the activity
        // can look up.
        bundle.putInt(DatePickerFragment.EXTRA_EDIT_TEXT_ID, view.getId());
        bundle.putBoolean(DatePickerFragment.EXTRA_DATE_NEEDS_TIME, needTime);
        bundle.putBoolean(DatePickerFragment.EXTRA_SHOW_CLEAR, showClear);

        // Without an initial date the picker opens on today.
        if (date != null) {
            bundle.putLong(DatePickerFragment.EXTRA_DATE_INPUT, date);
        }

        newFragment.setArguments(bundle);

        newFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "datePicker");
    }

    public void showDateAndTimePickerDialog(final boolean showClear,
                                            final Long date,
                                            final DateAndTimePickerFragment.Listener listener) {

        final DateAndTimePickerFragment timePickerFragment = new DateAndTimePickerFragment();
        timePickerFragment.setListener(listener);

        final Bundle bundle = new Bundle();
        bundle.putBoolean(DatePickerFragment.EXTRA_SHOW_CLEAR, showClear);
        bundle.putLong(DatePickerFragment.EXTRA_DATE_INPUT, date);

        timePickerFragment.setArguments(bundle);
        timePickerFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dateTimePicker");
    }

    public void showDatePickerDialog(View v) {
        showDateTimePicker(v, false, false, null);
    }

    public void showDateTimePickerDialog(final View view) {
        showDateTimePicker(view, true, false, null);
    }

    public void showTimePickerDialog(final View view) {
        final Bundle arguments = new Bundle();
        this.showTimePickerDialog(view, arguments);
    }

    /**
     * Adds the view id to the caller's bundle. DatePickerFragment uses this bundle to pass its
     * date text along.
     */
    protected void showTimePickerDialog(final View view, final Bundle arguments) {

        final TimePickerFragment newFragment = TimePickerFragment.newInstance();
        arguments.putInt(DatePickerFragment.EXTRA_EDIT_TEXT_ID, view.getId());
        newFragment.setArguments(arguments);

        newFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "timePicker");
    }

    public void showDatePickerDialog(View view, String date) {
        Long dateTime = null;

        // Empty text skips parsing, so the picker opens on today.
        if (!TextUtils.isEmpty(date))
            dateTime = DateTimeDialogHelper.parse(date);
        showDateTimePicker(view, false, false, dateTime);
    }

    public static Long parse(String dateString) {

        // The 12/24-hour preference decides which time pattern the text is matched against.
        final boolean isMilitaryTime = SharedPrefs.getMilitaryTime(Application.getContext());
        return DateTimeDialogHelper.parse(dateString, isMilitaryTime, p_2.y());
    }

    /**
     * Returns null for empty text and -1 when the text matches neither the time-and-date pattern
     * nor the plain date pattern. Otherwise it returns the parsed moment as a long, in the form
     * EXTRA_DATE_INPUT takes.
     */
    public static Long parse(String dateString, boolean isMilitaryTime, p_2 zoneId) {

        if (TextUtils.isEmpty(dateString)) return null;

        final b_2 dateFormat = DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR;
        final b_2 dateTimeFormat = DateTimeHelper.timeDateYearFormat(isMilitaryTime);

        final d_2 dateTimeResult;
        final d_2 zonedTimeResult = ZonedDateTimeSerializer
                .getInstance().parse(dateString, zoneId, dateTimeFormat);

        // The time-and-date pattern is tried first. Only when it fails is the text read as a date
        // alone.
        if (zonedTimeResult != null) {
            dateTimeResult = zonedTimeResult;
        } else {

            // Fall back to a plain date at the start of the day
            final e_2 date = LocalDateSerializer
                    .getInstance().parse(dateString, dateFormat);

            if (date == null) {
                dateTimeResult = null;
            } else {

                final g_2 time = g_2.M(0, 0, 0, 0);
                final f_2 dateTime = f_2.U(date, time);
                dateTimeResult = s_2.L(dateTime, zoneId);

            }
        }

        if (dateTimeResult == null) {
            return -1L;
        } else {
            return dateTimeResult.A().S();
        }
    }

    public void showDatePickerDialog(View view, boolean showClear) {
        showDateTimePicker(view, false, showClear, null);
    }

    public void showDatePickerDialog(View view, boolean showClear, String date) {
        Long dateTime = null;

        if (!TextUtils.isEmpty(date))
            dateTime = DateTimeDialogHelper.parse(date);
        showDateTimePicker(view, false, showClear, dateTime);
    }

    public void showDateTimePickerDialog(final View view, boolean showClear) {
        showDateTimePicker(view, true, showClear, null);
    }
}
