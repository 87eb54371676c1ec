/*
 * Loads every predefined action group on a background thread through PredefinedActionGroupDAO and
 * returns them in a fresh list.
 */
package com.dradenor.android.contacts.action.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.dradenor.android.dao.action.PredefinedActionGroupDAO;
import com.dradenor.models.predefinedaction.PredefinedActionGroup;

import java.util.ArrayList;
import java.util.List;

public class PredefinedActionGroupLoader extends AsyncTaskLoader<List<PredefinedActionGroup>> {

    public PredefinedActionGroupLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad on each start means every start reloads from the DAO instead of reusing an
        // earlier result.
        forceLoad();
    }

    @Override
    public List<PredefinedActionGroup> loadInBackground() {
        // A new list is built each time, so the caller gets a list separate from the DAO's, empty
        // when the DAO has no groups.
        List<PredefinedActionGroup> result = new ArrayList<>();
        List<PredefinedActionGroup> predefinedActionGroups = PredefinedActionGroupDAO.INSTANCE.selectAllPredefinedActionGroups(getContext());
        if (predefinedActionGroups.size() > 0) {
            result.addAll(predefinedActionGroups);
        }
        return result;
    }
}
