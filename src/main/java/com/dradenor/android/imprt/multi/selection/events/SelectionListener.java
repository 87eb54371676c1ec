/*
 * Callback that reports a device contact being selected or deselected, as the flag says.
 */
package com.dradenor.android.imprt.multi.selection.events;

import com.dradenor.android.imprt.data.BasicDeviceContact;

public interface SelectionListener {
    void contactSelected(BasicDeviceContact contact, boolean selected);
}
