/*
 * Feeds a list of pinned attachments to a RecyclerView, one row per attachment, all in one row
 * layout. RecyclerView asks getItemViewType for the layout id. onCreateViewHolder inflates that
 * layout into a CompanyPinnedAttachmentViewHolder, and onBindViewHolder passes the holder the
 * context, the attachment at that index and the index. The list is the caller's own object, so
 * update changes that same list.
 */
package com.dradenor.android.contacts.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;
import com.dradenor.android.contacts.view.bind.CompanyPinnedAttachmentViewHolder;
import com.dradenor.models.PinnedAttachment;

import java.util.List;

public class CompanyPinnedAttachmentAdapter extends RecyclerView.Adapter {

    private static final String TAG = "CompanyPinnedAttachmentAdapter";
    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate straight
     * from the type it receives.
     */
    private static final int COMPANY_PINNED_ATTACHMENT_ITEM_VIEW = R.layout.view_contacts_pinned_attachment_item;

    private Context context;
    private List<PinnedAttachment> pinnedAttachments;
    private LayoutInflater inflater;

    public CompanyPinnedAttachmentAdapter(Context context, List<PinnedAttachment> pinnedAttachments) {
        this.context = context;
        this.pinnedAttachments = pinnedAttachments;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return pinnedAttachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds only CompanyPinnedAttachmentViewHolder
        // instances.
        onBindViewHolder((CompanyPinnedAttachmentViewHolder) viewHolder, position);
    }

    /**
     * Inserts into the shared list, then reports the range; position 10 with 5 attachments marks
     * rows 10 to 14 as new. Position must lie between 0 and the current size.
     */
    public void update(int position, List<PinnedAttachment> attachments) {
        pinnedAttachments.addAll(position,attachments);
        notifyItemRangeInserted(position, attachments.size());
    }

    public void onBindViewHolder(CompanyPinnedAttachmentViewHolder holder, int position) {
        holder.bind(context, pinnedAttachments.get(position), position);
    }

    @NonNull
    @Override
    public CompanyPinnedAttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int item_view) {
        CompanyPinnedAttachmentViewHolder companyPinnedAttachmentViewHolder = null;
        switch (item_view) {
            case COMPANY_PINNED_ATTACHMENT_ITEM_VIEW:
                View view = this.inflater.inflate(item_view, parent, false);
                companyPinnedAttachmentViewHolder = new CompanyPinnedAttachmentViewHolder(view);
                break;
        }

        return companyPinnedAttachmentViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return COMPANY_PINNED_ATTACHMENT_ITEM_VIEW;
    }

}
