/*
 * Null-tolerant emptiness checks for Address in two forms: one relies on the model's own isValid,
 * the looser multi-watcher form needs only one of four text fields.
 */
package com.dradenor.android.extensions.models;

import com.dradenor.android.extensions.StringExt;
import com.dradenor.models.Address;

public final class AddressExt {
    public static final AddressExt INSTANCE = new AddressExt();

    private AddressExt() {
    }

    public static boolean isEmpty(Address address) {
        // Null, or an address whose isValid returns false, counts as empty.
        return !(address != null && address.isValid());
    }

    public static boolean isNonEmpty(Address address) {
        return !isEmpty(address);
    }

    public static boolean isNonEmptyForMultiWatcher(Address address) {
        return !isEmptyForMultiWatcher(address);
    }

    public static boolean isEmptyForMultiWatcher(Address address) {
        if (address != null) {
            StringExt stringExt = StringExt.INSTANCE;
            // The address is non-empty as soon as any one of address line, city, state or zip code
            // is non-empty; no other fields are checked.
            if (stringExt.notNullOrEmpty(address.getAddress()) || stringExt.notNullOrEmpty(address.getCity()) || stringExt.notNullOrEmpty(address.getState()) || stringExt.notNullOrEmpty(address.getZipCode())) {
                return false;
            }
        }
        return true;
    }
}
