/*
 * Loads one user by id from the user table, reading only the id, first name and last name, and
 * returns it inside a UserResult. The id is the command's only state and the only value parcelled.
 */
package com.dradenor.android.database.commands;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.User;

public class UserCommand extends BaseCommand {

    private final String mUserId;

    public UserCommand(String userId) {
        mUserId = userId;
    }

    @Override
    public UserResult performInternal() throws OnePageException {

        String selection = "id=?";

        String[] projection = new String[]{
                "id",
                "first_name",
                "last_name",
        };

        // mUserId is bound to id=?, so only rows with that id come back; a null cursor leaves the
        // user null.
        Cursor cursor = query(UserTable.CONTENT_URI, projection, selection, new String[]{mUserId}, null);

        User user = null;
        if (cursor != null) {
            // The cursor is moved onto the first matching row before singleFromCursor reads it.
            cursor.moveToFirst();
            user = UserTable.singleFromCursor(cursor);
            cursor.close();
        }

        return new UserResult(user);
    }

    /**
     * The id is written here and read back in the Parcel constructor as the single parcelled
     * value, so both sides use the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUserId);
    }

    protected UserCommand(Parcel in) {
        this.mUserId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserCommand> CREATOR = new Parcelable.Creator<UserCommand>() {
        public UserCommand createFromParcel(Parcel source) {
            return new UserCommand(source);
        }

        public UserCommand[] newArray(int size) {
            return new UserCommand[size];
        }
    };
}
