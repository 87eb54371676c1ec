package com.dradenor.android.contacts.edit.standard.primary;

/**
 * Company name change event for text changes within the company name field.
 *
 * @see CompanyNameFocusChangeEvent
 */
public class CompanyNameTextChangeEvent extends CompanyNameChangeEvent {

    /**
     * Adds no state; only the type tells listeners that the text changed.
     */
    public CompanyNameTextChangeEvent(String from, boolean enabled, String companyName) {
        super(from, enabled, companyName);
    }
}
