/*
 * Lazily created singleton that checks and requests runtime permissions. A single permission is
 * requested under the code looked up in a static map keyed by permission name, while storage
 * requests pick a permission set and a code from the running SDK level. Both request methods
 * return false without prompting when the system says a rationale should be shown first, so the
 * caller can explain before asking again. Otherwise they return true, and the grant result comes
 * back through the activity's permission result callback with that request code.
 */
package com.dradenor.android.utilities.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dradenor.android.attachments.AttachmentHelper;

import java.util.HashMap;
import java.util.Map;

public class PermissionsManager {

    public static final String READ_CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS;
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static final int READ_CONTACTS_REQUEST_CODE = 255;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 254;

    public static final int READ_MEDIA = 1001;

    /**
     * Only the contacts and external-storage permissions have codes here, so requestPermission
     * must be given one of these two names.
     */
    private static final Map<String, Integer> requestCodes;

    static {
        requestCodes = new HashMap<>();
        requestCodes.put(READ_CONTACTS_PERMISSION, READ_CONTACTS_REQUEST_CODE);
        requestCodes.put(WRITE_EXTERNAL_STORAGE_PERMISSION, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    /**
     * Volatile so that the double-checked lock in getDefault hands other threads a fully built
     * instance.
     */
    private static volatile PermissionsManager instance;

    private PermissionsManager() {
    }

    public static PermissionsManager getDefault() {
        if (instance == null) {
            synchronized (PermissionsManager.class) {
                if (instance == null) {
                    instance = new PermissionsManager();
                }
            }
        }
        return instance;
    }

    public boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean requestPermission(boolean granted) {
        return granted;
    }

    public boolean requestPermission(Activity activity, String permission) {
        boolean showRequestRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if (showRequestRationale) {
            return false;
        }

        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCodes.get(permission));
        return true;
    }

    /**
     * Asks for the storage permissions of this Android version (the media permissions from 13 on,
     * under READ_MEDIA). As requestPermission, false when a rationale should be shown first.
     */
    public boolean requestStoragePermissions(Activity activity) {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ? AttachmentHelper.storage_permissions_34
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? AttachmentHelper.storage_permissions_33
                : AttachmentHelper.storage_permissions;
        // Only the first permission of the chosen set decides whether a rationale is needed for
        // the whole set.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
            return false;
        }
        // From API 33 on, both the 33 and the 34 sets are requested under READ_MEDIA; below 33 the
        // external-storage code is used.
        ActivityCompat.requestPermissions(activity, permissions,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? READ_MEDIA : WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        return true;
    }
}
