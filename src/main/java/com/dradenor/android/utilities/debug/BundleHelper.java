/*
 * Walks an Intent's extras or a Bundle and formats one line per key, between separator strings of
 * twenty asterisks. The Intent overload forwards only when extras exist. The Bundle overload
 * returns at once on null. The tag argument is accepted but not read here.
 */
package com.dradenor.android.utilities.debug;

import android.content.Intent;
import android.os.Bundle;

import com.dradenor.models.internal.Utilities;

import java.util.Set;

public class BundleHelper {

    private final static String TAG = "BundleHelper";

    public static void printDebug(String tag, String bundle_name, Intent intent) {
        if (intent != null && intent.getExtras() != null)
            printDebug(tag, bundle_name, intent.getExtras());
    }

    public static void printDebug(String tag, String bundle_name, Bundle bundle) {
        if (bundle == null) return;
        Set<String> keys = bundle.keySet();

        /* Print Debug Start */

        Utilities.repeatedString("*", 20);
        String.format("BUNDLE NAME - %s", bundle_name);

        for (String key : keys) {
            Object obj = bundle.get(key);
            // A key with a null value gets a NULL line and is skipped, because calling getClass on
            // null would throw.
            if (obj == null) {
                String.format("%s - NULL", key);
                continue;
            }
            // Each non-null value is formatted with its simple class name and its String.valueOf
            // text. For example, key "id" holding 7 gives "id (Integer) - 7".
            String.format("%s (%s) - %s", key, obj.getClass().getSimpleName(), String.valueOf(obj));
        }

        Utilities.repeatedString("*", 20);

        /* Print Debug End */
    }

}
