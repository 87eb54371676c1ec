/*
 * Stores the account's settings as one row of a local SQLite table. contentValues flattens a
 * Settings model into ContentValues, always under the fixed id MY_SETTINGS_ID, and addCostColumns
 * writes the cost and commission fields. singleFromCursor rebuilds a Settings and its CostSetup
 * from the current cursor row. Flags go into SQLite as integers and come back through ORMHelper as
 * Integer values, which are turned into Boolean with null kept as null.
 */
package com.dradenor.android.database.account.user;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.internal.Commission;
import com.dradenor.models.internal.CostSetup;
import com.dradenor.models.internal.Settings;

public class SettingsTable extends BaseTable{

    public static final String TABLE_NAME = "settings";

    public static final String COLUMN_ID = "id"; //Because it can't be null in DB, it should always create 1 unique row in table
    public static final String COLUMN_TIME_ZONE = "time_zone";
    public static final String COLUMN_DATE_FORMAT = "date_format";
    public static final String COLUMN_MILITARY_TIME = "military_time";
    public static final String COLUMN_LISTING_SIZE = "listing_size";
    public static final String COLUMN_CURRENCY = "currency";
    public static final String COLUMN_CURRENCY_SYMBOL = "currency_symbol";
    public static final String COLUMN_DEFAULT_CONTACT_TYPE = "default_contact_type";
    public static final String COLUMN_SEPARATOR = "separator";
    public static final String COLUMN_DELIMITER = "delimiter";
    public static final String COLUMN_SHOW_TIDY_STREAM = "show_tidy_stream";
    public static final String COLUMN_SHOW_COMPANY_FIELDS_WITH_CONTACT = "show_company_fields_with_contact";
    public static final String COLUMN_SHOW_COMPANY_DESCRIPTION = "company_description_enabled";
    public static final String COLUMN_BCC_EMAIL_ENABLED = "bcc_email_enabled";
    public static final String COLUMN_VIRTUAL_GROUP_ENABLED = "virtual_groups_enabled";
    public static final String COLUMN_REASON_LOST_ENABLED = "reason_lost_enabled";
    public static final String COLUMN_SHOW_COMPANY_PHONE = "company_phone_enabled";
    public static final String COLUMN_SHOW_COMPANY_URL = "company_url_enabled";
    public static final String COLUMN_SHOW_COMPANY_ADDRESS = "company_address_enabled";
    public static final String COLUMN_CONTACT_TITLE = "contact_title";
    public static final String COLUMN_BIRTHDAY = "birthday";
    public static final String COLUMN_COST_ENABLED = "cost_enabled";
    public static final String COLUMN_COST_REQUIRED = "cost_required";
    public static final String COLUMN_COMMISSION_BASE = "commission_base";
    public static final String COLUMN_COMMISSION_PERCENTAGE = "commission_percentage";
    public static final String COLUMN_NOT_WORKING_DAYS = "not_working_days";
    public static final String COLUMN_DEFAULT_PIPELINE_ID = "default_pipeline_id";
    public static final String COLUMN_NUMBER_PIPELINES = "number_pipelines";
    public static final String COLUMN_MULTIPLE_PIPELINES = "multiple_pipelines";
    public static final String COLUMN_PRODUCT_LIST_BETA = "products_list_beta";

    /**
     * These MIME types follow Android's cursor convention: the dir type covers a set of rows, and
     * the item type covers one row addressed by id.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;

    /**
     * Every row built by contentValues carries this id. Because the id column is UNIQUE with ON
     * CONFLICT REPLACE, saving settings again deletes the earlier row and inserts the new one, so
     * rows written this way replace each other.
     */
    public static final String MY_SETTINGS_ID = "1";

