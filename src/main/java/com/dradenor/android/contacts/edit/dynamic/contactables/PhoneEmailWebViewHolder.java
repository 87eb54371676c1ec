/*
 * Binds one row of an editable list of phone numbers, email addresses or web addresses, and fixes
 * the row's kind at construction from a card-type code that picks which field, spinner and button
 * are looked up and wired. When the user starts typing into an empty row, the holder asks the
 * shared adapter to append a fresh entry carrying a default type and shows the row's button.
 * Clearing a filled row asks the adapter to drop an entry and hides the button. Every text or
 * click event first sets the adapter's static SETUP_FINISHED flag, and the public PAUSED flag
 * turns the watchers into mere length recorders.
 */
package com.dradenor.android.contacts.edit.dynamic.contactables;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;
import com.dradenor.android.utilities.Utils;
import com.dradenor.models.Email;
import com.dradenor.models.Phone;
import com.dradenor.models.Url;
import com.dradenor.models.internal.DefaultTypes;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.Serializable;

public class PhoneEmailWebViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "PhoneEmailWebViewHolder";

    public final static String PHONE_TAG = "phone";
    public final static String EMAIL_TAG = "email";
    public final static String WEB_TAG = "web";

    /**
     * Card-type codes that the constructor, getNewValue, getValue, hasFocus and requestFocus all
     * switch on; any other code leaves every widget field null and makes those methods return
     * null, false or do nothing.
     */
    public final static int VIEW_TYPE_PHONE = 2131558673;
    public final static int VIEW_TYPE_EMAIL = 2131558672;
    public final static int VIEW_TYPE_WEB = 2131558674;

    /**
     * Fallback type strings that getNewValue uses when no DefaultTypes is given or it has no value
     * for that kind.
     */
    public final static String DEFAULT_PHONE_TYPE = "work";
    public final static String DEFAULT_EMAIL_TYPE = "work";
    public final static String DEFAULT_WEB_TYPE = "website";
    /**
     * Only the three widgets for this holder's card type are looked up; the other six stay null,
     * so callers should check getThisCardType before reaching into them.
     */
    public MaterialEditText mPhoneNumber = null;
    public MaterialSpinner mPhoneType = null;
    public ImageButton mPhoneButton = null;
    public MaterialEditText mEmailAddress = null;
    public MaterialSpinner mEmailType = null;
    public ImageButton mEmailButton = null;
    public MaterialEditText mWebAddress = null;
    public MaterialSpinner mWebType = null;
    public ImageButton mWebButton = null;
    private final int mThisCardType;
    private Phone mPhone;
    private Email mEmail;
    private final PhoneEmailWebAdapter mAdapter;
    /**
     * A zero counter means the row counts as empty, so its next nonempty text adds an adapter
     * entry. The watcher then sets it to 1, resets it to 0 when the text is cleared, or sets it to
     * the text length while PAUSED.
     */
    private int mCounterPhones = 0;
    private int mCounterEmails = 0;
    private int mCounterWebs = 0;
    /**
     * Start at 1. Each rises when the row gains text and falls when a removal is made, and removal
     * only happens while it is above 1. For example, a blank phone row starts at 1, typing "5"
     * adds an entry and makes it 2, and erasing the "5" removes an entry and brings it back to 1.
     */
    private int mNumPhones = 1;
    private int mNumEmails = 1;
    private int mNumWebs = 1;
    /**
     * While true, text changes touch no adapter state and only resync the counters. Setting "123"
     * into a phone field gives mCounterPhones 3 and mNumPhones +1, so a later edit counts as
     * modifying an existing entry rather than adding one.
     */
    public boolean PAUSED = false;
    private DefaultTypes defaultTypes;
    private Url mUrl;

    public PhoneEmailWebViewHolder(View itemView, int cardType, PhoneEmailWebAdapter tAdapter, DefaultTypes defaultTypes) {
        super(itemView);
        mThisCardType = cardType;
        mAdapter = tAdapter;

        // Each case looks up its three views and attaches a remove-button listener and a text
        // watcher with the same add/remove logic, differing only in the adapter calls and the item
        // count it compares against.
        switch (cardType) {
            case VIEW_TYPE_PHONE:
                mPhoneNumber = itemView.findViewById(R.id.phone_card_number);
                mPhoneType = itemView.findViewById(R.id.phone_card_type);
                mPhoneButton = itemView.findViewById(R.id.phone_card_action_button);
                // The button removes the entry at this row's current layout position, then hides
                // itself; clearing focus keeps the removed row from holding the cursor.
                mPhoneButton.setOnClickListener(v -> {
                    disableBinding();
                    mAdapter.removeThisPhone(getLayoutPosition());
                    mPhoneButton.setVisibility(View.INVISIBLE);
                    mPhoneNumber.clearFocus();

                });
                mPhoneNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The flag is set before any adapter call in all three watchers, so the
                        // adapter sees setup as finished by the time it is changed.
                        if (!PAUSED) {
                            disableBinding();

                            // Adding a new contact
                            if (mCounterPhones < 1) {

                                // User started typing in text
                                if (s.length() > 0) {
                                    // Add the editable view to the adapter
                                    mAdapter.addPhone((Phone) PhoneEmailWebViewHolder.this.getNewValue(defaultTypes));

                                    // Edit the button
                                    mPhoneButton.setVisibility(View.VISIBLE);

                                    // Increment variables
                                    mNumPhones += 1;
                                    // With the counter at 1, further keystrokes in this row take
                                    // the modify branch and add no more entries.
                                    mCounterPhones += 1;

                                }

                            } // Modifying current text
                            else {
                                // On the modify path only fully emptied text matters; other edits
                                // leave the adapter untouched.
                                if (s.length() == 0) {

                                    /**
                                     *  Text was removed in the field
                                     *  mNumPhones > 1 means I don't need to
                                     *  replace the last item in the adapter
                                     */
                                    if (mNumPhones > 1) {
                                        // The row's layout position is compared with the phone
                                        // count minus two. With 3 phones, a row at position 1
                                        // matches and calls removeLastPhone, while a row at
                                        // position 0 calls removeThisPhone(0).
                                        int noItems = mAdapter.getNumPhones();
                                        int thisPos = PhoneEmailWebViewHolder.this.getLayoutPosition();
                                        if (thisPos == (noItems - 2)) {
                                            // This is the last(second to last) adapter item
                                            mAdapter.removeLastPhone();
                                        } else {
                                            // This item needs to be removed
                                            mAdapter.removeThisPhone(thisPos);
                                        }

                                        // Edit the button - the last item clears its text
                                        mPhoneButton.setVisibility(View.INVISIBLE);

                                        // Edit the variables
                                        mNumPhones -= 1;
                                    }
                                    // Reset even when nothing was removed, so typing into this row
                                    // again adds a new entry.
                                    mCounterPhones = 0;
                                }
                            }
                        } else {
                            // Paused path: only record whether the field now holds text, so the
                            // next unpaused change picks the add or modify branch correctly.
                            mCounterPhones = s.length();
                            if (mCounterPhones > 0) {
                                mNumPhones += 1;
                            }
                        }
                    }
                });

                break;
            case VIEW_TYPE_EMAIL:
                mEmailAddress = itemView.findViewById(R.id.email_card_address);
                mEmailType = itemView.findViewById(R.id.email_card_type);
                mEmailButton = itemView.findViewById(R.id.email_card_action_button);
                // Same as the phone button, but it does not clear the field's focus.
                mEmailButton.setOnClickListener(v -> {
                    disableBinding();
                    mAdapter.removeThisEmail(getLayoutPosition());
                    mEmailButton.setVisibility(View.INVISIBLE);
                });
                mEmailAddress.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!PAUSED) {
                            disableBinding();

                            // Adding a new email
                            if (mCounterEmails < 1) {

                                // User started typing in text
                                if (s.length() > 0) {
                                    // Add the editable view to the adapter
                                    mAdapter.addEmail((Email) PhoneEmailWebViewHolder.this.getNewValue(defaultTypes));

                                    // Edit the button
                                    mEmailButton.setVisibility(View.VISIBLE);

                                    // Increment variables
                                    mNumEmails += 1;
                                    mCounterEmails += 1;

                                }

                            } // Modifying current text
                            else {
                                if (s.length() == 0) {

                                    /**
                                     *  Text was removed in the field
                                     *  mNumEmails > 1 means I don't need to
                                     *  replace the last item in the adapter
                                     */
                                    if (mNumEmails > 1) {
                                        // Email rows are compared against the phone and email
                                        // counts together. With 2 phones and 3 emails, noItems is
                                        // 5, so a row at layout position 3 calls removeLastEmail
                                        // and any other position calls removeThisEmail.
                                        int noItems = mAdapter.getNumPhones() + mAdapter.getNumEmails();
                                        int thisPos = PhoneEmailWebViewHolder.this.getLayoutPosition();
                                        if (thisPos == (noItems - 2)) {
                                            // This is the last(second to last) adapter item
                                            mAdapter.removeLastEmail();
                                        } else {
                                            // This item needs to be removed
                                            mAdapter.removeThisEmail(thisPos);
                                        }

                                        // Edit the button - the last item clears it's text
                                        mEmailButton.setVisibility(View.INVISIBLE);

                                        // Edit the variables
                                        mNumEmails -= 1;
                                    }
                                    // Reset so a later nonempty text in this row adds a new email
                                    // entry.
                                    mCounterEmails = 0;
                                }
                            }
                        } else {
                            // Paused path for email, recording the length just as the phone
                            // watcher does.
                            mCounterEmails = s.length();
                            if (mCounterEmails > 0) {
                                mNumEmails += 1;
                            }
                        }
                    }
                });
                break;
            case VIEW_TYPE_WEB:
                mWebAddress = itemView.findViewById(R.id.web_card_address);
                mWebType = itemView.findViewById(R.id.web_card_type);
                mWebButton = itemView.findViewById(R.id.web_card_action_button);
                // Same as the email button, using the URL removal call.
                mWebButton.setOnClickListener(v -> {
                    disableBinding();
                    mAdapter.removeThisUrl(getLayoutPosition());
                    mWebButton.setVisibility(View.INVISIBLE);

                });
                mWebAddress.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!PAUSED) {
                            disableBinding();

                            // Adding a new website
                            if (mCounterWebs < 1) {

                                // User started typing in text
                                if (s.length() > 0) {
                                    // Add the editable view to the adapter
                                    mAdapter.addUrl((Url) PhoneEmailWebViewHolder.this.getNewValue(defaultTypes));

                                    // Edit the button
                                    mWebButton.setVisibility(View.VISIBLE);

                                    // Increment variables
                                    mNumWebs += 1;
                                    mCounterWebs += 1;

                                }

                            } // Modifying current text
                            else {
                                if (s.length() == 0) {

                                    /**
                                     *  Text was removed in the field
                                     *  mNumWebs > 1 means I don't need to
                                     *  replace the last item in the adapter
                                     */
                                    if (mNumWebs > 1) {
                                        // Web rows are compared against the adapter's total
                                        // contact-point count. With 6 points, a row at layout
                                        // position 4 calls removeLastUrl.
                                        int noItems = mAdapter.getNumContactPoints();
                                        int thisPos = PhoneEmailWebViewHolder.this.getLayoutPosition();
                                        if (thisPos == (noItems - 2)) {
                                            // This is the last(second to last) adapter item
                                            mAdapter.removeLastUrl();
                                        } else {
                                            // This item needs to be removed
                                            mAdapter.removeThisUrl(
                                                    PhoneEmailWebViewHolder.this.getLayoutPosition());
                                        }

                                        // Edit the button - the last item clears it's text
                                        mWebButton.setVisibility(View.INVISIBLE);

                                        // Edit the variables
                                        mNumWebs -= 1;

                                    }
                                    // Reset so a later nonempty text in this row adds a new web
                                    // entry.
                                    mCounterWebs = 0;
                                }
                            }
                        } else {
                            // Paused path for web, recording the length just as the other two
                            // watchers do.
                            mCounterWebs = s.length();
                            if (mCounterWebs > 0) {
                                mNumWebs += 1;
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds a blank entry of this row's kind with only its type set, taken from defaultTypes or
     * the matching DEFAULT_*_TYPE. The entry is also kept in mPhone, mEmail or mUrl, and an
     * unknown card type yields null. The watchers pass it to the adapter's add methods.
     */
    @SuppressWarnings("SameParameterValue")
    public Serializable getNewValue(DefaultTypes defaultTypes) {
        switch (mThisCardType) {
            case VIEW_TYPE_PHONE:
                Phone phone = new Phone();
                // The fallback covers a null DefaultTypes as well as a null phone value. For
                // example, with no DefaultTypes the new phone gets type "work".
                String defaultPhone = defaultTypes == null || defaultTypes.getPhone() == null ? DEFAULT_PHONE_TYPE : defaultTypes.getPhone();
                phone.setType(defaultPhone);
                mPhone = phone;
                return phone;
            case VIEW_TYPE_EMAIL:
                Email email = new Email();
                String defaultEmail = defaultTypes == null || defaultTypes.getEmail() == null ? DEFAULT_EMAIL_TYPE : defaultTypes.getEmail();
                email.setType(defaultEmail);
                mEmail = email;
                return email;
            case VIEW_TYPE_WEB:
                Url url = new Url();
                // Web rows fall back to "website" rather than "work".
                String defaultUrl = defaultTypes == null || defaultTypes.getUrl() == null ? DEFAULT_WEB_TYPE : defaultTypes.getUrl();
                url.setType(defaultUrl);
                mUrl = url;
                return url;
            default:
                return null;
        }
    }

    /**
     * Lets callers tell which of the three widget sets is non-null.
     */
    public int getThisCardType() {
        return mThisCardType;
    }

    /**
     * Builds a fresh model from what the widgets show now, with the text through
     * Utils.getEditTextString and the type through Utils.getSpinnerEditContactType. It overwrites
     * mPhone, mEmail or mUrl and returns null for an unknown card type.
     */
    public Serializable getValue() {
        switch (mThisCardType) {
            case VIEW_TYPE_PHONE:
                Phone phone = new Phone();
                phone.setValue(Utils.getEditTextString(mPhoneNumber));
                phone.setType(Utils.getSpinnerEditContactType(mPhoneType));
                mPhone = phone;
                return phone;
            case VIEW_TYPE_EMAIL:
                Email email = new Email();
                email.setValue(Utils.getEditTextString(mEmailAddress));
                email.setType(Utils.getSpinnerEditContactType(mEmailType));
                mEmail = email;
                return email;
            case VIEW_TYPE_WEB:
                Url url = new Url();
                url.setValue(Utils.getEditTextString(mWebAddress));
                url.setType(Utils.getSpinnerEditContactType(mWebType));
                mUrl = url;
                return url;
            default:
                return null;
        }
    }

    /**
     * Writes a static flag on the adapter class, so one call affects every holder and the adapter
     * alike, not just this row.
     */
    private void disableBinding() {
        PhoneEmailWebAdapter.SETUP_FINISHED = true;
    }

    /**
     * Reports focus of this row's text field only, not its spinner or button; returns false for an
     * unknown card type.
     */
    public boolean hasFocus() {
        switch (mThisCardType) {
            case VIEW_TYPE_PHONE:
                return mPhoneNumber.hasFocus();
            case VIEW_TYPE_EMAIL:
                return mEmailAddress.hasFocus();
            case VIEW_TYPE_WEB:
                return mWebAddress.hasFocus();
            default:
                return false;
        }
    }

    /**
     * Moves focus to this row's text field; an unknown card type does nothing.
     */
    public void requestFocus() {
        switch (mThisCardType) {
            case VIEW_TYPE_PHONE:
                mPhoneNumber.requestFocus();
                break;
            case VIEW_TYPE_EMAIL:
                mEmailAddress.requestFocus();
                break;
            case VIEW_TYPE_WEB:
                mWebAddress.requestFocus();
                break;
        }
    }
}
