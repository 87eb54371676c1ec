package com.dradenor.android.attachments.view.model;

import androidx.annotation.NonNull;

import com.dradenor.android.customui.view.ICustomViewItem;

import java.util.List;

/**
 * A group of child items shown as one list. The orientation is fixed at construction and the list
 * is held as passed.
 */
public class AttachmentList extends ICustomViewItem {

    @NonNull
    private final List<ICustomViewItem> mAttachments;
    private final boolean mIsVertical;

    public AttachmentList(@NonNull List<ICustomViewItem> attachments, boolean isVertical) {
        mAttachments = attachments;
        mIsVertical = isVertical;
    }

    public AttachmentList(@NonNull List<ICustomViewItem> attachments) {
        mAttachments = attachments;
        // Without an orientation argument the list is horizontal.
        mIsVertical = false;
    }

    @NonNull
    public List<ICustomViewItem> getAttachments() {
        return mAttachments;
    }

    @Override
    public int getItemViewType() {
        // Vertical gives 23 and horizontal gives 24. Both must differ from the single-item types
        // 25 and 26.
        if (isVertical()) {
            return 23;
        } else {
            return 24;
        }
    }

    public boolean isHorizontal() {
        return !mIsVertical;
    }

    public boolean isVertical() {
        return mIsVertical;
    }

    @Override
    public String toString() {
        return "AttachmentListHorizontal{" +
                "mAttachments=" + mAttachments +
                '}';
    }
}