    /**
     * Resolves to the shared base content URI with the table name appended as a path segment.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    /**
     * SQLite has no separate boolean storage, so the BOOLEAN columns hold integers, which is why
     * singleFromCursor reads most flags with queryInt. currency, currency_symbol and
     * default_contact_type are among the TEXT NOT NULL columns that validate checks.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_ID + " TEXT NOT NULL, " +
            COLUMN_TIME_ZONE + " TEXT, " +
            COLUMN_DATE_FORMAT + " TEXT, " +
            COLUMN_MILITARY_TIME + " BOOLEAN NOT NULL, " +
            COLUMN_LISTING_SIZE + " INTEGER, " +
            COLUMN_CURRENCY + " TEXT NOT NULL, " +
            COLUMN_CURRENCY_SYMBOL + " TEXT NOT NULL, " +
            COLUMN_DEFAULT_CONTACT_TYPE + " TEXT NOT NULL, " +
            COLUMN_SEPARATOR + " TEXT NOT NULL, " +
            COLUMN_DELIMITER + " TEXT NOT NULL, " +
            COLUMN_SHOW_TIDY_STREAM + " BOOLEAN NOT NULL, " +
            COLUMN_SHOW_COMPANY_FIELDS_WITH_CONTACT + " BOOLEAN NOT NULL, " +
            COLUMN_SHOW_COMPANY_DESCRIPTION + " BOOLEAN NOT NULL, " +
            COLUMN_BCC_EMAIL_ENABLED + " BOOLEAN NOT NULL, " +
            COLUMN_VIRTUAL_GROUP_ENABLED + " BOOLEAN NOT NULL, " +
            COLUMN_REASON_LOST_ENABLED + " BOOLEAN NOT NULL, " +
            COLUMN_SHOW_COMPANY_PHONE + " BOOLEAN NOT NULL, " +
            COLUMN_SHOW_COMPANY_URL + " BOOLEAN NOT NULL, " +
            COLUMN_SHOW_COMPANY_ADDRESS + " BOOLEAN NOT NULL, " +
            COLUMN_CONTACT_TITLE + " BOOLEAN NOT NULL, " +
            COLUMN_BIRTHDAY + " BOOLEAN NOT NULL, " +
            COLUMN_COST_ENABLED + " BOOLEAN NOT NULL, " +
            COLUMN_COST_REQUIRED + " BOOLEAN NOT NULL, " +
            COLUMN_COMMISSION_BASE + " TEXT NOT NULL, " +
            COLUMN_COMMISSION_PERCENTAGE + " REAL NOT NULL, " +
            COLUMN_NOT_WORKING_DAYS + " TEXT, " +
            COLUMN_DEFAULT_PIPELINE_ID + " TEXT, " +
            COLUMN_NUMBER_PIPELINES + " INTEGER NOT NULL, " +
            COLUMN_MULTIPLE_PIPELINES + " BOOLEAN NOT NULL, " +
            COLUMN_PRODUCT_LIST_BETA + " BOOLEAN NOT NULL, " +
            "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE " +
            ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    @Override
    public String createStatement() {
        return TABLE_CREATE;
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public String getNullColumnHack() {
        return COLUMN_LISTING_SIZE;
    }

    /**
     * Appends the id as a path segment, so 1 gives CONTENT_URI followed by /1. This is the
     * autoincrement _id key, not the text id column.
     */
    @Override
    public Uri buildResourceUri(long id){
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Returns BaseTable's EMPTY_CONTENT_VALUES constant when validate rejects the settings.
     * Otherwise every column except _id is filled.
     */
    public static ContentValues contentValues(Settings settings) {

        if (validate(settings)){
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_ID, MY_SETTINGS_ID);
            cv.put(COLUMN_TIME_ZONE, settings.getTimeZone());
            cv.put(COLUMN_DATE_FORMAT, settings.getDateFormat());
            cv.put(COLUMN_MILITARY_TIME, settings.isMilitaryTimeEnabled());
            cv.put(COLUMN_LISTING_SIZE, settings.getListingSize());
            cv.put(COLUMN_CURRENCY, settings.getCurrency());
            cv.put(COLUMN_CURRENCY_SYMBOL, settings.getCurrencySymbol());
            // The model's default view is stored in the default_contact_type column and read back
            // into setDefaultView.
            cv.put(COLUMN_DEFAULT_CONTACT_TYPE, settings.getDefaultView());
            cv.put(COLUMN_SEPARATOR, settings.getSeparator());
            cv.put(COLUMN_DELIMITER, settings.getDelimiter());
            cv.put(COLUMN_SHOW_TIDY_STREAM, settings.shouldShowTidyStream());
            cv.put(COLUMN_SHOW_COMPANY_FIELDS_WITH_CONTACT, settings.shouldShowCompanyFieldsWithContact());
            cv.put(COLUMN_SHOW_COMPANY_DESCRIPTION, settings.shouldShowCompanyDescription());
            cv.put(COLUMN_SHOW_COMPANY_PHONE, settings.shouldShowCompanyPhone());
            cv.put(COLUMN_BCC_EMAIL_ENABLED, settings.bccEmailEnabled());
            cv.put(COLUMN_VIRTUAL_GROUP_ENABLED, settings.virtualGroupEnabled());
            cv.put(COLUMN_REASON_LOST_ENABLED, settings.reasonLostEnabled());
            cv.put(COLUMN_SHOW_COMPANY_URL, settings.shouldShowCompanyURL());
            cv.put(COLUMN_SHOW_COMPANY_ADDRESS, settings.shouldShowCompanyAddress());
            cv.put(COLUMN_CONTACT_TITLE, settings.isContactTitleEnabled());
            cv.put(COLUMN_BIRTHDAY, settings.areBirthdaysEnabled());
            // The cost columns are filled by a helper that supplies a default setup and base, so
            // commission_base never receives null.
            addCostColumns(cv, settings);
            cv.put(COLUMN_NOT_WORKING_DAYS, settings.getNotWorkingDays());
            cv.put(COLUMN_DEFAULT_PIPELINE_ID, settings.getDefaultPipelineId());
            cv.put(COLUMN_NUMBER_PIPELINES, settings.getNumberPipelines());
            cv.put(COLUMN_MULTIPLE_PIPELINES, settings.hasMultiplePipelines());
            cv.put(COLUMN_PRODUCT_LIST_BETA, settings.shouldShowCompanyURL());
            cv.put(COLUMN_PRODUCT_LIST_BETA, settings.isProductListBetaEnabled());

            return cv;

        }else {
            return EMPTY_CONTENT_VALUES;
        }
    }

