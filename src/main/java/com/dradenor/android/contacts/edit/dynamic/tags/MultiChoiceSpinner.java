package com.dradenor.android.contacts.edit.dynamic.tags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dradenor.android.R;
import com.dradenor.android.customui.OnePageAlertDialog;
import com.dradenor.android.extensions.views.TextViewExt;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom implementation of {@link android.widget.Spinner} that allows selection of multiple
 * {@link String}s. A window dialog is opened with a {@code checkbox} allowing multi select.
 * Selected items are joined with a {@code comma} and displayed in spinner field.
 *
 * @see SelectTagListener
 * @see NewTagListener
 */
public class MultiChoiceSpinner extends MaterialSpinner implements DialogInterface.OnMultiChoiceClickListener {

    @SuppressWarnings("unused")
    private static final String TAG = "MultiChoiceSpinner";

    /**
     * Receives the checked options in allOptions order after OK or the add-tag button.
     */
    public interface TagListener {

        void onItemsSelected(List<String> items);
    }

    public class SelectTagListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    refreshEditContactForm(MultiChoiceSpinner.this);
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    /*
                     * If the add new tag button is pressed, we need to capture any selections
                     * that are currently made in the dialog.
                     */
                    refreshEditContactForm(MultiChoiceSpinner.this);
                    // The refresh comes first, so ticks made before adding a tag reach the
                    // listener even if the new tag dialog is cancelled.
                    launchNewTagDialog(MultiChoiceSpinner.this);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    // Cancel restores the selection that was in place when the dialog opened.
                    restoreCommittedSelection();
                    break;

