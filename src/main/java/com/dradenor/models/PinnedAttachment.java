/*
 * Models a file pinned to a contact or a company, with where it is stored and what kind of item it
 * was attached to. Provider and ReferenceType read their text through BaseSerializer.constant and
 * print their lower-case names, so "dropbox" maps to DROPBOX and prints back as "dropbox".
 * getFileExtension takes the extension from the file name, and every setter returns the object so
 * calls chain.
 */
package com.dradenor.models;

import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.Locale;

/**
 * An attachment pinned to a contact or a company.
 */
public class PinnedAttachment extends ApiResource implements Serializable {

    private String contactId;
    private String companyId;
    private String filename;
    private String url;
    /**
     * A Long wrapper, so it is null when unset.
     */
    private Long size;
    private Provider provider;
    private Instant expiresAt;
    private String referenceId;
    private ReferenceType referenceType;
    private Boolean pinned;

    @Override
    public PinnedAttachment setId(String id) {
        super.setId(id);
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public PinnedAttachment setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public PinnedAttachment setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getFilename() {
        return filename;
    }

    public PinnedAttachment setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public PinnedAttachment setUrl(String url) {
        this.url = url;
        return this;
    }

    public Long getSize() {
        return size;
    }

    public PinnedAttachment setSize(Long size) {
        this.size = size;
        return this;
    }

    public Provider getProvider() {
        return provider;
    }

    public PinnedAttachment setProvider(Provider provider) {
        this.provider = provider;
        return this;
    }

    public Instant getExpiresAt() {
        return expiresAt;
    }

    public PinnedAttachment setExpiresAt(Instant expiresAt) {
        this.expiresAt = expiresAt;
        return this;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public PinnedAttachment setReferenceId(String referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    public ReferenceType getReferenceType() {
        return referenceType;
    }

    public PinnedAttachment setReferenceType(ReferenceType referenceType) {
        this.referenceType = referenceType;
        return this;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public boolean isPinned() {
        // A null flag counts as not pinned, while getPinned returns the raw value.
        return pinned != null && pinned;
    }

    public PinnedAttachment setPinned(Boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    /** Where the file is kept. The text form is the lower-case name. */
    public enum Provider {
        /**
         * Text conversion uses only the names, so reordering these constants changes their
         * ordinals but not their text form.
         */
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
            // The same fixed locale as Provider, so EMAIL prints as "email" on any device.
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /** The part of the file name after its last dot, or "". */
    public String getFileExtension() {
        // A null file name is treated as having no dot.
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        // "report.final.pdf" gives "pdf", "archive" gives "", and a name ending in a dot, such as
        // "a.", also gives "".
        return dot < 0 ? "" : filename.substring(dot + 1);
    }
}
