package com.dradenor.android.exceptions;

import C3.c_2;

/**
 * Parse target for extractCustomFieldName; the name stays null when the parsed text lacks those
 * keys.
 */
public class CustomFieldError {
    @c_2("custom_fields")
    private CustomFields customFields;

    public CustomFieldError() {}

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
