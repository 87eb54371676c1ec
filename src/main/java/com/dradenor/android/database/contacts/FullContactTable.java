/*
 * Describes a read-only view that joins contact rows with their action, next action, address,
 * email, phone, URL, tag, tag value and custom field rows under one content URI. Each joined
 * column has two constants. One is its table-qualified name, as written in SQL. The other is a
 * flat alias made of the table name, two underscores and the column name. The static map pairs
 * each alias with its qualified column, so a caller can ask for unambiguous names while the query
 * reads the real columns. The overridden BaseTable methods report the name and URIs and return
 * null for the create and drop statements.
 */
package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.OnePageContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Big join table of action, next action, address, email, phone, tag_value, url, custom_field_value, custom_field with contact
 */
public class FullContactTable extends BaseTable {

    /**
     * Used both as the name getName reports and as the path segment appended to the base content
     * URI, so changing it moves CONTENT_URI and every URI built by buildResourceUri.
     */
    public static final String TABLE_NAME = "full_contact";

    /**
     * Has no alias constant; the map binds it to the plain key "_id" instead, so the joined
     * cursor's _id column carries the contact row id.
     */
    public static final String _CONTACT_ID = "contact._id";

    /**
     * The contact's "id" column, distinct from its "_id" row id; its alias "contact__id" has two
     * underscores, while the row id of the other tables below gets three.
     */
    public static final String CONTACT_COLUMN_ID = "contact.id";
    public static final String CONTACT_COLUMN_ID_ALIAS = "contact__id";

    /**
     * Every contact constant from here on follows one rule: the qualified name is "contact." plus
     * the column, and the alias replaces the dot with two underscores, e.g. "contact.owner_id"
     * becomes "contact__owner_id".
     */
    public static final String CONTACT_COLUMN_OWNER_ID = "contact.owner_id";
    public static final String CONTACT_COLUMN_OWNER_ID_ALIAS = "contact__owner_id";

    public static final String CONTACT_COLUMN_FIRST_NAME = "contact.first_name";
    public static final String CONTACT_COLUMN_FIRST_NAME_ALIAS = "contact__first_name";

    public static final String CONTACT_COLUMN_LAST_NAME = "contact.last_name";
    public static final String CONTACT_COLUMN_LAST_NAME_ALIAS = "contact__last_name";

    public static final String CONTACT_COLUMN_PHOTO_URL = "contact.photo_url";
    public static final String CONTACT_COLUMN_PHOTO_URL_ALIAS = "contact__photo_url";

    public static final String CONTACT_COLUMN_JOB_TITLE = "contact.job_title";
    public static final String CONTACT_COLUMN_JOB_TITLE_ALIAS = "contact__job_title";

    public static final String CONTACT_COLUMN_BACKGROUND = "contact.background";
    public static final String CONTACT_COLUMN_BACKGROUND_ALIAS = "contact__background";

    public static final String CONTACT_COLUMN_STATUS = "contact.status";
    public static final String CONTACT_COLUMN_STATUS_ALIAS = "contact__status";

    public static final String CONTACT_COLUMN_STATUS_ID = "contact.status_id";
    public static final String CONTACT_COLUMN_STATUS_ID_ALIAS = "contact__status_id";

    public static final String CONTACT_COLUMN_STARRED = "contact.starred";
    public static final String CONTACT_COLUMN_STARRED_ALIAS = "contact__starred";

    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID = "contact.lead_source_id";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS = "contact__lead_source_id";

    public static final String CONTACT_COLUMN_PENDING_DEAL = "contact.pending_deal";
    public static final String CONTACT_COLUMN_PENDING_DEAL_ALIAS = "contact__pending_deal";

    /**
     * The constant name says TOTAL_PENDING but the column string is "total_pendings", with a
     * trailing s; SQL and cursor lookups must use the string, not the constant's name.
     */
    public static final String CONTACT_COLUMN_TOTAL_PENDING = "contact.total_pendings";
    public static final String CONTACT_COLUMN_TOTAL_PENDING_ALIAS = "contact__total_pendings";

