/*
 * Stores and reads user, account, pipeline, formatting and notification settings in two preference
 * stores: a plain one opened with Context.getSharedPreferences, and a secured one obtained through
 * SecuredSharedPrefsUtilKt. Each public setter opens an editor on one store, writes one key and
 * calls apply, and each getter reads one key with a fixed fallback default. Both store lookups
 * swap a null caller context for the application context, so every method accepts null. A few
 * getters chain to others: the current pipeline id and name fall back to the stored defaults, and
 * the custom URL falls back to a server URL built from the stored server id. clearPreferences
 * wipes both stores.
 */
package com.dradenor.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenor.android.Application;
import com.dradenor.android.ObjectsCompat;
import com.dradenor.android.R;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.models.internal.Commission;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.request.Request;

import java.util.List;

/**
 * Utils class for all Shared Preferences
 */
public class SharedPrefs {

    /**
     * Used as the log tag in the two exception handlers, in getAuthKey and clearPreferences.
     */
    private static final String TAG = "SHARED_PREFERENCE";

    // Name for shared preferences in XML file
    private static final String SHARED_PREFS_NAME = Application.getContext().getString(R.string.shared_prefs_name);
    /**
     * Both store names are read from string resources when the class is first loaded, so
     * Application.getContext() must already return a usable context by then. Otherwise class
     * initialisation fails and every method of this class becomes unusable.
     */
    private static final String SECURED_SHARED_PREFS_NAME = Application.getContext().getString(R.string.secure_shared_prefs_name);

    // Keys for shared preferences
    private static final String USER_ID_PREF = "user_id";
    /**
     * Only user_id, auth_key, password and token_sent_to_server go to the secured store; every
     * other key lives in the plain store. The two stores are separate files, so a key written to
     * one is never seen by the other.
     */
    private static final String AUTH_KEY_PREF = "auth_key";
    /**
     * The key strings are the stored file format: renaming one leaves values already on the device
     * unreachable, and its getter then returns the default.
     */
    private static final String SERVER_ID_PREF = "server_id";
    private static final String CUSTOM_URL_PREF = "server_url";
    private static final String EMAIL_PREF = "email";
    private static final String PASSWORD_PREF = "password";
    private static final String NEW_USER_PREF = "new_user";
    private static final String FIRST_NAME_PREF = "first_name";
    private static final String LAST_NAME_PREF = "last_name";
    private static final String SIGN_IN_METHOD_PREF = "sign_in_method";
    private static final String MULTIPLE_PIPELINES_PREF = "multiple_pipelines";
    private static final String CONTACT_ENHANCED = "contact_enhanced";
    private static final String SINGLE_USER_ACCOUNT_PREF = "single_user_acc";
    private static final String ACCOUNT_TYPE_PREF = "account_type";
    private static final String COST_ENABLED_PREF = "cost_enabled";
    private static final String COST_REQUIRED_PREF = "cost_required";
    private static final String CONTACT_TITLE_PREF = "contact_title";
    private static final String SHOW_COMPANY_ADDRESS_PREF = "company_address_enabled";
    private static final String SHOW_COMPANY_DESCRIPTION_PREF = "company_description_enabled";
    private static final String BIRTHDAY_PREF = "birthday";
    private static final String COMPANY_NAME_PREF = "company_name";
    private static final String SHOW_COMPANY_PHONE_PREF = "company_phone_enabled";
    private static final String SHOW_COMPANY_URL_PREF = "company_url_enabled";
    private static final String SHOW_COMPANY_FIELDS_WITH_CONTACT_PREF = "show_company_fields_with_contact";
    private static final String BCC_EMAIL_PREF = "bcc_email";
    private static final String DATE_FORMAT_PREF = "date_format";
    private static final String LISTING_SIZE_PREF = "listing_size";
    private static final String TIME_ZONE_PREF = "time_zone";
    private static final String MILITARY_TIME_PREF = "military_time";
    private static final String COUNTRY_CODE_PREF = "country_code";
    private static final String CURRENCY_PREF = "currency";
    private static final String CURRENCY_SYMBOL_PREF = "currency_symbol";
    private static final String COMMISSION_BASE_PREF = "commission_base";
    private static final String COMMISSION_PERCENTAGE_PREF = "commission_percentage";
    private static final String SEPARATOR_PREF = "separator";
    private static final String DELIMITER_PREF = "delimiter";
    private static final String NUMBER_PIPELINES_PREF = "number_pipelines";
    private static final String DEFAULT_PIPELINE_ID_PREF = "default_pipeline_id";
    private static final String CURRENT_PIPELINE_NAME_PREF = "current_pipeline_name";
    private static final String CURRENT_PIPELINE_MODE_PREF = "current_pipeline_mode";
    private static final String CURRENT_SCANNED_CARD_PREF = "current_scanned_card";
    private static final String MAX_CARDS_SCAN_LIMIT_PREF = "max_cards_scan_limit";
    private static final String CURRENT_PIPELINE_ID_PREF = "current_pipeline_id";
    private static final String DEFAULT_PIPELINE_NAME_PREF = "default_pipeline_name";
    private static final String DEFAULT_CONTACT_TYPE_PREF = "default_contact_type";
    private static final String SHOW_CARD_SCANNER_TEASER = "show_card_scanner_teaser";
    private static final String FILTER_MODEL = "FILTER_MODEL";
    private static final String HIDE_CONTACTS_WITHOUT_ACTIONS = "hide_contacts_without_actions";

