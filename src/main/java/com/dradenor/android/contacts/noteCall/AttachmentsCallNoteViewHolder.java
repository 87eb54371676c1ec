/*
 * Abstract RecyclerView view holder around one item view. Its bind does nothing here, so filling
 * the view from the given attachment has to come from a subclass override.
 */
package com.dradenor.android.contacts.noteCall;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.models.Attachment;

public abstract class AttachmentsCallNoteViewHolder extends RecyclerView.ViewHolder {

    public AttachmentsCallNoteViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position, Context context, Attachment attachment){

    }
}
