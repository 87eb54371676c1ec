/*
 * Exposes the app's SQLite tables as an Android ContentProvider under the authority
 * "com.dradenor". Each URI path maps to an int route code, and every public method branches on
 * that code. Writes (insert, bulkInsert, update, delete) look the code up in DIRECT_TABLES and act
 * on that single table, then notify observers of the request URI if anything changed. Reads either
 * query one table named in DIRECT_TABLE_NAMES or run one of the prebuilt joins in QUERY_BUILDERS,
 * and they attach the URI to the returned cursor. All routing state is static and built once at
 * class load, while onCreate supplies the database helper and context that every other method
 * relies on.
 */
package com.dradenor.android.database;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dradenor.android.database.account.AccountTable;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.account.CallResultTable;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.account.ContactTitleTable;
import com.dradenor.android.database.account.ContactsCountTable;
import com.dradenor.android.database.account.CountryTable;
import com.dradenor.android.database.account.CustomFieldTable;
import com.dradenor.android.database.account.DefaultTypesTable;
import com.dradenor.android.database.account.FilterTable;
import com.dradenor.android.database.account.LeadSourceTable;
import com.dradenor.android.database.account.StatusTable;
import com.dradenor.android.database.account.StreamCountTable;
import com.dradenor.android.database.account.TagTable;
import com.dradenor.android.database.account.VideoLinkTable;
import com.dradenor.android.database.account.VideoTutorialTable;
import com.dradenor.android.database.account.user.SettingsTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.android.database.companies.LinkedContactTable;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.AddressTable;
import com.dradenor.android.database.contacts.AsFilterSortTable;
import com.dradenor.android.database.contacts.AsSearchSortTable;
import com.dradenor.android.database.contacts.AsSortTable;
import com.dradenor.android.database.contacts.AzFilterSortTable;
import com.dradenor.android.database.contacts.AzLetterSortTable;
import com.dradenor.android.database.contacts.AzSearchSortTable;
import com.dradenor.android.database.contacts.AzSortTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.EmailTable;
import com.dradenor.android.database.contacts.FullContactTable;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.android.database.contacts.PhoneTable;
import com.dradenor.android.database.contacts.PredefinedActionTable;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.android.database.contacts.TagValueTable;
import com.dradenor.android.database.contacts.UrlTable;
import com.dradenor.android.database.deals.CompanyDealTable;
import com.dradenor.android.database.deals.ContactDealTable;
import com.dradenor.android.database.deals.DealItemTable;
import com.dradenor.android.database.deals.DealStageTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.android.database.deals.PipelineSortTable;
import com.dradenor.android.database.deals.PipelineTable;
import com.dradenor.android.database.deals.PreviousPipelineStageTable;
import com.dradenor.android.database.deals.TempPipelineSortTable;
import com.dradenor.android.database.emails.ContactEmailTable;
import com.dradenor.android.database.emails.EmailMessageTable;
import com.dradenor.android.database.imprt.MCIConfigTable;
import com.dradenor.android.database.imprt.MCIContactTable;
import com.dradenor.android.database.notifications.NotificationTable;
import com.dradenor.android.database.pinnedAttachments.CompanyPinnedAttachmentTable;
import com.dradenor.android.database.pinnedAttachments.ContactPinnedAttachmentTable;
import com.dradenor.android.database.predefinedItem.PredefinedItemGroupTable;
import com.dradenor.android.database.predefinedItem.PredefinedItemTable;
import com.dradenor.android.database.predefinedaction.PredefinedActionGroupTable;
import com.dradenor.android.database.predefinedaction.PredefinedItemActionTable;
import com.dradenor.android.database.relationship.ContactRelationshipTable;
import com.dradenor.android.database.relationship.RelatedContactTable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Suppresses the lint suggestion to replace the Integer-keyed HashMaps below with SparseArray, so
 * the maps keep boxed Integer keys and their lookups return null for absent codes.
 */
@SuppressLint("UseSparseArrays")
@Instrumented
public class OnePageProvider extends ContentProvider {
    /**
     * The maps in the static block, buildUriMatcher and every switch in this class name these
     * codes, so changing a value here moves the route with it.
     */
    static final int ACCOUNT = 101;
    /**
     * Each value must differ from every other code and from UriMatcher.NO_MATCH (-1). Two codes
     * sharing a value could not both appear as case labels in one switch, and the matcher could
     * not tell their paths apart.
     */
    static final int ACTION = 207;
    static final int ADDRESS = 203;
    /**
     * Codes ending in _SORT name a plain sort table reached directly. The matching
     * _SORTED_CONTACTS or _SORTED_DEALS codes name the join of that table with contact or deal
     * rows, served only by query.
     */
    static final int AS_FILTER_SORT = 311;
    static final int AS_FILTER_SORTED_CONTACTS = 313;
    static final int AS_FILTER_SORTED_CONTACTS_W_ACTIONS = 314;
    static final int AS_SEARCH_SORT = 305;
    static final int AS_SEARCH_SORTED_CONTACTS = 307;
    static final int AS_SEARCH_SORTED_CONTACTS_W_ACTIONS = 309;
    static final int AS_SORT = 300;
    static final int AS_SORTED_CONTACTS = 302;
    static final int AS_SORTED_CONTACTS_W_ACTIONS = 304;
    static final int ATTACHMENT = 114;
    static final int AZ_FILTER_SORT = 310;
    static final int AZ_FILTER_SORTED_CONTACTS = 312;
    static final int AZ_LETTER_SORT = 315;
    static final int AZ_LETTER_SORTED_CONTACTS = 316;
    static final int AZ_SEARCH_SORT = 306;
    static final int AZ_SEARCH_SORTED_CONTACTS = 308;
    static final int AZ_SORT = 301;
    static final int AZ_SORTED_CONTACTS = 303;
    static final int CALL = 220;
    static final int CALL_RESULT = 106;
    static final int CF_VALUE = 201;
    static final int COMPANY = 223;
    static final int COMPANY_DEAL = 225;
    static final int COMPANY_PINNED_ATTACHMENT = 853;
    static final int CONTACT = 200;
    static final int CONTACTS_COUNT = 110;
    static final int CONTACT_DEAL = 228;
    static final int CONTACT_DEFAULT_TYPES = 855;
    static final int CONTACT_EMAIL = 227;
    static final int CONTACT_PINNED_ATTACHMENT = 852;
    static final int CONTACT_RELATIONSHIP = 229;
    static final int CONTACT_RELATIONSHIP_RELATED_CONTACT = 230;
    static final int CONTACT_TITLE = 113;
    static final int COUNTRY = 103;
    static final int CUSTOM_FIELD = 104;
    static final int DEAL = 400;
    static final int DEAL_ITEM = 402;
    static final int DEAL_STAGE = 401;
    static final int EMAIL = 205;
    static final int EMAIL_MESSAGE = 226;
    static final int FILTER = 105;
    /**
     * Read-only route served by the FULL_CONTACTS join, not by a table in DIRECT_TABLES, so every
     * write method rejects it.
     */
    static final int FULL_CONTACT = 222;
    static final int LEAD_SOURCE = 109;
    static final int LINKED_CONTACT = 224;
    static final int MCI_CONFIG = 702;
    static final int MCI_CONTACT = 701;
    static final int MEETING = 854;
    static final int NEXT_ACTION = 231;
    static final int NOTE = 219;
    static final int NOTIFICATION = 801;
    static final int PHONE = 204;
    static final int PIPELINE = 403;
    /**
     * PIPELINE_SORT and TEMP_PIPELINE_SORT are writable tables, while PIPELINE_SORTED_DEALS and
     * TEMP_PIPELINE_SORTED_DEALS read them joined with deal rows.
     */
    static final int PIPELINE_SORT = 500;
    static final int PIPELINE_SORTED_DEALS = 501;
    static final int PREDEFINED_ACTION = 112;
    static final int PREDEFINED_ACTION_GROUP = 851;
    static final int PREDEFINED_ITEM = 601;
    static final int PREDEFINED_ITEM_ACTION = 850;
    static final int PREDEFINED_ITEM_GROUP = 602;
    static final int PREVIOUS_PIPELINE_STAGE = 404;
    static final int SALES_CLOSED_FOR = 221;
    static final int SETTINGS = 102;
    static final int STATUS = 108;
    static final int STREAM_COUNT = 111;
    static final int TAG = 107;
    static final int TAG_VALUE = 202;
    static final int TEMP_PIPELINE_SORT = 502;
    static final int TEMP_PIPELINE_SORTED_DEALS = 503;
    static final int URL = 206;
    static final int USER = 100;
    static final int VIDEO_LINK = 116;
    static final int VIDEO_TUTORIAL = 115;
    /**
     * Built from the int constants alone, so being initialised before the static block is
     * harmless. The matcher is only read after class load.
     */
    private static final UriMatcher MATCHER = buildUriMatcher();
    /**
     * Created here rather than in the static block. Static initialisers run in source order, so
     * this instance exists before the static block calls setTables on it.
     */
    private static final SQLiteQueryBuilder CONTACTS_WITH_AS_SORT_ORDER = new SQLiteQueryBuilder();
    /**
     * These builders are final and assigned exactly once, in the static block. After that they are
     * only used for queries.
     */
    private static final SQLiteQueryBuilder CONTACTS_WITH_AZ_SORT_ORDER;
    private static final SQLiteQueryBuilder CONTACTS_WITH_AS_SORT_ORDER_AND_ACTIONS;
    private static final SQLiteQueryBuilder CONTACTS_WITH_AS_SEARCH_SORT_ORDER;
    private static final SQLiteQueryBuilder CONTACTS_WITH_AZ_SEARCH_SORT_ORDER;
    private static final SQLiteQueryBuilder CONTACTS_WITH_AS_SEARCH_SORT_ORDER_AND_ACTIONS;
    private static final SQLiteQueryBuilder CONTACTS_WITH_AS_FILTER_SORT_ORDER;
    private static final SQLiteQueryBuilder CONTACTS_WITH_AZ_FILTER_SORT_ORDER;
    private static final SQLiteQueryBuilder CONTACTS_WITH_AS_FILTER_SORT_ORDER_AND_ACTIONS;
    private static final SQLiteQueryBuilder CONTACTS_WITH_AZ_LETTER_SORT_ORDER;
    private static final SQLiteQueryBuilder PIPELINE_SORT_WITH_DEALS;
    private static final SQLiteQueryBuilder TEMP_PIPELINE_SORT_WITH_DEALS;
    private static final SQLiteQueryBuilder FULL_CONTACTS;
    /**
     * Maps a route code to the table object used by the write paths. The private write helpers
     * throw NullPointerException if the lookup yields null.
     */
    private static final Map<Integer, BaseTable> DIRECT_TABLES;
    /**
     * Maps a route code to the table name used only by queryDirect. The write helpers take the
     * name from the BaseTable instead, so for one route both must name the same table, or reads
     * and writes would touch different rows.
     */
    private static final Map<Integer, String> DIRECT_TABLE_NAMES;
    /**
     * Maps each join code to its builder. queryBuilder has no fallback when a code is missing
     * here.
     */
    private static final Map<Integer, SQLiteQueryBuilder> QUERY_BUILDERS;
    /**
     * Maps a route code to the MIME type that getType returns.
     */
    private static final Map<Integer, String> CONTENT_TYPE;

