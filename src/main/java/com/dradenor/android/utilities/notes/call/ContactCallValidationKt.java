/*
 * Static null-safe checks for call notes: one tells whether an attachment list has any entries,
 * the other whether a call carries a result that has an id.
 */
package com.dradenor.android.utilities.notes.call;

import com.dradenor.models.Attachment;
import com.dradenor.models.Call;

import java.util.List;

public final class ContactCallValidationKt {

    public static final boolean checkIfCallHasAttachments(final List<? extends Attachment> callAttachments) {
        if (callAttachments != null && !callAttachments.isEmpty()) {
            return true;
        }
        return false;
    }

    public static final boolean checkIfCallHasResult(final Call call) {
        // A result whose id is null counts as no result, so the call, its result and the id must
        // all be non-null.
        if (call != null && call.getCallResult() != null && call.getCallResult().getId() != null) {
            return true;
        }
        return false;
    }

}
