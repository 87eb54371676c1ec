/*
 * Maps platform feature names to display names; only the camera feature has an entry.
 */
package com.dradenor.android.utilities;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class FeatureManager {

    private static final Map<String, String> sFeatureNameMap = new HashMap<>();

    private static final String NAME_CAMERA = "Camera";

    static {
        sFeatureNameMap.put(PackageManager.FEATURE_CAMERA, NAME_CAMERA);
    }

    public static String name(String feature) {
        // Null input returns null, as does any feature with no entry in the map.
        if (feature != null && sFeatureNameMap != null) {
            return sFeatureNameMap.get(feature);
        }
        return null;
    }

}
