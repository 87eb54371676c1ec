/*
 * Starts the date, time and date-and-time pickers for an activity, and reads displayed date text
 * back into epoch milliseconds. Each show call casts the stored context to FragmentActivity, so
 * only such a context can show a dialog. Date pickers are told which view to fill through its id
 * in their arguments. The parse methods first try a date-with-time format, then fall back to a
 * plain date at midnight.
 */
package com.dradenor.android.customui.datepicker;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import org.threeten.bp.chrono.ChronoZonedDateTime;

import org.threeten.bp.format.DateTimeFormatter;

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

public class DateTimeDialogHelper {

    private final Context mContext;

    public DateTimeDialogHelper(Context context) {
        mContext = context;
    }

    /**
     * The view must be a TextView for the cast to work; a null activity or an unknown id makes
     * this do nothing.
     */
    public static void setDestinationText(Activity activity, int id, String text) {
        if (activity != null && activity.findViewById(id) != null)
            ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The view's id becomes the target the picker fills. The date key is added only for a non-null
     * date, so null opens the picker on today.
     */
    private void showDateTimePicker(View view, boolean needTime, boolean showClear, Long date) {

        final DatePickerFragment newFragment = DatePickerFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putInt(DatePickerFragment.EXTRA_EDIT_TEXT_ID, view.getId());
        bundle.putBoolean(DatePickerFragment.EXTRA_DATE_NEEDS_TIME, needTime);
        bundle.putBoolean(DatePickerFragment.EXTRA_SHOW_CLEAR, showClear);

        if (date != null) {
            bundle.putLong(DatePickerFragment.EXTRA_DATE_INPUT, date);
        }

        newFragment.setArguments(bundle);

        newFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "datePicker");
    }

    /**
     * The listener is set directly on the fragment, and only clearing and the date go through the
     * arguments.
     */
    public void showDateAndTimePickerDialog(final boolean showClear,
                                            final Long date,
                                            final DateAndTimePickerFragment.Listener listener) {

        final DateAndTimePickerFragment timePickerFragment = new DateAndTimePickerFragment();
        timePickerFragment.setListener(listener);

        final Bundle bundle = new Bundle();
        bundle.putBoolean(DatePickerFragment.EXTRA_SHOW_CLEAR, showClear);
        if (date != null) {
            bundle.putLong(DatePickerFragment.EXTRA_DATE_INPUT, date);
        }

        timePickerFragment.setArguments(bundle);
        timePickerFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dateTimePicker");
    }

    public void showDatePickerDialog(View v) {
        showDateTimePicker(v, false, false, null);
    }

    public void showDateTimePickerDialog(final View view) {
        showDateTimePicker(view, true, false, null);
    }

    /**
     * An empty bundle carries no date text, so the time picker writes the time alone.
     */
    public void showTimePickerDialog(final View view) {
        final Bundle arguments = new Bundle();
        this.showTimePickerDialog(view, arguments);
    }

    /**
     * Adds the target id to the caller's bundle itself, next to any date text already in it,
     * before handing it over as arguments.
     */
    protected void showTimePickerDialog(final View view, final Bundle arguments) {

        final TimePickerFragment newFragment = TimePickerFragment.newInstance();
        arguments.putInt(DatePickerFragment.EXTRA_EDIT_TEXT_ID, view.getId());
        newFragment.setArguments(arguments);

        newFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "timePicker");
    }

    /**
     * Empty text opens on today. Unparseable text gives -1 from parse, and that value is passed on
     * like any other date.
     */
    public void showDatePickerDialog(View view, String date) {
        Long dateTime = null;

        if (!TextUtils.isEmpty(date))
            dateTime = DateTimeDialogHelper.parse(date);
        showDateTimePicker(view, false, false, dateTime);
    }

    /**
     * Uses the app's 24-hour preference and the device time zone.
     */
    public static Long parse(String dateString) {

        final boolean isMilitaryTime = SharedPrefs.getMilitaryTime(Application.getContext());
        return DateTimeDialogHelper.parse(dateString, isMilitaryTime, ZoneId.systemDefault());
    }

    /**
     * Returns null for empty text, epoch millis when either format matches, and -1 when neither
     * matches.
     */
    public static Long parse(String dateString, boolean isMilitaryTime, ZoneId zoneId) {

        if (TextUtils.isEmpty(dateString)) return null;

        final DateTimeFormatter dateFormat = DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR;
        final DateTimeFormatter dateTimeFormat = DateTimeHelper.timeDateYearFormat(isMilitaryTime);

        final ChronoZonedDateTime dateTimeResult;
        // A null result here means the text did not match the date-and-time format.
        final ChronoZonedDateTime zonedTimeResult = ZonedDateTimeSerializer
                .getInstance().parse(dateString, zoneId, dateTimeFormat);

        if (zonedTimeResult != null) {
            dateTimeResult = zonedTimeResult;
        } else {

            // Fall back to a plain date at the start of the day
            final LocalDate date = LocalDateSerializer
                    .getInstance().parse(dateString, dateFormat);

            if (date == null) {
                dateTimeResult = null;
            } else {

                // Midnight in the given zone; in UTC the epoch day gives 0, and each later day
                // adds 86,400,000.
                final LocalTime time = LocalTime.MIDNIGHT;
                final LocalDateTime dateTime = LocalDateTime.of(date, time);
                dateTimeResult = ZonedDateTime.of(dateTime, zoneId);

            }
        }

        if (dateTimeResult == null) {
            // -1 keeps unparseable text apart from empty text, which gives null.
            return -1L;
        } else {
            return dateTimeResult.toInstant().toEpochMilli();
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