    public static final String CONTACT_COLUMN_TYPE = "contact.type";
    public static final String CONTACT_COLUMN_TYPE_ALIAS = "contact__type";

    public static final String CONTACT_COLUMN_COMPANY_NAME = "contact.company_name";
    public static final String CONTACT_COLUMN_COMPANY_NAME_ALIAS = "contact__company_name";

    public static final String CONTACT_COLUMN_COMPANY_ID = "contact.company_id";
    public static final String CONTACT_COLUMN_COMPANY_ID_ALIAS = "contact__company_id";

    public static final String CONTACT_COLUMN_CREATED_AT = "contact.created_at";
    public static final String CONTACT_COLUMN_CREATED_AT_ALIAS = "contact__created_at";

    public static final String CONTACT_COLUMN_MODIFIED_AT = "contact.modified_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT_ALIAS = "contact__modified_at";

    /**
     * Links a contact to a row of the next_actions table whose columns are defined further down.
     */
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID = "contact.next_action_id";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS = "contact__next_action_id";

    /**
     * For "_id" columns the underscore rule yields three underscores, so "custom_field._id"
     * aliases to "custom_field___id" while "custom_field.id" aliases to "custom_field__id"; the
     * two must not be swapped.
     */
    public static final String CF_ID = "custom_field._id";
    public static final String CF_ID_ALIAS = "custom_field___id";

    public static final String CF_COLUMN_ID = "custom_field.id";
    public static final String CF_COLUMN_ID_ALIAS = "custom_field__id";

    public static final String CF_COLUMN_NAME = "custom_field.name";
    public static final String CF_COLUMN_NAME_ALIAS = "custom_field__name";

    public static final String CF_COLUMN_POSITION = "custom_field.position";
    public static final String CF_COLUMN_POSITION_ALIAS = "custom_field__position";

    public static final String CF_COLUMN_TYPE = "custom_field.type";
    public static final String CF_COLUMN_TYPE_ALIAS = "custom_field__type";

    public static final String CF_COLUMN_CHOICES = "custom_field.choices";
    public static final String CF_COLUMN_CHOICES_ALIAS = "custom_field__choices";

    public static final String CF_COLUMN_REMINDER_DAYS = "custom_field.reminder_days";
    public static final String CF_COLUMN_REMINDER_DAYS_ALIAS = "custom_field__reminder_days";

    /**
     * Both custom_field_value key columns are exposed, so a caller can match a value row to its
     * contact and to the custom_field row it fills.
     */
    public static final String CF_VALUE_COLUMN_CONTACT_ID = "custom_field_value.contact_id";
    public static final String CF_VALUE_COLUMN_CONTACT_ID_ALIAS = "custom_field_value__contact_id";

    public static final String CF_VALUE_COLUMN_CUSTOM_FIELD_ID = "custom_field_value.custom_field_id";
    public static final String CF_VALUE_COLUMN_CUSTOM_FIELD_ID_ALIAS = "custom_field_value__custom_field_id";

    public static final String CF_VALUE_COLUMN_VALUE = "custom_field_value.value";
    public static final String CF_VALUE_COLUMN_VALUE_ALIAS = "custom_field_value__value";

    /**
     * Phone, email and URL share one layout (row id, owning contact id, type, value) and follow
     * the same aliasing rule, e.g. "email.value" becomes "email__value".
     */
    public static final String PHONE_ID = "phone._id";
    public static final String PHONE_ID_ALIAS = "phone___id";

    public static final String PHONE_COLUMN_CONTACT_ID = "phone.contact_id";
    public static final String PHONE_COLUMN_CONTACT_ID_ALIAS = "phone__contact_id";

    public static final String PHONE_COLUMN_TYPE = "phone.type";
    public static final String PHONE_COLUMN_TYPE_ALIAS = "phone__type";

