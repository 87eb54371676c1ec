/*
 * Copies Intent extras or Bundle entries into a string-keyed map of strings, and returns an empty
 * map for null or empty input.
 */
package com.dradenor.android.utilities;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class MapHelper {
    /**
     * Expects a non-null bundle; the null checks live in fromBundle and fromIntent.
     */
    public static Map<String, String> bundleToMap(Bundle bundle){
        Map<String, String> map = new HashMap<>();
        for (String key: bundle.keySet()){
            // getString yields null for a value that isn't a String, so such keys end up mapped to
            // null.
            map.put(key, bundle.getString(key));
        }
        return map;
    }

    public static Map<String, String> fromBundle(Bundle bundle) {
        return (bundle != null && ! bundle.isEmpty()) ? bundleToMap(bundle) : new HashMap<String, String>();
    }

    public static Map<String, String> fromIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return new HashMap<>();
        } else {
            return fromBundle(intent.getExtras());
        }
    }
}
