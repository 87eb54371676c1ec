/*
 * Exception that only stores and returns an integer id given by whoever throws it.
 */
package com.dradenor.android.exceptions;

import com.dradenor.exceptions.OnePageException;

public class PermissionNeededException extends OnePageException {

    private final int mId;

    public PermissionNeededException(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }
}
