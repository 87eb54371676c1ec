/*
 * Holds shared string constants. Most are keys whose value is the same text as the constant's
 * name, such as CONTACT_ID and ACTION_DAYS. There are also three digit codes for check states,
 * plus paging keys and four time-span labels. Every value in the class is distinct, so no two
 * constants can be confused by value.
 */
package com.dradenor.android.utilities.extra;

public final class Extras {

    /**
     * A single instance exists because the constructor is private, but every constant is static
     * and can be read without it.
     */
    public static final Extras INSTANCE = new Extras();

    private Extras() {
    }

    public static final String CONTACT_FIRST_NAME = "CONTACT_FIRST_NAME";
    public static final String CONTACT_ID = "CONTACT_ID";

    public static final String DEAL_GROUP = "DEAL_GROUP";
    public static final String DEAL_ITEMS = "DEAL_ITEMS";
    public static final String DEAL_SUB_ITEMS = "DEAL_SUB_ITEMS";
    public static final String DEAL_SUB_ITEMS_ID = "DEAL_SUB_ITEMS_ID";

    /**
     * Several later keys start with ACTION, but each one is a separate complete string, not built
     * from this one.
     */
    public static final String ACTION = "ACTION";
    public static final String ACTION_ADD_MODE = "ACTION_ADD_MODE";
    public static final String ACTION_ASSIGN_USER = "ACTION_ASSIGN_USER";
    public static final String ACTION_ASSIGN_USER_ID = "ACTION_ASSIGN_USER_ID";
    public static final String ACTION_ASSIGN_USER_NAME = "ACTION_ASSIGN_USER_NAME";
    public static final String ACTION_COMPLETED = "ACTION_COMPLETED";
    public static final String ACTION_CONTACT_OWNER_ID = "ACTION_CONTACT_OWNER_ID";
    public static final String ACTION_CURRENT_DATE = "ACTION_CURRENT_DATE";
    public static final String ACTION_CURRENT_STATUS = "ACTION_CURRENT_STATUS";
    public static final String ACTION_DAYS = "ACTION_DAYS";
    public static final String ACTION_FORM_DATA = "ACTION_FORM_DATA";
    public static final String ACTION_ID = "ACTION_ID";
    public static final String ACTION_LANDSCAPE = "ACTION_LANDSCAPE";
    public static final String ACTION_SALE_INPUT = "ACTION_SALE_INPUT";
    public static final String ACTION_SAVED_ROTATED = "ACTION_SAVED_ROTATED";
    public static final String ACTION_SEARCH_ENABLED = "ACTION_SEARCH_ENABLED";
    public static final String ACTION_SEARCH_ENABLED_LANDSCAPE = "ACTION_SEARCH_ENABLED_LANDSCAPE";
    public static final String ACTION_SEARCH_INPUT = "ACTION_SEARCH_INPUT";
    public static final String ACTION_SEARCH_LANDSCAPE = "ACTION_SEARCH_LANDSCAPE";
    public static final String ACTION_SELECTED = "ACTION_SELECTED";
    public static final String ACTION_SELECTION_COUNTER = "ACTION_SELECTION_COUNTER";
    public static final String ACTION_STATUS = "ACTION_STATUS";
    public static final String ACTION_STATUS_LIST = "ACTION_STATUS_LIST";
    /**
     * These two keys start with NEXT_ rather than ACTION_, so a prefix match on "ACTION_" would
     * not find them.
     */
    public static final String NEXT_ACTION_CLOSED = "NEXT_ACTION_CLOSED";
    public static final String NEXT_ACTION_EDIT_MODE = "NEXT_ACTION_EDIT_MODE";

    /**
     * Three distinct digit strings rise from UNCHECKED at "1" through SEMI_CHECKED at "2" to
     * CHECKED at "3". IS_CHECKED below is a key, not one of these states.
     */
    public static final String CHECKED = "3";
    public static final String SEMI_CHECKED = "2";
    public static final String UNCHECKED = "1";
    public static final String IS_CHECKED = "IS_CHECKED";

    /**
     * These are paging keys for the current page and the last page, plus a count key. Each value
     * matches its name, like the keys above.
     */
    public static final String CURRENT_PAGE = "CURRENT_PAGE";
    public static final String LAST_PAGE = "LAST_PAGE";
    public static final String COUNT = "COUNT";

    /**
     * This key starts with QUEUED_, so it is distinct from NEXT_ACTION_EDIT_MODE even though both
     * end in EDIT_MODE.
     */
    public static final String QUEUED_ACTION_EDIT_MODE = "QUEUED_ACTION_EDIT_MODE";

    /**
     * These four values are readable labels rather than keys. MONTH holds the text "30 Days", and
     * the declarations are not sorted by length of time.
     */
    public static final String TOMORROW = "Tomorrow";
    public static final String WEEK_2 = "2 Weeks";
    public static final String MONTH = "30 Days";
    public static final String DAYS_7 = "7 Days";

}
