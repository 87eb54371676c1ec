/*
 * Builds the ordered list of view items shown on a company screen by reading the company and its
 * related rows through the ContentResolver on a background thread. The caller sets the company id,
 * and optionally the contact ids, through the chained setters before the load starts.
 * loadInBackground fetches the company, loads the team and status maps once, and hands them to
 * each section loader in turn. Each loader appends its items to the shared result list, so the
 * call order fixes the on-screen order: main data, description, custom fields, website, address,
 * pending deals, contacts, linked contacts, pinned attachments and a trailing spacer.
 */
package com.dradenor.android.companies.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.companies.CompanyDealModel;
import com.dradenor.android.companies.view.model.DescriptionItem;
import com.dradenor.android.companies.view.model.PrimaryInfo;
import com.dradenor.android.contacts.view.events.DealHeaderClickEvent;
import com.dradenor.android.contacts.view.model.CustomPinnedAttachmentsItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.AddressItem;
import com.dradenor.android.customui.view.model.CfValueItem;
import com.dradenor.android.customui.view.model.HeaderClickable;
import com.dradenor.android.customui.view.model.PhoneItem;
import com.dradenor.android.customui.view.model.SpacingItem;
import com.dradenor.android.customui.view.model.WebItem;
import com.dradenor.android.dao.pinnedAttachments.CompanyPinnedAttachmentDAO;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.account.CountryTable;
import com.dradenor.android.database.account.CustomFieldTable;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.android.database.contacts.AddressTable;
import com.dradenor.android.database.deals.CompanyDealTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.deals.DealStageModel;
import com.dradenor.android.deals.DealStageModelLoader;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.customfield.CustomFieldExtensionKt;
import com.dradenor.models.Address;
import com.dradenor.models.Company;
import com.dradenor.models.CustomField;
import com.dradenor.models.Deal;
import com.dradenor.models.Phone;
import com.dradenor.models.PinnedAttachment;
import com.dradenor.models.Status;
import com.dradenor.models.Url;
import com.dradenor.models.User;
import com.dradenor.models.helpers.CollectionExt;
import com.dradenor.models.internal.Country;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CompanyViewLoader extends AsyncTaskLoader<List<ICustomViewItem>> {

    /**
     * Passed as the caller tag when deal stage models are loaded.
     */
    private static final String TAG = CompanyViewLoader.class.getSimpleName();

    protected static final String SELECTION_CONTACT_BY_ID = "id=?";
    protected static final String SELECTION_CONTACT_BY_COMPANY = "company_id=?";
    /**
     * Contacts, addresses and custom field values are all filtered by the company_id column, so
     * these selections share one string.
     */
    protected static final String SELECTION_LINKED_CONTACT = SELECTION_CONTACT_BY_COMPANY;
    protected static final String SELECTION_ADDRESS = SELECTION_CONTACT_BY_COMPANY;

    protected static final String SELECTION_CF_VALUE = SELECTION_CONTACT_BY_COMPANY;

    private static final String[] PROJECTION_USERS = new String[]{"id", "first_name", "last_name"};

    private static final int CONTACTS_LIMIT = 10;
    private static final int PENDING_DEALS_LIMIT = 3;

    private static final boolean INCLUDE_HEADERS = true;

    /**
     * Label for the company phone row, resolved once from the application context when the class
     * is loaded.
     */
    private static final String PHONE_TYPE_COMPANY = Application.getContext().getString(R.string.company_singular);

    /**
     * Bound as the selection argument in every query below; loadInBackground returns null while it
     * is empty.
     */
    private String mCompanyId;

    /**
     * Forwarded unchanged to the contact section builder.
     */
    private String mPreviousContactId;

    private List<String> mRecentlyAddedContactIds;

    private List<String> mRecentlyLinkedContactIds;

    public CompanyViewLoader(Context context) {
        super(context);
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // Forces a fresh query on every start instead of redelivering an earlier result, so the
        // screen reflects database changes after returning to it.
        forceLoad();
    }

    /**
     * Each setter returns this so calls can be chained; all must be called before loading starts
     * to take effect.
     */
    public CompanyViewLoader setCompanyId(String companyId) {
        mCompanyId = companyId;
        return this;
    }

    public CompanyViewLoader setPreviousContactId(String previousContactId) {
        mPreviousContactId = previousContactId;
        return this;
    }

    public CompanyViewLoader setRecentlyAddedContactIds(List<String> recentlyAddedContactIds) {
        mRecentlyAddedContactIds = recentlyAddedContactIds;
        return this;
    }

    public CompanyViewLoader setRecentlyLinkedContactIds(List<String> recentlyLinkedContacts) {
        mRecentlyLinkedContactIds = recentlyLinkedContacts;
        return this;
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        List<ICustomViewItem> result = new LinkedList<>();

        ContentResolver contentResolver = getContext().getContentResolver();

        Cursor cursor = null;
        // With no company id, no query runs and the cursor stays null, which makes the method
        // return null.
        if (!TextUtils.isEmpty(mCompanyId)) {
            cursor = contentResolver.query(
                    CompanyTable.CONTENT_URI, null,
                    "id=?", new String[]{mCompanyId}, null);
        }

        if (cursor != null) {
            cursor.moveToFirst();
            Company company = CompanyTable.singleFromCursor(cursor);

            cursor.close();

            // Loaded once here and shared by the deal and contact sections, so owners and statuses
            // are not queried per item.
            Map<String, User> team = CompanyLoaderHelper.loadTeam(contentResolver);
            Map<String, Status> statuses = CompanyLoaderHelper.loadStatuses(contentResolver);

            loadMainData(company, result, contentResolver);
            loadDescription(company, result, contentResolver);
            loadCustomFields(company, result, contentResolver);
            loadCompanyUrl(company, result, contentResolver);
            loadAddresses(company, result, contentResolver);
            loadPendingDeals(team, company, result, contentResolver);

            // Captures the id once so both contact sections use the same value.
            final String companyId = mCompanyId;
            loadContacts(team, statuses, company, result, contentResolver, companyId);
            loadLinkedContacts(team, statuses, company, result, contentResolver, companyId);

            loadCompanyPinnedAttachments(result, contentResolver);

            loadAdditionalSpacing(company, result, contentResolver);
        } else {
            // A null result lets the caller tell "no company" apart from a company with an empty
            // list.
            return null;
        }
        return result;
    }

    private void loadMainData(Company company, List<ICustomViewItem> fillHere,
                              ContentResolver contentResolver) {
        // The primary info item is always first; every later section is conditional except the
        // final spacer.
        PrimaryInfo primaryInfo = new PrimaryInfo(company);
        fillHere.add(primaryInfo);

        // The phone row needs both a non-empty number and the user preference to be enabled.
        if (!TextUtils.isEmpty(company.getPhone()) &&
                SharedPrefs.getShowCompanyPhone(getContext())) {
            Phone companyPhone = new Phone(PHONE_TYPE_COMPANY, company.getPhone());
            fillHere.add(new PhoneItem(companyPhone, false));
        }
    }

    private void loadDescription(Company company, List<ICustomViewItem> fillHere,
                                 ContentResolver contentResolver) {
        if (SharedPrefs.getShowCompanyDescription(getContext())) {
            DescriptionItem item = new DescriptionItem(company, CompanyViewActivity.LISTING_ID);
            fillHere.add(item);
        }
    }

    private void loadCustomFields(Company company, List<ICustomViewItem> fillHere,
                                  ContentResolver contentResolver) {
        // Stored values are fetched first; each row carries the id of its field definition.
        Cursor cursor = contentResolver.query(CfValueTable.CONTENT_URI,
                null, SELECTION_CF_VALUE, new String[]{mCompanyId}, null);

        if (cursor != null) {
            List<CustomField> customFields = CfValueTable.listFromCursor(cursor);
            cursor.close();

            for (CustomField field1 : customFields) {
                // One query per value looks up the matching definition by id.
                cursor = contentResolver.query(CustomFieldTable.CONTENT_URI,
                        null, "id=?", new String[]{field1.getId()}, null);

                if (cursor != null) {
                    CustomField field2 = cursor.moveToFirst() ? CustomFieldTable.singleFromCursor(cursor) : null;
                    cursor.close();

                    // Values whose definition is missing or whose type fails the validity check
                    // are dropped rather than shown without a name.
                    if (field2 != null && CustomFieldExtensionKt.isValidCustomField(field2.getType())) {
                        // The stored value lacks display metadata, so name, type and URL template
                        // are copied over from the definition before the item is built.
                        field1.setName(field2.getName());
                        field1.setCfType(field2.getCfType());
                        field1.setUrlTemplate(field2.getUrlTemplate());

                        CfValueItem customFieldItem = new CfValueItem(field1);
                        fillHere.add(customFieldItem);
                    }
                }
            }
        }
    }

    private void loadCompanyUrl(Company company, List<ICustomViewItem> fillHere,
                                ContentResolver contentResolver) {
        if (!TextUtils.isEmpty(company.getUrl()) &&
                SharedPrefs.getShowCompanyURL(getContext())) {
            // The web row always uses the fixed label "website", whatever the stored URL is.
            Url url = new Url("website", company.getUrl());
            WebItem item = new WebItem(url, false);
            fillHere.add(item);
        }
    }

    private void loadAddresses(Company company, List<ICustomViewItem> fillHere,
                               ContentResolver contentResolver) {
        if (SharedPrefs.getShowCompanyAddress(getContext())) {
            Address address = null;
            Cursor cursor = contentResolver.query(
                    AddressTable.CONTENT_URI, null,
                    SELECTION_ADDRESS, new String[]{mCompanyId}, null);
            if (cursor != null) {
                // Only the first returned address row is used; any others for the company are
                // ignored.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    address = AddressTable.singleFromCursor(cursor);
                }
                cursor.close();
            }

            if (address != null) {
                Country country = null;

                // Load country first
                if (!TextUtils.isEmpty(address.getCountryCode())) {
                    cursor = contentResolver.query(
                            CountryTable.CONTENT_URI, null,
                            "code=?", new String[]{address.getCountryCode()}, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        country = CountryTable.singleFromCursor(cursor);

                        cursor.close();
                    }
                }

                // An address row that fails isValid adds nothing, even when its country was found.
                if (address.isValid()) {
                    AddressItem item = new AddressItem(address, country, null);
                    fillHere.add(item);
                }
            }
        }
    }

    private void loadCompanyPinnedAttachments(List<ICustomViewItem> fillHere, ContentResolver contentResolver) {
        List<PinnedAttachment> pinnedAttachments =
                CompanyPinnedAttachmentDAO.INSTANCE.byCompanyId(getContext(), mCompanyId);
        // The attachments item appears only when the company has at least one pinned attachment.
        if (pinnedAttachments.size() > 0) {
            CustomPinnedAttachmentsItem customPinnedAttachmentsItem =
                    new CustomPinnedAttachmentsItem(pinnedAttachments);
            fillHere.add(customPinnedAttachmentsItem);
        }
    }

    private void loadContacts(Map<String, User> team, Map<String, Status> statuses,
                              Company company, List<ICustomViewItem> fillHere,
                              ContentResolver contentResolver, String companyId) {
        // Contacts are capped at CONTACTS_LIMIT and grouped under headers, with the previous and
        // recently added contact ids passed on for the helper to use.
        CompanyLoaderHelper.loadContactItems(getContext(), CompanyViewActivity.LISTING_ID,
                team, statuses, company, fillHere, INCLUDE_HEADERS, CONTACTS_LIMIT,
                mPreviousContactId, mRecentlyAddedContactIds, companyId);
    }

    private void loadLinkedContacts(Map<String, User> team, Map<String, Status> statuses,
                                    Company company, List<ICustomViewItem> fillHere,
                                    ContentResolver contentResolver, String companyId) {
        CompanyLoaderHelper.loadLinkedContactItems(getContext(), CompanyViewActivity.LISTING_ID,
                team, statuses, company, fillHere, INCLUDE_HEADERS, CONTACTS_LIMIT,
                mRecentlyLinkedContactIds, companyId);
    }

    private void loadAdditionalSpacing(Company company, List<ICustomViewItem> fillHere,
                                       ContentResolver contentResolver) {
        // Always appended, so a spacer is the last item whenever a company was found.
        fillHere.add(new SpacingItem(null));
    }

    private void loadPendingDeals(Map<String, User> team, Company company,
                                  List<ICustomViewItem> fillHere, ContentResolver contentResolver) {
        // Deal items are built into a separate list first, so the header can be added only when at
        // least one item exists.
        List<ICustomViewItem> dealItems = new ArrayList<>();
        List<CompanyDealModel> companyDeals = new LinkedList<>();

        int counter = 0;
        List<String> wheresIds = new ArrayList<>();
        String pendingDealsStatus = "pending";

        // Deal ids are taken from the company-to-deal link table, not from the deal table itself.
        Cursor cursor = contentResolver.query(CompanyDealTable.CONTENT_URI, null,
                "company_id=?", new String[]{mCompanyId}, null);
        if (cursor != null) {
            companyDeals = CompanyDealTable.listFromCursor(cursor);
            cursor.close();
        }

        // The argument array has one extra slot so that the status value follows the deal ids.
        String[] wheresIdArgs = new String[companyDeals.size() + 1];
        for (CompanyDealModel deal : companyDeals) {
            String dealId = deal.getDealId();
            wheresIds.add("?");
            wheresIdArgs[counter] = dealId;
            counter += 1;
        }

        // One "?" is added per linked deal. For example, with deals d1 and d2 the selection
        // becomes "id IN (?, ?) AND status=?" with the arguments [d1, d2, "pending"].
        String inClauseArgs = TextUtils.join(", ", wheresIds);
        wheresIdArgs[companyDeals.size()] = pendingDealsStatus;
        String inClause = "id IN (" + inClauseArgs + ")";

        cursor = contentResolver.query(DealTable.CONTENT_URI, null,
                inClause + " AND status=?", wheresIdArgs,
                "(CASE status WHEN 'pending' THEN 1 ELSE 2 END), (CASE status WHEN 'pending' THEN expected_close_date END), (CASE status WHEN 'won' THEN close_date  WHEN 'lost' THEN close_date END) DESC, _id ASC");

        if (cursor != null) {
            List<Deal> deals = DealTable.listFromCursor(cursor);
            cursor.close();

            if (CollectionExt.notNullOrEmpty(deals)) {
                DealStageModel stageModel = DealStageModelLoader.INSTANCE.loadAll(TAG);

                Cursor attachmentCursor;
                int currentDealsCount = 0;

                for (Deal deal : deals) {
                    // Caps the built items at the limit.
                    if (currentDealsCount >= PENDING_DEALS_LIMIT) {
                        break;
                    }
                    currentDealsCount++;
                    attachmentCursor = contentResolver
                            .query(AttachmentTable.CONTENT_URI, null, "reference_id=?", new String[]{deal.getId()}, null);
                    boolean hasAttachments = false;
                    if (attachmentCursor != null) {
                        hasAttachments = attachmentCursor.getCount() > 0;
                        attachmentCursor.close();
                    }
                    // A placeholder list marks that the deal has attachments, and null marks that
                    // it has none.
                    deal.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);
                    // The owner is looked up in the shared team map; an owner missing from the map
                    // yields null.
                    dealItems.add(stageModel.toViewItem(deal, team.get(deal.getOwnerId())));
                }
            }
        }

        if (dealItems.size() > 0) {
            String pendingDealsString = getContext().getString(R.string._pending_deals);
            DealHeaderClickEvent dealHeaderClickEvent = new DealHeaderClickEvent(CompanyViewActivity.LISTING_ID);
            // The header click event carries the listing id so the screen can tell which list
            // raised it.
            fillHere.add(new HeaderClickable(pendingDealsString, true, dealHeaderClickEvent));

            fillHere.addAll(dealItems.size() > PENDING_DEALS_LIMIT ? dealItems.subList(0, PENDING_DEALS_LIMIT) : dealItems);
        }
    }
}
