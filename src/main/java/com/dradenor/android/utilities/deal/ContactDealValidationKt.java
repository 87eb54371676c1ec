/*
 * Checks whether a deal's attachment list contains anything.
 */
package com.dradenor.android.utilities.deal;

import com.dradenor.models.Attachment;

import java.util.List;

public final class ContactDealValidationKt {

    public static final boolean checkIfDealHasAttachments(List<? extends Attachment> dealHasAttachments) {
        // Returns true only for a non-null list with at least one element. Both null and empty
        // give false.
        return !(dealHasAttachments == null ||
                dealHasAttachments.isEmpty());
    }
}
