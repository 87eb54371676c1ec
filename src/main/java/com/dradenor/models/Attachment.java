package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.internal.S3FileReference;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import com.google.gson.JsonObject;
import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.Locale;

/**
 * A file attached to a note, call, meeting, deal or e-mail, kept by a storage provider.
 */
public class Attachment extends ApiResource implements Serializable {

    private String filename;
    private String url;
    private Long size;
    private Provider provider;
    private Instant expiresAt;
    private String referenceId;
    private ReferenceType referenceType;
    private Boolean pinned;
    private String path;
    private boolean selected;

    @Override
    public Attachment setId(String id) {
        super.setId(id);
        return this;
    }

    public String getFilename() {
        return filename;
    }

    public Attachment setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Attachment setUrl(String url) {
        this.url = url;
        return this;
    }

    public Long getSize() {
        return size;
    }

    public Attachment setSize(Long size) {
        this.size = size;
        return this;
    }

    public Provider getProvider() {
        return provider;
    }

    public Attachment setProvider(Provider provider) {
        this.provider = provider;
        return this;
    }

    public Instant getExpiresAt() {
        return expiresAt;
    }

    public Attachment setExpiresAt(Instant expiresAt) {
        this.expiresAt = expiresAt;
        return this;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Attachment setReferenceId(String referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    public ReferenceType getReferenceType() {
        return referenceType;
    }

    public Attachment setReferenceType(ReferenceType referenceType) {
        this.referenceType = referenceType;
        return this;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public boolean isPinned() {
        return pinned != null && pinned;
    }

    public Attachment setPinned(Boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    /** The local file of an attachment picked on this device and not yet saved. */
    public String getPath() {
        return path;
    }

    public Attachment setPath(String path) {
        this.path = path;
        return this;
    }

    /** Picked on this device while composing, not yet saved with its note, call, meeting or deal. */
    public boolean isSelected() {
        return selected;
    }

    public Attachment setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /** Where the file is kept. The text form is the lower-case name. */
    public enum Provider {
        AMAZON, DRIVE, DROPBOX, EVERNOTE;

        /** The name, case ignored; null or an unknown name gives null. */
        public static Provider fromString(String text) {
            return BaseSerializer.constant(Provider.class, text);
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /** What the file is attached to. The text form is the lower-case name. */
    public enum ReferenceType {
        NOTE, CALL, MEETING, DEAL, EMAIL, OTHER;

        /** The name, case ignored; null or an unknown name gives null. */
        public static ReferenceType fromString(String text) {
            return BaseSerializer.constant(ReferenceType.class, text);
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    public Attachment() {
    }

    public Attachment(Note note) {
        this(note.getId(), ReferenceType.NOTE);
    }

    public Attachment(Call call) {
        this(call.getId(), ReferenceType.CALL);
    }

    public Attachment(Meeting meeting) {
        this(meeting.getId(), ReferenceType.MEETING);
    }

    public Attachment(Deal deal) {
        this(deal.getId(), ReferenceType.DEAL);
    }

    private Attachment(String referenceId, ReferenceType referenceType) {
        this.referenceId = referenceId;
        this.referenceType = referenceType;
    }

    /** The part of the file name after its last dot, or "". */
    public String getFileExtension() {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot + 1);
    }

    /** Records a file uploaded to the contact's storage as this attachment. */
    public Attachment save(String contactId, S3FileReference file) throws OnePageException {
        JsonObject attachment = BaseSerializer.toJsonTree(this).getAsJsonObject();
        attachment.addProperty("contact_id", contactId);
        attachment.addProperty("key", file.getKey());
        attachment.addProperty("filename", file.getName());
        attachment.addProperty("size", file.getSize());
        attachment.addProperty("url", file.getUrl());
        attachment.addProperty("storage_provider", Provider.AMAZON.toString());
        if (referenceId != null) {
            attachment.addProperty("reference_id", referenceId);
            attachment.addProperty("reference_type", String.valueOf(referenceType));
        }
        JsonObject body = new JsonObject();
        body.add("attachment", attachment);
        return BaseSerializer.item(request("POST", "attachments.json", null, body), "attachment", Attachment.class);
    }

    public DeleteResult delete() throws OnePageException {
        return Requests.delete("attachments/" + getId() + ".json");
    }
}
