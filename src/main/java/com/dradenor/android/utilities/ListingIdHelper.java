/*
 * Translates a numeric command id into the simple class name of the fragment or activity tied to
 * it.
 */
package com.dradenor.android.utilities;

import com.dradenor.android.contacts.az.ContactsFragment;
import com.dradenor.android.contacts.stream.StreamFragment;
import com.dradenor.android.contacts.view.ContactViewActivity;
import com.dradenor.android.deals.pipeline.PipelineFragment;
import com.dradenor.android.deals.quickEdit.QuickEditActivity;
import com.dradenor.android.deals.view.DealViewActivity;

public class ListingIdHelper {

    public static String getClassTag(int commandId) {
        // Six ids are recognized. Any other id, such as 0, gets an empty string, so callers always
        // receive a non-null value and can't tell an unmatched id from a blank name.
        switch (commandId) {
            case 1219:
                return StreamFragment.class.getSimpleName();
            case 8989:
                return ContactViewActivity.class.getSimpleName();
            case 1245:
                return DealViewActivity.class.getSimpleName();
            case 2152:
                return QuickEditActivity.class.getSimpleName();
            case 9911:
                return PipelineFragment.class.getSimpleName();
            case 8662:
				return ContactsFragment.class.getSimpleName();
            default:
                return "";
        }
    }
}
