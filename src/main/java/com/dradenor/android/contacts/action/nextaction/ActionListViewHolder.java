/*
 * Abstract RecyclerView view holder declaring four bind overloads with empty bodies, so a subclass
 * overrides only the ones its row uses and the rest do nothing.
 */
package com.dradenor.android.contacts.action.nextaction;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.contacts.action.entity.ActionEntity;
import com.dradenor.models.Action;

/**
 * Has no abstract methods; being abstract only prevents direct instantiation.
 */
public abstract class ActionListViewHolder extends RecyclerView.ViewHolder {

    public ActionListViewHolder(View view){
        super(view);
    }

    public void bind(int type, Context context, ActionEntity actionEntity) {

    }

    /**
     * Overload that also takes checked, expanded and select flags; the base body ignores all of
     * them.
     */
    public void bind(int savedActionListLoaderId, Context context, ActionEntity actionEntity, String contactId, boolean isChecked, boolean savedActionExpandedState, boolean select) {

    }

    public void bind(int actionListLoaderId, Context context, ActionEntity actionEntity, String contactId, boolean select) {

    }

    public void bind(int type, Context context, ActionEntity actionEntity, String contactId, Action currentAction) {

    }

}
