/*
 * Loads the A–Z contact list from one of four sorted tables picked by a paging mode, then posts it
 * on the default EventBus as a ContactsLoadResult. The mode lives in a static field shared by
 * every instance and by the nested loader; the constructors and setMode overwrite it, and the
 * loader reads it when built and again when each load starts. onCreateLoader makes a
 * ContactsLoader, which forces a load on every start, queries the provider in position order and
 * wraps each Contact in a ContactListItem. onLoadFinished posts the list tagged with the mode the
 * load used, while onLoaderReset posts an empty list.
 */
package com.dradenor.android.contacts.az;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.dradenor.android.PagingStateManager;
import com.dradenor.android.contacts.ContactListItem;
import com.dradenor.android.contacts.ContactListItemList;
import com.dradenor.android.database.contacts.AzFilterSortTable;
import com.dradenor.android.database.contacts.AzLetterSortTable;
import com.dradenor.android.database.contacts.AzSearchSortTable;
import com.dradenor.android.database.contacts.AzSortTable;
import com.dradenor.models.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<ContactListItem>> {

    /**
     * Loader id; also accepted by ContactsHelper as a valid, paged listing type, and used as the
     * listing type of every result posted here.
     */
    public static final int LOADER_ID = 8662;
    private static final String TAG = "ContactsLoaderCallbacks";

    /**
     * The four projections differ only in their last column, the position column of the sort table
     * that each mode queries.
     */
    private static final String[] PROJECTION_ALL = new String[]{
            "_id",
            "contact__id",
            "contact__first_name",
            "contact__last_name",
            "contact__letter",
            "contact__company_name",
            "contact__company_id",
            "contact__starred",
            "contact__pending_deal",
            "az_sort__position"};

    private static final String[] PROJECTION_LETTER = new String[]{
            "_id",
            "contact__id",
            "contact__first_name",
            "contact__last_name",
            "contact__letter",
            "contact__company_name",
            "contact__company_id",
            "contact__starred",
            "contact__pending_deal",
            "az_letter_sort__position"};

    private static final String[] PROJECTION_SEARCH = new String[]{
            "_id",
            "contact__id",
            "contact__first_name",
            "contact__last_name",
            "contact__letter",
            "contact__company_name",
            "contact__company_id",
            "contact__starred",
            "contact__pending_deal",
            "az_search_sort__position"};

    private static final String[] PROJECTION_FILTER = new String[]{
            "_id",
            "contact__id",
            "contact__first_name",
            "contact__last_name",
            "contact__letter",
            "contact__company_name",
            "contact__company_id",
            "contact__starred",
            "contact__pending_deal",
            "az_filter_sort__position"};

    /**
     * Static, so all instances and every ContactsLoader share one mode; constructing another
     * callbacks object changes it for all of them.
     */
    private static int mMode = PagingStateManager.MODE_ALL;

    private final Context mContext;

    public ContactsLoaderCallbacks(Context context) {
        this(context, PagingStateManager.MODE_ALL);
    }

    /**
     * Overwrites the shared static mode, not a per-instance value.
     */
    public ContactsLoaderCallbacks(Context context, int mode) {
        mContext = context;
        mMode = mode;
    }

    /**
     * These getters return the shared arrays themselves, so a caller that modifies one changes
     * every later query.
     */
    static String[] getProjectionAll() {
        return PROJECTION_ALL;
    }

    static String[] getProjectionFilter() {
        return PROJECTION_FILTER;
    }

    static String[] getProjectionLetter() {
        return PROJECTION_LETTER;
    }

    static String[] getProjectionSearch() {
        return PROJECTION_SEARCH;
    }

    /**
     * Accessor the nested loader uses to read the shared mode at creation and at the start of each
     * load.
     */
    static int getMode() {
        return mMode;
    }

    @Override
    public Loader<List<ContactListItem>> onCreateLoader(int i, Bundle bundle) {
        // The id and bundle are ignored; every loader made here reads the shared mode.
        return new ContactsLoader(mContext);
    }

    @Override
    public void onLoaderReset(Loader<List<ContactListItem>> loader) {
        // After a reset no loaded list exists, so an empty list is posted, tagged with the current
        // shared mode.
        de.greenrobot.event.EventBus.getDefault().post(new ContactsLoadResult(new ContactListItemList(), LOADER_ID, mMode));
    }

    public void setMode(int mode) {
        // Static write through the class name: it affects every instance and the next load that
        // starts.
        ContactsLoaderCallbacks.mMode = mode;
    }

    @Override
    public void onLoadFinished(Loader<List<ContactListItem>> loader, List<ContactListItem> list) {
        // The result is tagged with the mode the load actually used, so a setMode call during a
        // load does not relabel it.
        int mode = (loader instanceof ContactsLoader) ? ((ContactsLoader) loader).mLoadedMode : mMode;
        de.greenrobot.event.EventBus.getDefault().post(new ContactsLoadResult(new ContactListItemList(list), LOADER_ID, mode));
    }

    public static class ContactsLoader extends AsyncTaskLoader<List<ContactListItem>> {

        /**
         * Set from the shared mode when the loader is built and overwritten at the start of each
         * load; volatile because it is written on the background thread and read in onLoadFinished
         * on the main thread.
         */
        private volatile int mLoadedMode = getMode();

        public ContactsLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // forceLoad on each start, so every start queries again instead of delivering a cached
            // list.
            forceLoad();
        }

        @Override
        public List<ContactListItem> loadInBackground() {
            ContentResolver contentResolver = getContext().getContentResolver();
            List<ContactListItem> contactItems = new ArrayList<>();

            // Reading the mode once into a local keeps the query and mLoadedMode on the same
            // value.
            int mode = getMode();
            mLoadedMode = mode;
            for (Contact contact : loadContacts(contentResolver, mode))
                contactItems.add(new ContactListItem(contact));

            return contactItems;
        }

        // Modes: MODE_ALL, MODE_SEARCH, MODE_FILTER, MODE_LETTER.
        private List<Contact> loadContacts(ContentResolver resolver, int mode) {
            Cursor cursor;
            // Each mode picks its own sort table and orders by that table's position column, e.g.
            // MODE_SEARCH queries AzSearchSortTable ordered by az_search_sort.position.
            switch (mode) {
                case PagingStateManager.MODE_ALL:
                    cursor = resolver.query(AzSortTable.CONTENT_URI_SORTED,
                            getProjectionAll(), null, null, "az_sort.position ASC");
                    break;
                case PagingStateManager.MODE_FILTER:
                    cursor = resolver.query(AzFilterSortTable.CONTENT_URI_SORTED,
                            getProjectionFilter(), null, null, "az_filter_sort.position ASC");
                    break;

                case PagingStateManager.MODE_SEARCH:
                    cursor = resolver.query(AzSearchSortTable.CONTENT_URI_SORTED,
                            getProjectionSearch(), null, null, "az_search_sort.position ASC");
                    break;

                case PagingStateManager.MODE_LETTER:
                    cursor = resolver.query(AzLetterSortTable.CONTENT_URI_SORTED,
                            getProjectionLetter(), null, null, "az_letter_sort.position ASC");
                    break;

                // An unrecognised mode gives a null cursor and so an empty list rather than an
                // error.
                default:
                    cursor = null;
                    break;
            }

            // AzSortTable.listFromCursor reads all four tables, whose projections share the same
            // leading columns; a null cursor, which ContentResolver.query may also return, counts
            // as no contacts.
            List<Contact> contacts = (cursor == null) ? new ArrayList<>() : AzSortTable.listFromCursor(cursor);

            if (cursor != null) {
                // Closed only after the list has been built from it.
                cursor.close();
            }

            return contacts;
        }
    }
}
