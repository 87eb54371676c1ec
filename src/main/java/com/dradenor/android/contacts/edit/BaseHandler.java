/*
 * Base for handlers that each manage one part of a contact edit form, working on a contact id or,
 * for a copy, the id it was cloned from. Subclasses send work through three command families (API,
 * database, utility), optionally posting a progress event first. They implement the hooks for
 * populating, updating from and extracting into a contact, dropping loaders, and saving and
 * restoring state.
 */
package com.dradenor.android.contacts.edit;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;

import com.dradenor.android.ShowProgressEvent;
import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.DatabaseManager;
import com.dradenor.android.utilities.UtilityManager;
import com.dradenor.models.Contact;

public abstract class BaseHandler {
    protected Context mContext;
    protected final String mContactId;
    protected String mClonedContactId;
    protected LoaderConsumedListener listener;

    public BaseHandler(Context context, String contactId, String clonedContactId, LoaderConsumedListener listener) {
        mContext = context;
        mContactId = contactId;
        mClonedContactId = clonedContactId;
        this.listener = listener;
    }

    /**
     * The real id wins and the cloned id is the fallback; the result is null when neither is set.
     */
    protected String getContactId() {
        if (mContactId != null) {
            return mContactId;
        }

        return mClonedContactId;
    }

    /**
     * Depends only on the cloned id, so it is true even when mContactId is also set.
     */
    protected boolean isCloned() {
        return mClonedContactId != null;
    }

    public void performAPI(BaseCommand command) {
        APIManager.perform(mContext, command);
    }

    public void performAPIWithProgress(BaseCommand command) {
        // Posts the show-progress event on the default bus before the command is dispatched;
        // nothing in this class hides it again.
        EventBus.getDefault().post(new ShowProgressEvent(true));
        APIManager.perform(mContext, command);
    }

    /**
     * Fully qualified because the database and utility command types share the simple name
     * BaseCommand with the imported API one.
     */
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

    public abstract void populate();

    public abstract void update(Contact contact);

    public abstract void extractValues(Contact contact);

    public abstract void destroyLoaders(LoaderManager loaderManager);

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract void saveState(Bundle outState);

}
