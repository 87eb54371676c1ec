/*
 * Loads the contact stream on a background thread and publishes it on the EventBus. The
 * LoaderManager obtains a StreamLoader from onCreateLoader, and that loader forces a fresh load
 * whenever it starts. loadInBackground reads the team and the settings row, picks a sort table
 * from the current mode, and then for every contact queries its next actions and sales closures to
 * build a ContactListItem. Mode and id are static fields shared by every instance: the constructor
 * and setMode write them, and the loader reads them through getMode and getId2. onLoadFinished
 * posts the list tagged with the mode that load used, while onLoaderReset posts an empty list.
 */
package com.dradenor.android.contacts.stream;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.dradenor.android.FullRefreshNeededEvent;
import com.dradenor.android.PagingStateManager;
import com.dradenor.android.R;
import com.dradenor.android.contacts.ContactListItem;
import com.dradenor.android.contacts.ContactListItemList;
import com.dradenor.android.contacts.az.ContactsLoadResult;
import com.dradenor.android.database.account.user.SettingsTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.contacts.AsFilterSortTable;
import com.dradenor.android.database.contacts.AsSearchSortTable;
import com.dradenor.android.database.contacts.AsSortTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.User;
import com.dradenor.models.internal.SalesCycleClosure;
import com.dradenor.models.internal.Settings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StreamLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<ContactListItem>> {

    /**
     * Tags both the posted load results and the missing-user refresh events, so subscribers can
     * tell which loader produced them.
     */
    public static final int LOADER_ID = 1219;

    private static final String TAG = "StreamLoaderCallbacks";
    /**
     * The ? placeholder is bound to the contact's id in both the single-contact and the batch
     * query methods.
     */
    private static final String SELECTION_ACTIONS = "contact_id=?";
    /**
     * Bound to "1" in loadSettings, so only the settings row with id 1 is read.
     */
    private static final String SELECTION_SETTINGS = "id=?";
    private static final String SELECTION_SALES_CLOSED_FOR = "contact_id=?";
    /**
     * The three contact projections list the same columns in the same order and differ only in the
     * position column, which comes from the sort table matching the mode.
     */
    private static final String[] PROJECTION_ALL = {
        "contact__id",
        "contact__owner_id",
        "contact__first_name",
        "contact__last_name",
        "contact__company_name",
        "contact__company_id",
        "contact__starred",
        "contact__pending_deal",
        "as_sort__position",
        "contact__most_urgent_action_id",
    };
    private static final String[] PROJECTION_SEARCH = {
        "contact__id",
        "contact__owner_id",
        "contact__first_name",
        "contact__last_name",
        "contact__company_name",
        "contact__company_id",
        "contact__starred",
        "contact__pending_deal",
        "as_search_sort__position",
        "contact__most_urgent_action_id",
    };
    private static final String[] PROJECTION_FILTER = {
        "contact__id",
        "contact__owner_id",
        "contact__first_name",
        "contact__last_name",
        "contact__company_name",
        "contact__company_id",
        "contact__starred",
        "contact__pending_deal",
        "as_filter_sort__position",
        "contact__most_urgent_action_id",
    };

    /**
     * These are the action columns handed to NextActionTable.listFromCursor.
     */
    private static final String[] PROJECTION_ACTIONS = {
        "id", "assignee_id", "contact_id",
        "date", "flag_color", "text",
        "status", "exact_time"
    };

    private static final String[] PROJECTION_USERS = {
        "id", "first_name", "last_name"
    };

    private static final String[] PROJECTION_SETTINGS = {
        "id", "time_zone", "default_contact_type",
        "show_tidy_stream"
    };

    /**
     * Static, so it is shared by all callbacks objects and loaders. Constructing another
     * StreamLoaderCallbacks overwrites the mode that earlier loaders will read.
     */
    private static int mMode = StreamHelper.MODE_DEFAULT;
    /**
     * Static id read through getId2 and passed to every StreamActionModelHelper built during a
     * load.
     */
    private static String id;
    private final Context mContext;

    public StreamLoaderCallbacks(final Context context, final String id){
        this(context, StreamHelper.MODE_DEFAULT, id);
    }

    public StreamLoaderCallbacks(final Context context, final int mode, final String id) {
        mContext = context;
        mMode = mode;
        StreamLoaderCallbacks.id = id;
    }

    /**
     * The projection getters return the arrays themselves, so writing into a returned array would
     * change every later query that uses it.
     */
    static String[] getActionsProjection() {
        return PROJECTION_ACTIONS;
    }

    static String[] getAllProjection() {
        return PROJECTION_ALL;
    }

    static String[] getFilterProjection() {
        return PROJECTION_FILTER;
    }

    static String[] getSearchProjection() {
        return PROJECTION_SEARCH;
    }

    static String[] getSettingsProjection() {
        return PROJECTION_SETTINGS;
    }

    static String[] getUsersProjection() {
        return PROJECTION_USERS;
    }

    static String getId2() {
        return id;
    }

    static int getMode() {
        return mMode;
    }

    @Override
    public Loader<List<ContactListItem>> onCreateLoader(final int id, final Bundle args) {
        return new StreamLoader(mContext);
    }

    @Override
    public void onLoadFinished(
        final Loader<List<ContactListItem>> loader,
        final List<ContactListItem> streamItems) {
        // Tagged with the mode the load used, so a setMode call during a load does not relabel it.
        int mode = (loader instanceof StreamLoader) ? ((StreamLoader) loader).mLoadedMode : mMode;
        // Wraps the items in a ContactListItemList and posts them under LOADER_ID.
        EventBus.getDefault().post(new ContactsLoadResult(new ContactListItemList(streamItems),
            LOADER_ID, mode));
    }

    @Override
    public void onLoaderReset(final Loader<List<ContactListItem>> loader) {
        // After a reset, subscribers receive an empty list tagged with the current static mode,
        // not the mode of the last load.
        EventBus.getDefault().post(new ContactsLoadResult(new ContactListItemList(), LOADER_ID, mMode));
    }

    /**
     * Updates the shared static mode, which the next loadInBackground reads at its start. A load
     * already running keeps the mode it recorded in mLoadedMode.
     */
    public void setMode(final int mode) {
        mMode = mode;
    }

    public static class StreamLoader extends AsyncTaskLoader<List<ContactListItem>> {

        /**
         * Starts from the static mode when the loader is built and is overwritten at the start of
         * each load. Volatile makes the write on the background thread visible to onLoadFinished
         * on the main thread.
         */
        private volatile int mLoadedMode = getMode();

        public StreamLoader(final Context context) {
            super(context);
        }

        /**
         * Makes two queries for one contact and replaces the contact's most-urgent-action entry
         * with the matching loaded Action, or null, before wrapping everything in a
         * ContactListItem.
         */
        private ContactListItem createStreamItem(
            final ContentResolver cr,
            final User owner,
            final Contact contact,
            final String id) {
            List<Action> actions = loadActions(cr, contact);
            Map<String, SalesCycleClosure> closures = loadSalesClosedFor(cr, contact);
            contact.setMostUrgentAction(getMostUrgentAction(contact, actions));
            StreamActionModelHelper actionModelHelper = new StreamActionModelHelper(getContext(),
                actions, closures, id);

            return new ContactListItem(contact, owner, actionModelHelper);
        }

        private String debugPrintUser(final User user) {
            return "\"id\":\"" + user.getId() + "\"" + "," +
                "\"auth_key\":\"" + user.getAuthKey() + "\"";
        }

        /**
         * Matches by id against the loaded actions. For example, if the contact's urgent id is a2
         * and the actions are [a1, a2], the full a2 object is returned. The result is null when
         * the contact has no urgent action or no loaded action has that id.
         */
        private Action getMostUrgentAction(final Contact contact, final List<Action> actions) {

            if(contact.getMostUrgentAction() == null) {
                return null;
            }

            for (Action action : actions) {
                if (action.getId().equals(contact.getMostUrgentAction().getId())) {
                    return action;
                }
            }

            return null;
        }

        /**
         * Actions are sorted by weight and group weight descending, then position in group,
         * case-insensitive text, newest modification, and finally _id as a tiebreak. An empty list
         * is returned when the query yields no cursor.
         */
        private List<Action> loadActions(final ContentResolver cr, final Contact contact) {
            Cursor cursor = cr.query(
                NextActionTable.CONTENT_URI,
                getActionsProjection(),
                SELECTION_ACTIONS,
                new String[] { contact.getId() },
                "weight DESC, group_weight DESC, position_in_group ASC, text COLLATE NOCASE ASC, modified_at DESC, _id ASC");
            List<Action> actions = new ArrayList<>();
            if (cursor != null) {
                actions = NextActionTable.listFromCursor(cursor);
                cursor.close();
            }

            return actions;
        }

        /**
         * Mode selects the sort table: MODE_ALL, MODE_SEARCH or MODE_FILTER. Any other value, such
         * as MODE_LETTER or MODE_NO_MODE, leaves cursor null and returns an empty list.
         */
        private List<Contact> loadContacts(final ContentResolver cr, final int mode) {
            Cursor cursor = null;
            switch (mode) {
                case PagingStateManager.MODE_ALL:
                    cursor = cr.query(
                        AsSortTable.CONTENT_URI_SORTED,
                        getAllProjection(),
                        null,
                        null,
                        "as_sort.position ASC");
                    break;
                case PagingStateManager.MODE_SEARCH:
                    cursor = cr.query(
                        AsSearchSortTable.CONTENT_URI_SORTED,
                        getSearchProjection(),
                        null,
                        null,
                        "as_search_sort.position ASC");
                    break;
                case PagingStateManager.MODE_FILTER:
                    cursor = cr.query(
                        AsFilterSortTable.CONTENT_URI_SORTED,
                        getFilterProjection(),
                        null,
                        null,
                        "as_filter_sort.position ASC");
                    break;
            }
            List<Contact> contacts = new ArrayList<>();
            if (cursor != null) {
                // One reader parses all three sort tables, whose projections keep the same column
                // order.
                contacts = AsSortTable.listFromCursor(cursor);
                cursor.close();
            }

            return contacts;
        }

        /**
         * A null projection requests every column of the closures table for this contact. An empty
         * map is returned when there is no cursor.
         */
        private Map<String, SalesCycleClosure> loadSalesClosedFor(final ContentResolver cr, final
            Contact contact) {

            Cursor cursor = cr.query(
                SalesClosedForTable.CONTENT_URI, null,
                SELECTION_SALES_CLOSED_FOR,
                new String[] { contact.getId() }, null);
            Map<String, SalesCycleClosure> closures = new HashMap<>();
            if (cursor != null) {
                closures = SalesClosedForTable.mapFromCursor(cursor);
                cursor.close();
            }

            return closures;
        }

        /**
         * Moves to the first row before reading the settings with id 1. Returns null only when the
         * query yields no cursor.
         */
        private Settings loadSettings(final ContentResolver cr) {
            Settings settings = null;
            Cursor cursor = cr.query(
                SettingsTable.CONTENT_URI,
                getSettingsProjection(),
                SELECTION_SETTINGS,
                new String[] { "1" },
                null);
            if (cursor != null) {
                cursor.moveToFirst();
                settings = SettingsTable.singleFromCursor(cursor);
                cursor.close();
            }

            return settings;
        }

        /**
         * Reads the id and name of every user without a filter. The LinkedList is kept only when
         * there is no cursor.
         */
        private List<User> loadTeam(final ContentResolver cr) {
            Cursor cursor = cr.query(UserTable.CONTENT_URI,
                    getUsersProjection(), null, null, null);

            List<User> team = new LinkedList<>();
            if (cursor != null) {
                team = UserTable.listFromCursor(cursor);
                cursor.close();
            }

            return team;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();

            // Starts a new background load every time the loader is started, since no earlier
            // result is delivered here first.
            forceLoad();
        }

        @Override
        public List<ContactListItem> loadInBackground() {
            ContentResolver cr = getContext().getContentResolver();
            List<ContactListItem> streamItems = new ArrayList<>();
            List<Contact> contacts;

            List<User> team = loadTeam(cr);
            Settings defaultSettings = loadSettings(cr);

            // The team is handed to StreamActionModelHelper statically, before any helper is built
            // inside the loop.
            StreamActionModelHelper.setTeam(team);

            // The mode is read once and recorded before querying, so onLoadFinished labels the
            // result with the mode actually used even if setMode runs mid-load.
            int mode = getMode();
            mLoadedMode = mode;
            contacts = loadContacts(cr, mode);
            for (Contact contact : contacts) {
                // Every contact gets the default view from the settings row.
                contact.setType(defaultSettings.getDefaultView());
                User owner = new User().setId(contact.getOwnerId());
                // indexOf finds the team entry through User.equals, comparing it against a probe
                // that carries only the owner id.
                int idx = team.indexOf(owner);
                // The item is still added with a null owner. One refresh event is posted per
                // contact whose owner is missing, so a single load can post several.
                if (idx == -1) {
                    owner = null;
                    EventBus.getDefault().post(
                        FullRefreshNeededEvent.create(
                            LOADER_ID,
                            R.string.title_dialog_missing_user,
                            R.string.title_message_missing_user));
                } else {
                    owner = team.get(idx);
                }
                // Each contact costs two more queries, so n contacts take 2n+3 queries in all
                // (team, settings, contacts).
                streamItems.add(createStreamItem(cr, owner, contact, getId2()));
            }

            return streamItems;
        }

        /**
         * Returns one action list per contact, in the same order as the contacts passed in. Each
         * list is sorted the same way as in the single-contact overload.
         */
        private List<List<Action>> loadActions(
            final ContentResolver cr,
            final List<Contact> contacts) {

            List<List<Action>> actions = new ArrayList<>();

            Cursor cursor;
            for (Contact contact : contacts) {
                cursor = cr.query(
                    NextActionTable.CONTENT_URI,
                    getActionsProjection(),
                    SELECTION_ACTIONS,
                    new String[] { contact.getId() },
                    "weight DESC, group_weight DESC, position_in_group ASC, text COLLATE NOCASE ASC, modified_at DESC, _id ASC");
                List<Action> contactActions = new ArrayList<>();
                if (cursor != null) {
                    contactActions = NextActionTable.listFromCursor(cursor);
                    cursor.close();
                }
                actions.add(contactActions);
            }

            return actions;
        }

        /**
         * Returns one closure map per contact, index-aligned with the input. A missing cursor
         * yields an empty map at that index.
         */
        private List<Map<String, SalesCycleClosure>> loadSalesClosedFor(
            final ContentResolver cr, final List<Contact> contacts) {

            List<Map<String, SalesCycleClosure>> salesClosedFor = new ArrayList<>();

            Cursor cursor;
            for (Contact contact : contacts) {
                cursor = cr.query(SalesClosedForTable.CONTENT_URI, null,
                    SELECTION_SALES_CLOSED_FOR, new String[] { contact.getId() }, null);
                Map<String, SalesCycleClosure> sc = new HashMap<>();
                if (cursor != null) {
                    sc = SalesClosedForTable.mapFromCursor(cursor);
                    cursor.close();
                }
                salesClosedFor.add(sc);
            }

            return salesClosedFor;
        }
    }
}
