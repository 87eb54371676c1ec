/*
 * Builds the row list for a company's contacts screen on a background thread. Bundle arguments
 * choose the company and whether all contacts or only linked ones are loaded, and carry ids for
 * the helper. loadInBackground reads the company row and loads the team and status maps. It passes
 * them, with the shared result list, to the matching helper, which appends contact items. When the
 * caller flags that everything is loaded, a closing message row may follow.
 */
package com.dradenor.android.contacts.list;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.companies.view.CompanyLoaderHelper;
import com.dradenor.android.companies.view.model.ContactItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.AllItemsLoadedMessageItem;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.models.Company;
import com.dradenor.models.Status;
import com.dradenor.models.User;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ContactsListLoader extends AsyncTaskLoader<List<ICustomViewItem>> {
    /**
     * Passed as the headers flag in both load modes, so all and linked contacts use the same
     * setting.
     */
    private static final boolean INCLUDE_HEADERS = false;
    private static final int CONTACTS_LIMIT_NONE = -1;

    private static final String TAG = ContactsListAdapter.class.getSimpleName();

    private boolean mLinkedContactMode;
    private String mCompanyId, mPreviousContactId;
    private List<String> mRecentlyAddedContactIds;
    private List<String> mRecentlyLinkedContactIds;
    private boolean mAllItemsLoaded;

    public ContactsListLoader(Context context) {
        this(context, null);
    }

    public ContactsListLoader(Context context, Bundle args) {
        super(context);
        initArgs(args);
    }

    /**
     * Can also be called after construction to replace the arguments. A null Bundle is swapped for
     * an empty one, so every lookup falls back to its default: null for the company id, the
     * previous contact id and both id lists, and false for the two flags. The lists are cast
     * unchecked from whatever Serializable was stored.
     */
    public void initArgs(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }

        mCompanyId = args.getString("company_id");
        mPreviousContactId = args.getString("contact_id");
        mLinkedContactMode = args.getBoolean("linked_contacts_mode", false);
        mAllItemsLoaded = args.getBoolean("all_items_loaded", false);
        mRecentlyAddedContactIds =
                (List<String>) args.getSerializable("recently_added_ids");
        mRecentlyLinkedContactIds =
                (List<String>) args.getSerializable("recently_linked_ids");
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start forces a new load, so the list is read again from the database instead of
        // reusing an earlier result.
        forceLoad();
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        List<ICustomViewItem> result = new LinkedList<>();
        final ContentResolver resolver = getContext().getContentResolver();

        Cursor companyCursor = null;
        if (!TextUtils.isEmpty(mCompanyId)) {
            companyCursor = resolver.query(
                    CompanyTable.CONTENT_URI,
                    null,
                    "id=?",
                    new String[]{mCompanyId},
                    null
            );
        }

        // With no company id the cursor stays null, so the loader delivers null rather than an
        // empty list. The same happens when the query returns no cursor.
        if (companyCursor == null) {
            return null;
        }

        companyCursor.moveToFirst();
        Company company = CompanyTable.singleFromCursor(companyCursor);
        companyCursor.close();

        // Use this map to get owner name by contact ownerId
        Map<String, User> userTeamMap = CompanyLoaderHelper.loadTeam(resolver);
        Map<String, Status> userStatusMap = CompanyLoaderHelper.loadStatuses(resolver);

        // The mode flag picks the helper. Both get the same maps, company, headers flag and limit.
        // Only the ids differ: the previous contact id plus recently added ids for all contacts,
        // or recently linked ids in linked mode.
        if (!mLinkedContactMode) {
            loadContacts(userTeamMap, userStatusMap, company, result, mCompanyId);
        } else {
            loadLinkedContacts(userTeamMap, userStatusMap, company, result, mCompanyId);
        }

        loadPagingItemOrMessage(result);
        return result;
    }

    /**
     * A null or empty list gives false, so the loaded-all message can never be the only row.
     */
    private boolean lastItemIsContact(List<ICustomViewItem> viewItems) {
        return viewItems != null && !viewItems.isEmpty()
                && viewItems.get(viewItems.size() - 1) instanceof ContactItem;
    }

    private void loadContacts(Map<String, User> userTeamMap, Map<String, Status> userStatusMap, Company company,
                              List<ICustomViewItem> result, String companyCompanyId) {
        CompanyLoaderHelper.loadContactItems(
                getContext(),
                996,
                userTeamMap,
                userStatusMap,
                company,
                result,
                INCLUDE_HEADERS,
                CONTACTS_LIMIT_NONE,
                mPreviousContactId,
                mRecentlyAddedContactIds,
                companyCompanyId
        );
    }

    private void loadLinkedContacts(Map<String, User> userTeamMap, Map<String, Status> userStatusMap, Company company,
                                    List<ICustomViewItem> result, String companyCompanyId) {
        CompanyLoaderHelper.loadLinkedContactItems(
                getContext(),
                996,
                userTeamMap,
                userStatusMap,
                company,
                result,
                INCLUDE_HEADERS,
                CONTACTS_LIMIT_NONE,
                mRecentlyLinkedContactIds,
                companyCompanyId
        );
    }

    private void loadPagingItemOrMessage(List<ICustomViewItem> result) {
        // The message is added only when the arguments mark everything as loaded and the list ends
        // with a contact item; for example, an empty result gets no message.
        if (mAllItemsLoaded && lastItemIsContact(result)) {
            result.add(new AllItemsLoadedMessageItem());
        }
    }
}
