/*
 * A dialog fragment that lets the user pick a date and a time on two tabs of a ViewPager and hands
 * the result to a Listener. Everything shares one Calendar, which handleExtras builds from saved
 * state or arguments before any page exists. The pickers are seeded from that calendar, their
 * change callbacks write back into it, and fillCalendar copies both pickers into it on OK and on
 * save. okPressed then turns it into formatted text for the listener.
 */
package com.dradenor.android.customui.datepicker;

import org.threeten.bp.LocalDateTime;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dradenor.android.R;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.Utils;
import com.dradenor.models.helpers.DateTimeHelper;

import java.util.Calendar;
import java.util.TimeZone;

@SuppressLint("InflateParams")
public class DateAndTimePickerFragment extends DialogFragment implements TimePicker
        .OnTimeChangedListener, DatePicker.OnDateChangedListener {

    public static final String EXTRA_EDIT_TEXT_ID = "edit-text-id";
    public static final String EXTRA_SHOW_CLEAR = "show-clear";
    public static final String EXTRA_DATE_INPUT = "date-input";

    private static final String TAG = DateAndTimePickerFragment.class.getSimpleName();

    private Listener mListener;

    private PickerAdapter mAdapter;
    private AlertDialog mAlertDialog;
    private int mAlertPadding;

    private int mEditTextId;
    private boolean mShowClearOption;

    private Long mInitialDate;
    /**
     * The one selection shared by the pickers, okPressed and saved state, in the device's default
     * time zone.
     */
    private Calendar mCalendar;

    private TimeZone getTimezone() {
        return TimeZone.getDefault();
    }

    private void handleExtras(android.os.Bundle savedInstanceState) {
        android.os.Bundle args;
        // Saved state comes before arguments, so a recreated dialog keeps the user's choice.
        // Missing arguments become an empty bundle, so the lookups below need no null checks.
        if (savedInstanceState == null) {
            args = getArguments() != null ? getArguments() : new android.os.Bundle();
        } else {
            args = savedInstanceState;
        }

        if (args.containsKey(EXTRA_EDIT_TEXT_ID))
            mEditTextId = args.getInt(EXTRA_EDIT_TEXT_ID);

        if (args.containsKey(EXTRA_SHOW_CLEAR))
            mShowClearOption = args.getBoolean(EXTRA_SHOW_CLEAR);

        if (args.containsKey(EXTRA_DATE_INPUT))
            mInitialDate = args.getLong(EXTRA_DATE_INPUT);

        // With no date given, or with the clear option requested, the start is the current time
        // and the clear option is switched off. Example: arguments that carry a date and
        // show-clear true still open at the current time, and show-clear is saved as false.
        if (mInitialDate == null || mShowClearOption) {
            mInitialDate = System.currentTimeMillis();
            mShowClearOption = false;
        }

        mCalendar = Calendar.getInstance(getTimezone());
        mCalendar.setTimeInMillis(mInitialDate);

    }


    @Override
    public android.app.Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // Runs before the adapter is attached, because creating the pages reads mCalendar.
        handleExtras(savedInstanceState);

        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        final View view = inflater.inflate(2131558657, null);

        TabLayout tabLayout = (TabLayout)view.findViewById(R.id.tab_layout);
        ViewPager pager = (ViewPager)view.findViewById(R.id.pager);

        // Kept in mAdapter because okPressed and onSaveInstanceState call its fillCalendar.
        pager.setAdapter(mAdapter = new PickerAdapter());
        tabLayout.setupWithViewPager(pager);

        mAlertPadding = Utils.dpToPx(32.0F);
        mAlertDialog = new AlertDialog.Builder(requireActivity(), 2132083036)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> okPressed())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                })
                .setView(view)
                .create();

        // Posted so that it runs after the pager is laid out and has a real width. The window is
        // then sized to that width plus mAlertPadding, with its height wrapping the content.
        pager.post(() -> {
            if (mAlertDialog.getWindow() != null) {
                mAlertDialog.getWindow().setLayout(pager.getWidth() + mAlertPadding,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        return mAlertDialog;
    }

    private void okPressed() {
        // Reads both pickers, so both pages must already exist when OK is pressed.
        mAdapter.fillCalendar();
        // Calendar.MONTH counts from zero while LocalDateTime counts from one, so a March value
        // stored as 2 becomes 3. Seconds are fixed at 0.
        final LocalDateTime dateTimeValue = LocalDateTime.of(mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH),
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE), 0);

        // The formatter follows the 24-hour preference stored in SharedPrefs.
        String initialText = DateTimeHelper.timeDateYearFormat(SharedPrefs
                .getMilitaryTime(getContext())).format(dateTimeValue);
        // With no listener the selection is dropped; a listener receives the shared calendar
        // itself together with the text.
        if (mListener != null)
            mListener.dateAndTimeSelected(mCalendar, initialText);
    }

    @Override public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from zero like Calendar.MONTH, so it is stored unchanged.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @Override public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mCalendar.set(Calendar.MINUTE, minute);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void dateAndTimeSelected(Calendar cal, String initialText);
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        outState.putInt(EXTRA_EDIT_TEXT_ID, mEditTextId);
        outState.putBoolean(EXTRA_SHOW_CLEAR, mShowClearOption);

        // mAdapter is null if state is saved before onCreateDialog has run. Otherwise the pickers
        // are first copied into the calendar, so the saved millis match what is on screen.
        if (mAdapter != null) mAdapter.fillCalendar();

        mInitialDate = mCalendar.getTimeInMillis();
        outState.putLong(EXTRA_DATE_INPUT, mInitialDate);

        super.onSaveInstanceState(outState);
    }

    /**
     * Supplies the two pages, the date at position 0 and the time at any other position. Each
     * page's key object is its own view, which isViewFromObject and destroyItem rely on.
     */
    class PickerAdapter extends PagerAdapter {

        private static final int PAGE_COUNT = 2;
        TimePicker mTimePicker;
        DatePicker mDatePicker;

        @Override public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                View datePickerView =
                        LayoutInflater.from(getActivity()).inflate(2131558656, null);

                //Give datepicker it's tab instead of creating a new fragment and destroying it
                mDatePicker = (DatePicker)datePickerView.findViewById(R.id.date_picker);
                // Initialize the DatePicker widget.
                final int year = mCalendar.get(Calendar.YEAR);
                final int month = mCalendar.get(Calendar.MONTH);
                final int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                // Passing the fragment as the listener sends every date change to onDateChanged.
                mDatePicker.init(year, month, day, DateAndTimePickerFragment.this);

                container.addView(datePickerView);
                return datePickerView;

            } else {
                // This local variable shadows the field. The return statement below stores it in
                // the field so that fillCalendar can read it.
                final TimePicker mTimePicker = new AmPmAwareTimePicker(container.getContext());
                final int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                final int minute = mCalendar.get(Calendar.MINUTE);
                boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat
                        (getActivity());
                mTimePicker.setIs24HourView(is24HourFormat);

                // Hour and minute are set before the fragment becomes the listener, so seeding the
                // picker does not call onTimeChanged.
                mTimePicker.setHour(hour);
                mTimePicker.setMinute(minute);

                mTimePicker.setOnTimeChangedListener(DateAndTimePickerFragment.this);
                mTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

                //Give timepicker it's tab instead of creating a new fragment and destroying it
                container.addView(mTimePicker);
                return this.mTimePicker = mTimePicker;
            }
        }

        @Override public int getCount() {
            return PAGE_COUNT;
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public CharSequence getPageTitle(int position) {
            // Position 0 gets the first title string, and any other position gets the second.
            if (position == 0) return getString(2132017477);
            else return getString(2132017478);
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        void fillCalendar() {
            //Set Year, Month, Day
            getCalendar(DateAndTimePickerFragment.this).set(Calendar.YEAR,
                    mDatePicker.getYear());
            getCalendar(DateAndTimePickerFragment.this).set(Calendar.MONTH,
                    mDatePicker.getMonth());
            getCalendar(DateAndTimePickerFragment.this).set(Calendar.DAY_OF_MONTH,
                    mDatePicker.getDayOfMonth());

            //Set Hour, Minute
            getCalendar(DateAndTimePickerFragment.this).set(Calendar.HOUR_OF_DAY, mTimePicker
                    .getHour());
            getCalendar(DateAndTimePickerFragment.this).set(Calendar.MINUTE, mTimePicker
                    .getMinute());
        }
    }

    //  static methods
    static Calendar getCalendar(DateAndTimePickerFragment fragment) {
        return fragment.mCalendar;
    }
}
