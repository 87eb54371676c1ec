package com.dradenor.android.contacts.edit.standard.primary;

import android.text.TextUtils;

import com.dradenor.android.utilities.BaseResult;

/**
 * Base company name change event object. For details on where the event is coming from refer to
 * {@link #mFrom}.
 *
 * @see CompanyNameTextChangeEvent
 * @see CompanyNameFocusChangeEvent
 */
public class CompanyNameChangeEvent extends BaseResult {

    /**
     * Event source is the <b>contact</b> form.
     */
    public static String FROM_CONTACT = "contact";

    /**
     * Event source is the <b>company</b> form.
     */
    public static String FROM_COMPANY = "company";

    private final boolean mEnabled;
    private final String mCompanyName;

    /**
     * Expected to be FROM_CONTACT or FROM_COMPANY. Any other value, including null, makes both
     * from-form checks return false.
     */
    private String mFrom;

    public CompanyNameChangeEvent(String from, boolean enabled, String companyName) {
        mEnabled = enabled;
        mCompanyName = companyName;
        mFrom = from;
    }

    /**
     * Returns {@code true} if event came from company form.
     *
     * @see #FROM_COMPANY
     */
    public boolean fromCompanyForm() {
        // The emptiness check also covers null, so equals is never called on a null source.
        return !TextUtils.isEmpty(mFrom) && mFrom.equals(FROM_COMPANY);
    }

    /**
     * Returns {@code true} if event came from <b>contact</b> form.
     *
     * @see #FROM_CONTACT
     */
    public boolean fromContactForm() {
        return !TextUtils.isEmpty(mFrom) && mFrom.equals(FROM_CONTACT);
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append("{");
        // Null fields print as the text null inside the quotes.
        builder.append("mFrom='").append(mFrom).append('\'');
        builder.append(", mEnabled=").append(mEnabled);
        builder.append(", mCompanyName='").append(mCompanyName).append('\'');
        builder.append('}');

        return builder.toString();
    }
}