    /**
     * Also a preference key despite the suffix; its getter defaults to the string "none", not to
     * an empty string.
     */
    private static final String NOT_WORKING_DAYS_TAG = "not_working_days";

    /**
     * Holds the whole rights list as one comma-separated string, built and parsed by
     * BaseSerializer in setAccountRights and getAccountRights.
     */
    private static final String ACCOUNT_RIGHTS_PREF    = "account_rights";
    private static final String ACCOUNT_ROLE_PREF      = "account_role";
    private static final String ACCOUNT_HAS_RESTRICTED_USERS_PREF = "acc_has_restricted_users";
    private static final String SHOW_TIDY_STREAM_PREF   = "show_tidy_stream";
    private static final String SUBSCRIPTION_PLAN_PREF = "subscription_plan";

    private static final String PRODUCT_LIST_BETA = "PRODUCT_LIST_BETA";

    //Push notification
    private static final String TOKEN_SENT_TO_SERVER_PREF = "token_sent_to_server";
    /**
     * Its getter defaults to -1, so a count that was never stored can be told apart from a stored
     * zero.
     */
    private static final String NEW_NOTIFICATION_COUNT_PREF = "new_notification_count";
    private static final String WANTS_NOTIFICATIONS_PREF = "wants_notifications";

    /**
     * Supplies the application context as the fallback for a null caller context.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return getSharedPreferences(context, Application.getContext());
    }

    /**
     * Resolves which context to use: a null context is replaced by applicationContext, so the null
     * check below only fails when both are null.
     */
    private static SharedPreferences getSharedPreferences(Context context, final Context applicationContext) {
        if (context == null) {
            context = applicationContext;
        }
        ObjectsCompat.requireNonNull(context, "Non-null context required!");
        // MODE_PRIVATE keeps the file private to this app. Android caches the instance per name,
        // so the repeated lookups done by every getter and setter reuse one in-memory map.
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSecuredSharedPreferences(Context context) {
        return getSecuredSharedPreferences(context, Application.getContext());
    }

    /**
     * Applies the same context resolution as the plain store, then returns whatever
     * SecuredSharedPrefsUtilKt gives for the secured name, unchanged.
     */
    private static SharedPreferences getSecuredSharedPreferences(Context context, final Context applicationContext) {
        if (context == null) {
            context = applicationContext;
        }
        ObjectsCompat.requireNonNull(context, "Non-null context required!");
        return SecuredSharedPrefsUtilKt.getSecuredSharedPreferences(
                context,
                SECURED_SHARED_PREFS_NAME);
    }

    /**
     * Returns "" in three cases: the secured store lookup yields null, the user_id entry reads as
     * null, or the entry is absent. The literal "user_id" has the same value as USER_ID_PREF. Each
     * check calls getSecuredSharedPreferences again, so one call can resolve the store up to three
     * times.
     */
    public static String getUserId(Context context) {
        if(getSecuredSharedPreferences(context) == null
                || getSecuredSharedPreferences(context).getString("user_id", "") == null) {
            return "";
        }

        return getSecuredSharedPreferences(context).getString(USER_ID_PREF, "");
    }

    /**
     * On Android, putString with a null value removes the key, so setUserId(context, null) makes
     * getUserId return "" again.
     */
    public static void setUserId(Context context, String userId) {
        SharedPreferences.Editor editor = getSecuredSharedPreferences(context).edit();

        editor.putString(USER_ID_PREF, userId);
        // apply updates the in-memory map at once and writes to disk in the background. A getter
        // called right after sees the new value, but no write failure is reported to the caller.
        editor.apply();
    }

    /**
     * Any exception from resolving the secured store or reading it is logged and turned into "".
     * The log names the caller's context class, or SharedPrefs when the context is null.
     */
    public static String getAuthKey(Context context) {
        try {
            return getSecuredSharedPreferences(context).getString(AUTH_KEY_PREF, "");
        }
        catch (Exception ex) {
            AnalyticsHelper.logException(context, TAG, context != null ? context.getClass() : SharedPrefs.class, true, ex);
            return "";
        }

    }

    /**
     * Unlike getAuthKey, this has no try/catch, so a failure while opening the secured store
     * reaches the caller.
     */
    public static void setAuthKey(Context context, String authKey) {
        SharedPreferences.Editor editor = getSecuredSharedPreferences(context).edit();

        editor.putString(AUTH_KEY_PREF, authKey);
        editor.apply();
    }


    /**
     * Reads 0 until a server id is stored; getCustomUrl turns this value into its fallback URL.
     */
    public static int getServerId(Context context) {
        return getSharedPreferences(context).getInt(SERVER_ID_PREF, 0);
    }

    public static void setServerId(Context context, int serverId) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(SERVER_ID_PREF, serverId);
        editor.apply();
    }

