package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;

import java.util.List;
import java.util.Map;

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

    @Override
    public List<PinnedAttachment> nextPage(Map<String, Object> params) throws OnePageException {
        throw new NoMorePagesException();
    }

    @Override
    public List<PinnedAttachment> refresh(Map<String, Object> params) throws OnePageException {
        return this;
    }
}
