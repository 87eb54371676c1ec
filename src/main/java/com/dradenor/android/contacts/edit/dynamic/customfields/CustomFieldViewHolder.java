/*
 * Holds the widgets of one custom-field row and turns what the user entered into a
 * CustomFieldValue. The view type given at construction decides which single widget is looked up,
 * and every later method switches on that same type, so only the matching widget field is touched.
 * The adapter sets the id and mandatory flag on each bind. Callers then read getFieldValue and
 * drive validation through isOkForMandatory, setErrorIfEmpty, hideError and hideErrorIfOk.
 */
package com.dradenor.android.contacts.edit.dynamic.customfields;

import org.threeten.bp.LocalDate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;
import com.dradenor.android.utilities.Utils;
import com.dradenor.models.internal.CustomFieldValue;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Arrays;
import java.util.Objects;

import org.threeten.bp.format.DateTimeParseException;

public class CustomFieldViewHolder extends RecyclerView.ViewHolder {
	private static final String			TAG							= CustomFieldViewHolder.class.getSimpleName();

	/**
	 * The adapter also inflates each of these values directly as the row's layout resource, so a
	 * value here must name a layout of that row kind.
	 */
	public static final int 			VIEW_TYPE_DATE 				= 2131558550;
	public static final int				VIEW_TYPE_DROPDOWN			= 2131558551;
	public static final int				VIEW_TYPE_MULTI_LINE_TEXT	= 2131558552;
	public static final int				VIEW_TYPE_MULTIPLE_CHOICE	= 2131558553;
	public static final int				VIEW_TYPE_NUMBER			= 2131558555;
	public static final int				VIEW_TYPE_SINGLE_LINE_TEXT	= 2131558556;
	public static final int				VIEW_TYPE_EXTERNAL_ID		= 2131558557;

	public CustomFieldViewHolder(View itemView, int viewType) {
		super(itemView);
		mThisCardType = viewType;

		// Only the widget for this view type is looked up and the other widget fields stay null; a
		// type outside these cases leaves all of them null.
		switch (viewType) {
		case VIEW_TYPE_DATE:
			mDate = itemView.findViewById(2131362186);
			break;
		case VIEW_TYPE_DROPDOWN:
			mDropdown = itemView.findViewById(R.id.customFieldSpinner);
			break;
		case VIEW_TYPE_MULTI_LINE_TEXT:
			mMultiLine = itemView.findViewById(2131362187);
			break;
		case VIEW_TYPE_MULTIPLE_CHOICE:
			// The multiple-choice row is a container, and its label, grid and error label are
			// looked up inside it rather than in itemView.
			mMultipleChoice = itemView.findViewById(R.id.customFieldLinearLayout);
			mMultipleChoiceLabel = mMultipleChoice.findViewById(R.id.customFieldMultipleChoiceLabel);
			mMultipleChoiceGrid = mMultipleChoice.findViewById(R.id.customFieldGridView);
			mMultipleChoiceErrorLabel = mMultipleChoice.findViewById(R.id.customFieldErrorLabel);
			break;
		case VIEW_TYPE_NUMBER:
			mNumber = itemView.findViewById(2131362188);
			break;
		case VIEW_TYPE_SINGLE_LINE_TEXT:
			mSingleLine = itemView.findViewById(2131362189);
			break;
		case VIEW_TYPE_EXTERNAL_ID:
			mExternalId = itemView.findViewById(2131362190);
			break;
		default:
			break;
		}
	}

	public MaterialEditText 		mDate 					= null;
	public MaterialSpinner 			mDropdown 				= null;
	public MaterialEditText 		mMultiLine 				= null;
	public LinearLayout 			mMultipleChoice 		= null;
	public TextView 				mMultipleChoiceLabel 	= null;
	public TextView 				mMultipleChoiceErrorLabel = null;
	public CustomGridView 			mMultipleChoiceGrid 	= null;
	public MaterialEditText 		mNumber 				= null;
	public MaterialEditText 		mSingleLine 			= null;
	public MaterialEditText 		mExternalId				= null;

	private String					mId;
	private final int 	 		mThisCardType;
	private boolean					mMandatory;

	public String getId() {
		return mId;
	}

	public CustomFieldViewHolder setId(String id) {
		mId = id;
		return this;
	}

	/**
	 * A non-mandatory field always passes; a mandatory one passes only when the string form of a
	 * freshly built value is not blank, so text of only spaces counts as missing.
	 */
	public boolean isOkForMandatory() {
		if (getMandatory())
			return !getFieldValue().getStringValue().trim().isEmpty();
		return true;
	}

