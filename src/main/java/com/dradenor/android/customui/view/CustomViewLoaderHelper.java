/*
 * Selection strings each holding one ? placeholder, so every query using one needs exactly one
 * selection argument, plus column projections for user and status rows.
 */
package com.dradenor.android.customui.view;

/**
 * This interface contains projections and selections used across loader implementations.
 */

public interface CustomViewLoaderHelper {

    String SELECTION_USER = "id=?";

    String[] PROJECTION_USERS = {
            "id",
            "first_name",
            "last_name"
    };

    String SELECTION_STATUS = "id=?";

    String[] PROJECTION_STATUSES = {
            "id",
            "status",
            "text",
            "color"
    };

    String SELECTION_SETTINGS = "id=?";

    String SELECTION_COMPANY = "id=?";

    /**
     * The action, next-action, sales-closed and tag-value selections match contact_id, so their
     * argument must be a contact id, not the row id.
     */
    String SELECTION_ACTION = "contact_id=?";

    String SELECTION_COUNTRY = "code=?";

    String SELECTION_CUSTOM_FIELDS = "id=?";

    String SELECTION_NEXT_ACTION = "contact_id=?";

    String SELECTION_SALES_CLOSED_FOR = "contact_id=?";

    /**
     * The attachment selections filter by reference_id, which takes the id of the owning call,
     * note, meeting or deal.
     */
    String SELECTION_CALL_ATTACHMENTS = "reference_id=?";

    String SELECTION_NOTE_ATTACHMENTS = "reference_id=?";

    String SELECTION_MEETING_ATTACHMENTS = "reference_id=?";

    String SELECTION_DEAL_ATTACHMENTS = "reference_id=?";

    String SELECTION_DEAL_ITEMS = "deal_id=?";

    String SELECTION_TAG_VALUE = "contact_id=?";

}
