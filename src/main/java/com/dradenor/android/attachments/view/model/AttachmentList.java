/*
 * Groups child list items into one item that is drawn either vertically or horizontally. The
 * single orientation flag picks both the view type and the answers of isVertical and isHorizontal.
 */
package com.dradenor.android.attachments.view.model;

import androidx.annotation.NonNull;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.util.List;

public class AttachmentList extends ICustomViewItem {

    @NonNull
    private final List<ICustomViewItem> mAttachments;
    /**
     * False when the one-argument constructor is used, so a list is horizontal by default;
     * isHorizontal is its negation, so exactly one of the two checks is true.
     */
    private final boolean mIsVertical;

    /**
     * The list is stored as passed, without a copy, so later changes by the caller show through
     * getAttachments.
     */
    public AttachmentList(@NonNull List<ICustomViewItem> attachments, boolean isVertical) {
        mAttachments = attachments;
        mIsVertical = isVertical;
    }

    public AttachmentList(@NonNull List<ICustomViewItem> attachments) {
        mAttachments = attachments;
        mIsVertical = false;
    }

    @NonNull
    public List<ICustomViewItem> getAttachments() {
        return mAttachments;
    }

    @Override
    public int getItemViewType() {
        // Both list types must differ from the single-item types.
        if (isVertical()) {
            return AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_LIST;
        } else {
            return AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_LIST;
        }
    }

    public boolean isHorizontal() {
        return !mIsVertical;
    }

    public boolean isVertical() {
        return mIsVertical;
    }

    /**
     * Orientation is not printed, so vertical and horizontal lists look alike here.
     */
    @Override
    public String toString() {
        return "AttachmentListHorizontal{" +
                "mAttachments=" + mAttachments +
                '}';
    }
}
