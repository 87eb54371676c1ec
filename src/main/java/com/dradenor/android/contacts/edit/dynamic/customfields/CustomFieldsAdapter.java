/*
 * Binds a list of custom field definitions to editable rows in a RecyclerView and reports the
 * rows' total height. The constructor copies the definitions and overlays saved values onto them
 * by id. getItemViewType maps each field's type string to a view type, which onCreateViewHolder
 * also inflates as the layout and hands to CustomFieldViewHolder. onBindViewHolder fills the row's
 * widget from the field and measures each position once; when every position has been measured,
 * the summed height is posted on the default EventBus for the target RecyclerView id. The optional
 * callback hears only of item clicks in multiple-choice grids.
 */
package com.dradenor.android.contacts.edit.dynamic.customfields;

import org.threeten.bp.LocalDate;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.Application;
import com.dradenor.android.contacts.edit.dynamic.RecyclerHeightByTotalEvent;
import com.dradenor.android.customui.datepicker.DateTimeDialogHelper;
import com.dradenor.android.customui.spinner.CustomFieldSpinnerAdapter;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.models.CustomField;
import com.dradenor.models.internal.Utilities;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METLengthChecker;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CustomFieldsAdapter extends RecyclerView.Adapter<CustomFieldViewHolder> {
	private static final String TAG                         = CustomFieldsAdapter.class.getSimpleName();
	/**
	 * Aliases of the holder's constants; onCreateViewHolder inflates each value directly as a
	 * layout resource.
	 */
	public static final  int    VIEW_TYPE_DATE              = CustomFieldViewHolder.VIEW_TYPE_DATE;
	public static final  int    VIEW_TYPE_DROPDOWN          = CustomFieldViewHolder.VIEW_TYPE_DROPDOWN;
	public static final  int    VIEW_TYPE_MULTI_LINE_TEXT   = CustomFieldViewHolder.VIEW_TYPE_MULTI_LINE_TEXT;
	public static final  int    VIEW_TYPE_MULTIPLE_CHOICE   = CustomFieldViewHolder.VIEW_TYPE_MULTIPLE_CHOICE;
	public static final  int    VIEW_TYPE_NUMBER            = CustomFieldViewHolder.VIEW_TYPE_NUMBER;
	public static final  int    VIEW_TYPE_SINGLE_LINE_TEXT  = CustomFieldViewHolder.VIEW_TYPE_SINGLE_LINE_TEXT;
	public static final  int    VIEW_TYPE_EXTERNAL_ID       = CustomFieldViewHolder.VIEW_TYPE_EXTERNAL_ID;

	/**
	 * These strings are compared case-insensitively in getItemViewType, where anniversary is drawn
	 * as a date row.
	 */
	public static final  String TYPE_ANNIVERSARY            = "anniversary";
	public static final  String TYPE_COMPANY                = "company";
	public static final  String TYPE_CONTACT                = "contact";
	public static final  String TYPE_DATE                   = "date";
	public static final  String TYPE_DEAL                   = "deal";
	public static final  String TYPE_DROPDOWN               = "select_box";
	public static final  String TYPE_MULTI_LINE_TEXT        = "multi_line_text";
	public static final  String TYPE_MULTIPLE_CHOICE        = "multiple_choice";
	public static final  String TYPE_NUMBER                 = "number";
	public static final  String TYPE_SINGLE_LINE_TEXT       = "single_line_text";
	public static final  String TYPE_EXTERNAL_ID            = "external_id";

	/**
	 * Read once, when the class is first loaded, through the application context, so that context
	 * must already exist; the value is passed to the number field's input filter.
	 */
	private static final int    CF_NUMBER_MAX_CHARS         = Application.getContext().getResources().getInteger(2131427360);

	/**
	 * Static, so the list is shared by every adapter instance until onDestroy clears it; the index
	 * of a field id in it becomes a date field's view id.
	 */
	private static List<String>                 mDateFieldIds;
	private final LayoutInflater                mInflater;
	private final Context                       mContext;
	private final int                           mTargetRvId;
	private final List<CustomField>             mCustomFields;

	private String                              mType;
	/**
	 * Measured row heights keyed by adapter position, kept in insertion order; each position is
	 * stored at most once.
	 */
	private Map<Integer, VHMeasurements>        mMeasurements;
	/**
	 * Saved values, read only by updateListValues during construction.
	 */
	private final List<CustomField>             mCustomFieldValues;
	private CustomFieldsAdapterCallback         callback;

	public interface CustomFieldsAdapterCallback {
		void didChange(CustomField field);
	}

	/**
	 * customFields must be non-null, since copyList reads its size; customFieldValues may be null
	 * or empty, which leaves every field without a value.
	 */
	public CustomFieldsAdapter(Context context, int targetRecyclerViewId,
							   String type, List<CustomField> customFields,
							   List<CustomField> customFieldValues) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mTargetRvId = targetRecyclerViewId;
		mType = type;
		mCustomFields = copyList(customFields);
		mCustomFieldValues = customFieldValues;

		this.mMeasurements = new LinkedHashMap<>();
		updateListValues();
	}

	public CustomFieldsAdapter(Context context, int targetRecyclerViewId,
							   String type, List<CustomField> customFields,
							   List<CustomField> customFieldValues, CustomFieldsAdapterCallback callback) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mTargetRvId = targetRecyclerViewId;
		mType = type;
		mCustomFields = copyList(customFields);
		mCustomFieldValues = customFieldValues;

		this.mMeasurements = new LinkedHashMap<>();
		// Same setup as the other constructor, plus the callback that multiple-choice clicks
		// notify through didItemChanged.
		this.callback = callback;
		updateListValues();
	}


	/**
	 * Builds new CustomField objects, so the values set by updateListValues land on these and not
	 * on the caller's list elements.
	 */
	private List<CustomField> copyList(List<CustomField> customFields) {
		List<CustomField> newCustomFields = new ArrayList<>();
		for (int i = 0; i < customFields.size(); i++) {
			newCustomFields.add(new CustomField(customFields.get(i)));
		}

		return newCustomFields;
	}

	private void didItemChanged(CustomField customField) {
		if(this.callback != null) this.callback.didChange(customField);
	}

	/**
	 * Mandatory fields get an asterisk as a marker: a mandatory field named Age shows as Age*.
	 */
	private String formattedName(CustomField customField) {
		String name = customField.getName();
		if(customField.getMandatory()) return name + "*";
		return name;
	}

	/**
	 * Created lazily on first use; onDestroy empties the list but keeps the object.
	 */
	private List<String> getDateFieldIds() {
		if(mDateFieldIds == null)
			mDateFieldIds = new LinkedList<>();

		return mDateFieldIds;
	}

	@Override
	public int getItemCount() {
		return mCustomFields == null ? 0 : mCustomFields.size();
	}

	@Override
	public int getItemViewType(int position) throws IllegalArgumentException {
		// Matching ignores case, so a type of NUMBER maps to the number row just as number does.
		String type = mCustomFields.get(position).getType();

		if (type.equalsIgnoreCase(TYPE_SINGLE_LINE_TEXT)) {
			return VIEW_TYPE_SINGLE_LINE_TEXT;
		}
		if (type.equalsIgnoreCase(TYPE_DROPDOWN)) {
			return VIEW_TYPE_DROPDOWN;
		}
		if (type.equalsIgnoreCase(TYPE_DATE) || type.equalsIgnoreCase(TYPE_ANNIVERSARY)) {
			return VIEW_TYPE_DATE;
		}
		if (type.equalsIgnoreCase(TYPE_MULTI_LINE_TEXT)) {
			return VIEW_TYPE_MULTI_LINE_TEXT;
		}
		if (type.equalsIgnoreCase(TYPE_NUMBER)) {
			return VIEW_TYPE_NUMBER;
		}
		if (type.equalsIgnoreCase(TYPE_MULTIPLE_CHOICE)) {
			return VIEW_TYPE_MULTIPLE_CHOICE;
		}
		if (type.equalsIgnoreCase(TYPE_EXTERNAL_ID)) {
			return VIEW_TYPE_EXTERNAL_ID;
		}

		// An unknown type is logged through analytics and -1 is returned, which onCreateViewHolder
		// sends to its default layout.
		AnalyticsHelper.logException(mContext, TAG, getClass(), true,
			new IllegalArgumentException("Type must be that of one the Custom Field types. Item Received: " + type));
		return -1;
	}

	/**
	 * Emptying the shared list means the next date field bound, in any adapter, is numbered from
	 * zero again.
	 */
	public void onDestroy() {
		this.getDateFieldIds().clear();
	}

	@Override
	public void onBindViewHolder(CustomFieldViewHolder holder, int position) {
		CustomField customField = mCustomFields.get(position);

		// setup
		holder.setId(customField.getId());
		// The holder keeps the id and mandatory flag because isOkForMandatory and setErrorIfEmpty
		// read them after binding.
		holder.setMandatory(customField.getMandatory());

		// Each branch sets up only the widget that the holder looked up for its own type.
		if (holder.getThisCardType() == VIEW_TYPE_SINGLE_LINE_TEXT) {
			setupMaterialEditText(holder.mSingleLine, customField);
		}
		else if (holder.getThisCardType() == VIEW_TYPE_DROPDOWN) {
			setupDropdownField(holder.mDropdown, customField);
		}
		else if (holder.getThisCardType() == VIEW_TYPE_DATE) {
			setupDateField(holder.mDate, customField, position);
		}
		else if (holder.getThisCardType() == VIEW_TYPE_NUMBER) {
			setupNumberField(holder.mNumber, customField);
		}
		else if (holder.getThisCardType() == VIEW_TYPE_MULTI_LINE_TEXT) {
			setupMaterialEditText(holder.mMultiLine, customField);
		}
		else if (holder.getThisCardType() == VIEW_TYPE_MULTIPLE_CHOICE) {
			setupMultiChoiceField(holder.mMultipleChoice, customField);
		}
		else if (holder.getThisCardType() == VIEW_TYPE_EXTERNAL_ID) {
			setupMaterialEditText(holder.mExternalId, customField);
		}

		// Runs on every bind but measures only positions not yet measured.
		measureViewHeight(position, customField.getId(), holder);
	}

	@Override
	public CustomFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		@LayoutRes int layoutRes;
		// A known view type is inflated directly as the layout resource; any other value,
		// including -1 from getItemViewType, falls to the default layout, whose holder then looks
		// up no widget.
		switch (viewType) {
		case VIEW_TYPE_DATE:
			layoutRes = VIEW_TYPE_DATE;
			break;
		case VIEW_TYPE_DROPDOWN:
			layoutRes = VIEW_TYPE_DROPDOWN;
			break;
		case VIEW_TYPE_MULTI_LINE_TEXT:
			layoutRes = VIEW_TYPE_MULTI_LINE_TEXT;
			break;
		case VIEW_TYPE_MULTIPLE_CHOICE:
			layoutRes = VIEW_TYPE_MULTIPLE_CHOICE;
			break;
		case VIEW_TYPE_NUMBER:
			layoutRes = VIEW_TYPE_NUMBER;
			break;
		case VIEW_TYPE_SINGLE_LINE_TEXT:
			layoutRes = VIEW_TYPE_SINGLE_LINE_TEXT;
			break;
		case VIEW_TYPE_EXTERNAL_ID:
			layoutRes = VIEW_TYPE_EXTERNAL_ID;
			break;
		default:
			layoutRes = 2131558549;
		}

		// setup
		View cfView = mInflater.inflate(layoutRes, parent, false);
		// The layout id is passed as the holder's view type; for known types it equals the view
		// type, so the holder's switches match.
		CustomFieldViewHolder newCFViewHolder = new CustomFieldViewHolder(cfView, layoutRes);
		// The holder is stored as the view's tag so code holding only the view can reach it.
		cfView.setTag(newCFViewHolder);

		return newCFViewHolder;
	}

	/**
	 * Binds a date field that opens a date picker when it gets focus or is clicked.
	 * @param editText
	 * @param customField
	 * @param position
	 */
	private void setupDateField(MaterialEditText editText, CustomField customField, int position) {
		// The generic setup sets hint and text first; the id it assigns is replaced below.
		setupMaterialEditText(editText, customField);
		String customFieldId = customField.getId();

		if (!getDateFieldIds().contains(customFieldId)) {
			getDateFieldIds().add(customFieldId);
		}

		// The view id is the field's index in the shared list: the first date field bound gets 0,
		// the next distinct one 1, and a field bound again keeps its index.
		editText.setId(getDateFieldIds().indexOf(customFieldId));

		DateTimeDialogHelper dialogHelper = new DateTimeDialogHelper(mContext);

		// Focus and click both open the picker, so it opens on the first tap and on later taps
		// while focused; an empty field opens with no starting date, otherwise the current text is
		// passed along.
		editText.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				CharSequence chars = ((MaterialEditText) v).getText();
				String date = chars != null ? chars.toString() : "";

				if (date.isEmpty()) {

					dialogHelper.showDatePickerDialog(v, true);
				} else {
					dialogHelper.showDatePickerDialog(v, true, date);
				}

			}
		});
		editText.setOnClickListener(view -> {
			CharSequence chars = ((MaterialEditText) view).getText();
			String date = chars != null ? chars.toString() : "";
			if (date.isEmpty()) {
				dialogHelper.showDatePickerDialog(view, true);
			} else {
				dialogHelper.showDatePickerDialog(view, true, date);
			}
		});

		// The stored value is in the serializer's default format and is shown in the friendly
		// format, the reverse of what CustomFieldViewHolder.getFieldValue does when reading it
		// back.
		if (customField.getValue() != null) {
			LocalDate cd = LocalDateSerializer.getInstance().parse(customField.getValue().getStringValue());
			editText.setText(LocalDateSerializer.getInstance().format(cd, DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR));
		}
	}

	/**
	 * setup de dropdown adapter for the {@link MaterialSpinner}.<br />
	 * The first entry of the adapter is empty, hence the offset of one on the selected choice.
	 * @param spinner
	 * @param customField
	 */
	private void setupDropdownField(MaterialSpinner spinner, CustomField customField) {
		spinner.setId(customField.getId().hashCode());

		String customFieldName = formattedName(customField);

		spinner.setHint(customFieldName);
		spinner.setFloatingLabelText(customFieldName);

		CustomFieldSpinnerAdapter adapter = new CustomFieldSpinnerAdapter(mContext, customField);
		spinner.setAdapter(adapter);

		// Resetting to the empty first entry keeps a recycled spinner from showing the previous
		// field's choice when this field has no value.
		spinner.setSelection(0, false);

		if (customField.getValue() != null) {
			String selectedOption = (String) customField.getValue().getValue();
			// With choices A, B, C and value B, indexOf gives 1 and the selection is 2; a value
			// missing from the choices gives -1 + 1 = 0, the empty entry.
			int indexSelection = customField.getChoices().indexOf(selectedOption) + 1;
			spinner.setSelection(indexSelection, false);
		}
	}

	private void setupMaterialEditText(MaterialEditText editText, CustomField customField) {
		editText.setId(customField.getId().hashCode());

		String customFieldName = formattedName(customField);

		editText.setHint(customFieldName);
		editText.setFloatingLabelText(customFieldName);
		// Clearing first keeps a recycled row from showing the previous field's text when this
		// field has no value.
		editText.setText(null);
		if (customField.getValue() != null) {
			editText.setText(customField.getValue().getStringValue());
		}

	}

	private void setupMultiChoiceField(LinearLayout linearLayout, CustomField customField) {
		linearLayout.setId(customField.getId().hashCode());

		// Children are taken by position, so the layout must keep the label first and the grid
		// third; the holder finds the same views by id.
		TextView label = (TextView) linearLayout.getChildAt(0);
		CustomGridView grid = (CustomGridView) linearLayout.getChildAt(2);
		// Each click on a choice reports this field to the optional callback.
		grid.setOnItemClickListener((parent, view, position, id) -> {
			didItemChanged(customField);
		});

		label.setText(formattedName(customField));

		grid.setAdapter(
				new ArrayAdapter<>(
						mContext, 2131558554,
						customField.getChoices()
				)
		);

		// setCheckedItems marks each choice that equals a stored one, ignoring case.
		if (customField.getValue() != null) {
			grid.setCheckedItems((String[]) customField.getValue().getValue());
		}
	}

	private void setupNumberField(MaterialEditText editText, CustomField customField) {
		// Filters and the length checker are installed before setupMaterialEditText sets the text.
		editText.setFilters(new InputFilter[] {new NumericOnlyLengthFilter(CF_NUMBER_MAX_CHARS)});
		editText.setLengthChecker(new METLengthChecker() {
			@Override
			public int getLength(CharSequence editable) {
				// Only digits count toward the length: 1,234.5 has length 5.
				return editable.toString().replaceAll("[^\\d]", "").length();
			}
		});

		setupMaterialEditText(editText, customField);
	}

	/**
	 * For each saved value, every field with the same id receives it; a saved entry with a null
	 * value leaves the field as it was, and a later duplicate id overwrites an earlier one.
	 */
	private void updateListValues() {
		if (mCustomFieldValues != null && !mCustomFieldValues.isEmpty()) {
			for (int i = 0; i < mCustomFieldValues.size(); i++) {
				CustomField customFieldValue = mCustomFieldValues.get(i);
				String id = customFieldValue.getId();
				for (int j = 0; j < mCustomFields.size(); j++) {
					CustomField customField = mCustomFields.get(j);
					if (id.equals(customField.getId())) {
						if (customFieldValue.getValue() != null)
							customField.setValue(customFieldValue.getValue());
					}
				}
			}
		}
	}

	/**
	 * This method measures and stores a {@link CustomFieldViewHolder} height (in pixels) and its ID.
	 * It creates a map with these informations.<br />
	 * Once all views are measured, the output is sent to the {@link #mTargetRvId}.
	 *
	 * @param position                 the position of the View to measure
	 * @param customFieldId            the ID of the {@link CustomField} related to that View
	 * @param customFieldViewHolder    the {@link CustomFieldViewHolder} to measure
	 */
	private void measureViewHeight(int position, String customFieldId,
								   CustomFieldViewHolder customFieldViewHolder) {
		// Rebinding a position, as when a recycled row comes back, does not remeasure it, so the
		// stored height stays the first measurement.
		if (mMeasurements.containsKey(position)) {
			return;
		}

		// measure a view before it's added to any ViewGroup
		customFieldViewHolder.itemView.measure(
			View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED) /* width                       */,
			View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED) /* height                      */
		);
		// Both specs are UNSPECIFIED, so the row reports its natural height whatever the parent's
		// size.
		int vhHeightPx = customFieldViewHolder.itemView.getMeasuredHeight();

		Utilities.capitalize(mType);
		Utils.printPxAndDp(vhHeightPx);

		// Each new measurement may complete the set, so the total is offered after every one.
		mMeasurements.put(position, new VHMeasurements(customFieldId, vhHeightPx));
		sendUpdatedHeightToUi();
	}

	/**
	 * This helper method sends the measured height (in pixels) to the interested RecyclerView, this
	 * ONLY happens when all measures are ready (see {@link #measureViewHeight(int, String, CustomFieldViewHolder)}).
	 */
	private void sendUpdatedHeightToUi() {
		// Nothing is sent until the number of measured positions reaches the item count; with
		// three fields measuring 120, 200 and 120 px, the event carries 440 once the third is
		// measured.
		if (mMeasurements.size() < getItemCount()) {
			return;
		}

		int totalHeightInPx = 0;
		for (Map.Entry<Integer, VHMeasurements> currentEntry : mMeasurements.entrySet()) {
			totalHeightInPx += currentEntry.getValue().getHeight();
		}

		// The event carries the target RecyclerView id so a listener can apply the height to the
		// right list.
		EventBus.getDefault().post(new RecyclerHeightByTotalEvent(mTargetRvId, totalHeightInPx));
	}

	/**
	 * This helper class records the ID of a custom field
	 * and the measured height of its view.
	 */
	public class VHMeasurements {
		private final String    mCustomFieldId;
		private int             mHeight;

		public VHMeasurements(String boundCustomFieldId, int measuredHeightInPx) {
			mCustomFieldId = boundCustomFieldId;
			mHeight = measuredHeightInPx;
		}

		public String getCustomFieldId() {
			return mCustomFieldId;
		}

		public int getHeight() {
			return mHeight;
		}

		@Override
		public String toString() {
			// An inner class, so this text can include the adapter's mType.
			final StringBuilder sb = new StringBuilder(getClass().getSimpleName());
			sb.append("{");
			sb.append("mType='").append(mType).append('\'');
			sb.append(", mCustomFieldId='").append(mCustomFieldId).append('\'');
			sb.append(", mHeight=").append(Utils.printPxAndDp(mHeight));
			sb.append("}");
			return sb.toString();
		}
	}
}
