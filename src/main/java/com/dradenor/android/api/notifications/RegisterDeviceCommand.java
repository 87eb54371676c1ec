/*
 * Registers a device id with the server under the fixed type "android_app", but only while a valid
 * user is logged in. It refreshes the logged user first, then either calls Device.register or
 * builds a new empty Device, and wraps whichever device results in a RegisterDeviceResult. The
 * device id is the only state carried through a Parcel.
 */
package com.dradenor.android.api.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.User;
import com.dradenor.models.internal.Device;

public class RegisterDeviceCommand extends BaseCommand {

    private final String mDeviceId;

    public RegisterDeviceCommand(final String deviceId) {
        mDeviceId = deviceId;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        final Device device = new Device()
                .setDeviceId(mDeviceId)
                .setDeviceType("android_app");

        // updateLoggedUser runs before getLoggedUser so the check below sees the user after the
        // update; swapping the two would test the state from before it.
        Application.updateLoggedUser();
        final User loggedUser = Application.getLoggedUser();
        final boolean userValid = loggedUser != null && loggedUser.isValid();

        // With no user or an invalid one, no registration request is made and the result holds a
        // newly built Device rather than null.
        final Device responseDevice = userValid ? device.register() : new Device();
        return new RegisterDeviceResult(responseDevice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceId);
    }

    protected RegisterDeviceCommand(Parcel in) {
        mDeviceId = in.readString();
    }

    public static final Parcelable.Creator<RegisterDeviceCommand> CREATOR = new Parcelable.Creator<RegisterDeviceCommand>() {
        @Override
        public RegisterDeviceCommand createFromParcel(Parcel source) {
            return new RegisterDeviceCommand(source);
        }

        @Override
        public RegisterDeviceCommand[] newArray(int size) {
            return new RegisterDeviceCommand[size];
        }
    };
}
