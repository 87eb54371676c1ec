/*
 * Holds one meeting with its time, place, text, attachments and users to notify, with chaining
 * setters. Its network methods write the endpoint inline: byId, save and delete use
 * "meetings/<id>.json" or "meetings", while list merges the contact id into the paginator's query
 * and reads one page into a new MeetingList.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.internal.Paginator;
import com.dradenor.net.ApiResource;
import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A meeting with a contact: when, where, and a text.
 */
public class Meeting extends ApiResource implements Serializable {

    private String contactId;
    private String text;
    private String author;
    private Instant createdAt;
    private Instant modifiedAt;
    /**
     * Kept apart from createdAt and modifiedAt; nothing here sets it from them.
     */
    private Instant lastTimeLineUpdate;
    private List<Attachment> attachments;
    /**
     * Plain strings, held apart from attachments; hasAttachments looks only at attachments.
     */
    private List<String> deletedAttachments;
    private List<String> userIdsToNotify;
    private Instant time;
    private String meetingPlace;

    @Override
    public Meeting setId(String id) {
        super.setId(id);
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public Meeting setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getText() {
        return text;
    }

    public Meeting setText(String text) {
        this.text = text;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public Meeting setAuthor(String author) {
        this.author = author;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public Meeting setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public Meeting setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public Instant getLastTimeLineUpdate() {
        return lastTimeLineUpdate;
    }

    public Meeting setLastTimeLineUpdate(Instant lastTimeLineUpdate) {
        this.lastTimeLineUpdate = lastTimeLineUpdate;
        return this;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Meeting setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
        return this;
    }

    public List<String> getDeletedAttachments() {
        return deletedAttachments;
    }

    public Meeting setDeletedAttachments(List<String> deletedAttachments) {
        this.deletedAttachments = deletedAttachments;
        return this;
    }

    public List<String> getUserIdsToNotify() {
        return userIdsToNotify;
    }

    public Meeting setUserIdsToNotify(List<String> userIdsToNotify) {
        this.userIdsToNotify = userIdsToNotify;
        return this;
    }

    public Instant getTime() {
        return time;
    }

    public Meeting setTime(Instant time) {
        this.time = time;
        return this;
    }

    public String getMeetingPlace() {
        return meetingPlace;
    }

    public Meeting setMeetingPlace(String meetingPlace) {
        this.meetingPlace = meetingPlace;
        return this;
    }

    // ---- network

    public static Meeting byId(String id) throws OnePageException {
        // The path and JSON key are written inline here and in save and delete: byId("9") asks for
        // "meetings/9.json".
        return Requests.get("meetings/" + id + ".json", "meeting", Meeting.class);
    }

    /** The first page of the contact's meetings. */
    public static MeetingList list(String contactId) throws OnePageException {
        // A fresh Paginator stands for the first page.
        return list(contactId, new Paginator());
    }

    /** The page of the contact's meetings that the paginator names. */
    public static MeetingList list(String contactId, Paginator paginator) throws OnePageException {
        Map<String, Object> params = Query.params(paginator);
        // The contact filter rides along with the paginator's parameters in one query map.
        params.put("contact_id", contactId);
        // Reads the "meetings" list of "meeting" items into a new MeetingList; unlike
        // DealList.fetch, nothing here calls setSource on the result.
        return ResourceList.page(request("GET", "meetings.json", params, null), new MeetingList(), "meetings", "meeting", Meeting.class);
    }

    /** Creates it, or saves it when it has an id; the answer is the server's copy. */
    public Meeting save() throws OnePageException {
        // Same call shape as Deal.save, with "meetings" and "meeting" in place of PATH and KEY.
        return Requests.save(this, "meetings", "meeting", Meeting.class);
    }

    public DeleteResult delete() throws OnePageException {
        // The id must be set, since getId() goes into the path as is; the answer comes from
        // Requests.delete.
        return Requests.delete("meetings/" + getId() + ".json");
    }

    public boolean hasAttachments() {
        // Null and an empty list both give false.
        return attachments != null && !attachments.isEmpty();
    }
}
