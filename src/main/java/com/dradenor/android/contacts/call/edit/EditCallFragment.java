/*
 * Edits one call record. The call, contact owner id and call-result list come from saved state or
 * arguments, and the results fall back to the local database. The view has a phone spinner filled
 * by a loader, a result spinner, and a note field with @mention completion. A SaveCallEvent from
 * the host starts the save: fields are checked, copied into a new Call and sent as a
 * SaveCallCommand with progress shown. A SaveCallResult holding a valid call then finishes the
 * activity and returns that call. Note text is also traded with another tab through
 * UpdateNoteCallTextEvent.
 */
package com.dradenor.android.contacts.call.edit;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;
import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.EditFragment;
import com.dradenor.android.api.contacts.SaveCallCommand;
import com.dradenor.android.api.contacts.SaveCallResult;
import com.dradenor.android.contacts.call.event.SaveCallEvent;
import com.dradenor.android.contacts.noteCall.UpdateNoteCallTextEvent;
import com.dradenor.android.customui.OnePageProgressDialog;
import com.dradenor.android.database.account.CallResultTable;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.mentions.MentionAdapter;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.android.utilities.mentions.MentionTokenizer;
import com.dradenor.android.utilities.mentions.MentionValidator;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;
import com.dradenor.models.CallResult;
import com.dradenor.models.Phone;
import com.dradenor.models.User;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.internal.Utilities;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class EditCallFragment extends EditFragment {

    /**
     * Also used to destroy the loader once phones arrive and again in onDestroy.
     */
    public static final int PHONES_LOADER_ID = 1001;

    private static final String TAG = EditCallFragment.class.getSimpleName();
    /**
     * When true, the results loaded in handleExtras are re-sorted case-insensitively by
     * displayable text instead of keeping the database order.
     */
    private static final boolean MANUALLY_SORT_CALL_RESULTS = false;
    /**
     * These keys are shared by the arguments, the saved state and, for the call, the result
     * intent.
     */
    private static final String EXTRA_CALL = "call";
    private static final String EXTRA_CONTACT_OWNER_ID = "contact_owner_id";
    private static final String EXTRA_VISIBLE_TO_USER = "visible_to_user";
    private static final String EXTRA_RESULTS = "call_results";

    @BindView(R.id.edit_call_phone_list)
    MaterialSpinner phone;
    @BindView(R.id.edit_call_result_list)
    MaterialSpinner result;
    @BindView(R.id.edit_call_auto_et_note)
    AppCompatMultiAutoCompleteTextView noteAutoComplete;
    @BindView(R.id.edit_call_text_input)
    TextInputLayout noteTextInput;

    /**
     * Supplies the id, contact id, time and starting field values; its contact id also drives the
     * phones loader.
     */
    private Call call;
    private List<CallResult> callResults;
    private ProgressDialog progressDialog;
    private String contactOwnerId;
    private MentionTokenizer mentionTokenizer;
    private MentionValidator mentionValidator;
    /**
     * Mirrors setUserVisibleHint and is saved across recreation; it decides whether the keyboard
     * is shown on resume and hidden on pause.
     */
    private boolean visibleToUser;

    /**
     * Packs both values into the arguments so they survive recreation; handleExtras reads them
     * back under the same keys.
     */
    public static EditCallFragment newInstance(Call call, String contactOwnerId) {
        EditCallFragment fragment = new EditCallFragment();
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_CALL, call);
        extras.putString(EXTRA_CONTACT_OWNER_ID, contactOwnerId);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * The validator exists only after setupAutoComplete has run from onViewCreated. It is added in
     * onResume and removed in onPause, so it is attached once per resumed period.
     */
    private void addMentionValidator() {
        if (mentionValidator != null) {
            noteAutoComplete.addTextChangedListener(mentionValidator);
        }
    }

    private boolean callSavedCorrectly(SaveCallResult callResult) {
        //should contain not-empty call object with valid info
        return callResult.getCall() != null && callResult.getCall().isValid();
    }

    /**
     * Position 0 of each spinner counts as nothing chosen, matching the +1 offset used when
     * positions are set. Both checks always run, so both errors can show at once. The phone is
     * required only while visible; showContactPhones hides it when the contact has no phones.
     */
    private boolean canSave() {
        boolean valid = true;

        if (phone.getVisibility() == View.VISIBLE && phone.getSelectedItemPosition() == 0) {
            phone.setError(R.string.error_required_no_star);
            valid = false;
        }

        if (result.getSelectedItemPosition() == 0) {
            result.setError(R.string.error_required_no_star);
            valid = false;
        }

        return valid;
    }

    /**
     * Builds a fresh Call rather than changing the original, keeping only its id and contact id.
     * The time is taken from a valid existing call; otherwise it is the current UTC time. The
     * phone becomes an empty string when none is selected, and the note has mention spans turned
     * back into emails.
     */
    private Call extractValues() {
        Call newCall = new Call();

        if (call != null) {
            newCall.setId(call.getId());
            newCall.setContactId(call.getContactId());
        }
        if (call != null && call.isValid()) {
            //if an existing call is being edited, keep the date of the existing call
            newCall.setTime(call.getTime());
        }
        // Covers a null call, an invalid call, and a valid call whose time is null.
        if (newCall.getTime() == null) {
            newCall.setTime(DateTimeHelper.nowUTC());
        }

        Phone p = Utils.getSpinnerPhone(phone);
        newCall.setPhoneNumber(p != null ? p.getPhoneString() : "");
        newCall.setCallResult(Utils.getSpinnerCallResult(result));
        newCall.setText(MentionHelper.replaceSpansWithEmails(noteAutoComplete.getText()));

        return newCall;
    }

    /**
     * Reads the call, contact owner and call results from the saved state or, failing that,
     * from the fragment arguments. Call results missing there are loaded from the database.
     *
     * @param bundle A bundle containing the values for the object.
     */
    @SuppressWarnings("unchecked")
    private void handleExtras(Bundle bundle) {
        // A non-null saved state wins over the arguments; with neither present, an empty bundle
        // makes every read return null or false.
        Bundle b = getArguments() != null ? getArguments() : new Bundle();
        if (bundle != null) b = bundle;

        call = (Call) b.getSerializable(EXTRA_CALL);
        contactOwnerId = b.getString(EXTRA_CONTACT_OWNER_ID);
        visibleToUser = b.getBoolean(EXTRA_VISIBLE_TO_USER, false);
        callResults = (List<CallResult>) b.getSerializable(EXTRA_RESULTS);

        // An empty list also triggers the reload, ordered by position, then display text
        // case-insensitively, then id.
        if (callResults == null || callResults.isEmpty()) {
            ContentResolver contentResolver = Application.getContext().getContentResolver();
            Cursor cursor = contentResolver.query(CallResultTable.CONTENT_URI, null, null, null,
                    "position ASC, display COLLATE NOCASE ASC, _id ASC ");
            // A null cursor leaves callResults as it was, null or empty.
            if (cursor != null) {
                callResults = CallResultTable.listFromCursor(cursor);
                cursor.close();
            }
        }

        if (MANUALLY_SORT_CALL_RESULTS && callResults != null && !callResults.isEmpty()) {
            Collections.sort(callResults, EditCallFragment::compareByDisplayableText);
        }
    }

    private static int compareByDisplayableText(CallResult callResult1, CallResult callResult2) {
        return callResult1.getDisplayableText().compareToIgnoreCase(callResult2.getDisplayableText());
    }

    /**
     * Runs from onViewCreated after binding, because setupAutoComplete uses the bound note field.
     * The user list depends on the contact owner and the current user id.
     */
    private void loadTeamForMentions() {
        String currentUserId = SharedPrefs.getUserId(getContext());
        List<User> users = MentionHelper.notifiableUsers(contactOwnerId, currentUserId);
        setupAutoComplete(users);
    }

    private LoaderManager loaderManager() {
        return getLoaderManager();
    }

    /**
     * Spinner position is list index plus one, since 0 is the empty choice. Example: results [A,
     * B, C] with the call's result B gives index 1 and selection 2. A result not in the list, or
     * no result, selects 1, the first entry. An empty list selects 0.
     */
    private void populateCallResultSpinner() {
        int selectedItem = 0;

        boolean hasCallList = (callResults != null && !callResults.isEmpty());
        boolean hasCallResult = (call != null && call.getCallResult() != null);

        int index = -1;
        if (hasCallList && hasCallResult) {
            index = callResults.indexOf(call.getCallResult());
        }

        if (hasCallList) {
            selectedItem = 1;
            if (index > -1) {
                selectedItem += index;
            }
        }

        // false sets the selection without animation.
        result.setSelection(selectedItem, false);
    }

    private void removeMentionValidator() {
        if (mentionValidator != null) {
            noteAutoComplete.removeTextChangedListener(mentionValidator);
        }
    }

    /**
     * Invalid input only marks the spinner errors; no request is sent.
     */
    private void save() {
        if (!canSave()) return;

        Call newCall = extractValues();
        performAPIWithProgress(new SaveCallCommand(newCall));
    }

    /**
     * Null gives an empty note. Otherwise BB code is stripped and emails become mention spans, the
     * reverse of the span-to-email step used when saving.
     */
    private void setNoteText(String noteText) {
        if (noteText == null) {
            noteAutoComplete.setText(new SpannableString(""));
        } else {
            noteText = Utilities.stripBbCode(noteText);
            noteAutoComplete.setText(MentionHelper.replaceEmailsWithSpans(noteText));
        }
    }

    /**
     * The tokenizer and adapter are posted to the view's queue and so are applied on the UI thread
     * after pending view work. The validator is stored for onResume to attach.
     */
    private void setupAutoComplete(List<User> mentionableUsers) {
        mentionTokenizer = new MentionTokenizer(mentionableUsers);
        mentionValidator = new MentionValidator(mentionableUsers);
        ArrayAdapter<User> adapter = MentionAdapter.createFromUsers(getActivity(), mentionableUsers);

        noteAutoComplete.post(() -> {
            noteAutoComplete.setTokenizer(mentionTokenizer);
            noteAutoComplete.setAdapter(adapter);
        });
    }

    /**
     * A phone matches when its value equals the call's number or either contains the other; the
     * last match in the list wins. If nothing matches, the call's number is appended and selected
     * at position size. Example: phones ["555-1234"] and call number "999" give a second entry and
     * position 2. With no number on the call, position 1 is chosen.
     */
    private void showContactPhones(List<Phone> phones) {
        int selectedPos = -1;
        if (!TextUtils.isEmpty(call.getPhoneNumber())) {
            String callPhone = call.getPhoneNumber();
            for (Phone phone : phones) {
                String phoneVal = phone.getValue();
                if (phoneVal.equals(callPhone) || phoneVal.contains(callPhone) || callPhone.contains(phoneVal)) {
                    // +1 turns the list index into the spinner position.
                    selectedPos = phones.indexOf(phone) + 1;
                }
            }

            if (selectedPos < 0) {
                phones.add(new Phone("", callPhone));
                selectedPos = phones.size();
            }
        }

        if (phones != null && !phones.isEmpty()) {
            PhonesSpinnerAdapter adapter = new PhonesSpinnerAdapter(getActivity(), phones);
            phone.setAdapter(adapter);

            if (selectedPos > 0) {
                phone.setSelection(selectedPos);
            } else {
                phone.setSelection(1);
            }
        } else {
            // Hiding the spinner also exempts it from the phone check in canSave.
            phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLoaders() {
        // The loader reads the phones for the call's contact id and is destroyed after its first
        // delivery, so later data changes do not re-run showContactPhones.
        loaderManager().initLoader(PHONES_LOADER_ID, null, new LoaderManager.LoaderCallbacks<List<Phone>>() {

            @Override
            public Loader<List<Phone>> onCreateLoader(int i, Bundle bundle) {
                PhonesLoader phonesLoader = new PhonesLoader(getActivity());

                phonesLoader.setContactId(call.getContactId());

                return phonesLoader;
            }

            @Override
            public void onLoadFinished(Loader<List<Phone>> listLoader, List<Phone> phones) {
                showContactPhones(phones);
                loaderManager().destroyLoader(PHONES_LOADER_ID);
            }

            @Override
            public void onLoaderReset(Loader<List<Phone>> listLoader) {
            }
        });
    }

    /**
     * Needs call and callResults already set by handleExtras; call must be non-null here.
     */
    @Override
    public void initializeUI() {
        setNoteText(call.getText());

        result.setAdapter(new CallResultsSpinnerAdapter(getActivity(), callResults));

        int callResultsPosition = call.getCallResult() != null
                ? callResults.indexOf(call.getCallResult())
                : 0;

        populateCallResultSpinner();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate and unregistered only in onDestroy, so bus events still arrive
        // while paused.
        registerForEventBus();
        handleExtras(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_call, container, false);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before teardown so it does not outlive the activity window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        unregisterForEventBus();
        loaderManager().destroyLoader(PHONES_LOADER_ID);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(UpdateNoteCallTextEvent event) {

        // Two-step exchange, with this fragment acting as tab 1. A not-ready event from tab 1 is
        // filled with the current note text, marked ready and posted again. A ready event
        // addressed to tab 1 replaces the note. Events with other tab ids are ignored.
        int src = event.getSourceTabId();
        int dst = event.getDestinationTabId();
        boolean ready = event.isReady();
        String text = event.getText();

        int tabId = 1;

        if (!ready && src == tabId) {
            text = MentionHelper.replaceSpansWithEmails(noteAutoComplete.getText());
            event.setText(text);
            event.setReady(true);
            de.greenrobot.event.EventBus.getDefault().post(event);
        } else if (ready && dst == tabId) {
            this.setNoteText(text);
        }
    }

    @OnFocusChange(R.id.edit_call_auto_et_note)
    protected void onNoteFocusChanged() {
        // The mention hint shows only while the note field has focus.
        String hint = noteAutoComplete.hasFocus()
                ? getString(R.string.mention_field_hint)
                : "";
        noteAutoComplete.setHint(hint);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visibleToUser) {
            hideKeyboard(noteAutoComplete);
        }
        removeMentionValidator();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerForEventBus();
        if (visibleToUser) {
            showKeyboard(noteAutoComplete);
        }

        addMentionValidator();
    }

    /**
     * Saves the current edits through extractValues rather than the original call, so handleExtras
     * restores what the user typed. The result list is saved too, so the database is not queried
     * again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Call newCall = extractValues();
        outState.putSerializable(EXTRA_CALL, newCall);
        outState.putString(EXTRA_CONTACT_OWNER_ID, contactOwnerId);
        outState.putBoolean(EXTRA_VISIBLE_TO_USER, visibleToUser);
        outState.putSerializable(EXTRA_RESULTS, (Serializable) callResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        loadTeamForMentions();
    }

    @Override
    public void populate() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cached here because onPause, onResume and the saved state read it later.
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The dialog is created once and reused for every later save.
            if (progressDialog == null) {
                progressDialog = new OnePageProgressDialog(getActivity(), getString(R.string.dialog_message_saving));
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void update() {
    }

    /**
     * Only a valid saved call closes the screen: it shows a toast, returns the call under
     * EXTRA_CALL with result code 2 and finishes. Otherwise only the progress is hidden and the
     * editor stays open.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(SaveCallResult callResult) {
        showProgress(false);
        if (callSavedCorrectly(callResult)) {
            Utils.shortToast(getActivity(), getString(R.string.edit_call_saved));
            Intent data = new Intent();
            data.putExtra(EXTRA_CALL, callResult.getCall());

            getActivity().setResult(2, data);
            getActivity().finish();
        }
    }

    /**
     * Posted by the host activity's done menu item.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(SaveCallEvent event) {
        save();
    }

    /**
     * Errors here only hide the progress; the host activity shows and logs them.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(OnePageException onePageException) {
        showProgress(false);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(Exception exception) {
        showProgress(false);
    }
}