    public static void setCustomUrl(Context context, String customUrl) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(CUSTOM_URL_PREF, customUrl);
        editor.apply();
    }

    public static String getCustomUrl(Context context) {
        // The fallback argument is evaluated on every call, even when a custom URL is stored.
        // Example: no custom URL and no server id stored gives Request.getServerUrl(0). Passing
        // null to setCustomUrl removes the key, so the server-derived URL comes back.
        return getSharedPreferences(context).getString(CUSTOM_URL_PREF, Request.getServerUrl(getServerId(context)));
    }

    public static void setEmail(Context context, String email) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(EMAIL_PREF, email);
        editor.apply();
    }

    public static String getEmail(Context context) {
        return getSharedPreferences(context).getString(EMAIL_PREF, "");
    }

    /**
     * The password goes to the secured store, next to the user id and auth key rather than beside
     * the email.
     */
    public static void setPassword(Context context, String password) {
        SharedPreferences.Editor editor = getSecuredSharedPreferences(context).edit();

        editor.putString(PASSWORD_PREF, password);
        editor.apply();
    }

    public static String getPassword(Context context) {
        return getSecuredSharedPreferences(context).getString(PASSWORD_PREF, "");
    }

    public static void setNewUser(Context context, boolean isNewUser) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(NEW_USER_PREF, isNewUser);
        editor.apply();
    }

    public static boolean isNewUser(Context context) {
        // Reads true until setNewUser(false) is called, so a fresh install or a cleared store
        // counts as a new user.
        return getSharedPreferences(context).getBoolean(NEW_USER_PREF, true);
    }

    public static void setFirstName(Context context, String name) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(FIRST_NAME_PREF, name);
        editor.apply();
    }

    public static String getFirstName(Context context) {
        return getSharedPreferences(context).getString(FIRST_NAME_PREF, "");
    }

    public static void setLastName(Context context, String name) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(LAST_NAME_PREF, name);
        editor.apply();
    }

    public static String getLastName(Context context) {
        return getSharedPreferences(context).getString(LAST_NAME_PREF, "");
    }

    public static void setSignInMethod(Context context, int signInMethod) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(SIGN_IN_METHOD_PREF, signInMethod);
        editor.apply();
    }

    public static int getSignInMethod(Context context) {
        // -1 means no sign-in method has been stored, including after clearPreferences.
        return getSharedPreferences(context).getInt(SIGN_IN_METHOD_PREF, -1);
    }

    public static void setMultiplePipelines(Context context, boolean multiplePipelines) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(MULTIPLE_PIPELINES_PREF, multiplePipelines);
        editor.apply();
    }

    public static boolean getMultiplePipelines(Context context) {
        return getSharedPreferences(context).getBoolean(MULTIPLE_PIPELINES_PREF, false);
    }

    public static void setContactEnhanceable(Context context, boolean contactEnhanced) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(CONTACT_ENHANCED, contactEnhanced);
        editor.apply();
    }

    public static boolean getContactEnhanceable(Context context) {
        return getSharedPreferences(context).getBoolean(CONTACT_ENHANCED, false);
    }

    public static void setSingleUserAccount(final Context context, boolean singleUserAccount) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(SINGLE_USER_ACCOUNT_PREF, singleUserAccount);
        editor.apply();
    }

    public static boolean getSingleUserAccount(Context context) {
        return getSharedPreferences(context).getBoolean(SINGLE_USER_ACCOUNT_PREF, false);
    }

    public static void setAccountType(Context context, String accountType) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(ACCOUNT_TYPE_PREF, accountType);
        editor.apply();
    }

    public static String getAccountType(Context context) {
        return getSharedPreferences(context).getString(ACCOUNT_TYPE_PREF, "");
    }

    public static void setCostEnabled(Context context, boolean costEnabled) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(COST_ENABLED_PREF, costEnabled);
        editor.apply();
    }

    public static boolean getCostEnabled(Context context) {
        return getSharedPreferences(context).getBoolean(COST_ENABLED_PREF, false);
    }

    public static void setCostRequired(Context context, boolean costRequired) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(COST_REQUIRED_PREF, costRequired);
        editor.apply();
    }

    public static boolean getCostRequired(Context context) {
        return getSharedPreferences(context).getBoolean(COST_REQUIRED_PREF, false);
    }

    public static void setContactTitle(Context context, boolean contactTitle) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(CONTACT_TITLE_PREF, contactTitle);
        editor.apply();
    }

    public static boolean getContactTitle(Context context) {
        return getSharedPreferences(context).getBoolean(CONTACT_TITLE_PREF, false);
    }

    public static void setShowCompanyAddress(Context context, Boolean showCompanyAddress) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        // The boxed Boolean lets callers pass a nullable value: null is stored as false, so
        // set(null) and never-set read the same. The same mapping is used by the other
        // show-company setters and setShowTidyStream.
        editor.putBoolean(SHOW_COMPANY_ADDRESS_PREF, showCompanyAddress != null ? showCompanyAddress : false);
        editor.apply();
    }

    public static boolean getShowCompanyAddress(Context context) {
        return getSharedPreferences(context).getBoolean(SHOW_COMPANY_ADDRESS_PREF, false);
    }

    public static void setShowCompanyDescription(Context context, Boolean showCompanyDescription) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(SHOW_COMPANY_DESCRIPTION_PREF, showCompanyDescription != null ? showCompanyDescription : false);
        editor.apply();
    }

    public static boolean getShowCompanyDescription(Context context) {
        return getSharedPreferences(context).getBoolean(SHOW_COMPANY_DESCRIPTION_PREF, false);
    }

    public static void setBirthday(Context context, boolean birthday) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(BIRTHDAY_PREF, birthday);
        editor.apply();
    }

    public static boolean getBirthday(Context context) {
        return getSharedPreferences(context).getBoolean(BIRTHDAY_PREF, false);
    }

    public static void setCompanyName(Context context, String companyName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(COMPANY_NAME_PREF, companyName);
        editor.apply();
    }

    public static String getCompanyName(Context context) {
        return getSharedPreferences(context).getString(COMPANY_NAME_PREF, "");
    }

    public static void setShowCompanyPhone(Context context, Boolean showCompanyPhone) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(SHOW_COMPANY_PHONE_PREF, showCompanyPhone != null ? showCompanyPhone : false);
        editor.apply();
    }

    public static boolean getShowCompanyPhone(Context context) {
        return getSharedPreferences(context).getBoolean(SHOW_COMPANY_PHONE_PREF, false);
    }

    public static void setShowCompanyURL(Context context, Boolean showCompanyURL) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(SHOW_COMPANY_URL_PREF, showCompanyURL != null ? showCompanyURL : false);
        editor.apply();
    }

    public static boolean getShowCompanyURL(Context context) {
        return getSharedPreferences(context).getBoolean(SHOW_COMPANY_URL_PREF, false);
    }

    public static void setShowCompanyFieldsWithContact(Context context, Boolean showCompanyFieldsWithContact) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(SHOW_COMPANY_FIELDS_WITH_CONTACT_PREF, showCompanyFieldsWithContact != null ? showCompanyFieldsWithContact : false);
        editor.apply();
    }

    public static boolean getShowCompanyFieldsWithContact(Context context) {
        return getSharedPreferences(context).getBoolean(SHOW_COMPANY_FIELDS_WITH_CONTACT_PREF, false);
    }

    public static void setBccEmail(Context context, String bccEmail) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(BCC_EMAIL_PREF, bccEmail);
        editor.apply();
    }

    public static String getBccEmail(Context context) {
        return getSharedPreferences(context).getString(BCC_EMAIL_PREF, "");
    }

    public static void setDateFormat(Context context, String dateFormat) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(DATE_FORMAT_PREF, dateFormat);
        editor.apply();
    }

    public static String getDateFormat(Context context) {
        // Default format string returned until setDateFormat stores one. A null argument to the
        // setter removes the key and brings this default back.
        return getSharedPreferences(context).getString(DATE_FORMAT_PREF, "%m/%d/%Y");
    }

    public static void setListingSize(Context context, Integer listingSize) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        // Null is stored as 10, matching the getter's default, so null and never-set both read 10.
        editor.putInt(LISTING_SIZE_PREF, listingSize != null ? listingSize : 10);
        editor.apply();
    }

    public static int getListingSize(Context context) {
        return getSharedPreferences(context).getInt(LISTING_SIZE_PREF, 10);
    }

    public static void setTimeZone(Context context, String timeZone) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(TIME_ZONE_PREF, timeZone);
        editor.apply();
    }

    public static String getTimeZone(Context context) {
        // Falls back to a fixed time zone ID when none has been stored.
        return getSharedPreferences(context).getString(TIME_ZONE_PREF, "America/Los_Angeles");
    }

    public static void setMilitaryTime(Context context, boolean militaryTime) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(MILITARY_TIME_PREF, militaryTime);
        editor.apply();
    }

    public static boolean getMilitaryTime(Context context) {
        // Defaults to true, unlike most of the boolean flags in this class, which default to
        // false.
        return getSharedPreferences(context).getBoolean(MILITARY_TIME_PREF, true);
    }

    public static void setNotWorkingDays(Context context, String  notWorkingDays) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(NOT_WORKING_DAYS_TAG, notWorkingDays);
        editor.apply();
    }

    public static String getNotWorkingDays(Context context) {
        // The value is kept as an opaque string; "none" is returned when nothing is stored.
        return getSharedPreferences(context).getString(NOT_WORKING_DAYS_TAG, "none");
    }

    public static void setCountryCode(Context context, String countryCode) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(COUNTRY_CODE_PREF, countryCode);
        editor.apply();
    }

    public static String getCountryCode(Context context) {
        // Defaults to "US"; the currency pair below defaults to "USD" and "$", and the three are
        // stored and read independently.
        return getSharedPreferences(context).getString(COUNTRY_CODE_PREF, "US");
    }

    public static void setCurrencySymbol(Context context, String currencySymbol) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(CURRENCY_SYMBOL_PREF, currencySymbol);
        editor.apply();
    }

    public static String getCurrencySymbol(Context context) {
        return getSharedPreferences(context).getString(CURRENCY_SYMBOL_PREF, "$");
    }

    public static void setCurrency(Context context, String currency) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(CURRENCY_PREF, currency);
        editor.apply();
    }

    public static String getCurrency(Context context) {
        return getSharedPreferences(context).getString(CURRENCY_PREF, "USD");
    }

    public static void setCommissionBase(Context context, String commissionBase) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        // Any string is stored unchecked; it is only interpreted when getCommissionBase parses it.
        editor.putString(COMMISSION_BASE_PREF, commissionBase);
        editor.apply();
    }

    public static Commission.Base getCommissionBase(Context context) {
        // The stored string is parsed by Commission.Base.fromString. When nothing is stored, the
        // default MARGIN.toString() goes through the same parser, so the unset case depends on
        // fromString reading back the toString form.
        return Commission.Base.fromString(getSharedPreferences(context).getString(COMMISSION_BASE_PREF, Commission.Base.MARGIN.toString()));
    }

    public static void setCommissionPercentage(Context context, Double commissionPercentage) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        // SharedPreferences has no double type, so the value is narrowed to float. For example
        // 12.345678901 is stored as about 12.345679. Null is stored as 10, the same as the
        // getter's default.
        editor.putFloat(COMMISSION_PERCENTAGE_PREF, commissionPercentage != null ? commissionPercentage.floatValue() : 10);
        editor.apply();
    }

    public static float getCommissionPercentage(Context context) {
        return getSharedPreferences(context).getFloat(COMMISSION_PERCENTAGE_PREF, 10);
    }

    public static void setSeparator(Context context, String separator) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(SEPARATOR_PREF, separator);
        editor.apply();
    }

    public static String getSeparator(Context context) {
        // Separator defaults to "." and the delimiter below defaults to ","; the two are stored
        // independently, so nothing stops both from being set to the same character.
        return getSharedPreferences(context).getString(SEPARATOR_PREF, ".");
    }

    public static void setDelimiter(Context context, String delimiter) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(DELIMITER_PREF, delimiter);
        editor.apply();
    }

    public static String getDelimiter(Context context) {
        return getSharedPreferences(context).getString(DELIMITER_PREF, ",");
    }

    /**
     * Reads 0 until setNumberPipelines has been called.
     */
    public static int getNumberPipelines(Context context) {
        return getSharedPreferences(context).getInt(NUMBER_PIPELINES_PREF, 0);
    }

    public static void setNumberPipelines(Context context, int numberPipelines) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(NUMBER_PIPELINES_PREF, numberPipelines);
        editor.apply();
    }

    public static void setCurrentPipelineId(Context context, String currentPipelineId) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(CURRENT_PIPELINE_ID_PREF, currentPipelineId);
        editor.apply();
    }

    public static String getCurrentPipelineId(Context context) {
        // The stored default pipeline id is read first and used as the fallback, so this makes two
        // store reads. Example: nothing stored returns ""; default "p1" stored with no current id
        // returns "p1"; a stored current id "p2" wins.
        String defaultPipelineId = getDefaultPipelineId(context);
        return getSharedPreferences(context).getString(CURRENT_PIPELINE_ID_PREF, defaultPipelineId);
    }

    public static void setCurrentPipelineName(Context context, String currentPipelineName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(CURRENT_PIPELINE_NAME_PREF, currentPipelineName);
        editor.apply();
    }

    public static String getCurrentPipelineName(Context context) {
        // Same fallback chain as getCurrentPipelineId: the current name, else the default pipeline
        // name, else "".
        String defaultPipelineName = getDefaultPipelineName(context);
        return getSharedPreferences(context).getString(CURRENT_PIPELINE_NAME_PREF, defaultPipelineName);
    }

    public static void setCurrentPipelineMode(Context context, int currentPipelineMode) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(CURRENT_PIPELINE_MODE_PREF, currentPipelineMode);
        editor.apply();
    }

    public static int getCurrentPipelineMode(Context context) {
        // Reads 0 until a pipeline mode is stored.
        return getSharedPreferences(context).getInt(CURRENT_PIPELINE_MODE_PREF, 0);
    }

    public static void setMaxScanLimit(Context context, int maxLimit) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(MAX_CARDS_SCAN_LIMIT_PREF, maxLimit);
        editor.apply();
    }

    public static int getMaxScanLimit(Context context) {
        // Defaults to 0, which isLegacyUser treats as the legacy case.
        return getSharedPreferences(context).getInt(MAX_CARDS_SCAN_LIMIT_PREF, 0);
    }

    public static void setCurrentScannedCards(Context context, int currentScannedCards) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(CURRENT_SCANNED_CARD_PREF, currentScannedCards);
        editor.apply();
    }

    public static int getCurrentScannedCards(Context context) {
        // Only stores and returns the count; nothing here compares it with the max scan limit.
        return getSharedPreferences(context).getInt(CURRENT_SCANNED_CARD_PREF, 0);
    }

    public static void setDefaultPipelineId(Context context, String defaultPipelineId) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(DEFAULT_PIPELINE_ID_PREF, defaultPipelineId);
        editor.apply();
    }

    public static String getDefaultPipelineId(Context context) {
        return getSharedPreferences(context).getString(DEFAULT_PIPELINE_ID_PREF, "");
    }

    public static void setDefaultPipelineName(Context context, String defaultPipelineName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(DEFAULT_PIPELINE_NAME_PREF, defaultPipelineName);
        editor.apply();
    }

    public static String getDefaultPipelineName(Context context) {
        return getSharedPreferences(context).getString(DEFAULT_PIPELINE_NAME_PREF, "");
    }

    public static void setDefaultContactType(Context context, String defaultContactType) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(DEFAULT_CONTACT_TYPE_PREF, defaultContactType);
        editor.apply();
    }

    public static String getDefaultContactType(Context context) {
        // Defaults to "individual" when no contact type is stored.
        return getSharedPreferences(context).getString(DEFAULT_CONTACT_TYPE_PREF, "individual");
    }

    public static void setShowCardScannerTeaser(Context context, boolean setShowCardScannerTeaser) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(SHOW_CARD_SCANNER_TEASER, setShowCardScannerTeaser);
        editor.apply();
    }

    public static boolean showCardScannerTeaser(Context context) {
        // Reads true until setShowCardScannerTeaser(false) is stored, and again after
        // clearPreferences.
        return getSharedPreferences(context).getBoolean(SHOW_CARD_SCANNER_TEASER, true);
    }

    public static void setShowTidyStream(Context context, Boolean showTidyStream) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();


        // A null value is stored as false, the same as the getter's default.
        editor.putBoolean(SHOW_TIDY_STREAM_PREF, showTidyStream != null ? showTidyStream : false);
        editor.apply();
    }


    public static boolean getShowTidyStream(Context context) {
        return getSharedPreferences(context).getBoolean(SHOW_TIDY_STREAM_PREF, false);
    }

    public static void setNewNotificationCount(Context context, int notificationCount) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putInt(NEW_NOTIFICATION_COUNT_PREF, notificationCount);
        editor.apply();
    }

    public static int getNewNotificationCount(Context context) {
        // -1 is returned until a count is stored, marking the count as never set.
        return getSharedPreferences(context).getInt(NEW_NOTIFICATION_COUNT_PREF, -1);
    }

    public static void setWantsNotifications(Context context, boolean userWantsNotifications) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(WANTS_NOTIFICATIONS_PREF, userWantsNotifications);
        editor.apply();
    }

    public static boolean getWantsNotifications(Context context) {
        // Defaults to true, so notifications count as wanted until set to false.
        return getSharedPreferences(context).getBoolean(WANTS_NOTIFICATIONS_PREF, true);
    }

    public static void setTokenSentToServer(Context context, boolean userWantsNotifications) {
        // Stored in the secured store, unlike the other notification settings. The boolean passed
        // in is written under the token-sent key.
        SharedPreferences.Editor editor = getSecuredSharedPreferences(context).edit();

        editor.putBoolean(TOKEN_SENT_TO_SERVER_PREF, userWantsNotifications);
        editor.apply();
    }

    public static boolean getTokenSentToServer(Context context) {
        // Reads false until a value is stored, so after clearPreferences it reads as not sent.
        return getSecuredSharedPreferences(context).getBoolean(TOKEN_SENT_TO_SERVER_PREF, false);
    }

    public static boolean isLegacyUser(Context context) {
        // True whenever the max scan limit reads 0, including when it was never stored or after
        // clearPreferences. Example: after setMaxScanLimit(context, 25) this returns false.
        return getMaxScanLimit(context) == 0;
    }

    public static void setHideContactsWithoutActions(Context context, boolean hide) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(HIDE_CONTACTS_WITHOUT_ACTIONS, hide);
        editor.apply();
    }

    public static boolean getHideContactsWithoutActions(Context context) {
        return getSharedPreferences(context).getBoolean(HIDE_CONTACTS_WITHOUT_ACTIONS, false);
    }

    public static void saveFilterModel(Context context, String filterModel) {
        // The filter model is stored as an opaque string; an empty string means none is saved.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(FILTER_MODEL, filterModel);
        editor.apply();
    }

    public static String getFilterModel(Context context) {
        return getSharedPreferences(context).getString(FILTER_MODEL, "");
    }

    /////////////////////
    // Account settings
    /////////////////////

    public static void setAccountHasRestrictedUsers(final Context context, final boolean restrictedUsers) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(ACCOUNT_HAS_RESTRICTED_USERS_PREF, restrictedUsers);
        editor.apply();
    }

    public static boolean getAccountHasRestrictedUsers(final Context context) {
        return getSharedPreferences(context).getBoolean(ACCOUNT_HAS_RESTRICTED_USERS_PREF, false);
    }

    public static void setAccountRole(final Context context, final String accountRole) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putString(ACCOUNT_ROLE_PREF, accountRole);
        editor.apply();
    }

    public static String getAccountRole(final Context context) {
        return getSharedPreferences(context).getString(ACCOUNT_ROLE_PREF, "");
    }


    public static void setAccountRights(final Context context, final List<String> rights) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        // The list is flattened by BaseSerializer.toCommaSeparatedString, and getAccountRights
        // reverses it with toListOfStrings, so the two serializer methods must stay inverse to
        // each other.
        editor.putString(ACCOUNT_RIGHTS_PREF, BaseSerializer.toCommaSeparatedString(rights));

        editor.apply();
    }

    public static List<String> getAccountRights(final Context context) {
        // When nothing is stored, "" is handed to toListOfStrings, so the unset result is whatever
        // that method returns for an empty string.
        final String stored = getSharedPreferences(context).getString(ACCOUNT_RIGHTS_PREF, "");
        return BaseSerializer.toListOfStrings(stored);
    }


    // SUBSCRIPTION PLAN

    public static void setSubscriptionPlan(Context context, String subscriptionPlan) {
        final SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SUBSCRIPTION_PLAN_PREF, subscriptionPlan);
        editor.apply();
    }

    public static String getSubscriptionPlan(Context context) {
        // Defaults to null, unlike the other string getters here, which default to a non-null
        // value, so callers must handle null.
        return getSharedPreferences(context).getString(SUBSCRIPTION_PLAN_PREF,null);
    }


    /***
     * Clear all preferences
     *
     * @param context Context to use, or null for the application context
     */
    public static void clearPreferences(Context context) {
        // A null context is replaced here as well. The log call below then still receives the
        // original null when the exception happens before this point.
        try {
            if (context == null) {
                context = Application.getContext();
            }

            // The plain store is cleared before the secured one. If the plain clear throws, the
            // secured store is left as it was and the exception is only logged.
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.clear();
            // After both apply calls, every getter returns its default at once. That includes an
            // empty user id and auth key, isNewUser true and isLegacyUser true.
            editor.apply();

            SharedPreferences.Editor editorSec = getSecuredSharedPreferences(context).edit();
            editorSec.clear();
            editorSec.apply();
        } catch (Exception ex) {
            // Any exception is logged and swallowed, so the caller cannot tell whether either
            // store was cleared.
            AnalyticsHelper.logException(context, TAG, SharedPrefs.class, true, ex);
        }
    }
}