    public static final String PHONE_COLUMN_VALUE = "phone.value";
    public static final String PHONE_COLUMN_VALUE_ALIAS = "phone__value";

    public static final String EMAIL_ID = "email._id";
    public static final String EMAIL_ID_ALIAS = "email___id";

    public static final String EMAIL_COLUMN_CONTACT_ID = "email.contact_id";
    public static final String EMAIL_COLUMN_CONTACT_ID_ALIAS = "email__contact_id";

    public static final String EMAIL_COLUMN_TYPE = "email.type";
    public static final String EMAIL_COLUMN_TYPE_ALIAS = "email__type";

    public static final String EMAIL_COLUMN_VALUE = "email.value";
    public static final String EMAIL_COLUMN_VALUE_ALIAS = "email__value";


    public static final String URL_ID = "url._id";
    public static final String URL_ID_ALIAS = "url___id";

    public static final String URL_COLUMN_CONTACT_ID = "url.contact_id";
    public static final String URL_COLUMN_CONTACT_ID_ALIAS = "url__contact_id";

    public static final String URL_COLUMN_TYPE = "url.type";
    public static final String URL_COLUMN_TYPE_ALIAS = "url__type";

    public static final String URL_COLUMN_VALUE = "url.value";
    public static final String URL_COLUMN_VALUE_ALIAS = "url__value";

    /**
     * Tag columns describe the tag itself; no tag contact id is defined here, so tag rows can be
     * tied to a contact only through the tag_value columns below.
     */
    public static final String TAG_ID = "tag._id";
    public static final String TAG_ID_ALIAS = "tag___id";

    public static final String TAG_COLUMN_NAME = "tag.name";
    public static final String TAG_COLUMN_NAME_ALIAS = "tag__name";

    public static final String TAG_COLUMN_COUNTS = "tag.count";
    public static final String TAG_COLUMN_COUNTS_ALIAS = "tag__count";

    public static final String TAG_COLUMN_TOTAL_COUNTS = "tag.total_count";
    public static final String TAG_COLUMN_TOTAL_COUNTS_ALIAS = "tag__total_count";

    public static final String TAG_COLUMN_ACTION_STREAM_COUNTS = "tag.action_stream_count";
    public static final String TAG_COLUMN_ACTION_STREAM_COUNTS_ALIAS = "tag__action_stream_count";

    /**
     * A tag_value row ties a contact to a tag by tag name, and it is the only table here with no
     * "_id" constant.
     */
    public static final String TAG_VALUE_COLUMN_CONTACT_ID = "tag_value.contact_id";
    public static final String TAG_VALUE_COLUMN_CONTACT_ID_ALIAS = "tag_value__contact_id";

    public static final String TAG_VALUE_COLUMN_TAG_NAME = "tag_value.tag_name";
    public static final String TAG_VALUE_COLUMN_TAG_NAME_ALIAS = "tag_value__tag_name";

    /**
     * Address columns follow the same pattern as phone and email, with separate city, state, zip
     * code and country code fields instead of one value.
     */
    public static final String ADDRESS_ID = "address._id";
    public static final String ADDRESS_ID_ALIAS = "address___id";

    public static final String ADDRESS_COLUMN_CONTACT_ID = "address.contact_id";
    public static final String ADDRESS_COLUMN_CONTACT_ID_ALIAS = "address__contact_id";

    public static final String ADDRESS_COLUMN_ADDRESS = "address.address";
    public static final String ADDRESS_COLUMN_ADDRESS_ALIAS = "address__address";

    public static final String ADDRESS_COLUMN_CITY = "address.city";
    public static final String ADDRESS_COLUMN_CITY_ALIAS = "address__city";

    public static final String ADDRESS_COLUMN_STATE = "address.state";
    public static final String ADDRESS_COLUMN_STATE_ALIAS = "address__state";

