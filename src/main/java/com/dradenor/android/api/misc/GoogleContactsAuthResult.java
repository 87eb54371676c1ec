/*
 * Immutable holder for the boolean outcome of a Google Contacts authorization, set once at
 * construction and read through isSuccessful.
 */
package com.dradenor.android.api.misc;

import com.dradenor.android.api.BaseResult;

public class GoogleContactsAuthResult extends BaseResult {
    private final boolean successful;

    public GoogleContactsAuthResult(final boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