                default:
                    break;
            }
        }
    }

    public class NewTagListener implements DialogInterface.OnClickListener {

        private final MaterialEditText inputField;

        public NewTagListener(View baseView) {
            inputField = baseView.findViewById(R.id.input_field);

            // The inflated layout must contain R.id.input_field.
            if (inputField == null) {
                throw new RuntimeException("Input field cannot be null - view not found within base view.");
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // A blank name is ignored; a repeated name selects the existing tag, so
                    // allOptions holds each name once.
                    final String select = TextViewExt.INSTANCE.trimmedText(inputField);
                    if (TextUtils.isEmpty(select)) {
                        break;
                    }
                    submitNewTag(MultiChoiceSpinner.this, select);
                    break;

                default:
                    break;
            }
        }
    }

    private List<String> allOptions;
    private List<String> selectedOptions;
    /**
     * This is index-aligned with allOptions and must be rebuilt whenever allOptions changes size.
     */
    private boolean[] selectedValues;

    private TagListener listener;
    private SelectTagListener selectTagListener;
    private List<String> committedOptions = new ArrayList<>();

    private void restoreCommittedSelection() {
        selectedOptions.clear();
        selectedOptions.addAll(committedOptions);
        initializeListsAndCheckboxes();
    }

    public MultiChoiceSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MultiChoiceSpinner(Context context) {
        super(context);
    }

    public MultiChoiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addNewTag(String newTag) {
        // The new tag is added already selected.
        if (!allOptions.contains(newTag)) {
            allOptions.add(newTag);
        }
        if (!selectedOptions.contains(newTag)) {
            selectedOptions.add(newTag);
        }

        // The array is rebuilt before the dialog reopens so its length matches the grown option
        // list.
        initializeListsAndCheckboxes();
        updateTagsDisplayText();
        openSelectTagDialog();
    }

    /**
     * Created once and shared by all three buttons of the select dialog.
     */
    private SelectTagListener getSelectTagListener() {
        if (selectTagListener == null) {
            selectTagListener = new SelectTagListener();
        }

        return selectTagListener;
    }

    /**
     * Initializes internal list to track what is selected in the dialog. This will always
     * initialize all items to {@code false}, unless initialized with {@link #selectedOptions} then
     * any values that are within selected options list will be set to {@code true}.
     */
    private void initializeListsAndCheckboxes() {
        // A fresh array starts all false and drops any previous ticks.
        selectedValues = new boolean[allOptions.size()];

        if (selectedOptions == null || selectedOptions.isEmpty()) {
            return;
        }

        for (int i = 0; i < allOptions.size(); ++i) {
            String option = allOptions.get(i);

            // Matching uses equals, so every row with a matching name is checked.
            if (selectedOptions.contains(option)) {
                selectedValues[i] = true;
            }
        }
    }

    @SuppressLint("InflateParams")
    private void openNewTagDialog() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null parent, the root layout params of the inflated view are not applied.
        final View inputView = inflater.inflate(R.layout.layout_input, null, false);

        // The same listener serves OK and Cancel; only OK adds a tag.
        final NewTagListener listener = new NewTagListener(inputView);

        final androidx.appcompat.app.AlertDialog dialog = new OnePageAlertDialog.Builder(getContext())
                .setView(inputView)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();

        /*
         * Manually open the keyboard when the input field of the new tag dialog gains focus.
         */
        final EditText input
                = inputView.findViewById(R.id.input_field);

        input.setOnFocusChangeListener((v, hasFocus) -> {
            // The window can be null, so the keyboard mode is set only when it exists.
            if (hasFocus && dialog.getWindow() != null) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
    }

    private void openSelectTagDialog() {
        // Rows follow allOptions order, so the index passed to onClick addresses allOptions and
        // selectedValues directly.
        final CharSequence[] charItems = allOptions.toArray(new CharSequence[allOptions.size()]);
        committedOptions = new ArrayList<>(selectedOptions);

        new OnePageAlertDialog.Builder(getContext())
                .setTitle(R.string.lbl_dialog_title_tags)
                .setMultiChoiceItems(charItems, selectedValues, MultiChoiceSpinner.this)
                .setPositiveButton(android.R.string.ok, getSelectTagListener())
                .setNegativeButton(android.R.string.cancel, getSelectTagListener())
                .setNeutralButton(R.string.new_contact_add_tags_dialog_add_new_tag, getSelectTagListener())
                .show();
    }

    static void submitNewTag(MultiChoiceSpinner spinner, String newTag) {
        spinner.addNewTag(newTag);
    }

    static void launchNewTagDialog(MultiChoiceSpinner spinner) {
        spinner.openNewTagDialog();
    }

    static void refreshEditContactForm(MultiChoiceSpinner spinner) {
        spinner.updateEditContactForm();
    }

    private void updateEditContactForm() {
        updateTagsDisplayText();

        // The listener is set only by initialize, so initialize must run before any dialog button
        // is pressed.
        listener.onItemsSelected(getSelected());
    }

    private void updateTagsDisplayText() {
        final List<String> selected = new ArrayList<>();

        for (String select : getSelected()) {
            selected.add(select);
        }

        final int counter = selected.size();

        /*
         * Join selected items with comma.
         */
        final String tagsDisplay = TextUtils.join(", ", selected);

        // The adapter holds one entry. Checked "Red" and "Blue" give the single item "Red, Blue".
        final List<String> singleItemAdapterList = new ArrayList<>();
        singleItemAdapterList.add(tagsDisplay);

        /*
         * Custom adapter with custom view to ensure that text is wrapped.
         */
        final MultiChoiceSpinnerAdapter spinnerAdapter
                = new MultiChoiceSpinnerAdapter(getContext(), singleItemAdapterList);

        /*
         * Create custom adapter and set the text to be what is selected.
         */
        setAdapter(spinnerAdapter);

        // Position 0 is used when nothing is checked and 1 otherwise.
        int selectedPosition = (counter == 0) ? 0 : 1;

        setSelection(selectedPosition, true);
    }

    public List<String> getSelected() {
        List<String> selectedList = new ArrayList<>();

        // Both lists are null only before initialize, which replaces null with empty lists.
        if (allOptions == null || selectedOptions == null) {
            return selectedList;
        }

        for (int i = 0; i < allOptions.size(); i++) {
            String option = allOptions.get(i);

            // This reads the checkbox array, so the result follows allOptions order, not the order
            // ticks were made.
            if (selectedValues[i]) {
                selectedList.add(option);
            }
        }

        return selectedList;
    }

    /**
     * Clicks on the spinner view itself open the custom multi select dialog instead.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean performClick() {
        // Returning true consumes the click, so the default spinner dropdown is never shown.
        openSelectTagDialog();

        return true;
    }

    /**
     * Initializes the dialog with provided lists of all options and selected options. If selected
     * is {@code null} or {@code empty}, no checkbox will be initialized as selected.
     *
     * @param allOptions      All options that will be shown in multi select dialog.
     * @param selectedOptions Values from all options that should be selected.
     * @param listener        Custom listener to implement callback that is triggered after the
     *                        selection is confirmed.
     */
    public void initialize(List<String> allOptions, List<String> selectedOptions,
                           TagListener listener) {
        if (listener == null) {
            throw new RuntimeException("Must implement MultiChoiceSpinner.TagListener");
        }

        // A non-empty list from the caller is kept by reference, and addNewTag and onClick add to
        // it.
        this.allOptions = (allOptions == null
                || allOptions.isEmpty()) ? new ArrayList<String>() : allOptions;
        this.selectedOptions = (selectedOptions == null
                || selectedOptions.isEmpty()) ? new ArrayList<String>() : selectedOptions;

        this.listener = listener;

        initializeListsAndCheckboxes();
        updateTagsDisplayText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The array and selectedOptions are kept in step. The contains checks stop selectedOptions
        // from holding an option twice.
        selectedValues[which] = isChecked;

        String option = allOptions.get(which);

        if (isChecked) {
            if (!selectedOptions.contains(option)) {
                selectedOptions.add(option);
            }
        } else if (selectedOptions.contains(option)) {
            selectedOptions.remove(option);
        }
    }
}
