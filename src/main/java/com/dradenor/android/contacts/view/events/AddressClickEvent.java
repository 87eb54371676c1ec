/*
 * Holds an address, its country and a listing id together. All three are final, fixed at
 * construction and read back through getters that return them unchanged.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Address;
import com.dradenor.models.internal.Country;

public final class AddressClickEvent {

    private final Address address;
    private final Country country;
    private final int listingId;

    public AddressClickEvent(Address address, Country country, int listingId) {
        this.address = address;
        this.country = country;
        this.listingId = listingId;
    }

    public final Address getAddress() {
        return address;
    }

    public final Country getCountry() {
        return country;
    }

    public final int getListingId() {
        return listingId;
    }
}
