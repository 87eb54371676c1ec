/*
 * Carries one call with a contact as a chainable bean and reaches the server's calls resource.
 * byId and the two list forms are static, while save and delete act on an instance. Every setter
 * returns the call itself, setId included through its narrowed override, so a new call can be
 * built in one chain before save. The list form without a paginator passes a new Paginator to the
 * other form. That form merges the contact id into the paginator's query parameters and reads the
 * answer into a CallList. delete builds its path from getId(), so it needs a call that already
 * carries the server's id.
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
 * A call with a contact: when, on which number, how it went (its call result) and a text.
 */
public class Call extends ApiResource implements Serializable {

    private String contactId;
    private String text;
    private String author;
    private Instant createdAt;
    private Instant modifiedAt;
    private Instant lastTimeLineUpdate;
    private List<Attachment> attachments;
    private List<String> deletedAttachments;
    private List<String> userIdsToNotify;
    private Instant time;
    private String phoneNumber;
    private String via;
    private String recordingLink;
    private CallResult callResult;

    /**
     * Overrides only to narrow the return type to Call, so setId can start or continue a setter
     * chain.
     */
    @Override
    public Call setId(String id) {
        super.setId(id);
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public Call setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getText() {
        return text;
    }

    public Call setText(String text) {
        this.text = text;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public Call setAuthor(String author) {
        this.author = author;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public Call setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public Call setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public Instant getLastTimeLineUpdate() {
        return lastTimeLineUpdate;
    }

    public Call setLastTimeLineUpdate(Instant lastTimeLineUpdate) {
        this.lastTimeLineUpdate = lastTimeLineUpdate;
        return this;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Call setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
        return this;
    }

    public List<String> getDeletedAttachments() {
        return deletedAttachments;
    }

    public Call setDeletedAttachments(List<String> deletedAttachments) {
        this.deletedAttachments = deletedAttachments;
        return this;
    }

    public List<String> getUserIdsToNotify() {
        return userIdsToNotify;
    }

    public Call setUserIdsToNotify(List<String> userIdsToNotify) {
        this.userIdsToNotify = userIdsToNotify;
        return this;
    }

    public Instant getTime() {
        return time;
    }

    public Call setTime(Instant time) {
        this.time = time;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Call setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getVia() {
        return via;
    }

    public Call setVia(String via) {
        this.via = via;
        return this;
    }

    public String getRecordingLink() {
        return recordingLink;
    }

    public Call setRecordingLink(String recordingLink) {
        this.recordingLink = recordingLink;
        return this;
    }

    public CallResult getCallResult() {
        return callResult;
    }

    public Call setCallResult(CallResult callResult) {
        this.callResult = callResult;
        return this;
    }

    // ---- network

    public static Call byId(String id) throws OnePageException {
        // The id goes into the path as given, and the answer's call object is read as a Call.
        return Requests.get("calls/" + id + ".json", "call", Call.class);
    }

    /** The first page of the contact's calls. */
    public static CallList list(String contactId) throws OnePageException {
        // Delegates with a new Paginator, so both list forms share one request path.
        return list(contactId, new Paginator());
    }

    /** The page of the contact's calls that the paginator names. */
    public static CallList list(String contactId, Paginator paginator) throws OnePageException {
        // contact_id is put into the same map that Query.params built from the paginator, so one
        // query carries both the page and the contact.
        Map<String, Object> params = Query.params(paginator);
        params.put("contact_id", contactId);
        // A new, empty CallList is handed in and filled from the answer's calls array, with call
        // as the item key and Call as the item type.
        return ResourceList.page(request("GET", "calls.json", params, null), new CallList(), "calls", "call", Call.class);
    }

    /** Creates it, or saves it when it has an id; the answer is the server's copy. */
    public Call save() throws OnePageException {
        // Passes the calls path, the call key and Call.class to Requests.save, which makes the
        // choice between creating and saving.
        return Requests.save(this, "calls", "call", Call.class);
    }

    public DeleteResult delete() throws OnePageException {
        // The path is built from getId(), so the call must already carry the server's id.
        return Requests.delete("calls/" + getId() + ".json");
    }

    /**
     * A null list and an empty list both give false, so callers need no null check of their own.
     */
    public boolean hasAttachments() {
        return attachments != null && !attachments.isEmpty();
    }
}
