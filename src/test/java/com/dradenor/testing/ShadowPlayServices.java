package com.dradenor.testing;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test support: a plain stand-in answer of the device's Google Play services app, which Robolectric's device lacks:
 * it is there and up to date. robolectric.properties names this shadow (and instruments its package).
 */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServices {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