    public static final String ADDRESS_COLUMN_ZIP_CODE = "address.zip_code";
    public static final String ADDRESS_COLUMN_ZIP_CODE_ALIAS = "address__zip_code";

    public static final String ADDRESS_COLUMN_COUNTRY_CODE = "address.country_code";
    public static final String ADDRESS_COLUMN_COUNTRY_CODE_ALIAS = "address__country_code";

    /**
     * Action and next action columns are defined with the same nine fields each; only the table
     * prefix differs, which keeps their aliases from colliding in one cursor.
     */
    public static final String ACTION_ID = "action._id";
    public static final String ACTION_ID_ALIAS = "action___id";

    public static final String ACTION_COLUMN_ID = "action.id";
    public static final String ACTION_COLUMN_ID_ALIAS = "action__id";

    public static final String ACTION_COLUMN_ASSIGNEE_ID = "action.assignee_id";
    public static final String ACTION_COLUMN_ASSIGNEE_ID_ALIAS = "action__assignee_id";

    public static final String ACTION_COLUMN_CONTACT_ID = "action.contact_id";
    public static final String ACTION_COLUMN_CONTACT_ID_ALIAS = "action__contact_id";

    public static final String ACTION_COLUMN_TEXT = "action.text";
    public static final String ACTION_COLUMN_TEXT_ALIAS = "action__text";

    public static final String ACTION_COLUMN_MODIFIED_AT = "action.modified_at";
    public static final String ACTION_COLUMN_MODIFIED_AT_ALIAS = "action__modified_at";

    public static final String ACTION_COLUMN_STATUS = "action.status";
    public static final String ACTION_COLUMN_STATUS_ALIAS = "action__status";

    public static final String ACTION_COLUMN_DATE = "action.date";
    public static final String ACTION_COLUMN_DATE_ALIAS = "action__date";

    public static final String ACTION_COLUMN_FLAG_COLOR = "action.flag_color";
    public static final String ACTION_COLUMN_FLAG_COLOR_ALIAS = "action__flag_color";



    /**
     * The table prefix is the plural "next_actions", so its aliases begin with "next_actions__"
     * and not "next_action__".
     */
    public static final String NEXT_ACTION_ID = "next_actions._id";
    public static final String NEXT_ACTION_ID_ALIAS = "next_actions___id";

    public static final String NEXT_ACTION_COLUMN_ID = "next_actions.id";
    public static final String NEXT_ACTION_COLUMN_ID_ALIAS = "next_actions__id";

    public static final String NEXT_ACTION_COLUMN_ASSIGNEE_ID = "next_actions.assignee_id";
    public static final String NEXT_ACTION_COLUMN_ASSIGNEE_ID_ALIAS = "next_actions__assignee_id";

    public static final String NEXT_ACTION_COLUMN_CONTACT_ID = "next_actions.contact_id";
    public static final String NEXT_ACTION_COLUMN_CONTACT_ID_ALIAS = "next_actions__contact_id";

    public static final String NEXT_ACTION_COLUMN_TEXT = "next_actions.text";
    public static final String NEXT_ACTION_COLUMN_TEXT_ALIAS = "next_actions__text";

    public static final String NEXT_ACTION_COLUMN_MODIFIED_AT = "next_actions.modified_at";
    public static final String NEXT_ACTION_COLUMN_MODIFIED_AT_ALIAS = "next_actions__modified_at";

    public static final String NEXT_ACTION_COLUMN_STATUS = "next_actions.status";
    public static final String NEXT_ACTION_COLUMN_STATUS_ALIAS = "next_actions__status";

    public static final String NEXT_ACTION_COLUMN_DATE = "next_actions.date";
    public static final String NEXT_ACTION_COLUMN_DATE_ALIAS = "next_actions__date";

    public static final String NEXT_ACTION_COLUMN_FLAG_COLOR = "next_actions.flag_color";
    public static final String NEXT_ACTION_COLUMN_FLAG_COLOR_ALIAS = "next_actions__flag_color";



