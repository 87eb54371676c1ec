/*
 * One row that carries a whole list of pinned attachments and reports the
 * custom-pinned-attachments view type. It extends ICustomViewItem rather than IContactViewItem.
 * Its toString label reads ContactPinnedAttachmentsItem.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.PinnedAttachment;

import java.util.List;

public class CustomPinnedAttachmentsItem extends ICustomViewItem {

    private List<PinnedAttachment> pinnedAttachmentList;

    public CustomPinnedAttachmentsItem(List<PinnedAttachment> pinnedAttachmentList) {
        // The list is held by reference, so the getter returns the same list the caller passed in,
        // null included.
        this.pinnedAttachmentList = pinnedAttachmentList;
    }

    public List<PinnedAttachment> getPinnedAttachmentList() {
        return pinnedAttachmentList;
    }

    @Override
    public String toString() {
        return "ContactPinnedAttachmentsItem{" +
                "pinnedAttachments=" + pinnedAttachmentList +
                '}';
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_CUSTOM_PINNED_ATTACHMENTS;
    }
}
