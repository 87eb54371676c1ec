/*
 * Base for loader-driven handlers that work on one company id: subclasses create and consume
 * cursor loaders, fill themselves with populate, write into a Company with extractValues, take one
 * in with update, and keep state across saveState and restoreState. The shared context and company
 * id back the perform helpers, which hand commands to the API, database or utility managers. Each
 * WithProgress variant first posts ShowProgressEvent(true) on the default EventBus, so subscribers
 * learn of progress before the command is dispatched. getCompanyId lets loader arguments override
 * the stored id.
 */
package com.dradenor.android.companies.edit;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dradenor.android.ObjectsCompat;
import com.dradenor.android.ShowProgressEvent;
import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.contacts.edit.LoaderConsumedListener;
import com.dradenor.android.database.DatabaseManager;
import com.dradenor.android.utilities.UtilityManager;
import com.dradenor.models.Company;

public abstract class BaseHandler implements LoaderManager.LoaderCallbacks<Cursor> {

    protected Context mContext;

    protected String mCompanyId;

    protected LoaderConsumedListener listener;

    public BaseHandler(Context context, String companyId, LoaderConsumedListener listener) {
        mContext = context;
        mCompanyId = companyId;
        this.listener = ObjectsCompat.requireNonNull(listener, "Non-null loader consumer listener required!");
    }

    public abstract void destroyLoaders(LoaderManager manager);

    /**
     * Falls back to the stored id when args are null, and also when company_id is missing or
     * mapped to null, because Bundle.getString with a default covers both; for example, args
     * without the key while mCompanyId is X give X.
     */
    public String getCompanyId(Bundle loaderArgs) {
        return null == loaderArgs ? mCompanyId : loaderArgs.getString("company_id", mCompanyId);
    }

    public void performAPI(BaseCommand command) {
        APIManager.perform(mContext, command);
    }

    public void performAPIWithProgress(BaseCommand command) {
        EventBus.getDefault().post(new ShowProgressEvent(true));
        APIManager.perform(mContext, command);
    }

    public void performDB(com.dradenor.android.database.BaseCommand command) {
        DatabaseManager.perform(mContext, command);
    }

    public void performDBWithProgress(com.dradenor.android.database.BaseCommand command) {
        EventBus.getDefault().post(new ShowProgressEvent(true));
        DatabaseManager.perform(mContext, command);
    }

    public void performUtil(com.dradenor.android.utilities.BaseCommand command) {
        UtilityManager.perform(mContext, command);
    }

    public void performUtilWithProgress(com.dradenor.android.utilities.BaseCommand command) {
        EventBus.getDefault().post(new ShowProgressEvent(true));
        UtilityManager.perform(mContext, command);
    }

    public abstract void extractValues(Company company);

    /**
     * Later getCompanyId calls whose args lack company_id return this new id.
     */
    public void updateCompanyId(String newCompanyId) {
        mCompanyId = newCompanyId;
    }

    public abstract void populate();

    public abstract void saveState(Bundle outState);

    @Override
    public abstract Loader<Cursor> onCreateLoader(int id, Bundle args);

    @Override
    public abstract void onLoadFinished(Loader<Cursor> loader, Cursor data);

    @Override
    public abstract void onLoaderReset(Loader<Cursor> loader);

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract void update(Company company);
}
