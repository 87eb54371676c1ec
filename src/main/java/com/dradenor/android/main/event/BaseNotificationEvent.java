/*
 * Holds a notification's string key-value map and prints it tagged with the concrete subclass's
 * simple name.
 */
package com.dradenor.android.main.event;

import com.dradenor.android.utilities.BaseResult;

import java.util.Map;

public class BaseNotificationEvent extends BaseResult {

    private final Map<String, String> mData;

    public BaseNotificationEvent(Map<String, String> data) {
        // Keeps the caller's map reference, so later changes to that map show through getData.
        mData = data;
    }

    public Map<String, String> getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "+" + getClass().getSimpleName() + "{"
                + "mData=" + mData
                + '}';
    }
}
