/*
 * Base RecyclerView adapter backed by a ResourceList. Subclasses implement init to install a list
 * and nextPage to request more data. getItemCount and getItem read resourceList. swapList installs
 * a new list through init and tells the RecyclerView what changed.
 */
package com.dradenor.android;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.models.ResourceList;
import com.dradenor.net.ApiResource;

import java.util.Map;

public abstract class ResourceListAdapter<RL extends ResourceList,VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private static final String TAG = "ResourceListAdapter";

    protected final Context context;
    protected final LayoutInflater inflater;
    protected RL resourceList;

    /**
     * This constructor calls init before subclass fields exist. The context-only constructor
     * leaves resourceList null, so the count stays 0 until a list is installed.
     */
    public ResourceListAdapter(Context context, RL resList){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        init(resList);
    }

    /**
     * swapList relies on this to make resList the current resourceList.
     */
    protected abstract void init(RL resList);

    public ResourceListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void nextPage(Map<String, Object> particularParams, int listingId);

    /**
     * Throws NullPointerException when no list has been installed yet.
     */
    public ApiResource getItem(int index) {
        return resourceList.get(index);
    }

    @Override
    public int getItemCount() {
        if (resourceList != null) {
            return resourceList.size();
        }

        return 0;
    }

    /**
     * -1 is the listingId used when the caller supplies none.
     */
    public void nextPage(Map<String, Object> particularParams){
        nextPage(particularParams, -1);
    }

    /**
     * Keeps the old list and count before init replaces them, so the old list can be returned. A
     * null resList reports removal of previousCount rows from 0; swapping 12 items for null calls
     * notifyItemRangeRemoved(0, 12).
     */
    public RL swapList(RL resList) {
        RL currentResList = resourceList;
        int previousCount = getItemCount();
        init(resList);

        if (resList != null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeRemoved(0, previousCount);
        }

        return currentResList;
    }
}