	/**
	 * Builds a new value from the current widget state on every call; when the widget gives no
	 * text, no item or no checked choices, the value is left unset.
	 */
	public CustomFieldValue getFieldValue() {
		CustomFieldValue customFieldValue = new CustomFieldValue();
		switch (mThisCardType) {
		case VIEW_TYPE_DATE: {
			try {
				String date = Utils.getEditTextString(mDate);
				if (date != null) {
					// The field shows dates in the friendly format written by the adapter's
					// setupDateField and stores them in the serializer's default format, so the
					// text is parsed one way and formatted the other.
					LocalDate cd = LocalDateSerializer.getInstance().parse(date, DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR);
					customFieldValue.setValue(LocalDateSerializer.getInstance().format(cd));
					Objects.toString(mDate.getHint());
					mDate.getId();
				}
			}
			catch (DateTimeParseException e) {
				// an unparseable date leaves the value empty
			}
		}
		break;
		case VIEW_TYPE_DROPDOWN: {
			String item = Utils.getSpinnerResourceString(mDropdown);
			if (item != null) {
				customFieldValue.setValue(item);
				Objects.toString(mDropdown.getHint());
			}
		}
		break;
		case VIEW_TYPE_MULTI_LINE_TEXT: {
			String value = Utils.getEditTextString(mMultiLine);
			if (value != null) {
				customFieldValue.setValue(value);
				Objects.toString(mMultiLine.getHint());
			}
		}
		break;
		case VIEW_TYPE_MULTIPLE_CHOICE: {
			// An empty array, as when nothing is checked, is treated the same as no value.
			String[] values = mMultipleChoiceGrid.getCheckedItems();
			if (values != null && values.length > 0) {
				customFieldValue.setValue(values);
				Objects.toString(mMultipleChoiceLabel.getHint());
				Arrays.toString(values);
			}
		}
		break;
		case VIEW_TYPE_NUMBER: {
			String value = Utils.getEditTextString(mNumber);
			if (value != null) {
				Number number = BaseSerializer.parseNumber(value);

				customFieldValue.setValue(number);
				Objects.toString(mNumber.getHint());
				Objects.toString(number);
			}
		}
		break;
		case VIEW_TYPE_SINGLE_LINE_TEXT: {
			String value = Utils.getEditTextString(mSingleLine);
			if (value != null) {
				customFieldValue.setValue(value);
				Objects.toString(mSingleLine.getHint());
			}
		}
		break;
		case VIEW_TYPE_EXTERNAL_ID: {
			String value = Utils.getEditTextString(mExternalId);
			if (value != null) {
				customFieldValue.setValue(value);
				Objects.toString(mExternalId.getHint());
			}
		}
		break;
		}
		return customFieldValue;
	}

	public boolean getMandatory() {
		return mMandatory;
	}

	public CustomFieldViewHolder setMandatory(boolean mandatory) {
		mMandatory = mandatory;
		return this;
	}

	public int getThisCardType() {
		return mThisCardType;
	}

	/**
	 * The multiple-choice row has no edit text, so its error is shown by making the separate error
	 * label visible with the message; the other types use the widget's own error.
	 */
	public void setError(CharSequence err) {
		switch (mThisCardType) {
		case VIEW_TYPE_DATE:
			mDate.setError(err);
			break;
		case VIEW_TYPE_DROPDOWN:
			mDropdown.setError(err);
			break;
		case VIEW_TYPE_MULTI_LINE_TEXT:
			mMultiLine.setError(err);
			break;
		case VIEW_TYPE_MULTIPLE_CHOICE:
			mMultipleChoiceErrorLabel.setVisibility(View.VISIBLE);
			mMultipleChoiceErrorLabel.setText(err);
			break;
		case VIEW_TYPE_NUMBER:
			mNumber.setError(err);
			break;
		case VIEW_TYPE_SINGLE_LINE_TEXT:
			mSingleLine.setError(err);
			break;
		case VIEW_TYPE_EXTERNAL_ID:
			mExternalId.setError(err);
			break;
		}
	}

	/**
	 * Returns true when the field was blank and the error was shown, and false when it had
	 * content, in which case hideError runs.
	 */
	public boolean setErrorIfEmpty(CharSequence err) {
		String item = getFieldValue().getStringValue();
		if (item.trim().isEmpty()) {
			setError(err);
			return true;
		}

		hideError();
		return false;
	}

	/**
	 * Only the multiple-choice case changes anything, hiding its error label; every other case
	 * leaves the widget's error as it is.
	 */
	public void hideError() {
		switch (mThisCardType) {
		case VIEW_TYPE_DATE:
			break;
		case VIEW_TYPE_DROPDOWN:
			break;
		case VIEW_TYPE_MULTI_LINE_TEXT:
			break;
		case VIEW_TYPE_MULTIPLE_CHOICE: {
			mMultipleChoiceErrorLabel.setVisibility(View.GONE);
		}
		break;
		case VIEW_TYPE_NUMBER:
			break;
		case VIEW_TYPE_SINGLE_LINE_TEXT:
			break;
		case VIEW_TYPE_EXTERNAL_ID:
			break;
		}
	}

	/**
	 * Unlike setErrorIfEmpty this never shows an error; a blank field keeps whatever error it
	 * already has.
	 */
	public void hideErrorIfOk() {
		if (!getFieldValue().getStringValue().trim().isEmpty()) {
			hideError();
		}
	}
}
