/*
 * Loads every predefined action on a background thread through PredefinedItemActionDAO and returns
 * them in a fresh list.
 */
package com.dradenor.android.contacts.action.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.dradenor.android.dao.action.PredefinedItemActionDAO;
import com.dradenor.models.predefinedaction.PredefinedAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the loader's background thread; the content comes entirely from the DAO call below.
 */
public class PredefinedActionLoader extends AsyncTaskLoader<List<PredefinedAction>> {

    public PredefinedActionLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // forceLoad on each start means every start queries the DAO again rather than reusing the
        // last result.
        forceLoad();
    }

    @Override
    public List<PredefinedAction> loadInBackground() {
        // A new list is built each time, separate from the DAO's list, and empty when no
        // predefined actions exist.
        List<PredefinedAction> result = new ArrayList<>();
        List<PredefinedAction> predefinedActions = PredefinedItemActionDAO.INSTANCE.selectAllPredefinedItemActions(getContext());
        if (predefinedActions.size() > 0) {
            result.addAll(predefinedActions);
        }
        return result;
    }
}
