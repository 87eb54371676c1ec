/*
 * Runs RegisterDeviceCommand on the calling thread and reduces its result to a boolean.
 */
package com.dradenor.android.api.notifications;

import com.dradenor.exceptions.OnePageException;

public class RegistrationHelper {

    public static boolean registerDevice(final String deviceId) throws OnePageException {
        // performInternal is reachable because this class shares the command's package, and the
        // cast holds since that method returns a RegisterDeviceResult; the outcome is true only
        // for a non-null device reporting itself valid.
        final RegisterDeviceResult result = (RegisterDeviceResult) new RegisterDeviceCommand(deviceId).performInternal();
        return result.getDevice() != null && result.getDevice().isValid();
    }
}
