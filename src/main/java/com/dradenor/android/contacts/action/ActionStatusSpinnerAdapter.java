/*
 * Spinner adapter over action statuses: the label comes from ActionHelper.getDisplayText and the
 * id from the status's text form, both empty for a null item.
 */
package com.dradenor.android.contacts.action;

import android.content.Context;

import com.dradenor.android.customui.spinner.BaseSpinnerAdapter;
import com.dradenor.models.Action;

import java.util.List;

public class ActionStatusSpinnerAdapter extends BaseSpinnerAdapter<Action.Status> {

    public ActionStatusSpinnerAdapter(Context context, List<Action.Status> items) {
        super(context, items);
    }

    /**
     * A non-null status that has no display string still yields null here.
     */
    @Override
    public String getDisplay(Action.Status object) {
        if (object != null) {
            return ActionHelper.getDisplayText(object);
        } else {
            return "";
        }
    }

    @Override
    public String getId(Action.Status object) {
        if (object != null) {
            return object.toString();
        } else {
            return "";
        }
    }

}
