/*
 * Holds what the server reports after a sign-in code is requested by SMS: the phone's last digits,
 * the types offered, and the number of messages left before the limit. fromJson builds it from a
 * JSON object through BaseSerializer.
 */
package com.dradenor.models.internal;

import com.dradenor.models.serializers.BaseSerializer;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a request for a sign-in code by SMS.
 */
public class SMSData implements Serializable {

    private String phoneLastDigits;
    private List<String> availableTypes;
    private Integer smsUntilLimit;

    public String getPhoneLastDigits() {
        return phoneLastDigits;
    }

    public SMSData setPhoneLastDigits(String phoneLastDigits) {
        this.phoneLastDigits = phoneLastDigits;
        return this;
    }

    public List<String> getAvailableTypes() {
        return availableTypes;
    }

    public SMSData setAvailableTypes(List<String> availableTypes) {
        this.availableTypes = availableTypes;
        return this;
    }

    public Integer getSmsUntilLimit() {
        return smsUntilLimit;
    }

    public SMSData setSmsUntilLimit(Integer smsUntilLimit) {
        this.smsUntilLimit = smsUntilLimit;
        return this;
    }

    /**
     * Never returns null: when BaseSerializer.fromJson gives null, an empty SMSData with every
     * field null is returned, so callers must still null-check each getter.
     */
    public static SMSData fromJson(JsonObject data) {
        SMSData smsData = BaseSerializer.fromJson(data, SMSData.class);
        return smsData != null ? smsData : new SMSData();
    }
}
