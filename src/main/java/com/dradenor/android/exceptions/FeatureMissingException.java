/*
 * Exception for a device that lacks a feature: it keeps the feature key, looks up a display name
 * through FeatureManager when it is constructed, and builds an English message from that name.
 */
package com.dradenor.android.exceptions;

import android.text.TextUtils;

import com.dradenor.android.utilities.FeatureManager;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Utilities;

import java.util.Locale;

public class FeatureMissingException extends OnePageException {

    private static final String ERROR_MESSAGE = "Your device appears to be missing %s feature.";

    private final String mFeature;
    private final String mName;


    public FeatureMissingException(String feature) {
        mFeature = feature;
        mName = FeatureManager.name(feature);
    }

    @Override
    public String getErrorMessage() {
        // Returns the same text as getMessage, so both accessors always agree.
        return getMessage();
    }

    public String getFeature() {
        return mFeature;
    }

    @Override
    public String getMessage() {
        // A null or empty name gives "missing this feature"; any other name gives "missing the "
        // followed by the name as returned by Utilities.capitalize.
        return String.format(Locale.ENGLISH, ERROR_MESSAGE, TextUtils.isEmpty(mName) ? "this" : "the " + Utilities.capitalize(mName));
    }

    public String getName() {
        return mName;
    }
}
