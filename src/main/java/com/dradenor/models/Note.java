/*
 * Models a note on a contact and carries the calls that read and write notes on the server. byId
 * and delete build a "notes/<id>.json" path, list turns a Paginator into page and per_page
 * parameters with Query.params, adds contact_id and asks for "notes.json", and save hands the note
 * to Requests.save under "notes". Each setter returns the note itself, so a new note can be built
 * in one chained expression before save is called.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.internal.Paginator;
import com.dradenor.net.ApiResource;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A note on a contact, with its attachments; it may be linked to one of the contact's deals.
 */
public class Note extends ApiResource implements Serializable {

    private String contactId;
    private String text;
    private String author;
    private Instant createdAt;
    private Instant modifiedAt;
    private Instant lastTimeLineUpdate;
    /**
     * Attachments already on the note; hasAttachments reads this list.
     */
    private List<Attachment> attachments;
    /**
     * Ids of attachments to take off the note, kept apart from the attachments list.
     */
    private List<String> deletedAttachments;
    /**
     * Ids of the users to tell about the note.
     */
    private List<String> userIdsToNotify;
    /**
     * A calendar day with no time or zone, unlike the Instant fields above.
     */
    private LocalDate date;
    private String linkedDealId;
    private String linkedDealName;

    /**
     * Narrows the return type to Note so setId can sit in the same chain as the other setters.
     */
    @Override
    public Note setId(String id) {
        super.setId(id);
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public Note setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getText() {
        return text;
    }

    public Note setText(String text) {
        this.text = text;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public Note setAuthor(String author) {
        this.author = author;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public Note setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public Note setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public Instant getLastTimeLineUpdate() {
        return lastTimeLineUpdate;
    }

    public Note setLastTimeLineUpdate(Instant lastTimeLineUpdate) {
        this.lastTimeLineUpdate = lastTimeLineUpdate;
        return this;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Note setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
        return this;
    }

    public List<String> getDeletedAttachments() {
        return deletedAttachments;
    }

    public Note setDeletedAttachments(List<String> deletedAttachments) {
        this.deletedAttachments = deletedAttachments;
        return this;
    }

    public List<String> getUserIdsToNotify() {
        return userIdsToNotify;
    }

    public Note setUserIdsToNotify(List<String> userIdsToNotify) {
        this.userIdsToNotify = userIdsToNotify;
        return this;
    }

    public LocalDate getDate() {
        return date;
    }

    public Note setDate(LocalDate date) {
        this.date = date;
        return this;
    }

    public String getLinkedDealId() {
        return linkedDealId;
    }

    public Note setLinkedDealId(String linkedDealId) {
        this.linkedDealId = linkedDealId;
        return this;
    }

    public String getLinkedDealName() {
        return linkedDealName;
    }

    public Note setLinkedDealName(String linkedDealName) {
        this.linkedDealName = linkedDealName;
        return this;
    }

    // ---- network

    public static Note byId(String id) throws OnePageException {
        // The id is joined into the path unchanged, so a null id yields "notes/null.json".
        return Requests.get("notes/" + id + ".json", "note", Note.class);
    }

    /** The first page of the contact's notes. */
    public static NoteList list(String contactId) throws OnePageException {
        // Query.params falls back to page 1 and Paginator.DEFAULT_PER_PAGE for whichever of the
        // fresh paginator's values are null.
        return list(contactId, new Paginator());
    }

    /** The page of the contact's notes that the paginator names. */
    public static NoteList list(String contactId, Paginator paginator) throws OnePageException {
        // Query.params builds a new map on each call, so adding to it here touches nothing shared.
        Map<String, Object> params = Query.params(paginator);
        // The contact filter is added after the paging keys; a null contactId is still stored,
        // since HashMap takes null values.
        params.put("contact_id", contactId);
        // An empty NoteList goes to ResourceList.page with the list key "notes", the item key
        // "note" and Note.class, and the filled page comes back.
        return ResourceList.page(request("GET", "notes.json", params, null), new NoteList(), "notes", "note", Note.class);
    }

    /** Creates it, or saves it when it has an id; the answer is the server's copy. */
    public Note save() throws OnePageException {
        return Requests.save(this, "notes", "note", Note.class);
    }

    public DeleteResult delete() throws OnePageException {
        // getId() is read when delete runs, so the path uses the note's current id.
        return Requests.delete("notes/" + getId() + ".json");
    }

    public boolean hasAttachments() {
        // A null list and an empty list both give false.
        return attachments != null && !attachments.isEmpty();
    }
}
