package com.dradenor.models.internal;

import com.dradenor.models.serializers.BaseSerializer;

import java.io.Serializable;

/**
 * The value of a custom field: a String, a Number (Long or BigDecimal) or a String[] (multiple choice).
 */
public class CustomFieldValue implements Serializable {

    private Object value;

    public Object getValue() {
        return value;
    }

    public CustomFieldValue setValue(Object value) {
        this.value = value;
        return this;
    }

    /** The value as one text: numbers in plain form, choices joined by commas. */
    public String getStringValue() {
        if (value == null) {
            return null;
        }
        if (value instanceof String[]) {
            return BaseSerializer.toCommaSeparatedString((String[]) value);
        }
        if (value instanceof java.math.BigDecimal) {
            return ((java.math.BigDecimal) value).toPlainString();
        }
        return String.valueOf(value);
    }
}
