/*
 * Immutable event describing a multiple-contacts filter to apply: its title, its contact ids
 * joined into one string, a fake filter id, a listing type and a mode. It can be built from raw
 * values or from a MultipleFilterModel, whose contact ids are turned into a string by
 * MultipleContactsHelper.
 */
package com.dradenor.android.filters.events;

import com.dradenor.android.contacts.multiple.MultipleFilterModel;
import com.dradenor.models.helpers.MultipleContactsHelper;

public class ApplyMultipleEvent {
    /**
     * Holds the ids as one string rather than a list, in whatever format
     * MultipleContactsHelper.toString produces.
     */
    private final String contactIds;
    private final String filterText;
    private final int listingType;
    private final int mode;
    private final String fakeFilterId;

    /**
     * Argument order is filterText, then contactIds, then fakeFilterId, which differs from the
     * field order.
     */
    public ApplyMultipleEvent(String filterText, String contactIds, String fakeFilterId, int listingType, int mode) {
        this.fakeFilterId = fakeFilterId;
        this.contactIds = contactIds;
        this.filterText = filterText;
        this.listingType = listingType;
        this.mode = mode;
    }

    public String getContactIds() {
        return contactIds;
    }

    public String getFakeFilterId() {
        return fakeFilterId;
    }

    public String getFilterText() {
        return filterText;
    }

    public int getListingType() {
        return listingType;
    }

    public int getMode() {
        return mode;
    }


    public ApplyMultipleEvent(MultipleFilterModel filterItem, int listingType, int mode) {
        filterText = filterItem.getTitle();
        // filterItem must be non-null, since its getters are called directly.
        this.contactIds = MultipleContactsHelper.toString(filterItem.getContactIds());
        fakeFilterId = filterItem.getFakeFilterId();
        this.listingType = listingType;
        this.mode = mode;
    }
}
