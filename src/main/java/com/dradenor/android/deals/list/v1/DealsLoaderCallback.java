/*
 * Loads the deal rows for one contact or one company from local content-provider tables on a
 * background thread, then publishes them as an event. initLoader and restartLoader pack contactId,
 * companyId and loadFromContact into a Bundle. onCreateLoader unpacks that Bundle into a
 * DealsLoader. Its loadInBackground reads the users, picks deal ids either through the
 * contact-deal link or through the company-deal table (pending deals only), marks attachments, and
 * turns each deal that has a known owner into a view item. onLoadFinished wraps the list with a
 * paginator and posts a DbDealsResult on the default EventBus; a loader reset posts an empty list
 * instead.
 */
package com.dradenor.android.deals.list.v1;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.companies.CompanyDealModel;
import com.dradenor.android.contacts.ContactDeal;
import com.dradenor.android.customui.view.model.DealItem;
import com.dradenor.android.dao.BaseDAO;
import com.dradenor.android.dao.deals.ContactDealDAO;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.deals.CompanyDealTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.deals.DealStageModel;
import com.dradenor.android.deals.DealStageModelLoader;
import com.dradenor.android.deals.list.events.DbDealsResult;
import com.dradenor.android.deals.list.model.DealItemList;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.models.Deal;
import com.dradenor.models.User;
import com.dradenor.models.helpers.CollectionExt;
import com.dradenor.models.internal.Paginator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DealsLoaderCallback implements LoaderManager.LoaderCallbacks {

    /**
     * Background loader that builds the DealItem list. It is configured through the static with*
     * helpers before LoaderManager starts it.
     */
    private static class DealsLoader extends AsyncTaskLoader<List<DealItem>> {

        private static final String TAG = DealsLoader.class.getSimpleName();

        private static final String SELECTION_DEAL_ATTACHMENTS = "reference_id=?";
        private static final String SELECTION_CONTACT_ID = "contact_id=?";
        private static final String SELECTION_COMPANY_ID = "company_id=?";

        private String companyId;
        private String contactId;

        private boolean loadFromContact;

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // AsyncTaskLoader does not load by itself on start, so without forceLoad
            // loadInBackground would never run. Calling it on every start also means each start
            // runs a fresh query.
            forceLoad();
        }

        private DealsLoader(Context context) {
            super(context);
        }

        /**
         * Each with* helper sets one field and returns the same instance, which lets
         * onCreateLoader nest the calls on a single loader.
         */
        static DealsLoader withContactId(final DealsLoader instance, final String contactId) {
            return instance.setContactId(contactId);
        }

        static DealsLoader withCompanyId(final DealsLoader instance, final String companyId) {
            return instance.setCompanyId(companyId);
        }

        static DealsLoader withLoadFromContact(final DealsLoader instance, final boolean loadFromContact) {
            return instance.setLoadFromContact(loadFromContact);
        }

        private DealsLoader setCompanyId(final String companyId) {
            this.companyId = companyId;
            return this;
        }

        private DealsLoader setContactId(final String contactId) {
            this.contactId = contactId;
            return this;
        }

        private DealsLoader setLoadFromContact(final boolean loadFromContact) {
            this.loadFromContact = loadFromContact;
            return this;
        }

        @Override
        public List<DealItem> loadInBackground() {
            // Starts empty. It is returned unchanged when neither branch below runs, for example
            // when both ids are null, so the callback then posts an empty list.
            List<DealItem> result = new LinkedList<>();
            List<Deal> deals = null;
            Map<String, User> usersMap = new HashMap<>();
            // Users are loaded first, with only id and names, so each deal's owner can be looked
            // up later. If the query returns null the map stays empty and every deal is later
            // dropped as ownerless.
            Cursor cursor = BaseDAO.Companion.query(getContext(), UserTable.CONTENT_URI, new String[]{"id", "first_name", "last_name"}, null, null, null);
            if (cursor != null) {
                usersMap = UserTable.mapFromCursor(cursor);
                cursor.close();
            }

            // The flag picks the source, and the matching id must be non-null. For example,
            // loadFromContact=true with contactId null loads nothing even when companyId is set.
            if (loadFromContact && contactId != null) {
                Cursor dealsCursor = null;
                List<ContactDeal> contactsDeals = ContactDealDAO.INSTANCE.byContactId(getContext(), contactId, false);
                List<String> selectionsArgs = new LinkedList<>();
                List<String> dealIds = new LinkedList<>();
                for (ContactDeal contactDeal : contactsDeals) {
                    String id = contactDeal.getDealId();
                    // Adds one placeholder per id so the ids are bound as arguments. For ids a and
                    // b the selection becomes "id IN ( ?, ? )" with arguments [a, b].
                    selectionsArgs.add("?");
                    dealIds.add(id);
                }
                String selection = "id IN ( " + TextUtils.join(", ", selectionsArgs) + " )";
                String[] selectionArgsArray = dealIds.toArray(new String[0]);

                // Unlike the company branch, this query does not filter by status, so linked deals
                // of every status are loaded.
                dealsCursor = BaseDAO.Companion.query(getContext(), DealTable.CONTENT_URI, null, selection, selectionArgsArray, null);

                if (dealsCursor != null) {
                    deals = DealTable.listFromCursor(dealsCursor);
                    dealsCursor.close();
                }
            } else if (!loadFromContact && companyId != null) {
                List<CompanyDealModel> companiesDeals = new LinkedList<>();
                Cursor dealIdsCursor = BaseDAO.Companion.query(getContext(), CompanyDealTable.CONTENT_URI, null, SELECTION_COMPANY_ID, new String[]{companyId}, null);

                if (dealIdsCursor != null) {
                    companiesDeals = CompanyDealTable.listFromCursor(dealIdsCursor);
                    dealIdsCursor.close();
                }
                List<String> selectionsArgs = new ArrayList<>();
                // The array has one more slot than there are ids; that last slot holds the value
                // for the trailing "status=?". For two ids the arguments are [id1, id2,
                // "pending"].
                String[] selectionArgsArray = new String[companiesDeals.size() + 1];
                int i = 0;
                for (CompanyDealModel dealModel : companiesDeals) {
                    String id = dealModel.getDealId();
                    selectionsArgs.add("?");
                    selectionArgsArray[i] = id;
                    ++i;
                }
                String selection = "id IN (" + TextUtils.join(", ", selectionsArgs) + ") AND status=?";
                selectionArgsArray[companiesDeals.size()] = "pending";
                Cursor dealsCursor = BaseDAO.Companion.query(getContext(), DealTable.CONTENT_URI, null, selection, selectionArgsArray, null);

                if (dealsCursor != null) {
                    deals = DealTable.listFromCursor(dealsCursor);
                    dealsCursor.close();
                }
            }

            // deals stays null when no branch ran or when the deals query returned null; either
            // way the result stays empty.
            if (deals != null) {
                if (CollectionExt.notNullOrEmpty(deals)) {
                    // The stage model is loaded once per load and shared by every deal's
                    // conversion.
                    DealStageModel dealStageModel = DealStageModelLoader.INSTANCE.loadAll(TAG);
                    for (Deal deal : deals) {
                        boolean exist = false;

                        // Runs one attachment query per deal. Only whether the row count is above
                        // zero is used.
                        Cursor attachmentsCursor = BaseDAO.Companion.query(getContext(),
                                AttachmentTable.CONTENT_URI, null, SELECTION_DEAL_ATTACHMENTS,
                                new String[]{deal.getId()}, null);

                        if (attachmentsCursor != null) {
                            exist = attachmentsCursor.getCount() > 0;
                            attachmentsCursor.close();
                        }

                        // Deals with at least one attachment row get the list from
                        // AttachmentHelper.dummyList(); all others get null.
                        deal.setAttachments(exist ? AttachmentHelper.dummyList() : null);

                        User dealOwner = usersMap.get(deal.getOwnerId());

                        if (dealOwner != null) {
                            result.add(dealStageModel.toViewItem(deal, dealOwner));
                        } else {
                            // A deal whose owner id is not in the users map is left out of the
                            // result and logged, and the load carries on.
                            AnalyticsHelper.logException(getContext(), TAG, DealsLoaderCallback.class, true,
                                    new IllegalArgumentException("Missing owner for dealId=" + deal.getId() + ", "
                                            + "ownerId=" + deal.getOwnerId()));
                        }
                    }
                }
            }
            return result;
        }
    }


    /**
     * One fixed id is shared by initLoader, restartLoader and isInitialized, so each LoaderManager
     * holds at most one of these loaders.
     */
    private static final int LOADER_ID = 1244;

    private static final String EXTRA_CONTACT_ID = "contact_id";
    private static final String EXTRA_COMPANY_ID = "company_id";
    private static final String EXTRA_LOAD_FROM_CONTACT = "load_from_contact";

    private static final String TAG = DealsLoaderCallback.class.getSimpleName();

    private final Context context;

    public DealsLoaderCallback(Context context) {
        this.context = context;
    }

    /**
     * The keys written here are the ones onCreateLoader reads back.
     */
    private Bundle args(String contactId, String companyId, boolean loadFromContact) {
        Bundle args = new Bundle();

        args.putString(EXTRA_CONTACT_ID, contactId);
        args.putString(EXTRA_COMPANY_ID, companyId);
        args.putBoolean(EXTRA_LOAD_FROM_CONTACT, loadFromContact);

        return args;
    }

    public void initLoader(LoaderManager loaderManager, String contactId, String companyId, boolean loadFromContact) {
        // LoaderManager.initLoader reuses an existing loader with this id and ignores the new
        // arguments. restartLoader is needed to switch to another contact or company.
        loaderManager.initLoader(LOADER_ID, args(contactId, companyId, loadFromContact), this);
    }

    public boolean isInitialized(LoaderManager loaderManager) {
        return loaderManager.getLoader(LOADER_ID) != null;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        String contactId = args.getString(EXTRA_CONTACT_ID);
        String companyId = args.getString(EXTRA_COMPANY_ID);
        boolean loadFromContact = args.getBoolean(EXTRA_LOAD_FROM_CONTACT);

        // Applies contactId, then companyId, then loadFromContact to one new loader.
        return DealsLoader.withLoadFromContact(DealsLoader.withCompanyId(DealsLoader.withContactId(new DealsLoader(context), contactId), companyId), loadFromContact);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks signature passes an Object. It is cast and handed to the typed
        // overload below.
        onLoadFinished(loader, (List<DealItem>) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // On reset an empty DealItemList is posted in a DbDealsResult.
        EventBus.getDefault().post(new DbDealsResult(new DealItemList()));
    }

    public void restartLoader(LoaderManager loaderManager, String contactId, String companyId, boolean loadFromContact) {
        loaderManager.restartLoader(LOADER_ID, args(contactId, companyId, loadFromContact),this);
    }

    public void onLoadFinished(Loader loader, List<DealItem> data) {
        DealItemList results = new DealItemList();
        results.addAll(data);

        Paginator paginator = new Paginator();
        paginator.setTotalCount(data.size());
        // Integer division puts the current page one past the pages the items fill, and the max
        // page one past that. For example, if getPerPage returned 25, then 30 items give current
        // page 2 and max page 3.
        paginator.setCurrentPage(data.size() / paginator.getPerPage() + 1);
        paginator.setMaxPage(paginator.getCurrentPage() + 1);
        results.setPaginator(paginator);

        EventBus.getDefault().post(new DbDealsResult(results));
    }
}