    /**
     * When the settings carry no cost setup, a fresh CostSetup with base OTHER is used, and its
     * enabled, required and percentage values are whatever a new CostSetup holds. A supplied setup
     * whose base is null is also written as OTHER's string form.
     */
    private static void addCostColumns(ContentValues cv, Settings settings) {
        if (cv == null) cv = new ContentValues();
        CostSetup costSetup = new CostSetup().setCommissionBase(Commission.Base.OTHER);
        if (settings != null && settings.getCostSetup() != null) {
            costSetup = settings.getCostSetup();
        }

        // The base is stored in its toString form, which singleFromCursor turns back into the enum
        // through Commission.Base.fromString.
        String commissionBase = costSetup.getCommissionBase() != null
                ? costSetup.getCommissionBase().toString()
                : Commission.Base.OTHER.toString();

        cv.put(COLUMN_COST_ENABLED, costSetup.isEnabled());
        cv.put(COLUMN_COST_REQUIRED, costSetup.isRequired());
        cv.put(COLUMN_COMMISSION_BASE, commissionBase);
        cv.put(COLUMN_COMMISSION_PERCENTAGE, costSetup.getCommissionPercentage());
    }

    /**
     * Only these three values are checked. All three map to TEXT NOT NULL columns, so a null in
     * any of them would make the insert break that column's constraint.
     */
    private static boolean validate(Settings settings) {
        return settings != null
                && settings.getCurrency() != null
                && settings.getCurrencySymbol() != null
                && settings.getDefaultView() != null;
    }