    /**
     * Set in onCreate and used only to reach the ContentResolver, both for notifyChange after
     * writes and for setNotificationUri on cursors.
     */
    private Context context;
    /**
     * Set in onCreate. Every read asks it for the readable database and every write for the
     * writable one.
     */
    private OnePageDbHelper dbHelper;

    static {
        // Each join builder gets a FROM clause and a projection map taken from the sort table's
        // class. INNER JOIN keeps only sort rows whose contact_id equals a contact id. A contact
        // with no sort row is left out, and a sort row pointing to a missing contact yields
        // nothing.
        CONTACTS_WITH_AS_SORT_ORDER.setTables("as_sort INNER JOIN contact ON as_sort.contact_id = contact.id");
        // With a projection map set, SQLiteQueryBuilder rewrites each requested column through the
        // map and rejects a plain name the map lacks. A null projection selects every value in the
        // map.
        CONTACTS_WITH_AS_SORT_ORDER.setProjectionMap(AsSortTable.sContactsColumns);
        CONTACTS_WITH_AZ_SORT_ORDER = new SQLiteQueryBuilder();
        CONTACTS_WITH_AZ_SORT_ORDER.setTables("az_sort INNER JOIN contact ON az_sort.contact_id = contact.id");
        CONTACTS_WITH_AZ_SORT_ORDER.setProjectionMap(AzSortTable.sContactsColumns);
        CONTACTS_WITH_AS_SORT_ORDER_AND_ACTIONS = new SQLiteQueryBuilder();
        // Both action and next_actions are inner joined, so a contact appears only if it has at
        // least one row in each table, and once per pair. For example, 2 action rows and 3
        // next_actions rows give 6 result rows for that contact.
        CONTACTS_WITH_AS_SORT_ORDER_AND_ACTIONS.setTables("as_sort INNER JOIN contact ON as_sort.contact_id = contact.id INNER JOIN next_actions ON contact.id = next_actions.contact_id INNER JOIN action ON contact.id = action.contact_id");
        CONTACTS_WITH_AS_SORT_ORDER_AND_ACTIONS.setProjectionMap(AsSortTable.sContactsWithActionsColumns);
        CONTACTS_WITH_AS_SEARCH_SORT_ORDER = new SQLiteQueryBuilder();
        CONTACTS_WITH_AS_SEARCH_SORT_ORDER.setTables("as_search_sort INNER JOIN contact ON as_search_sort.contact_id = contact.id");
        CONTACTS_WITH_AS_SEARCH_SORT_ORDER.setProjectionMap(AsSearchSortTable.sContactsColumns);
        CONTACTS_WITH_AZ_SEARCH_SORT_ORDER = new SQLiteQueryBuilder();
        CONTACTS_WITH_AZ_SEARCH_SORT_ORDER.setTables("az_search_sort INNER JOIN contact ON az_search_sort.contact_id = contact.id");
        CONTACTS_WITH_AZ_SEARCH_SORT_ORDER.setProjectionMap(AzSearchSortTable.sContactsColumns);
        CONTACTS_WITH_AS_SEARCH_SORT_ORDER_AND_ACTIONS = new SQLiteQueryBuilder();
        // Joins the same tables as the plain AS search builder plus the two action tables, listed
        // with action first. Inner joins give the same rows in either order.
        CONTACTS_WITH_AS_SEARCH_SORT_ORDER_AND_ACTIONS.setTables("as_search_sort INNER JOIN contact ON as_search_sort.contact_id = contact.id INNER JOIN action ON contact.id = action.contact_id INNER JOIN next_actions ON contact.id = next_actions.contact_id");
        CONTACTS_WITH_AS_SEARCH_SORT_ORDER_AND_ACTIONS.setProjectionMap(AsSearchSortTable.sContactsWithActionsColumns);
        CONTACTS_WITH_AS_FILTER_SORT_ORDER = new SQLiteQueryBuilder();
        CONTACTS_WITH_AS_FILTER_SORT_ORDER.setTables("as_filter_sort INNER JOIN contact ON as_filter_sort.contact_id = contact.id");
        CONTACTS_WITH_AS_FILTER_SORT_ORDER.setProjectionMap(AsFilterSortTable.sContactsColumns);
        CONTACTS_WITH_AZ_FILTER_SORT_ORDER = new SQLiteQueryBuilder();
        CONTACTS_WITH_AZ_FILTER_SORT_ORDER.setTables("az_filter_sort INNER JOIN contact ON az_filter_sort.contact_id = contact.id");
        CONTACTS_WITH_AZ_FILTER_SORT_ORDER.setProjectionMap(AzFilterSortTable.sContactsColumns);
        CONTACTS_WITH_AS_FILTER_SORT_ORDER_AND_ACTIONS = new SQLiteQueryBuilder();
        // Filter counterpart of the three-way action join, with the same per-pair row
        // multiplication.
        CONTACTS_WITH_AS_FILTER_SORT_ORDER_AND_ACTIONS.setTables("as_filter_sort INNER JOIN contact ON as_filter_sort.contact_id = contact.id INNER JOIN action ON contact.id = action.contact_id INNER JOIN next_actions ON contact.id = next_actions.contact_id");
        CONTACTS_WITH_AS_FILTER_SORT_ORDER_AND_ACTIONS.setProjectionMap(AsFilterSortTable.sContactsWithActionsColumns);
        CONTACTS_WITH_AZ_LETTER_SORT_ORDER = new SQLiteQueryBuilder();
        // Letter-sort join with no action tables, so each contact with an az_letter_sort row
        // appears once per such row.
        CONTACTS_WITH_AZ_LETTER_SORT_ORDER.setTables("az_letter_sort INNER JOIN contact ON az_letter_sort.contact_id = contact.id");
        CONTACTS_WITH_AZ_LETTER_SORT_ORDER.setProjectionMap(AzLetterSortTable.sContactsColumns);
        PIPELINE_SORT_WITH_DEALS = new SQLiteQueryBuilder();
        // Deals are joined through pipeline_sort.deal_id. The query for this route orders the
        // result by an unqualified position column.
        PIPELINE_SORT_WITH_DEALS.setTables("pipeline_sort INNER JOIN deal ON pipeline_sort.deal_id = deal.id");
        PIPELINE_SORT_WITH_DEALS.setProjectionMap(PipelineSortTable.sDealColumns);
        TEMP_PIPELINE_SORT_WITH_DEALS = new SQLiteQueryBuilder();
        // Same shape as PIPELINE_SORT_WITH_DEALS but over temp_pipeline_sort, with its own
        // projection map from TempPipelineSortTable.
        TEMP_PIPELINE_SORT_WITH_DEALS.setTables("temp_pipeline_sort INNER JOIN deal ON temp_pipeline_sort.deal_id = deal.id");
        TEMP_PIPELINE_SORT_WITH_DEALS.setProjectionMap(TempPipelineSortTable.sDealColumns);
        FULL_CONTACTS = new SQLiteQueryBuilder();
        // LEFT joins, so a contact missing any of these rows is still returned, once per
        // combination of its joined rows.
        FULL_CONTACTS.setTables("contact LEFT JOIN custom_field_value ON contact.id = custom_field_value.contact_id LEFT JOIN custom_field ON custom_field_value.custom_field_id = custom_field.id LEFT JOIN phone ON contact.id = phone.contact_id LEFT JOIN email ON contact.id = email.contact_id LEFT JOIN url ON contact.id = url.contact_id LEFT JOIN tag_value ON contact.id = tag_value.contact_id LEFT JOIN tag ON tag_value.tag_name = tag.name LEFT JOIN address ON contact.id = address.contact_id LEFT JOIN action ON contact.id = action.contact_id LEFT JOIN next_actions ON contact.id = next_actions.contact_id");
        // Tags are matched by name through tag_value.tag_name rather than by id. Because every
        // optional table joins on contact.id, one contact with 2 phones and 2 emails yields at
        // least 4 rows.
        FULL_CONTACTS.setProjectionMap(FullContactTable.sContactsWithActionsColumns);
        // Holds the table objects the writes act on, filled through three kinds of accessor
        // (newInstance, INSTANCE, Companion.instance). Whatever each accessor returns is kept for
        // as long as the class is loaded.
        DIRECT_TABLES = new HashMap<>();
        // Every direct code accepted by insert, update, delete and the direct branch of bulkInsert
        // has an entry below. A new direct route needs one here too, or the write helpers throw
        // NullPointerException.
        DIRECT_TABLES.put(USER, UserTable.newInstance());
        DIRECT_TABLES.put(ACCOUNT, AccountTable.newInstance());
        DIRECT_TABLES.put(SETTINGS, SettingsTable.newInstance());
        DIRECT_TABLES.put(COUNTRY, CountryTable.newInstance());
        DIRECT_TABLES.put(CUSTOM_FIELD, CustomFieldTable.newInstance());
        DIRECT_TABLES.put(FILTER, FilterTable.newInstance());
        DIRECT_TABLES.put(CALL_RESULT, CallResultTable.newInstance());
        DIRECT_TABLES.put(TAG, TagTable.newInstance());
        DIRECT_TABLES.put(STATUS, StatusTable.newInstance());
        DIRECT_TABLES.put(LEAD_SOURCE, LeadSourceTable.newInstance());
        DIRECT_TABLES.put(CONTACTS_COUNT, ContactsCountTable.newInstance());
        DIRECT_TABLES.put(STREAM_COUNT, StreamCountTable.newInstance());
        DIRECT_TABLES.put(PREDEFINED_ACTION, PredefinedActionTable.newInstance());
        DIRECT_TABLES.put(CONTACT_TITLE, ContactTitleTable.newInstance());
        DIRECT_TABLES.put(ATTACHMENT, AttachmentTable.newInstance());
        DIRECT_TABLES.put(VIDEO_TUTORIAL, VideoTutorialTable.newInstance());
        DIRECT_TABLES.put(VIDEO_LINK, VideoLinkTable.newInstance());
        DIRECT_TABLES.put(CONTACT, ContactTable.newInstance());
        DIRECT_TABLES.put(CF_VALUE, CfValueTable.newInstance());
        DIRECT_TABLES.put(TAG_VALUE, TagValueTable.newInstance());
        DIRECT_TABLES.put(ADDRESS, AddressTable.newInstance());
        DIRECT_TABLES.put(PHONE, PhoneTable.newInstance());
        DIRECT_TABLES.put(EMAIL, EmailTable.newInstance());
        DIRECT_TABLES.put(URL, UrlTable.newInstance());
        DIRECT_TABLES.put(ACTION, ActionTable.newInstance());
        DIRECT_TABLES.put(NEXT_ACTION, NextActionTable.newInstance());
        DIRECT_TABLES.put(NOTE, NoteTable.newInstance());
        DIRECT_TABLES.put(CALL, CallTable.newInstance());
        DIRECT_TABLES.put(SALES_CLOSED_FOR, SalesClosedForTable.newInstance());
        DIRECT_TABLES.put(COMPANY, CompanyTable.newInstance());
        DIRECT_TABLES.put(LINKED_CONTACT, LinkedContactTable.newInstance());
        DIRECT_TABLES.put(COMPANY_DEAL, CompanyDealTable.newInstance());
        // These entries come from companion or INSTANCE accessors, but the map treats them like
        // any other BaseTable.
        DIRECT_TABLES.put(EMAIL_MESSAGE, EmailMessageTable.Companion.instance());
        DIRECT_TABLES.put(CONTACT_EMAIL, ContactEmailTable.Companion.instance());
        DIRECT_TABLES.put(CONTACT_DEAL, ContactDealTable.INSTANCE);
        DIRECT_TABLES.put(AS_SORT, AsSortTable.newInstance());
        DIRECT_TABLES.put(AZ_SORT, AzSortTable.newInstance());
        DIRECT_TABLES.put(AS_SEARCH_SORT, AsSearchSortTable.newInstance());
        DIRECT_TABLES.put(AZ_SEARCH_SORT, AzSearchSortTable.newInstance());
        DIRECT_TABLES.put(AS_FILTER_SORT, AsFilterSortTable.newInstance());
        DIRECT_TABLES.put(AZ_FILTER_SORT, AzFilterSortTable.newInstance());
        DIRECT_TABLES.put(AZ_LETTER_SORT, AzLetterSortTable.newInstance());
        DIRECT_TABLES.put(DEAL, DealTable.newInstance());
        DIRECT_TABLES.put(DEAL_STAGE, DealStageTable.newInstance());
        DIRECT_TABLES.put(DEAL_ITEM, DealItemTable.newInstance());
        DIRECT_TABLES.put(PIPELINE, PipelineTable.INSTANCE);
        DIRECT_TABLES.put(PREVIOUS_PIPELINE_STAGE, PreviousPipelineStageTable.INSTANCE);
        DIRECT_TABLES.put(PIPELINE_SORT, PipelineSortTable.newInstance());
        DIRECT_TABLES.put(TEMP_PIPELINE_SORT, TempPipelineSortTable.newInstance());
        DIRECT_TABLES.put(PREDEFINED_ITEM, PredefinedItemTable.INSTANCE);
        DIRECT_TABLES.put(PREDEFINED_ITEM_GROUP, PredefinedItemGroupTable.INSTANCE);
        DIRECT_TABLES.put(MCI_CONTACT, MCIContactTable.INSTANCE);
        DIRECT_TABLES.put(MCI_CONFIG, MCIConfigTable.INSTANCE);
        DIRECT_TABLES.put(NOTIFICATION, NotificationTable.INSTANCE);
        DIRECT_TABLES.put(CONTACT_RELATIONSHIP, ContactRelationshipTable.Companion.instance());
        DIRECT_TABLES.put(CONTACT_RELATIONSHIP_RELATED_CONTACT, RelatedContactTable.Companion.instance());
        DIRECT_TABLES.put(PREDEFINED_ITEM_ACTION, PredefinedItemActionTable.INSTANCE);
        DIRECT_TABLES.put(PREDEFINED_ACTION_GROUP, PredefinedActionGroupTable.INSTANCE);
        DIRECT_TABLES.put(CONTACT_PINNED_ATTACHMENT, ContactPinnedAttachmentTable.Companion.instance());
        DIRECT_TABLES.put(COMPANY_PINNED_ATTACHMENT, CompanyPinnedAttachmentTable.Companion.instance());
        DIRECT_TABLES.put(MEETING, MeetingTable.newInstance());
        DIRECT_TABLES.put(CONTACT_DEFAULT_TYPES, DefaultTypesTable.newInstance());
        // Table names for queryDirect. Most are literals and some are taken from a table object's
        // getName(). Each literal must equal what the matching DIRECT_TABLES entry returns from
        // getName(), because writes use that name.
        DIRECT_TABLE_NAMES = new HashMap<>();
        DIRECT_TABLE_NAMES.put(USER, "user");
        DIRECT_TABLE_NAMES.put(ACCOUNT, "account");
        DIRECT_TABLE_NAMES.put(SETTINGS, "settings");
        DIRECT_TABLE_NAMES.put(COUNTRY, "country");
        DIRECT_TABLE_NAMES.put(CUSTOM_FIELD, "custom_field");
        DIRECT_TABLE_NAMES.put(FILTER, "filter");
        DIRECT_TABLE_NAMES.put(CALL_RESULT, "call_result");
        DIRECT_TABLE_NAMES.put(TAG, "tag");
        DIRECT_TABLE_NAMES.put(STATUS, "status");
        DIRECT_TABLE_NAMES.put(LEAD_SOURCE, "lead_source");
        DIRECT_TABLE_NAMES.put(CONTACTS_COUNT, "contacts_count");
        DIRECT_TABLE_NAMES.put(STREAM_COUNT, "stream_count");
        DIRECT_TABLE_NAMES.put(PREDEFINED_ACTION, "predefined_action");
        DIRECT_TABLE_NAMES.put(CONTACT_TITLE, "contact_title");
        DIRECT_TABLE_NAMES.put(ATTACHMENT, "attachment");
        DIRECT_TABLE_NAMES.put(VIDEO_TUTORIAL, "video_tutorial");
        DIRECT_TABLE_NAMES.put(VIDEO_LINK, "video_link");
        DIRECT_TABLE_NAMES.put(CONTACT, "contact");
        DIRECT_TABLE_NAMES.put(CF_VALUE, "custom_field_value");
        DIRECT_TABLE_NAMES.put(TAG_VALUE, "tag_value");
        DIRECT_TABLE_NAMES.put(ADDRESS, "address");
        DIRECT_TABLE_NAMES.put(PHONE, "phone");
        DIRECT_TABLE_NAMES.put(EMAIL, "email");
        DIRECT_TABLE_NAMES.put(URL, "url");
        DIRECT_TABLE_NAMES.put(ACTION, "action");
        DIRECT_TABLE_NAMES.put(NEXT_ACTION, "next_actions");
        DIRECT_TABLE_NAMES.put(NOTE, "note");
        DIRECT_TABLE_NAMES.put(CALL, "call");
        DIRECT_TABLE_NAMES.put(SALES_CLOSED_FOR, "sales_closed_for");
        DIRECT_TABLE_NAMES.put(COMPANY, "company");
        DIRECT_TABLE_NAMES.put(LINKED_CONTACT, "linked_contact");
        DIRECT_TABLE_NAMES.put(COMPANY_DEAL, "company_deal");
        DIRECT_TABLE_NAMES.put(EMAIL_MESSAGE, "email_message");
        DIRECT_TABLE_NAMES.put(CONTACT_EMAIL, "contact_email");
        // Taking the name from the same object stored in DIRECT_TABLES keeps the read and write
        // names of this route identical.
        DIRECT_TABLE_NAMES.put(CONTACT_DEAL, ContactDealTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(AS_SORT, "as_sort");
        DIRECT_TABLE_NAMES.put(AZ_SORT, "az_sort");
        DIRECT_TABLE_NAMES.put(AS_SEARCH_SORT, "as_search_sort");
        DIRECT_TABLE_NAMES.put(AZ_SEARCH_SORT, "az_search_sort");
        DIRECT_TABLE_NAMES.put(AS_FILTER_SORT, "as_filter_sort");
        DIRECT_TABLE_NAMES.put(AZ_FILTER_SORT, "az_filter_sort");
        DIRECT_TABLE_NAMES.put(AZ_LETTER_SORT, "az_letter_sort");
        DIRECT_TABLE_NAMES.put(DEAL, "deal");
        DIRECT_TABLE_NAMES.put(DEAL_STAGE, "deal_stage");
        DIRECT_TABLE_NAMES.put(DEAL_ITEM, "deal_item");
        DIRECT_TABLE_NAMES.put(PIPELINE, PipelineTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(PREVIOUS_PIPELINE_STAGE, PreviousPipelineStageTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(PIPELINE_SORT, "pipeline_sort");
        DIRECT_TABLE_NAMES.put(TEMP_PIPELINE_SORT, "temp_pipeline_sort");
        DIRECT_TABLE_NAMES.put(PREDEFINED_ITEM, PredefinedItemTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(PREDEFINED_ITEM_GROUP, PredefinedItemGroupTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(MCI_CONTACT, MCIContactTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(MCI_CONFIG, MCIConfigTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(NOTIFICATION, NotificationTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(CONTACT_RELATIONSHIP, "contact_relationship");
        DIRECT_TABLE_NAMES.put(CONTACT_RELATIONSHIP_RELATED_CONTACT, "contact_related_contacts");
        DIRECT_TABLE_NAMES.put(PREDEFINED_ITEM_ACTION, PredefinedItemActionTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(PREDEFINED_ACTION_GROUP, PredefinedActionGroupTable.INSTANCE.getName());
        DIRECT_TABLE_NAMES.put(CONTACT_PINNED_ATTACHMENT, "contact_pinned_attachments");
        DIRECT_TABLE_NAMES.put(COMPANY_PINNED_ATTACHMENT, "company_pinned_attachments");
        DIRECT_TABLE_NAMES.put(MEETING, "meeting");
        DIRECT_TABLE_NAMES.put(CONTACT_DEFAULT_TYPES, "contact_attributes_default_types");
        // One entry per join code. query sends each join route here through queryBuilder, which
        // throws if the code has no entry.
        QUERY_BUILDERS = new HashMap<>();
        QUERY_BUILDERS.put(AS_SORTED_CONTACTS, CONTACTS_WITH_AS_SORT_ORDER);
        QUERY_BUILDERS.put(AZ_SORTED_CONTACTS, CONTACTS_WITH_AZ_SORT_ORDER);
        QUERY_BUILDERS.put(AS_SORTED_CONTACTS_W_ACTIONS, CONTACTS_WITH_AS_SORT_ORDER_AND_ACTIONS);
        QUERY_BUILDERS.put(AS_SEARCH_SORTED_CONTACTS, CONTACTS_WITH_AS_SEARCH_SORT_ORDER);
        QUERY_BUILDERS.put(AZ_SEARCH_SORTED_CONTACTS, CONTACTS_WITH_AZ_SEARCH_SORT_ORDER);
        QUERY_BUILDERS.put(AS_SEARCH_SORTED_CONTACTS_W_ACTIONS, CONTACTS_WITH_AS_SEARCH_SORT_ORDER_AND_ACTIONS);
        QUERY_BUILDERS.put(AS_FILTER_SORTED_CONTACTS, CONTACTS_WITH_AS_FILTER_SORT_ORDER);
        QUERY_BUILDERS.put(AZ_FILTER_SORTED_CONTACTS, CONTACTS_WITH_AZ_FILTER_SORT_ORDER);
        QUERY_BUILDERS.put(AS_FILTER_SORTED_CONTACTS_W_ACTIONS, CONTACTS_WITH_AS_FILTER_SORT_ORDER_AND_ACTIONS);
        QUERY_BUILDERS.put(AZ_LETTER_SORTED_CONTACTS, CONTACTS_WITH_AZ_LETTER_SORT_ORDER);
        QUERY_BUILDERS.put(PIPELINE_SORTED_DEALS, PIPELINE_SORT_WITH_DEALS);
        QUERY_BUILDERS.put(TEMP_PIPELINE_SORTED_DEALS, TEMP_PIPELINE_SORT_WITH_DEALS);
        QUERY_BUILDERS.put(FULL_CONTACT, FULL_CONTACTS);
        // Table routes give "vnd.android.cursor.dir/..." types. Join routes give
        // "vnd.android.cursor.item/..." types, and routes over the same entity share one subtype.
        // For example, FULL_CONTACT and every contact join give
        // vnd.android.cursor.item/com.dradenor/contact.
        CONTENT_TYPE = new HashMap<>();
        CONTENT_TYPE.put(USER, "vnd.android.cursor.dir/com.dradenor/user");
        CONTENT_TYPE.put(ACCOUNT, "vnd.android.cursor.dir/com.dradenor/account");
        CONTENT_TYPE.put(SETTINGS, "vnd.android.cursor.dir/com.dradenor/settings");
        CONTENT_TYPE.put(COUNTRY, "vnd.android.cursor.dir/com.dradenor/country");
        CONTENT_TYPE.put(CUSTOM_FIELD, "vnd.android.cursor.dir/com.dradenor/custom_field");
        CONTENT_TYPE.put(FILTER, "vnd.android.cursor.dir/com.dradenor/filter");
        CONTENT_TYPE.put(CALL_RESULT, "vnd.android.cursor.dir/com.dradenor/call_result");
        CONTENT_TYPE.put(TAG, "vnd.android.cursor.dir/com.dradenor/tag");
        CONTENT_TYPE.put(STATUS, "vnd.android.cursor.dir/com.dradenor/status");
        CONTENT_TYPE.put(LEAD_SOURCE, "vnd.android.cursor.dir/com.dradenor/lead_source");
        CONTENT_TYPE.put(CONTACTS_COUNT, "vnd.android.cursor.dir/com.dradenor/contacts_count");
        CONTENT_TYPE.put(STREAM_COUNT, "vnd.android.cursor.dir/com.dradenor/stream_count");
        CONTENT_TYPE.put(PREDEFINED_ACTION, "vnd.android.cursor.dir/com.dradenor/predefined_action");
        CONTENT_TYPE.put(CONTACT_TITLE, "vnd.android.cursor.dir/com.dradenor/contact_title");
        CONTENT_TYPE.put(ATTACHMENT, "vnd.android.cursor.dir/com.dradenor/attachment");
        CONTENT_TYPE.put(VIDEO_TUTORIAL, "vnd.android.cursor.dir/com.dradenor/video_tutorial");
        CONTENT_TYPE.put(VIDEO_LINK, "vnd.android.cursor.dir/com.dradenor/video_link");
        CONTENT_TYPE.put(CONTACT, "vnd.android.cursor.dir/com.dradenor/contact");
        CONTENT_TYPE.put(CF_VALUE, "vnd.android.cursor.dir/com.dradenor/custom_field_value");
        CONTENT_TYPE.put(TAG_VALUE, "vnd.android.cursor.dir/com.dradenor/tag_value");
        CONTENT_TYPE.put(ADDRESS, "vnd.android.cursor.dir/com.dradenor/address");
        CONTENT_TYPE.put(PHONE, "vnd.android.cursor.dir/com.dradenor/phone");
        CONTENT_TYPE.put(EMAIL, "vnd.android.cursor.dir/com.dradenor/email");
        CONTENT_TYPE.put(URL, "vnd.android.cursor.dir/com.dradenor/url");
        CONTENT_TYPE.put(ACTION, "vnd.android.cursor.dir/com.dradenor/action");
        CONTENT_TYPE.put(NEXT_ACTION, "vnd.android.cursor.dir/com.dradenor/next_actions");
        CONTENT_TYPE.put(NOTE, "vnd.android.cursor.dir/com.dradenor/note");
        CONTENT_TYPE.put(CALL, "vnd.android.cursor.dir/com.dradenor/call");
        CONTENT_TYPE.put(SALES_CLOSED_FOR, "vnd.android.cursor.dir/com.dradenor/sales_closed_for");
        CONTENT_TYPE.put(FULL_CONTACT, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(COMPANY, "vnd.android.cursor.dir/com.dradenor/company");
        CONTENT_TYPE.put(LINKED_CONTACT, "vnd.android.cursor.dir/com.dradenor/linked_contact");
        CONTENT_TYPE.put(COMPANY_DEAL, "vnd.android.cursor.dir/com.dradenor/company_deal");
        // Some types come from constants or contentType() on the table classes, so their text is
        // defined there rather than here.
        CONTENT_TYPE.put(EMAIL_MESSAGE, EmailMessageTable.CONTENT_TYPE);
        CONTENT_TYPE.put(CONTACT_EMAIL, ContactEmailTable.CONTENT_TYPE);
        CONTENT_TYPE.put(CONTACT_DEAL, ContactDealTable.INSTANCE.contentType());
        CONTENT_TYPE.put(AS_SORT, "vnd.android.cursor.dir/com.dradenor/as_sort");
        CONTENT_TYPE.put(AZ_SORT, "vnd.android.cursor.dir/com.dradenor/az_sort");
        CONTENT_TYPE.put(AS_SORTED_CONTACTS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AZ_SORTED_CONTACTS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AS_SORTED_CONTACTS_W_ACTIONS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AS_SEARCH_SORT, "vnd.android.cursor.dir/com.dradenor/as_search_sort");
        CONTENT_TYPE.put(AZ_SEARCH_SORT, "vnd.android.cursor.dir/com.dradenor/az_search_sort");
        CONTENT_TYPE.put(AS_SEARCH_SORTED_CONTACTS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AZ_SEARCH_SORTED_CONTACTS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AS_SEARCH_SORTED_CONTACTS_W_ACTIONS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AS_FILTER_SORT, "vnd.android.cursor.dir/com.dradenor/as_filter_sort");
        CONTENT_TYPE.put(AZ_FILTER_SORT, "vnd.android.cursor.dir/com.dradenor/az_filter_sort");
        CONTENT_TYPE.put(AS_FILTER_SORTED_CONTACTS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AZ_FILTER_SORTED_CONTACTS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AS_FILTER_SORTED_CONTACTS_W_ACTIONS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(AZ_LETTER_SORT, "vnd.android.cursor.dir/com.dradenor/az_letter_sort");
        CONTENT_TYPE.put(AZ_LETTER_SORTED_CONTACTS, "vnd.android.cursor.item/com.dradenor/contact");
        CONTENT_TYPE.put(DEAL, "vnd.android.cursor.dir/com.dradenor/deal");
        CONTENT_TYPE.put(DEAL_STAGE, "vnd.android.cursor.dir/com.dradenor/deal_stage");
        CONTENT_TYPE.put(DEAL_ITEM, "vnd.android.cursor.dir/com.dradenor/deal_item");
        CONTENT_TYPE.put(PIPELINE, PipelineTable.INSTANCE.contentType());
        CONTENT_TYPE.put(PREVIOUS_PIPELINE_STAGE, PreviousPipelineStageTable.INSTANCE.contentType());
        CONTENT_TYPE.put(PIPELINE_SORT, "vnd.android.cursor.dir/com.dradenor/pipeline_sort");
        // Both deal joins share the "deal" item type, so getType cannot tell them apart.
        CONTENT_TYPE.put(PIPELINE_SORTED_DEALS, "vnd.android.cursor.item/com.dradenor/deal");
        CONTENT_TYPE.put(TEMP_PIPELINE_SORT, "vnd.android.cursor.dir/com.dradenor/temp_pipeline_sort");
        CONTENT_TYPE.put(TEMP_PIPELINE_SORTED_DEALS, "vnd.android.cursor.item/com.dradenor/deal");
        CONTENT_TYPE.put(PREDEFINED_ITEM, PredefinedItemTable.INSTANCE.contentType());
        CONTENT_TYPE.put(PREDEFINED_ITEM_GROUP, PredefinedItemGroupTable.INSTANCE.contentType());
        CONTENT_TYPE.put(MCI_CONTACT, MCIContactTable.INSTANCE.contentType());
        CONTENT_TYPE.put(MCI_CONFIG, MCIConfigTable.INSTANCE.contentType());
        CONTENT_TYPE.put(NOTIFICATION, NotificationTable.INSTANCE.contentType());
        CONTENT_TYPE.put(CONTACT_RELATIONSHIP, ContactRelationshipTable.CONTENT_TYPE);
        CONTENT_TYPE.put(CONTACT_RELATIONSHIP_RELATED_CONTACT, RelatedContactTable.CONTENT_TYPE);
        CONTENT_TYPE.put(PREDEFINED_ITEM_ACTION, PredefinedItemActionTable.INSTANCE.contentType());
        CONTENT_TYPE.put(PREDEFINED_ACTION_GROUP, PredefinedActionGroupTable.INSTANCE.contentType());
        CONTENT_TYPE.put(CONTACT_PINNED_ATTACHMENT, ContactPinnedAttachmentTable.CONTENT_TYPE);
        CONTENT_TYPE.put(COMPANY_PINNED_ATTACHMENT, CompanyPinnedAttachmentTable.CONTENT_TYPE);
        CONTENT_TYPE.put(MEETING, "vnd.android.cursor.dir/com.dradenor/meeting");
        // CONTACT_DEFAULT_TYPES gives an item type even though it is a direct table route.
        CONTENT_TYPE.put(CONTACT_DEFAULT_TYPES, "vnd.android.cursor.item/com.dradenor/attributes_contact_attributes_default_types");
    }

    static UriMatcher buildUriMatcher() {
        // UriMatcher.NO_MATCH is returned for the root and for any URI not added below. That
        // value reaches the default branch of every switch in this class.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The authority string must match the one the ContentResolver uses for this provider, or
        // no URI here would match.
        matcher.addURI("com.dradenor", "user", USER);
        matcher.addURI("com.dradenor", "account", ACCOUNT);
        matcher.addURI("com.dradenor", "settings", SETTINGS);
        matcher.addURI("com.dradenor", "country", COUNTRY);
        matcher.addURI("com.dradenor", "custom_field", CUSTOM_FIELD);
        matcher.addURI("com.dradenor", "filter", FILTER);
        matcher.addURI("com.dradenor", "call_result", CALL_RESULT);
        matcher.addURI("com.dradenor", "tag", TAG);
        matcher.addURI("com.dradenor", "status", STATUS);
        matcher.addURI("com.dradenor", "lead_source", LEAD_SOURCE);
        matcher.addURI("com.dradenor", "contacts_count", CONTACTS_COUNT);
        matcher.addURI("com.dradenor", "stream_count", STREAM_COUNT);
        matcher.addURI("com.dradenor", "predefined_action", PREDEFINED_ACTION);
        matcher.addURI("com.dradenor", "contact_title", CONTACT_TITLE);
        matcher.addURI("com.dradenor", "attachment", ATTACHMENT);
        matcher.addURI("com.dradenor", "video_tutorial", VIDEO_TUTORIAL);
        matcher.addURI("com.dradenor", "video_link", VIDEO_LINK);
        matcher.addURI("com.dradenor", "contact", CONTACT);
        matcher.addURI("com.dradenor", "custom_field_value", CF_VALUE);
        matcher.addURI("com.dradenor", "tag_value", TAG_VALUE);
        matcher.addURI("com.dradenor", "address", ADDRESS);
        matcher.addURI("com.dradenor", "phone", PHONE);
        matcher.addURI("com.dradenor", "email", EMAIL);
        matcher.addURI("com.dradenor", "url", URL);
        matcher.addURI("com.dradenor", "action", ACTION);
        matcher.addURI("com.dradenor", "next_actions", NEXT_ACTION);
        matcher.addURI("com.dradenor", "note", NOTE);
        matcher.addURI("com.dradenor", "call", CALL);
        matcher.addURI("com.dradenor", "sales_closed_for", SALES_CLOSED_FOR);
        // FULL_CONTACT is registered like a table path but is backed only by a query builder.
        matcher.addURI("com.dradenor", "full_contact", FULL_CONTACT);
        matcher.addURI("com.dradenor", "company", COMPANY);
        matcher.addURI("com.dradenor", "linked_contact", LINKED_CONTACT);
        matcher.addURI("com.dradenor", "company_deal", COMPANY_DEAL);
        matcher.addURI("com.dradenor", "email_message", EMAIL_MESSAGE);
        matcher.addURI("com.dradenor", "contact_email", CONTACT_EMAIL);
        matcher.addURI("com.dradenor", "contact_deal", CONTACT_DEAL);
        matcher.addURI("com.dradenor", "as_sort", AS_SORT);
        matcher.addURI("com.dradenor", "az_sort", AZ_SORT);
        // Join paths are registered alongside the tables they read. Only query and getType accept
        // them.
        matcher.addURI("com.dradenor", "as_sorted_contacts", AS_SORTED_CONTACTS);
        matcher.addURI("com.dradenor", "az_sorted_contacts", AZ_SORTED_CONTACTS);
        matcher.addURI("com.dradenor", "as_sorted_contacts_w_actions", AS_SORTED_CONTACTS_W_ACTIONS);
        matcher.addURI("com.dradenor", "as_search_sort", AS_SEARCH_SORT);
        matcher.addURI("com.dradenor", "az_search_sort", AZ_SEARCH_SORT);
        matcher.addURI("com.dradenor", "as_search_sorted_contacts", AS_SEARCH_SORTED_CONTACTS);
        matcher.addURI("com.dradenor", "az_search_sorted_contacts", AZ_SEARCH_SORTED_CONTACTS);
        matcher.addURI("com.dradenor", "as_filter_sort", AS_FILTER_SORT);
        matcher.addURI("com.dradenor", "az_filter_sort", AZ_FILTER_SORT);
        matcher.addURI("com.dradenor", "as_filter_sorted_contacts", AS_FILTER_SORTED_CONTACTS);
        matcher.addURI("com.dradenor", "az_filter_sorted_contacts", AZ_FILTER_SORTED_CONTACTS);
        matcher.addURI("com.dradenor", "az_letter_sort", AZ_LETTER_SORT);
        matcher.addURI("com.dradenor", "az_letter_sorted_contacts", AZ_LETTER_SORTED_CONTACTS);
        matcher.addURI("com.dradenor", "deal", DEAL);
        matcher.addURI("com.dradenor", "deal_stage", DEAL_STAGE);
        matcher.addURI("com.dradenor", "deal_item", DEAL_ITEM);
        matcher.addURI("com.dradenor", "pipeline", PIPELINE);
        matcher.addURI("com.dradenor", "previous_pipeline_stage", PREVIOUS_PIPELINE_STAGE);
        matcher.addURI("com.dradenor", "pipeline_sort", PIPELINE_SORT);
        matcher.addURI("com.dradenor", "pipeline_sorted_deals", PIPELINE_SORTED_DEALS);
        matcher.addURI("com.dradenor", "temp_pipeline_sort", TEMP_PIPELINE_SORT);
        matcher.addURI("com.dradenor", "temp_pipeline_sorted_deals", TEMP_PIPELINE_SORTED_DEALS);
        matcher.addURI("com.dradenor", "predefined_item", PREDEFINED_ITEM);
        matcher.addURI("com.dradenor", "predefined_item_group", PREDEFINED_ITEM_GROUP);
        matcher.addURI("com.dradenor", "mci_contact", MCI_CONTACT);
        matcher.addURI("com.dradenor", "mci_config", MCI_CONFIG);
        matcher.addURI("com.dradenor", "notification", NOTIFICATION);
        matcher.addURI("com.dradenor", "contact_relationship", CONTACT_RELATIONSHIP);
        matcher.addURI("com.dradenor", "contact_related_contacts", CONTACT_RELATIONSHIP_RELATED_CONTACT);
        // This path text does not follow the constant name: action_predefined_action routes to
        // PREDEFINED_ITEM_ACTION, and action_predefined_action_group to PREDEFINED_ACTION_GROUP.
        matcher.addURI("com.dradenor", "action_predefined_action", PREDEFINED_ITEM_ACTION);
        matcher.addURI("com.dradenor", "action_predefined_action_group", PREDEFINED_ACTION_GROUP);
        matcher.addURI("com.dradenor", "contact_pinned_attachments", CONTACT_PINNED_ATTACHMENT);
        matcher.addURI("com.dradenor", "company_pinned_attachments", COMPANY_PINNED_ATTACHMENT);
        matcher.addURI("com.dradenor", "meeting", MEETING);
        // The path text differs from the constant name here too, and getType returns an item type
        // for it.
        matcher.addURI("com.dradenor", "attributes_contact_attributes_default_types", CONTACT_DEFAULT_TYPES);
        return matcher;
    }

    /**
     * Runs the prebuilt join for a join code against the readable database, with no GROUP BY or
     * HAVING. The selection is placed in the WHERE clause with selectionArgs bound to its ?
     * placeholders, and the caller decides sortOrder.
     */
    private Cursor queryBuilder(int direct, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = QUERY_BUILDERS.get(direct);
        // Guards against a join code that reaches query's switch without an entry in
        // QUERY_BUILDERS, which would otherwise fail later with a less clear error.
        if (builder == null) {
            throw new NullPointerException("builder == null");
        }
        return builder.query(this.dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Queries one table by the name in DIRECT_TABLE_NAMES, passing projection, selection,
     * arguments and sortOrder through unchanged. A null projection returns every column, and a
     * null selection returns every row.
     */
    private Cursor queryDirect(int direct, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        String table = DIRECT_TABLE_NAMES.get(direct);
        if (!Objects.nonNull(readableDatabase)) {
            return readableDatabase.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        }
        // Runs the query through the monitoring library's wrapper with the same arguments as
        // SQLiteDatabase.query.
        return SQLiteInstrumentation.query(readableDatabase, table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Direct codes write every row in one transaction through the private bulkInsert. Any other
     * code goes to ContentProvider's default, which calls insert(uri, ...) once per value.
     * Observers are notified at most once per call, after all rows are written: 3 values give a
     * count of 3 and a single notifyChange.
     */
    @Override // android.content.ContentProvider
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count;
        int match = MATCHER.match(uri);
        switch (match) {
            case USER:
            case ACCOUNT:
            case SETTINGS:
            case COUNTRY:
            case CUSTOM_FIELD:
            case FILTER:
            case CALL_RESULT:
            case TAG:
            case STATUS:
            case LEAD_SOURCE:
            case CONTACTS_COUNT:
            case STREAM_COUNT:
            case PREDEFINED_ACTION:
            case CONTACT_TITLE:
            case ATTACHMENT:
            case VIDEO_TUTORIAL:
            case VIDEO_LINK:
            case CONTACT:
            case CF_VALUE:
            case TAG_VALUE:
            case ADDRESS:
            case PHONE:
            case EMAIL:
            case URL:
            case ACTION:
            case NOTE:
            case CALL:
            case SALES_CLOSED_FOR:
            case COMPANY:
            case LINKED_CONTACT:
            case COMPANY_DEAL:
            case EMAIL_MESSAGE:
            case CONTACT_EMAIL:
            case CONTACT_DEAL:
            case CONTACT_RELATIONSHIP:
            case CONTACT_RELATIONSHIP_RELATED_CONTACT:
            case NEXT_ACTION:
            case AS_SORT:
            case AZ_SORT:
            case AS_SEARCH_SORT:
            case AZ_SEARCH_SORT:
            case AZ_FILTER_SORT:
            case AS_FILTER_SORT:
            case AZ_LETTER_SORT:
            case DEAL:
            case DEAL_STAGE:
            case DEAL_ITEM:
            case PIPELINE:
            case PREVIOUS_PIPELINE_STAGE:
            case PIPELINE_SORT:
            case TEMP_PIPELINE_SORT:
            case PREDEFINED_ITEM:
            case PREDEFINED_ITEM_GROUP:
            case MCI_CONTACT:
            case MCI_CONFIG:
            case NOTIFICATION:
            case PREDEFINED_ITEM_ACTION:
            case PREDEFINED_ACTION_GROUP:
            case CONTACT_PINNED_ATTACHMENT:
            case COMPANY_PINNED_ATTACHMENT:
            case MEETING:
            case CONTACT_DEFAULT_TYPES:
                // Each code listed above has a table in DIRECT_TABLES. If any row fails, the
                // private method throws SQLException and none of this call's rows are kept.
                count = bulkInsert(DIRECT_TABLES.get(match), values);
                break;
            // insert rejects join and unknown codes with UnsupportedOperationException, so on this
            // path a non-empty array throws at its first value and an empty array returns 0.
            default:
                // Joined and unknown URIs fall back to the one-by-one default implementation
                count = super.bulkInsert(uri, values);
                break;
        }
        // A zero count, such as from an empty array, skips notification, so observers are not
        // woken when nothing was written.
        if (count != 0) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Validates the route, deletes matching rows from that one table through the private delete,
     * and returns the number removed. A null selection removes every row.
     */
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        int match = MATCHER.match(uri);
        // Codes in this list skip the validation switches and go straight to the delete. All of
        // them are direct tables. Every other code must appear in one of the nested switches
        // below.
        if (match != AS_SORT && match != AZ_SORT && match != AS_SEARCH_SORT && match != AZ_SEARCH_SORT && match != AZ_FILTER_SORT && match != AS_FILTER_SORT && match != PREDEFINED_ITEM && match != PREDEFINED_ITEM_GROUP && match != MCI_CONTACT && match != MCI_CONFIG && match != AZ_LETTER_SORT) {
            // The nested switches only accept or reject. Each listed group breaks out to the
            // delete, and the innermost default throws UnsupportedOperationException, both for
            // join codes such as FULL_CONTACT or AZ_SORTED_CONTACTS and for NO_MATCH.
            switch (match) {
                case USER:
                case ACCOUNT:
                case SETTINGS:
                case COUNTRY:
                case CUSTOM_FIELD:
                case FILTER:
                case CALL_RESULT:
                case TAG:
                case STATUS:
                case LEAD_SOURCE:
                case CONTACTS_COUNT:
                case STREAM_COUNT:
                case PREDEFINED_ACTION:
                case CONTACT_TITLE:
                case ATTACHMENT:
                case VIDEO_TUTORIAL:
                case VIDEO_LINK:
                case PIPELINE_SORT:
                case TEMP_PIPELINE_SORT:
                case NOTIFICATION:
                    break;
                default:
                    switch (match) {
                        case CONTACT:
                        case CF_VALUE:
                        case TAG_VALUE:
                        case ADDRESS:
                        case PHONE:
                        case EMAIL:
                        case URL:
                        case ACTION:
                            break;
                        default:
                            switch (match) {
                                case NOTE:
                                case CALL:
                                case SALES_CLOSED_FOR:
                                    break;
                                default:
                                    switch (match) {
                                        case COMPANY:
                                        case LINKED_CONTACT:
                                        case COMPANY_DEAL:
                                        case EMAIL_MESSAGE:
                                        case CONTACT_EMAIL:
                                        case CONTACT_DEAL:
                                        case CONTACT_RELATIONSHIP:
                                        case CONTACT_RELATIONSHIP_RELATED_CONTACT:
                                        case NEXT_ACTION:
                                            break;
                                        default:
                                            switch (match) {
                                                case DEAL:
                                                case DEAL_STAGE:
                                                case DEAL_ITEM:
                                                case PIPELINE:
                                                case PREVIOUS_PIPELINE_STAGE:
                                                    break;
                                                default:
                                                    switch (match) {
                                                        case PREDEFINED_ITEM_ACTION:
                                                        case PREDEFINED_ACTION_GROUP:
                                                        case CONTACT_PINNED_ATTACHMENT:
                                                        case COMPANY_PINNED_ATTACHMENT:
                                                        case MEETING:
                                                        case CONTACT_DEFAULT_TYPES:
                                                            break;
                                                        default:
                                                            throw new UnsupportedOperationException("Unknown uri: " + uri);
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }
        // Reached only by direct codes, so the lookup yields a table.
        count = delete(DIRECT_TABLES.get(match), selection, selectionArgs);
        if (count != 0) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        // This skip list differs from the one in the write methods. Here the five listed codes
        // bypass the switches, and the sort tables are accepted inside them instead.
        if (match != PREDEFINED_ITEM && match != PREDEFINED_ITEM_GROUP && match != MCI_CONTACT && match != MCI_CONFIG && match != NOTIFICATION) {
            switch (match) {
                case USER:
                case ACCOUNT:
                case SETTINGS:
                case COUNTRY:
                case CUSTOM_FIELD:
                case FILTER:
                case CALL_RESULT:
                case TAG:
                case STATUS:
                case LEAD_SOURCE:
                case CONTACTS_COUNT:
                case STREAM_COUNT:
                case PREDEFINED_ACTION:
                case CONTACT_TITLE:
                case ATTACHMENT:
                case VIDEO_TUTORIAL:
                case VIDEO_LINK:
                    break;
                default:
                    switch (match) {
                        case CONTACT:
                        case CF_VALUE:
                        case TAG_VALUE:
                        case ADDRESS:
                        case PHONE:
                        case EMAIL:
                        case URL:
                        case ACTION:
                            break;
                        default:
                            switch (match) {
                                case NOTE:
                                case CALL:
                                case SALES_CLOSED_FOR:
                                case FULL_CONTACT:
                                case COMPANY:
                                case LINKED_CONTACT:
                                case COMPANY_DEAL:
                                case EMAIL_MESSAGE:
                                case CONTACT_EMAIL:
                                case CONTACT_DEAL:
                                case CONTACT_RELATIONSHIP:
                                case CONTACT_RELATIONSHIP_RELATED_CONTACT:
                                case NEXT_ACTION:
                                    break;
                                default:
                                    switch (match) {
                                        case AS_SORT:
                                        case AZ_SORT:
                                        case AS_SORTED_CONTACTS:
                                        case AZ_SORTED_CONTACTS:
                                        case AS_SORTED_CONTACTS_W_ACTIONS:
                                        case AS_SEARCH_SORT:
                                        case AZ_SEARCH_SORT:
                                        case AS_SEARCH_SORTED_CONTACTS:
                                        case AZ_SEARCH_SORTED_CONTACTS:
                                        case AS_SEARCH_SORTED_CONTACTS_W_ACTIONS:
                                        case AZ_FILTER_SORT:
                                        case AS_FILTER_SORT:
                                        case AZ_FILTER_SORTED_CONTACTS:
                                        case AS_FILTER_SORTED_CONTACTS:
                                        case AS_FILTER_SORTED_CONTACTS_W_ACTIONS:
                                        case AZ_LETTER_SORT:
                                        case AZ_LETTER_SORTED_CONTACTS:
                                            break;
                                        default:
                                            switch (match) {
                                                case DEAL:
                                                case DEAL_STAGE:
                                                case DEAL_ITEM:
                                                case PIPELINE:
                                                case PREVIOUS_PIPELINE_STAGE:
                                                    break;
                                                default:
                                                    switch (match) {
                                                        case PIPELINE_SORT:
                                                        case PIPELINE_SORTED_DEALS:
                                                        case TEMP_PIPELINE_SORT:
                                                        case TEMP_PIPELINE_SORTED_DEALS:
                                                            break;
                                                        default:
                                                            switch (match) {
                                                                case PREDEFINED_ITEM_ACTION:
                                                                case PREDEFINED_ACTION_GROUP:
                                                                case CONTACT_PINNED_ATTACHMENT:
                                                                case COMPANY_PINNED_ATTACHMENT:
                                                                case MEETING:
                                                                case CONTACT_DEFAULT_TYPES:
                                                                    break;
                                                                default:
                                                                    // Only codes absent from every group above land
                                                                    // here, which includes NO_MATCH for unregistered
                                                                    // paths.
                                                                    throw new UnsupportedOperationException("Unknown uri: " + uri);
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }
        // CONTENT_TYPE has an entry for each code accepted above.
        return CONTENT_TYPE.get(match);
    }

    /**
     * Validates the route like delete and update, then inserts one row with replace-on-conflict
     * and returns the row URI built by the table. Join and unknown codes throw
     * UnsupportedOperationException before anything is written.
     */
    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        // Same skip list as delete and update. These direct codes go straight to the insert
        // without passing the switches.
        if (match != AS_SORT && match != AZ_SORT && match != AS_SEARCH_SORT && match != AZ_SEARCH_SORT && match != AZ_FILTER_SORT && match != AS_FILTER_SORT && match != PREDEFINED_ITEM && match != PREDEFINED_ITEM_GROUP && match != MCI_CONTACT && match != MCI_CONFIG && match != AZ_LETTER_SORT) {
            switch (match) {
                case USER:
                case ACCOUNT:
                case SETTINGS:
                case COUNTRY:
                case CUSTOM_FIELD:
                case FILTER:
                case CALL_RESULT:
                case TAG:
                case STATUS:
                case LEAD_SOURCE:
                case CONTACTS_COUNT:
                case STREAM_COUNT:
                case PREDEFINED_ACTION:
                case CONTACT_TITLE:
                case ATTACHMENT:
                case VIDEO_TUTORIAL:
                case VIDEO_LINK:
                case PIPELINE_SORT:
                case TEMP_PIPELINE_SORT:
                case NOTIFICATION:
                    break;
                default:
                    switch (match) {
                        case CONTACT:
                        case CF_VALUE:
                        case TAG_VALUE:
                        case ADDRESS:
                        case PHONE:
                        case EMAIL:
                        case URL:
                        case ACTION:
                            break;
                        default:
                            switch (match) {
                                case NOTE:
                                case CALL:
                                case SALES_CLOSED_FOR:
                                    break;
                                default:
                                    switch (match) {
                                        case COMPANY:
                                        case LINKED_CONTACT:
                                        case COMPANY_DEAL:
                                        case EMAIL_MESSAGE:
                                        case CONTACT_EMAIL:
                                        case CONTACT_DEAL:
                                        case CONTACT_RELATIONSHIP:
                                        case CONTACT_RELATIONSHIP_RELATED_CONTACT:
                                        case NEXT_ACTION:
                                            break;
                                        default:
                                            switch (match) {
                                                case DEAL:
                                                case DEAL_STAGE:
                                                case DEAL_ITEM:
                                                case PIPELINE:
                                                case PREVIOUS_PIPELINE_STAGE:
                                                    break;
                                                default:
                                                    switch (match) {
                                                        case PREDEFINED_ITEM_ACTION:
                                                        case PREDEFINED_ACTION_GROUP:
                                                        case CONTACT_PINNED_ATTACHMENT:
                                                        case COMPANY_PINNED_ATTACHMENT:
                                                        case MEETING:
                                                        case CONTACT_DEFAULT_TYPES:
                                                            break;
                                                        default:
                                                            throw new UnsupportedOperationException("Unknown uri: " + uri);
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }
        // Only direct codes reach this line. The private insert either returns a URI or throws
        // SQLException.
        Uri result = insert(DIRECT_TABLES.get(match), values);
        // Observers of the request URI are notified only after a row was stored.
        if (result != null) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return result;
    }

    /**
     * Keeps the database helper and the provider's context for all later calls. Returning true
     * reports the provider as loaded. Every other method dereferences these two fields, so they
     * must be set here first.
     */
    @Override // android.content.ContentProvider
    public boolean onCreate() {
        Context context = getContext();
        // The helper is fetched once here and shared by every read and write of this provider
        // instance.
        this.dbHelper = OnePageDbHelper.getInstance(context);
        this.context = context;
        return true;
    }

    /**
     * Direct codes query one table with the caller's arguments. Join codes run a prebuilt builder,
     * and all of them except FULL_CONTACT replace the caller's sortOrder with the position column
     * of their sort table. The cursor is then registered to refresh when a change is notified for
     * the same URI.
     */
    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        int match = MATCHER.match(uri);
        switch (match) {
            case USER:
            case ACCOUNT:
            case SETTINGS:
            case COUNTRY:
            case CUSTOM_FIELD:
            case FILTER:
            case CALL_RESULT:
            case TAG:
            case STATUS:
            case LEAD_SOURCE:
            case CONTACTS_COUNT:
            case STREAM_COUNT:
            case PREDEFINED_ACTION:
            case CONTACT_TITLE:
            case ATTACHMENT:
            case VIDEO_TUTORIAL:
            case VIDEO_LINK:
            case CONTACT:
            case CF_VALUE:
            case TAG_VALUE:
            case ADDRESS:
            case PHONE:
            case EMAIL:
            case URL:
            case ACTION:
            case NOTE:
            case CALL:
            case SALES_CLOSED_FOR:
            case COMPANY:
            case LINKED_CONTACT:
            case COMPANY_DEAL:
            case EMAIL_MESSAGE:
            case CONTACT_EMAIL:
            case CONTACT_DEAL:
            case CONTACT_RELATIONSHIP:
            case CONTACT_RELATIONSHIP_RELATED_CONTACT:
            case NEXT_ACTION:
            case AS_SORT:
            case AZ_SORT:
            case AS_SEARCH_SORT:
            case AZ_SEARCH_SORT:
            case AZ_FILTER_SORT:
            case AS_FILTER_SORT:
            case AZ_LETTER_SORT:
            case DEAL:
            case DEAL_STAGE:
            case DEAL_ITEM:
            case PIPELINE:
            case PREVIOUS_PIPELINE_STAGE:
            case PIPELINE_SORT:
            case TEMP_PIPELINE_SORT:
            case PREDEFINED_ITEM:
            case PREDEFINED_ITEM_GROUP:
            case MCI_CONTACT:
            case MCI_CONFIG:
            case NOTIFICATION:
            case PREDEFINED_ITEM_ACTION:
            case PREDEFINED_ACTION_GROUP:
            case CONTACT_PINNED_ATTACHMENT:
            case COMPANY_PINNED_ATTACHMENT:
            case MEETING:
            case CONTACT_DEFAULT_TYPES:
                // Every code listed above is present in DIRECT_TABLE_NAMES, so queryDirect always
                // receives a table name for them.
                cursor = queryDirect(match, projection, selection, selectionArgs, sortOrder);
                break;
            case FULL_CONTACT:
                // Among the joins, only FULL_CONTACT keeps the caller's sortOrder. If that is
                // null, SQLite decides the row order.
                cursor = queryBuilder(match, projection, selection, selectionArgs, sortOrder);
                break;
            case AS_SORTED_CONTACTS:
            case AS_SORTED_CONTACTS_W_ACTIONS:
                // The caller's sortOrder is discarded. Rows come back by as_sort.position
                // ascending, so sort rows with positions 3, 1, 2 return their contacts in the
                // order 1, 2, 3.
                cursor = queryBuilder(match, projection, selection, selectionArgs, "as_sort.position ASC");
                break;
            case AZ_SORTED_CONTACTS:
                cursor = queryBuilder(match, projection, selection, selectionArgs, "az_sort.position ASC");
                break;
            case AS_SEARCH_SORTED_CONTACTS:
            case AS_SEARCH_SORTED_CONTACTS_W_ACTIONS:
                cursor = queryBuilder(match, projection, selection, selectionArgs, "as_search_sort.position ASC");
                break;
            case AZ_SEARCH_SORTED_CONTACTS:
                cursor = queryBuilder(match, projection, selection, selectionArgs, "az_search_sort.position ASC");
                break;
            case AZ_FILTER_SORTED_CONTACTS:
                // Each sort table has its own position column, so each join orders by a column
                // qualified with its own table name.
                cursor = queryBuilder(match, projection, selection, selectionArgs, "az_filter_sort.position ASC");
                break;
            case AS_FILTER_SORTED_CONTACTS:
            case AS_FILTER_SORTED_CONTACTS_W_ACTIONS:
                cursor = queryBuilder(match, projection, selection, selectionArgs, "as_filter_sort.position ASC");
                break;
            case AZ_LETTER_SORTED_CONTACTS:
                cursor = queryBuilder(match, projection, selection, selectionArgs, "az_letter_sort.position ASC");
                break;
            case PIPELINE_SORTED_DEALS:
            case TEMP_PIPELINE_SORTED_DEALS:
                // "position" is unqualified here and resolves against the tables joined by
                // whichever builder the code picked.
                cursor = queryBuilder(match, projection, selection, selectionArgs, "position ASC");
                break;
            default:
                // NO_MATCH and any unhandled code end here, so a path added to the matcher but not
                // to this switch fails at query time.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Ties the cursor to the request URI. A later notifyChange for that URI from a write marks
        // the cursor's data as changed.
        cursor.setNotificationUri(this.context.getContentResolver(), uri);
        return cursor;
    }

    /**
     * Validates the route like insert and delete, updates matching rows in that one table, and
     * returns the count. The URI is notified only when at least one row changed.
     */
    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        // Same skip list as insert and delete. These direct codes bypass the validation switches.
        if (match != AS_SORT && match != AZ_SORT && match != AS_SEARCH_SORT && match != AZ_SEARCH_SORT && match != AZ_FILTER_SORT && match != AS_FILTER_SORT && match != PREDEFINED_ITEM && match != PREDEFINED_ITEM_GROUP && match != MCI_CONTACT && match != MCI_CONFIG && match != AZ_LETTER_SORT) {
            switch (match) {
                case USER:
                case ACCOUNT:
                case SETTINGS:
                case COUNTRY:
                case CUSTOM_FIELD:
                case FILTER:
                case CALL_RESULT:
                case TAG:
                case STATUS:
                case LEAD_SOURCE:
                case CONTACTS_COUNT:
                case STREAM_COUNT:
                case PREDEFINED_ACTION:
                case CONTACT_TITLE:
                case ATTACHMENT:
                case VIDEO_TUTORIAL:
                case VIDEO_LINK:
                case PIPELINE_SORT:
                case TEMP_PIPELINE_SORT:
                case NOTIFICATION:
                    break;
                default:
                    switch (match) {
                        case CONTACT:
                        case CF_VALUE:
                        case TAG_VALUE:
                        case ADDRESS:
                        case PHONE:
                        case EMAIL:
                        case URL:
                        case ACTION:
                            break;
                        default:
                            switch (match) {
                                case NOTE:
                                case CALL:
                                case SALES_CLOSED_FOR:
                                    break;
                                default:
                                    switch (match) {
                                        case COMPANY:
                                        case LINKED_CONTACT:
                                        case COMPANY_DEAL:
                                        case EMAIL_MESSAGE:
                                        case CONTACT_EMAIL:
                                        case CONTACT_DEAL:
                                        case CONTACT_RELATIONSHIP:
                                        case CONTACT_RELATIONSHIP_RELATED_CONTACT:
                                        case NEXT_ACTION:
                                            break;
                                        default:
                                            switch (match) {
                                                case DEAL:
                                                case DEAL_STAGE:
                                                case DEAL_ITEM:
                                                case PIPELINE:
                                                case PREVIOUS_PIPELINE_STAGE:
                                                    break;
                                                default:
                                                    switch (match) {
                                                        case PREDEFINED_ITEM_ACTION:
                                                        case PREDEFINED_ACTION_GROUP:
                                                        case CONTACT_PINNED_ATTACHMENT:
                                                        case COMPANY_PINNED_ATTACHMENT:
                                                        case MEETING:
                                                        case CONTACT_DEFAULT_TYPES:
                                                            break;
                                                        default:
                                                            // Join codes and NO_MATCH are rejected here before
                                                            // any database access.
                                                            throw new UnsupportedOperationException("Unknown uri: " + uri);
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }
        // Only direct codes reach this line, so the table lookup is non-null.
        int count = update(DIRECT_TABLES.get(match), values, selection, selectionArgs);
        if (count != 0) {
            this.context.getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Inserts every ContentValues into one table inside a single transaction and returns the
     * number written. The caller checks that count before notifying observers.
     */
    private int bulkInsert(BaseTable baseTable, ContentValues[] valuesArray) {
        if (baseTable == null) {
            throw new NullPointerException("table == null");
        }
        // Writes need the writable database. The transaction below belongs to this connection.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // setTransactionSuccessful runs only after the last row. If any row throws, endTransaction
        // in finally rolls back every row already written in this call.
        db.beginTransaction();
        try {
            int count = 0;
            // A null array throws NullPointerException inside the try, so the transaction is still
            // ended and rolled back.
            for (ContentValues values : valuesArray) {
                // With SQLiteDatabase.CONFLICT_REPLACE, a row whose primary or
                // unique key clashes with an existing row replaces that row instead of failing, so
                // inserting the same key twice leaves one row holding the later values. Every row
                // counts as inserted either way.
                long id = SQLiteInstrumentation.insertWithOnConflict(db, baseTable.getName(), baseTable.getNullColumnHack(), values, SQLiteDatabase.CONFLICT_REPLACE);
                // -1 is the error result of insertWithOnConflict. Throwing here leaves the loop
                // before setTransactionSuccessful, which undoes the whole batch.
                if (id == -1) {
                    throw new SQLException("Failed to insert row into: " + baseTable.getName());
                }
                count++;
            }
            // Marks the work to be committed when endTransaction runs. The count is returned after
            // that commit.
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes matching rows from one table and returns how many were removed.
     */
    private int delete(BaseTable baseTable, String selection, String[] selectionArgs) {
        if (baseTable == null) {
            throw new NullPointerException("table == null");
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // A null selection becomes "1", so every row matches, all rows of the table are removed,
        // and their number is returned.
        if (selection == null) {
            selection = "1";
        }
        // The name comes from the table object, not from DIRECT_TABLE_NAMES.
        String name = baseTable.getName();
        if (!Objects.nonNull(db)) {
            return db.delete(name, selection, selectionArgs);
        }
        // Deletes through the monitoring library's wrapper with the same arguments as
        // SQLiteDatabase.delete.
        return SQLiteInstrumentation.delete(db, name, selection, selectionArgs);
    }

    /**
     * Inserts a single row and returns the table's URI for the new row id. Any failure throws
     * SQLException instead of returning null.
     */
    private Uri insert(BaseTable table, ContentValues values) {
        if (table == null) {
            throw new NullPointerException("table == null");
        }
        long rowId;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        String name = table.getName();
        // The null-column hack names the column that SQLite sets to NULL when values is empty, so
        // an empty ContentValues can still produce a row.
        String nullColumnHack = table.getNullColumnHack();
        if (!Objects.nonNull(db)) {
            // Uses the same conflict algorithm, CONFLICT_REPLACE, as bulkInsert, so a single
            // insert with an existing key replaces that row rather than failing.
            rowId = db.insertWithOnConflict(name, nullColumnHack, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            // Inserts through the monitoring library's wrapper with the same replace-on-conflict
            // algorithm.
            rowId = SQLiteInstrumentation.insertWithOnConflict(db, name, nullColumnHack, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Only a positive row id counts as success. The table turns it into the returned URI
        // through buildResourceUri.
        if (rowId > 0) {
            return table.buildResourceUri(rowId);
        }
        // Reached when the id is not positive, including the -1 that insertWithOnConflict returns
        // on error.
        throw new SQLException("Failed to insert row into: " + table.getName());
    }

    /**
     * Updates matching rows in one table and returns the number changed. A null selection lets
     * SQLite update every row.
     */
    private int update(BaseTable table, ContentValues values, String selection, String[] selectionArgs) {
        if (table == null) {
            throw new NullPointerException("table == null");
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // The name comes from the table object, the same source the other write helpers use.
        String name = table.getName();
        if (!Objects.nonNull(db)) {
            return db.update(name, values, selection, selectionArgs);
        }
        // Updates through the monitoring library's wrapper with the same arguments as
        // SQLiteDatabase.update.
        return SQLiteInstrumentation.update(db, name, values, selection, selectionArgs);
    }
}
