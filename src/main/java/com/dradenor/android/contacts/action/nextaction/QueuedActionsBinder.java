/*
 * Deprecated holder for adapter_item_action_list rows that overrides no bind method, so binding
 * leaves the inflated layout unchanged.
 */
package com.dradenor.android.contacts.action.nextaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.android.R;

@Deprecated
public class QueuedActionsBinder extends ActionListViewHolder {

    public QueuedActionsBinder(View view) {
        super(view);
    }

    public static ActionListViewHolder inflate(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is false because the RecyclerView attaches item views itself; root only
        // supplies layout parameters.
        return new QueuedActionsBinder(inflater.inflate(R.layout.adapter_item_action_list, root, false));
    }
}