    /**
     * Reads the cursor's current row without moving it. Flags are read as Integer so that a NULL
     * column stays null instead of becoming false. Any positive stored value counts as true: 1
     * gives true, and 0 gives false.
     */
    public static Settings singleFromCursor(Cursor cursor) {
        Integer showTidyStream = ORMHelper.queryInt(cursor, COLUMN_SHOW_TIDY_STREAM);
        Integer showCompanyFields = ORMHelper.queryInt(cursor, COLUMN_SHOW_COMPANY_FIELDS_WITH_CONTACT);
        Integer showCompanyAddress = ORMHelper.queryInt(cursor, COLUMN_SHOW_COMPANY_ADDRESS);
        Integer showCompanyDescription = ORMHelper.queryInt(cursor, COLUMN_SHOW_COMPANY_DESCRIPTION);
        Integer bccEmailEnabled = ORMHelper.queryInt(cursor, COLUMN_BCC_EMAIL_ENABLED);
        Integer virtualGroupEnabled = ORMHelper.queryInt(cursor, COLUMN_VIRTUAL_GROUP_ENABLED);
        Integer reasonLostEnabled = ORMHelper.queryInt(cursor, COLUMN_REASON_LOST_ENABLED);
        Integer showCompanyPhone = ORMHelper.queryInt(cursor, COLUMN_SHOW_COMPANY_PHONE);
        Integer showCompanyURL = ORMHelper.queryInt(cursor, COLUMN_SHOW_COMPANY_URL);
        Integer hourSystem = ORMHelper.queryInt(cursor, COLUMN_MILITARY_TIME);
        Integer contactTitleEnabled = ORMHelper.queryInt(cursor, COLUMN_CONTACT_TITLE);
        Integer birthdaysEnabled = ORMHelper.queryInt(cursor, COLUMN_BIRTHDAY);
        // The product-list-beta flag, like the multiple-pipelines flag below, comes through
        // queryBoolean directly instead of an Integer comparison.
        Boolean isProductListBetaEnabled = ORMHelper.queryBoolean(cursor, COLUMN_PRODUCT_LIST_BETA);
        Integer costEnabled = ORMHelper.queryInt(cursor, COLUMN_COST_ENABLED);
        Integer costRequired = ORMHelper.queryInt(cursor, COLUMN_COST_REQUIRED);
        // Rebuilds the cost setup from its four columns. A NULL enabled or required column stays
        // null. The commission_base text goes back through Commission.Base.fromString, the reverse
        // of the toString used when writing.
        CostSetup costSetup = new CostSetup()
                .setEnabled(costEnabled == null ? null : costEnabled > 0)
                .setRequired(costRequired == null ? null : costRequired > 0)
                .setCommissionBase(
                        Commission.Base.fromString(
                                ORMHelper.queryString(cursor, COLUMN_COMMISSION_BASE)
                        )
                )
                .setCommissionPercentage(ORMHelper.queryReal(cursor, COLUMN_COMMISSION_PERCENTAGE));

        // Each column that contentValues writes, except the constant id, is read back here into
        // its matching setter. The id value is never carried into the model.
        return new Settings()
                .setTimeZone(ORMHelper.queryString(cursor, COLUMN_TIME_ZONE))
                .setDateFormat(ORMHelper.queryString(cursor, COLUMN_DATE_FORMAT))
                .setMilitaryTime(hourSystem == null ? null : hourSystem > 0)
                .setListingSize(ORMHelper.queryInt(cursor, COLUMN_LISTING_SIZE))
                .setCurrency(ORMHelper.queryString(cursor, COLUMN_CURRENCY))
                .setCurrencySymbol(ORMHelper.queryString(cursor, COLUMN_CURRENCY_SYMBOL))
                .setDefaultView(ORMHelper.queryString(cursor, COLUMN_DEFAULT_CONTACT_TYPE))
                .setSeparator(ORMHelper.queryString(cursor, COLUMN_SEPARATOR))
                .setDelimiter(ORMHelper.queryString(cursor, COLUMN_DELIMITER))
                .setShowTidyStream(showTidyStream == null ? null : showTidyStream > 0)
                .setShowCompanyFieldsWithContact(showCompanyFields == null ? null : showCompanyFields > 0)
                .setShowCompanyDescription(showCompanyDescription == null ? null : showCompanyDescription > 0)
                .setShowCompanyPhone(showCompanyPhone == null ? null : showCompanyPhone > 0)
                .setShowCompanyURL(showCompanyURL == null ? null : showCompanyURL > 0)
                .setShowCompanyAddress(showCompanyAddress == null ? null : showCompanyAddress > 0)
                .setBccEmailEnabled(bccEmailEnabled == null ? null : bccEmailEnabled > 0)
                .setVirtualGroupEnabled(virtualGroupEnabled == null ? null : virtualGroupEnabled > 0)
                .setReasonLostEnabled(reasonLostEnabled == null ? null : reasonLostEnabled > 0)
                .setContactTitleEnabled(contactTitleEnabled == null ? null : contactTitleEnabled > 0)
                .setBirthdaysEnabled(birthdaysEnabled != null ? birthdaysEnabled > 0 : null)
                .setCostSetup(costSetup)
                .setNotWorkingDays(ORMHelper.queryString(cursor, COLUMN_NOT_WORKING_DAYS))
                .setDefaultPipelineId(ORMHelper.queryString(cursor, COLUMN_DEFAULT_PIPELINE_ID))
                .setNumberPipelines(ORMHelper.queryInt(cursor, COLUMN_NUMBER_PIPELINES))
                .setMultiplePipelines(ORMHelper.queryBoolean(cursor, COLUMN_MULTIPLE_PIPELINES))
                .setProductListBetaEnabled(isProductListBetaEnabled);
    }

    public static SettingsTable newInstance() {
        return new SettingsTable();
    }
}
