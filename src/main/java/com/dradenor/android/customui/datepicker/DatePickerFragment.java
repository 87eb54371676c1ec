/*
 * Shows a date picker dialog that opens on a date given in epoch milliseconds, or on today when no
 * date is given. When a date is picked, it writes the formatted date into a text view of the host
 * activity, found by its id. When a time is also needed, it passes the formatted date on to a time
 * picker instead. Settings come from the fragment arguments on first creation and from saved state
 * after re-creation, and onSaveInstanceState writes the same keys back. A listener set from
 * outside replaces all of the built-in handling.
 */
package com.dradenor.android.customui.datepicker;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.dradenor.android.ObjectsCompat;
import com.dradenor.models.helpers.DateTimeHelper;

@Instrumented
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, DialogInterface.OnClickListener, TraceFieldInterface {

    public static final String EXTRA_EDIT_TEXT_ID = "edit-text-id";
    public static final String EXTRA_DATE_NEEDS_TIME = "date-needs-time";
    public static final String EXTRA_SHOW_CLEAR = "show-clear";
    public static final String EXTRA_DATE_INPUT = "date-input";
    public static final String EXTRA_DATE_OUTPUT = "date-output";

    public Trace _nr_trace;

    /** New Relic's tracing hands each fragment its trace here. */
    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }
    /**
     * View id of the target text view; stays 0 unless a bundle provides it.
     */
    private int mEditTextId;
    private boolean mNeedTime;
    private boolean mShowClearOption;
    /**
     * Epoch milliseconds to open on; null means today.
     */
    private Long mInitialDate;
    /**
     * Not written to saved state, so a re-created fragment uses the default handling unless the
     * listener is set again.
     */
    private DatePickerDialog.OnDateSetListener mOnDateSetListener;

    /**
     * Fills the fields from saved state if there is any, otherwise from the arguments. This way a
     * re-created dialog keeps what it had rather than going back to its first arguments.
     */
    private void handleExtras(Bundle savedInstanceState) {

        Bundle bundle;

        if (savedInstanceState == null) {

            if (getArguments() != null) {
                bundle = getArguments();
            } else {
                bundle = new Bundle();
            }

        } else {
            bundle = savedInstanceState;
        }


        // The containsKey checks keep absent keys from overwriting fields with bundle defaults
        // such as 0 or false.
        if (bundle.containsKey(EXTRA_EDIT_TEXT_ID)) {
            mEditTextId = bundle.getInt(EXTRA_EDIT_TEXT_ID);
        }

        if (bundle.containsKey(EXTRA_DATE_NEEDS_TIME)) {
            mNeedTime = bundle.getBoolean(EXTRA_DATE_NEEDS_TIME);
        }

        if (bundle.containsKey(EXTRA_SHOW_CLEAR)) {
            mShowClearOption = bundle.getBoolean(EXTRA_SHOW_CLEAR);
        }

        if (bundle.containsKey(EXTRA_DATE_INPUT)) {
            mInitialDate = bundle.getLong(EXTRA_DATE_INPUT);
        }
    }

    public static DatePickerFragment newInstance() {
        return new DatePickerFragment();
    }

    /**
     * A null date leaves the key out, so the dialog opens on today.
     */
    public static DatePickerFragment newInstance(Long date) {

        Bundle args = new Bundle();

        if (date != null) {
            args.putLong(EXTRA_DATE_INPUT, date);
        }

        DatePickerFragment pickerFragment = new DatePickerFragment();
        pickerFragment.setArguments(args);

        return pickerFragment;
    }

    /**
     * Does nothing when the activity is gone or no view has that id; a null value clears the view.
     */
    private void setDestinationText(String formattedValue) {
        DateTimeDialogHelper.setDestinationText(getActivity(), mEditTextId, formattedValue);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the neutral button reaches this listener, and that button exists only when clearing
        // is on. The view is emptied before the dialog closes.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            if (mShowClearOption) {
                setDestinationText(null);
            }
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Must run before the fields below are read, since they are unset until then.
        handleExtras(savedInstanceState);

        final LocalDate currentDate;

        if (mInitialDate != null) {
            // Reads the millis as a local date in the device zone; for example, 0 in a UTC zone
            // gives the first day of 1970.
            currentDate = Instant.ofEpochMilli(mInitialDate).atZone(ZoneId.systemDefault()).toLocalDate();
        } else {
            currentDate = DateTimeHelper.today();
        }

        int year = currentDate.getYear();
        // DatePickerDialog counts months from zero, so month value 3 becomes 2.
        int month = currentDate.getMonthValue() - 1;
        int day = currentDate.getDayOfMonth();

        AlertDialog dialog = new DatePickerDialog(ObjectsCompat.requireNonNull(getActivity()), 2132083035, this, year, month, day);

        // The neutral button uses this fragment as its click listener, which sends the click to
        // onClick.
        if (mShowClearOption) {
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Clear", this);
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // An outside listener gets the raw values, and nothing is formatted or written.
        if (mOnDateSetListener != null) {
            mOnDateSetListener.onDateSet(view, year, month, day);
            return;
        }

        // Adds back the month offset removed for the dialog: 0 becomes 1.
        final LocalDate date = LocalDate.of(year, month + 1, day);

        final String dateString = DateTimeHelper.formatDateYear(date);

        ObjectsCompat.requireNonNull(getActivity(), "Activity must be non-null.");

        // In the time path, the date text travels under EXTRA_DATE_OUTPUT to the time picker,
        // which writes time and date together into the same view id.
        if (!mNeedTime) {
            setDestinationText(dateString);
        } else {
            final View editText = requireActivity().findViewById(mEditTextId);
            final DateTimeDialogHelper dialogHelper = new DateTimeDialogHelper(getActivity());

            final Bundle params = new Bundle();
            params.putSerializable(EXTRA_DATE_OUTPUT, dateString);
            dialogHelper.showTimePickerDialog(editText, params);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves every setting except the listener; the date is written only when set, since a
        // bundle long cannot hold null.
        outState.putInt(EXTRA_EDIT_TEXT_ID, mEditTextId);
        outState.putBoolean(EXTRA_DATE_NEEDS_TIME, mNeedTime);
        outState.putBoolean(EXTRA_SHOW_CLEAR, mShowClearOption);

        if (mInitialDate != null) {
            outState.putLong(EXTRA_DATE_INPUT, mInitialDate);
        }

        super.onSaveInstanceState(outState);
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        mOnDateSetListener = listener;
    }
}