    /**
     * Built once from the shared base URI by appending TABLE_NAME as one path segment, so it
     * always ends in "/full_contact".
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(FullContactTable.TABLE_NAME)
            .build();

    /**
     * Uses Android's "vnd.android.cursor.dir" prefix, the convention for a MIME type that covers a
     * set of rows.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/full_contact";
    /**
     * Uses the "vnd.android.cursor.item" prefix, the convention for a single row, matching URIs
     * from buildResourceUri.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/full_contact";

    /**
     * Sorting on the contact row id ascending places every joined row of one contact next to the
     * others; rows for contact._id 7 come before those for 9 even if 9 was read first.
     */
    public static final String SORT_ORDER = _CONTACT_ID + " ASC";

    /**
     * Keys are the names a caller may request and values are the qualified columns they stand for;
     * it is a public, mutable HashMap filled once in the static block below, so a put elsewhere
     * changes it for every user in the process.
     */
    public static final Map<String, String> sContactsWithActionsColumns = new HashMap<>();

    static {
        // Android's CursorAdapter requires a column named "_id", and this entry supplies it from
        // the contact table rather than from any joined child table.
        sContactsWithActionsColumns.put("_id", _CONTACT_ID);

        // Each put uses an alias as the key and its qualified column as the value; a HashMap keeps
        // only the last value per key, so a reused alias would silently replace the earlier
        // column.
        sContactsWithActionsColumns.put(CONTACT_COLUMN_ID_ALIAS, CONTACT_COLUMN_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_OWNER_ID_ALIAS, CONTACT_COLUMN_OWNER_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_FIRST_NAME_ALIAS, CONTACT_COLUMN_FIRST_NAME);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_LAST_NAME_ALIAS, CONTACT_COLUMN_LAST_NAME);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_PHOTO_URL_ALIAS, CONTACT_COLUMN_PHOTO_URL);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_JOB_TITLE_ALIAS, CONTACT_COLUMN_JOB_TITLE);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_BACKGROUND_ALIAS, CONTACT_COLUMN_BACKGROUND);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_STATUS_ALIAS, CONTACT_COLUMN_STATUS);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_STATUS_ID_ALIAS, CONTACT_COLUMN_STATUS_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_STARRED_ALIAS, CONTACT_COLUMN_STARRED);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS, CONTACT_COLUMN_LEAD_SOURCE_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_PENDING_DEAL_ALIAS, CONTACT_COLUMN_PENDING_DEAL);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_TOTAL_PENDING_ALIAS, CONTACT_COLUMN_TOTAL_PENDING);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_TYPE_ALIAS, CONTACT_COLUMN_TYPE);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_COMPANY_NAME_ALIAS, CONTACT_COLUMN_COMPANY_NAME);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_COMPANY_ID_ALIAS, CONTACT_COLUMN_COMPANY_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_CREATED_AT_ALIAS, CONTACT_COLUMN_CREATED_AT);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_MODIFIED_AT_ALIAS, CONTACT_COLUMN_MODIFIED_AT);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS, CONTACT_COLUMN_NEXT_ACTION_ID);


        // Custom field definition columns, including both its "_id" and its "id", under their
        // separate three- and two-underscore aliases.
        sContactsWithActionsColumns.put(CF_ID_ALIAS, CF_ID);
        sContactsWithActionsColumns.put(CF_COLUMN_ID_ALIAS, CF_COLUMN_ID);
        sContactsWithActionsColumns.put(CF_COLUMN_NAME_ALIAS, CF_COLUMN_NAME);
        sContactsWithActionsColumns.put(CF_COLUMN_POSITION_ALIAS, CF_COLUMN_POSITION);
        sContactsWithActionsColumns.put(CF_COLUMN_TYPE_ALIAS, CF_COLUMN_TYPE);
        sContactsWithActionsColumns.put(CF_COLUMN_CHOICES_ALIAS, CF_COLUMN_CHOICES);
        sContactsWithActionsColumns.put(CF_COLUMN_REMINDER_DAYS_ALIAS, CF_COLUMN_REMINDER_DAYS);

        // Value rows come next, giving the contact id, the custom_field id and the stored value
        // for each pairing.
        sContactsWithActionsColumns.put(CF_VALUE_COLUMN_CONTACT_ID_ALIAS, CF_VALUE_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(CF_VALUE_COLUMN_CUSTOM_FIELD_ID_ALIAS, CF_VALUE_COLUMN_CUSTOM_FIELD_ID);
        sContactsWithActionsColumns.put(CF_VALUE_COLUMN_VALUE_ALIAS, CF_VALUE_COLUMN_VALUE);


        // Phone, email and URL entries each map four aliases, one per constant pair defined above.
        sContactsWithActionsColumns.put(PHONE_ID_ALIAS, PHONE_ID);
        sContactsWithActionsColumns.put(PHONE_COLUMN_CONTACT_ID_ALIAS, PHONE_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(PHONE_COLUMN_TYPE_ALIAS, PHONE_COLUMN_TYPE);
        sContactsWithActionsColumns.put(PHONE_COLUMN_VALUE_ALIAS, PHONE_COLUMN_VALUE);

        sContactsWithActionsColumns.put(EMAIL_ID_ALIAS, EMAIL_ID);
        sContactsWithActionsColumns.put(EMAIL_COLUMN_CONTACT_ID_ALIAS, EMAIL_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(EMAIL_COLUMN_TYPE_ALIAS, EMAIL_COLUMN_TYPE);
        sContactsWithActionsColumns.put(EMAIL_COLUMN_VALUE_ALIAS, EMAIL_COLUMN_VALUE);

        sContactsWithActionsColumns.put(URL_ID_ALIAS, URL_ID);
        sContactsWithActionsColumns.put(URL_COLUMN_CONTACT_ID_ALIAS, URL_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(URL_COLUMN_TYPE_ALIAS, URL_COLUMN_TYPE);
        sContactsWithActionsColumns.put(URL_COLUMN_VALUE_ALIAS, URL_COLUMN_VALUE);

        // Tag entries include the three count columns, so a tag's counts travel with each joined
        // contact row.
        sContactsWithActionsColumns.put(TAG_ID_ALIAS, TAG_ID);
        sContactsWithActionsColumns.put(TAG_COLUMN_NAME_ALIAS, TAG_COLUMN_NAME);
        sContactsWithActionsColumns.put(TAG_COLUMN_COUNTS_ALIAS, TAG_COLUMN_COUNTS);
        sContactsWithActionsColumns.put(TAG_COLUMN_TOTAL_COUNTS_ALIAS, TAG_COLUMN_TOTAL_COUNTS);
        sContactsWithActionsColumns.put(TAG_COLUMN_ACTION_STREAM_COUNTS_ALIAS, TAG_COLUMN_ACTION_STREAM_COUNTS);

        // Only two tag_value entries exist, matching the two tag_value constants; there is no
        // tag_value row id to map.
        sContactsWithActionsColumns.put(TAG_VALUE_COLUMN_CONTACT_ID_ALIAS, TAG_VALUE_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(TAG_VALUE_COLUMN_TAG_NAME_ALIAS, TAG_VALUE_COLUMN_TAG_NAME);

        // All seven address constant pairs are mapped, from the row id through the country code.
        sContactsWithActionsColumns.put(ADDRESS_ID_ALIAS, ADDRESS_ID);
        sContactsWithActionsColumns.put(ADDRESS_COLUMN_CONTACT_ID_ALIAS, ADDRESS_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(ADDRESS_COLUMN_ADDRESS_ALIAS, ADDRESS_COLUMN_ADDRESS);
        sContactsWithActionsColumns.put(ADDRESS_COLUMN_CITY_ALIAS, ADDRESS_COLUMN_CITY);
        sContactsWithActionsColumns.put(ADDRESS_COLUMN_STATE_ALIAS, ADDRESS_COLUMN_STATE);
        sContactsWithActionsColumns.put(ADDRESS_COLUMN_ZIP_CODE_ALIAS, ADDRESS_COLUMN_ZIP_CODE);
        sContactsWithActionsColumns.put(ADDRESS_COLUMN_COUNTRY_CODE_ALIAS, ADDRESS_COLUMN_COUNTRY_CODE);


        // Action entries mirror the next action entries below one for one; adding a field to one
        // group without the other leaves the two groups out of step.
        sContactsWithActionsColumns.put(ACTION_ID_ALIAS, ACTION_ID);
        sContactsWithActionsColumns.put(ACTION_COLUMN_ID_ALIAS, ACTION_COLUMN_ID);
        sContactsWithActionsColumns.put(ACTION_COLUMN_ASSIGNEE_ID_ALIAS, ACTION_COLUMN_ASSIGNEE_ID);
        sContactsWithActionsColumns.put(ACTION_COLUMN_CONTACT_ID_ALIAS, ACTION_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(ACTION_COLUMN_TEXT_ALIAS, ACTION_COLUMN_TEXT);
        sContactsWithActionsColumns.put(ACTION_COLUMN_MODIFIED_AT_ALIAS, ACTION_COLUMN_MODIFIED_AT);
        sContactsWithActionsColumns.put(ACTION_COLUMN_STATUS_ALIAS, ACTION_COLUMN_STATUS);
        sContactsWithActionsColumns.put(ACTION_COLUMN_DATE_ALIAS, ACTION_COLUMN_DATE);
        sContactsWithActionsColumns.put(ACTION_COLUMN_FLAG_COLOR_ALIAS, ACTION_COLUMN_FLAG_COLOR);

        // Next action entries complete the map; a column defined above but never put here cannot
        // be reached through an alias.
        sContactsWithActionsColumns.put(NEXT_ACTION_ID_ALIAS, NEXT_ACTION_ID);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_ID_ALIAS, NEXT_ACTION_COLUMN_ID);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_ASSIGNEE_ID_ALIAS, NEXT_ACTION_COLUMN_ASSIGNEE_ID);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_CONTACT_ID_ALIAS, NEXT_ACTION_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_TEXT_ALIAS, NEXT_ACTION_COLUMN_TEXT);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_MODIFIED_AT_ALIAS, NEXT_ACTION_COLUMN_MODIFIED_AT);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_STATUS_ALIAS, NEXT_ACTION_COLUMN_STATUS);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_DATE_ALIAS, NEXT_ACTION_COLUMN_DATE);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_FLAG_COLOR_ALIAS, NEXT_ACTION_COLUMN_FLAG_COLOR);

    }

    /**
     * Returns a new object on each call; the table's data lives in static constants, so any
     * instance reports the same name and URIs.
     */
    public static FullContactTable newInstance() {
        return new FullContactTable();
    }

    /**
     * Returns null instead of SQL, so this class supplies no CREATE statement; its columns are
     * read from the tables named by the qualified constants.
     */
    @Override
    public String createStatement() {
        return null;
    }

    /**
     * Gives BaseTable the same "full_contact" name used as the URI path segment.
     */
    @Override
    public String getName() {
        return TABLE_NAME;
    }

    /**
     * Returns null, so no DROP statement comes from this class, matching the absent create
     * statement.
     */
    @Override
    public String dropStatement() {
        return null;
    }

    /**
     * Returns the shared static URI, so every instance and caller sees the same object.
     */
    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * Appends rowId as a final path segment, e.g. rowId 42 gives the base URI followed by
     * "/full_contact/42"; the id is not checked against any table.
     */
    @Override
    public Uri buildResourceUri(long rowId) {
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }

    /**
     * Returns null, so no column name is offered as a null-column hack for this table.
     */
    @Override
    public String getNullColumnHack() {
        return null;
    }
}
