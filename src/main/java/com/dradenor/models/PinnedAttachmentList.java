package com.dradenor.models;

import java.util.List;

/**
 * The attachments pinned to a contact or a company.
 */
public class PinnedAttachmentList extends ResourceList<PinnedAttachment> {

    public PinnedAttachmentList() {
        super(null);
    }

    public PinnedAttachmentList(List<PinnedAttachment> list) {
        super(list);
    }
}
