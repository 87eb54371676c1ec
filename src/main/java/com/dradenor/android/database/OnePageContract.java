/*
 * Holds the string constants that name this app's content provider: one authority, the base
 * content URI built from it, and one path segment per table or query. Table classes append a
 * segment to BASE_CONTENT_URI to form their own URIs, as AccountTable does with PATH_ACCOUNT. They
 * also reuse the segment as their table name, so each string here has to stay in step with the SQL
 * table or view it is matched against.
 */
package com.dradenor.android.database;

import android.net.Uri;

public class OnePageContract {
    
    /**
     * Authority part of every URI built here. The table classes also spell it out as a literal
     * inside their MIME types, so changing it means changing those literal strings too.
     */
    public static final String CONTENT_AUTHORITY = "com.dradenor";

    public static final Uri BASE_CONTENT_URI = Uri
            .parse("content://" + CONTENT_AUTHORITY);

    /**
     * Each segment is a single URI path part, so none contains a slash. AttachmentTable and
     * CallResultTable spell their names as literals equal to PATH_ATTACHMENT and PATH_CALL_RESULT,
     * so renaming either constant here would not rename those tables.
     */
    public static final String PATH_ACCOUNT = "account";
    public static final String PATH_CONTACT = "contact";
    public static final String PATH_FULL_CONTACT = "full_contact";
    public static final String PATH_ACTION = "action";
    public static final String PATH_FILTER = "filter";
    public static final String PATH_SETTINGS = "settings";
    public static final String PATH_USER = "user";
    public static final String PATH_NA_DATES = "next_action_dates";
    public static final String PATH_PHONE = "phone";
    public static final String PATH_CONTACT_EMAIL = "contact_email";
    public static final String PATH_CUSTOM_FIELD = "custom_field";
    public static final String PATH_CF_VALUE = "custom_field_value";
    public static final String PATH_ADDRESS = "address";
    public static final String PATH_TAG = "tag";
    public static final String PATH_TAG_VALUE = "tag_value";
    public static final String PATH_COUNTRY = "country";
    /**
     * Sort segments come in families: az_ and as_ prefixes, each with plain, filter and search
     * variants and, for az only, a letter variant, plus matching *_sorted_contacts segments
     * further down.
     */
    public static final String PATH_AZ_SORT = "az_sort";
    public static final String PATH_AZ_FILTER_SORT = "az_filter_sort";
    public static final String PATH_AZ_SEARCH_SORT = "az_search_sort";
    public static final String PATH_AZ_LETTER_SORT = "az_letter_sort";
    public static final String PATH_AS_SORT = "as_sort";
    public static final String PATH_AS_FILTER_SORT = "as_filter_sort";
    public static final String PATH_AS_SEARCH_SORT = "as_search_sort";
    public static final String PATH_EMAIL = "email";
    public static final String PATH_AS_SORTED_CONTACTS = "as_sorted_contacts";
    public static final String PATH_AS_SORTED_CONTACTS_W_ACTIONS = "as_sorted_contacts_w_actions";
    public static final String PATH_AZ_SORTED_CONTACTS = "az_sorted_contacts";
    public static final String PATH_AS_FILTER_SORTED_CONTACTS = "as_filter_sorted_contacts";
    public static final String PATH_AZ_FILTER_SORTED_CONTACTS = "az_filter_sorted_contacts";
    public static final String PATH_AS_SEARCH_SORTED_CONTACTS = "as_search_sorted_contacts";
    public static final String PATH_AZ_SEARCH_SORTED_CONTACTS = "az_search_sorted_contacts";
    public static final String PATH_AZ_LETTER_SORTED_CONTACTS = "az_letter_sorted_contacts";
    public static final String PATH_LINKED_CONTACT = "linked_contact";
    public static final String PATH_PREDEFINED_ITEM = "predefined_item";
    public static final String PATH_PREDEFINED_ITEM_GROUP = "predefined_item_group";
    public static final String PATH_NEXT_ACTION = "next_actions";
    public static final String PATH_NOTE = "note";
    public static final String PATH_CALL = "call";
    public static final String PATH_CALL_RESULT = "call_result";
    public static final String PATH_VIDEO_TUTORIAL = "video_tutorial";
    public static final String PATH_STREAM_COUNT = "stream_count";
    public static final String PATH_CONTACTS_COUNT = "contacts_count";
    public static final String PATH_STATUS = "status";
    public static final String PATH_LEAD_SOURCE = "lead_source";
    /**
     * The constant names here differ from their strings: PATH_ACTION_GROUP holds
     * action_predefined_action_group and PATH_ITEM_ACTION holds action_predefined_action, so match
     * on the string value, not the name.
     */
    public static final String PATH_ACTION_GROUP = "action_predefined_action_group";
    public static final String PATH_ITEM_ACTION = "action_predefined_action";
    public static final String PATH_CONTACT_RELATIONSHIP = "contact_relationship";
    public static final String PATH_CONTACT_RELATIONSHIP_RELATED_CONTACT = "contact_related_contacts";
    public static final String PATH_MEETING = "meeting";
    public static final String PATH_DEAL = "deal";
    public static final String PATH_PIPELINE = "pipeline";
    public static final String PATH_DEAL_ITEM = "deal_item";
    public static final String PATH_CONTACT_DEAL = "contact_deal";
    public static final String PATH_PIPELINE_SORT = "pipeline_sort";
    /**
     * The temp_ segments sit beside pipeline_sort and pipeline_sorted_deals as separate names, so
     * each pair addresses two distinct entries.
     */
    public static final String PATH_TEMP_PIPELINE_SORT = "temp_pipeline_sort";
    public static final String PATH_PIPELINE_SORTED_DEALS = "pipeline_sorted_deals";
    public static final String PATH_SALES_CLOSED_FOR = "sales_closed_for";
    public static final String PATH_TEMP_PIPELINE_SORTED_DEALS = "temp_pipeline_sorted_deals";
    public static final String PATH_DEAL_STAGE = "deal_stage";
    public static final String PATH_PREDEFINED_ACTION = "predefined_action";
    public static final String PATH_COMPANY = "company";
    public static final String PATH_PREVIOUS_PIPELINE_STAGE = "previous_pipeline_stage";
    public static final String PATH_NOTIFICATION = "notification";
    public static final String PATH_VIDEO_LINK = "video_link";
    public static final String PATH_EMAIL_MESSAGE = "email_message";
    public static final String PATH_URL = "url";
    public static final String PATH_ATTACHMENT = "attachment";
    public static final String PATH_MCI_CONFIG = "mci_config";
    public static final String PATH_MCI_CONTACT = "mci_contact";
    public static final String PATH_CONTACT_TITLE = "contact_title";
    public static final String PATH_COMPANY_DEAL = "company_deal";
    public static final String PATH_CONTACT_DEFAULT_TYPES = "attributes_contact_attributes_default_types";
    public static final String PATH_COMPANY_PINNED_ATTACHMENTS = "company_pinned_attachments";
    public static final String PATH_CONTACT_PINNED_ATTACHMENTS = "contact_pinned_attachments";
}
