/*
 * Describes a content query, made of a URI, a selection and selection arguments, plus the name of
 * a column holding a count. It passes between components as a Parcelable. createLoader builds a
 * CursorLoader for that query, and getCount reads the count from the first row of the resulting
 * cursor.
 */
package com.dradenor.android.preferences.filters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.loader.content.CursorLoader;

import com.dradenor.android.database.ORMHelper;

import java.util.Arrays;

public class FilterTableInfo implements Parcelable {
    public static final Creator<FilterTableInfo> CREATOR = new Creator<FilterTableInfo>() {
        @Override
        public FilterTableInfo createFromParcel(Parcel in) {
            return new FilterTableInfo(in);
        }

        @Override
        public FilterTableInfo[] newArray(int size) {
            return new FilterTableInfo[size];
        }
    };
    private final String mCountColumnName;
    private final String mWhere;
    private final String[] mWhereArgs;
    private final Uri mUri;

    public FilterTableInfo(Uri uri, String where, String[] whereArgs, String countColumnName) {
        super();
        mUri = uri;
        mWhere = where;
        mWhereArgs = whereArgs;
        mCountColumnName = countColumnName;
    }

    /**
     * Reads in the same order writeToParcel writes: URI, selection, arguments, column name.
     */
    private FilterTableInfo(Parcel in) {
        mUri = in.readParcelable(Uri.class.getClassLoader());
        mWhere = in.readString();
        mWhereArgs = in.createStringArray();
        mCountColumnName = in.readString();
    }

    public CursorLoader createLoader(Context context) {
        // A null projection and null sort order request all columns in the provider's default
        // order.
        return new CursorLoader(context, mUri,
                null, mWhere, mWhereArgs,
                null);
    }

    /**
     * Returns -1 when there is no column name, no cursor, or queryInt returns null. The cursor is
     * moved to its first row before reading, so its previous position is lost.
     */
    public int getCount(Cursor cursor) {
        if (mCountColumnName == null || cursor == null) {
            return -1;
        }

        cursor.moveToFirst();
        if (ORMHelper.queryInt(cursor, mCountColumnName) != null)
            return ORMHelper.queryInt(cursor, mCountColumnName);

        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mUri, flags);
        dest.writeString(mWhere);
        dest.writeStringArray(mWhereArgs);
        dest.writeString(mCountColumnName);
    }

    @Override
    public String toString() {
        return "FilterTableInfo{" +
                "mUri=" + mUri +
                ", mWhere='" + mWhere + '\'' +
                ", mWhereArgs=" + Arrays.toString(mWhereArgs) +
                ", mCountColumnName='" + mCountColumnName + '\'' +
                '}';
    }
}
