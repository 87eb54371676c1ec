package com.dradenor.android.exceptions;

import C3.c_2;

/**
 * Parse target for extractDealCustomFieldName; the name stays null when the parsed text lacks
 * those keys.
 */
public class DealCustomFieldError {
    @c_2("deal_fields")
    private CustomFields customFields;

    public DealCustomFieldError() {}

    public CustomFields getCustomFields() {
        return customFields;
    }

    public static class CustomFields {
        @c_2("custom_field_name")
        private String customFieldName;

        public CustomFields() {}

        public String getCustomFieldName() {
            return customFieldName;
        }
    }
}
