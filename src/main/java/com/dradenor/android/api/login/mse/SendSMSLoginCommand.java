/*
 * Calls API.App.sendSMS with the username, password and authServerId. It wraps the reply's
 * available types, SMS-until-limit value and last phone digits in a SendSMSLoginResult.
 */
package com.dradenor.android.api.login.mse;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.login.common.SendSMSLoginResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.SMSData;
import com.dradenor.net.API;

public class SendSMSLoginCommand extends BaseCommand {

    private final String username;
    private final String password;
    private final int authServerId;

    /**
     * Shorter factory that passes -1 as authServerId.
     */
    public static SendSMSLoginCommand instance(String username, String password) {
        return instance(username, password, -1);
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // Nothing here catches failures from the request; they leave performInternal as thrown.
        SMSData smsData = API.App.sendSMS(username, password, authServerId);

        return new SendSMSLoginResult(smsData.getAvailableTypes(), smsData.getSmsUntilLimit(),
                smsData.getPhoneLastDigits());
    }

    /**
     * Private; instances come from either instance factory or from CREATOR.
     */
    private SendSMSLoginCommand(String username, String password, int authServerId) {
        this.username = username;
        this.password = password;
        this.authServerId = authServerId;
    }

    public static SendSMSLoginCommand instance(String username, String password, int authServerId) {
        return new SendSMSLoginCommand(username, password, authServerId);
    }


    /*
        Parcelable methods
     */

    private SendSMSLoginCommand(Parcel in) {
        // Two strings then an int, the same order writeToParcel uses; both sides must change
        // together.
        username = in.readString();
        password = in.readString();
        authServerId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
        dest.writeInt(authServerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name to recreate the command from a Parcel.
     */
    public static final Parcelable.Creator<SendSMSLoginCommand> CREATOR = new Parcelable.Creator<SendSMSLoginCommand>() {
        public SendSMSLoginCommand createFromParcel(Parcel in) {
            return new SendSMSLoginCommand(in);
        }

        public SendSMSLoginCommand[] newArray(int size) {
            return new SendSMSLoginCommand[size];
        }
    };
}
