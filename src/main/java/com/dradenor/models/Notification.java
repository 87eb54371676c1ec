/*
 * Holds one notification and converts it into the flat string map that a push message carries.
 * formatContactAndOrCompanyName builds a display name from trimmed contact and company names,
 * getContactAndOrCompanyNameOrEmpty applies it to this notification's own fields, and toFcmMap
 * writes each set field under its push key through the private put helper, falling back to that
 * name for the message. Times are kept as text, and only toFcmMap parses createdAt, into epoch
 * seconds. Every setter returns the notification so calls chain.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A notification for the user: what happened (its type), to which contact, and its title and text.
 */
public class Notification extends ApiResource implements Serializable {

    /**
     * Sent as notification_type in toFcmMap, not as type.
     */
    private String type;
    private String by;
    /**
     * Three states: null means not known, and isRead treats it as unread.
     */
    private Boolean read;
    private String userId;
    private String contactId;
    /**
     * Plain text; toFcmMap derives exact_time from it only when java.time.Instant.parse accepts it
     * as an ISO-8601 instant.
     */
    private String createdAt;
    /**
     * Unlike createdAt, this field is left out of toFcmMap.
     */
    private String modifiedAt;
    private String contactName;
    private String companyName;
    /**
     * Sent as next_action in toFcmMap.
     */
    private String nextActionText;
    private String actionId;
    private String callId;
    private String meetingId;
    private String noteId;
    private String dealId;
    private String url;
    /**
     * Sent as its decimal text under contacts_count.
     */
    private Integer contactsCount;
    /**
     * Sent as one comma-joined string under contact_ids.
     */
    private List<String> contactIds;
    private String fakeFilterId;
    private String actionType;
    private String body;
    private String title;
    /**
     * Kept on the object only; toFcmMap leaves it out.
     */
    private Integer position;

    @Override
    public Notification setId(String id) {
        // Narrows the return type to Notification so setId chains with the other setters.
        super.setId(id);
        return this;
    }

    public String getType() {
        return type;
    }

    public Notification setType(String type) {
        this.type = type;
        return this;
    }

    public String getBy() {
        return by;
    }

    public Notification setBy(String by) {
        this.by = by;
        return this;
    }

    public Boolean getRead() {
        return read;
    }

    /**
     * A null flag counts as false, so this never unboxes null, while getRead gives the raw value.
     */
    public boolean isRead() {
        return read != null && read;
    }

    public Notification setRead(Boolean read) {
        this.read = read;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public Notification setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public Notification setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Notification setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public Notification setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public String getContactName() {
        return contactName;
    }

    public Notification setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Notification setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getNextActionText() {
        return nextActionText;
    }

    public Notification setNextActionText(String nextActionText) {
        this.nextActionText = nextActionText;
        return this;
    }

    public String getActionId() {
        return actionId;
    }

    public Notification setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public String getCallId() {
        return callId;
    }

    public Notification setCallId(String callId) {
        this.callId = callId;
        return this;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public Notification setMeetingId(String meetingId) {
        this.meetingId = meetingId;
        return this;
    }

    public String getNoteId() {
        return noteId;
    }

    public Notification setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    public String getDealId() {
        return dealId;
    }

    public Notification setDealId(String dealId) {
        this.dealId = dealId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Notification setUrl(String url) {
        this.url = url;
        return this;
    }

    public Integer getContactsCount() {
        return contactsCount;
    }

    public Notification setContactsCount(Integer contactsCount) {
        this.contactsCount = contactsCount;
        return this;
    }

    public List<String> getContactIds() {
        return contactIds;
    }

    public Notification setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
        return this;
    }

    public String getFakeFilterId() {
        return fakeFilterId;
    }

    public Notification setFakeFilterId(String fakeFilterId) {
        this.fakeFilterId = fakeFilterId;
        return this;
    }

    public String getActionType() {
        return actionType;
    }

    public Notification setActionType(String actionType) {
        this.actionType = actionType;
        return this;
    }

    public String getBody() {
        return body;
    }

    public Notification setBody(String body) {
        this.body = body;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Notification setTitle(String title) {
        this.title = title;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    public Notification setPosition(Integer position) {
        this.position = position;
        return this;
    }

    /** "Contact (Company)", or whichever of the two is given. */
    public static String formatContactAndOrCompanyName(String contactName, String companyName) {
        // A name of only spaces counts as missing, since trim leaves it empty.
        boolean contact = contactName != null && !contactName.trim().isEmpty();
        boolean company = companyName != null && !companyName.trim().isEmpty();
        if (contact && company) {
            // With both present, " Jo " and "Shop" give "Jo (Shop)", each part trimmed.
            return contactName.trim() + " (" + companyName.trim() + ")";
        }
        // With one name, that one is returned trimmed; with neither, the answer is "", never null.
        return contact ? contactName.trim() : company ? companyName.trim() : "";
    }

    public String getContactAndOrCompanyNameOrEmpty() {
        return formatContactAndOrCompanyName(contactName, companyName);
    }

    /**
     * The notification as the push that brought it (the keys NotificationSerializer.fromMap reads, the id as
     * notification_id, the text as message, the time as exact_time in seconds), for the push handler to open.
     */
    public Map<String, String> toFcmMap() {
        // A new map on each call, so changes a caller makes to it do not reach this notification.
        Map<String, String> map = new HashMap<>();
        // The id comes from ApiResource through getId and is keyed as notification_id; a null id
        // leaves the key out.
        put(map, "notification_id", getId());
        put(map, "notification_type", type);
        put(map, "by", by);
        // Boolean.toString gives "true" or "false"; a null flag leaves read out of the map.
        put(map, "read", read == null ? null : read.toString());
        put(map, "user_id", userId);
        put(map, "contact_id", contactId);
        put(map, "created_at", createdAt);
        put(map, "contact_name", contactName);
        put(map, "company_name", companyName);
        put(map, "next_action", nextActionText);
        put(map, "action_id", actionId);
        put(map, "call_id", callId);
        put(map, "meeting_id", meetingId);
        put(map, "note_id", noteId);
        put(map, "deal_id", dealId);
        put(map, "url", url);
        put(map, "contacts_count", contactsCount == null ? null : contactsCount.toString());
        // ["a", "b"] becomes "a,b"; an empty list gives "", which put keeps because it is not
        // null.
        put(map, "contact_ids", contactIds == null ? null : String.join(",", contactIds));
        put(map, "fake_filter_id", fakeFilterId);
        put(map, "action_type", actionType);
        // Where correctFields left the body empty (an assigned contact's row shows the name instead), the name is the
        // message, which the open-contact parsers require.
        put(map, "message", body == null || body.isEmpty() ? getContactAndOrCompanyNameOrEmpty() : body);
        put(map, "title", title);
        // If parsing throws, exact_time is the only key missing: every other key is already in the
        // map, which is still returned.
        try {
            // getEpochSecond drops any fraction, so a time 10.7 seconds past the minute yields the
            // whole second 10.
            put(map, "exact_time", createdAt == null ? null : String.valueOf(Instant.parse(createdAt).getEpochSecond()));
        } catch (DateTimeParseException e) {
            // No time: the push handler takes it as one it cannot open.
        }
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        // Only null values are skipped; empty strings are still stored under their key.
        if (value != null) {
            map.put(key, value);
        }
    }
}
