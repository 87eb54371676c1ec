/*
 * Immutable value that pairs a storage-scope permission request code with whether it was granted.
 */
package com.dradenor.android.utilities.permissions;

public class StorageScopePermissionEvent {

    private final int mRequestCode;
    private final boolean mGranted;

    public StorageScopePermissionEvent(int requestCode, boolean granted) {
        mRequestCode = requestCode;
        mGranted = granted;
    }

    /**
     * The one-argument form stores -1 as the request code, marking an event with no code supplied.
     */
    public StorageScopePermissionEvent(boolean granted) {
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
        return "StoragePermissionEvent{" +
                "mRequestCode=" + mRequestCode +
                ", mGranted=" + mGranted +
                '}';
    }
}
