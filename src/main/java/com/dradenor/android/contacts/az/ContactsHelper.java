/*
 * Static checks on listing-type ids: which ones count as valid and which of those support paging.
 */
package com.dradenor.android.contacts.az;

public class ContactsHelper {

    public static boolean validListType(int listingType) {
        switch (listingType) {
            case 6252:
            case 6254:
            case ContactsLoaderCallbacks.LOADER_ID:
                return true;
        }
        return false;
    }

    /**
     * Only 6254 and the contacts loader id page; 6252 is valid but not paged, and every other id
     * is neither.
     */
    public static boolean supportsPaging(int listingType) {
        switch (listingType) {
            case 6254:
            case ContactsLoaderCallbacks.LOADER_ID:
                return true;
        }
        return false;
    }
}
