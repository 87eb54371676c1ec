/*
 * Feeds a list of pinned attachments to a RecyclerView with one row type, the same layout the
 * company adapter uses. getItemViewType returns the layout id, and onCreateViewHolder inflates it
 * into a ContactPinnedAttachmentViewHolder. onBindViewHolder passes the holder the context, the
 * attachment at that index and the index. The list is kept by reference, so changes made to it
 * show up in getItemCount and binding.
 */
package com.dradenor.android.contacts.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;
import com.dradenor.android.contacts.view.bind.ContactPinnedAttachmentViewHolder;
import com.dradenor.models.PinnedAttachment;

import java.util.List;

public class ContactPinnedAttachmentAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ContactPinnedAttachment";
    private static final int CONTACT_PINNED_ATTACHMENT_ITEM_VIEW = R.layout.view_contacts_pinned_attachment_item;

    private Context context;
    private List<PinnedAttachment> pinnedAttachments;
    private LayoutInflater inflater;

    public ContactPinnedAttachmentAdapter(Context context, List<PinnedAttachment> pinnedAttachments) {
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
        // The cast holds because onCreateViewHolder builds only ContactPinnedAttachmentViewHolder
        // instances.
        onBindViewHolder((ContactPinnedAttachmentViewHolder) viewHolder, position);
    }


    public void onBindViewHolder(ContactPinnedAttachmentViewHolder holder, int position) {
        holder.bind(context,pinnedAttachments.get(position), position);
    }

    @NonNull
    @Override
    public ContactPinnedAttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int item_view) {
        ContactPinnedAttachmentViewHolder contactPinnedAttachmentViewHolder= null;
        // Only the layout id that getItemViewType returns is matched. It is inflated with
        // attachToRoot false because RecyclerView attaches the row itself.
        switch (item_view) {
            case CONTACT_PINNED_ATTACHMENT_ITEM_VIEW:
                View view = this.inflater.inflate(item_view, parent, false);
                contactPinnedAttachmentViewHolder= new ContactPinnedAttachmentViewHolder(view);
                break;
        }

        return contactPinnedAttachmentViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return CONTACT_PINNED_ATTACHMENT_ITEM_VIEW;
    }

}
