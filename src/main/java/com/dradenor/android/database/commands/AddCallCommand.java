/*
 * Inserts one Call into the call table and reports whether the insert succeeded. performInternal
 * converts the call with CallTable.contentValues, passes it to the inherited insert, and wraps the
 * outcome in an AddCallResult. The command is Parcelable: the call is written as a Serializable
 * and read back by the protected constructor that CREATOR calls.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;

public class AddCallCommand extends BaseCommand {
    public static final Parcelable.Creator<AddCallCommand> CREATOR = new Parcelable.Creator<AddCallCommand>() {
        @Override
        public AddCallCommand createFromParcel(Parcel source) {
            return new AddCallCommand(source);
        }

        @Override
        public AddCallCommand[] newArray(int size) {
            return new AddCallCommand[size];
        }
    };
    private final Call mCall;

    public AddCallCommand(Call call) {
        mCall = call;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        ContentValues values = CallTable.contentValues(mCall);
        boolean inserted = insert(CallTable.CONTENT_URI, values);
        return new AddCallResult(inserted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The call is the only field written, so the Parcel constructor must read back exactly one
        // Serializable.
        dest.writeSerializable(mCall);
    }

    protected AddCallCommand(Parcel in) {
        mCall = (Call) in.readSerializable();
    }
}
