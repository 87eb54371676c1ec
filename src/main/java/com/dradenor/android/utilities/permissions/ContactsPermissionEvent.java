/*
 * Immutable value that pairs a contacts permission request code with whether the permission was
 * granted.
 */
package com.dradenor.android.utilities.permissions;

public class ContactsPermissionEvent {

    private final int mRequestCode;
    private final boolean mGranted;

    public ContactsPermissionEvent(int requestCode, boolean granted) {
        mRequestCode = requestCode;
        mGranted = granted;
    }

    /**
     * Without a code, -1 is stored, so readers of getRequestCode can tell this event from one tied
     * to a request code.
     */
    public ContactsPermissionEvent(boolean granted) {
        mRequestCode = -1;
        mGranted = granted;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public boolean isGranted() {
        return mGranted;
    }

    @Override
    public String toString() {
        return "ContactsPermissionEvent{" +
                "mRequestCode=" + mRequestCode +
                ", mGranted=" + mGranted +
                '}';
    }
}
