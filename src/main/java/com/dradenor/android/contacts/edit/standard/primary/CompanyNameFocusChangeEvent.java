package com.dradenor.android.contacts.edit.standard.primary;

/**
 * Company name change event for focus changes of the company name field.
 *
 * @see CompanyNameTextChangeEvent
 */
public class CompanyNameFocusChangeEvent extends CompanyNameChangeEvent {

    /**
     * Adds no state; only the type tells listeners that the focus changed.
     */
    public CompanyNameFocusChangeEvent(String from, boolean enabled, String companyName) {
        super(from, enabled, companyName);
    }
}
