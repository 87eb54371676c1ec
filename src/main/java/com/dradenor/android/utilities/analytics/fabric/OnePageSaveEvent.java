/*
 * A custom event for a save that records whether it updated or created a record.
 */
package com.dradenor.android.utilities.analytics.fabric;

public class OnePageSaveEvent extends OnePageEvent {

    public OnePageSaveEvent(String name, boolean is_update) {
        super(name);
        // The value is "Update" when is_update is true, otherwise "Create".
        putCustomAttribute("Action", is_update ? "Update" : "Create");
    }
}
