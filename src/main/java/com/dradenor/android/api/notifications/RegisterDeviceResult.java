/*
 * Immutable wrapper for the Device that RegisterDeviceCommand produced, either the one returned by
 * register or a newly constructed one.
 */
package com.dradenor.android.api.notifications;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.internal.Device;

public class RegisterDeviceResult extends BaseResult {

    private final Device mDevice;

    public RegisterDeviceResult(final Device device) {
        mDevice = device;
    }

    public Device getDevice() {
        return mDevice;
    }
}
