/*
 * Holds what a send-SMS login step returns: a list of type strings, the integer smsUntilLimit and
 * the phoneLastDigits string, all set at construction and exposed through getters.
 */
package com.dradenor.android.api.login.common;

import com.dradenor.android.api.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class SendSMSLoginResult extends BaseResult {
    private final int smsUntilLimit;
    private final String phoneLastDigits;
    /**
     * The empty-list initializer is always replaced by the constructor argument, so this is null
     * whenever null is passed in.
     */
    private List<String> availableTypes = new ArrayList<>();

    public SendSMSLoginResult(List<String> availableTypes, int smsUntilLimit, String phoneLastDigits) {
        this.availableTypes = availableTypes;
        this.smsUntilLimit = smsUntilLimit;
        this.phoneLastDigits = phoneLastDigits;
    }

    public List<String> getAvailableTypes() {
        return availableTypes;
    }

    public String getPhoneLastDigits() {
        return phoneLastDigits;
    }

    public int getSmsUntilLimit() {
        return smsUntilLimit;
    }
}
