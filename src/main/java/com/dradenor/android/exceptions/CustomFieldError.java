/*
 * Gson model for the custom_fields entry of a server error map, holding a custom_field_name
 * string. ExceptionHelper reads it to name the contact field that must be unique.
 */
package com.dradenor.android.exceptions;

import com.google.gson.annotations.SerializedName;

public class CustomFieldError {
    @SerializedName("custom_fields")
    private CustomFields customFields;

    public CustomFieldError() {}

    public CustomFields getCustomFields() {
        return customFields;
    }

    public static class CustomFields {
        @SerializedName("custom_field_name")
        private String customFieldName;

        public CustomFields() {}

        public String getCustomFieldName() {
            return customFieldName;
        }
    }
}
