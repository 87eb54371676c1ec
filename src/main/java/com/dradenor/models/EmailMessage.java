/*
 * Holds one synced message with its recipients, tracking data and attachments, plus two enums
 * whose text form is the lower-case constant name. byId and delete address a message under its
 * contact, through a path built from Contact.PATH, the contact id and the message id, so the
 * caller must pass the contact id. The has- and should- checks read only fields and treat null and
 * empty as absent.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * An e-mail to or from a contact, as the account's e-mail sync keeps it.
 */
public class EmailMessage extends ApiResource implements Serializable {

    private Type type;
    private List<String> contactIds;
    private Instant sendTime;
    private String messageId;
    private String sender;
    /**
     * May be null; hasCC and hasBCC check it and each list before reading them.
     */
    private EmailRecipients recipients;
    /**
     * A link to the message's HTML; shouldGetHtmlContent reads it only when htmlContent is blank.
     */
    private String url;
    private String subject;
    private String plainContent;
    private String htmlContent;
    private Status status;
    /**
     * Has three states: true, false or null. getIncoming returns it raw, and isIncoming turns null
     * into false.
     */
    private Boolean incoming;
    private List<Attachment> attachments;
    private EmailTracking emailTracking;

    @Override
    public EmailMessage setId(String id) {
        super.setId(id);
        return this;
    }

    public Type getType() {
        return type;
    }

    public EmailMessage setType(Type type) {
        this.type = type;
        return this;
    }

    public List<String> getContactIds() {
        return contactIds;
    }

    public EmailMessage setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
        return this;
    }

    public Instant getSendTime() {
        return sendTime;
    }

    public EmailMessage setSendTime(Instant sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public String getMessageId() {
        return messageId;
    }

    public EmailMessage setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public String getSender() {
        return sender;
    }

    public EmailMessage setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public EmailRecipients getRecipients() {
        return recipients;
    }

    public EmailMessage setRecipients(EmailRecipients recipients) {
        this.recipients = recipients;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public EmailMessage setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public EmailMessage setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getPlainContent() {
        return plainContent;
    }

    public EmailMessage setPlainContent(String plainContent) {
        this.plainContent = plainContent;
        return this;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public EmailMessage setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public EmailMessage setStatus(Status status) {
        this.status = status;
        return this;
    }

    public Boolean getIncoming() {
        return incoming;
    }

    public boolean isIncoming() {
        return incoming != null && incoming;
    }

    public EmailMessage setIncoming(Boolean incoming) {
        this.incoming = incoming;
        return this;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public EmailMessage setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
        return this;
    }

    public EmailTracking getEmailTracking() {
        return emailTracking;
    }

    public EmailMessage setEmailTracking(EmailTracking emailTracking) {
        this.emailTracking = emailTracking;
        return this;
    }

    /** What kind of message it is. The text form is the lower-case name. */
    public enum Type {
        EMAIL, SMS, OTHER;

        /** The name, case ignored; null or an unknown name gives null. */
        public static Type fromString(String text) {
            return BaseSerializer.constant(Type.class, text);
        }

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the result fixed: under a Turkish default locale a plain
            // toLowerCase would turn EMAIL into a dotless-i form.
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /** Where the message is. The text form is the lower-case name. */
    public enum Status {
        SENT, DELIVERED, FAILED, PENDING, RECEIVED;

        /** The name, case ignored; null or an unknown name gives null. */
        public static Status fromString(String text) {
            return BaseSerializer.constant(Status.class, text);
        }

        @Override
        public String toString() {
            // Same fixed-locale lower-casing as Type: DELIVERED gives "delivered".
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    public static EmailMessage byId(String contactId, String id) throws OnePageException {
        // GETs the contact-scoped path and reads the "email_message" item of the answer into an
        // EmailMessage.
        return BaseSerializer.item(request("GET", path(contactId, id), null, null), "email_message", EmailMessage.class);
    }

    public DeleteResult delete(String contactId) throws OnePageException {
        // Needs the message's own id set and the contact id from the caller, since both go into
        // the path.
        return Requests.delete(path(contactId, getId()));
    }

    private static String path(String contactId, String id) {
        // Example: contact "c1" and message "m7" give Contact.PATH followed by
        // "/c1/email_messages/m7.json"; both ids go in unchecked.
        return Contact.PATH + "/" + contactId + "/email_messages/" + id + ".json";
    }

    public boolean hasHtmlContent() {
        // trim makes whitespace-only HTML count as none: "  " gives false.
        return htmlContent != null && !htmlContent.trim().isEmpty();
    }

    /** The HTML text is fetched separately when the message has a link to it but no text yet. */
    public boolean shouldGetHtmlContent() {
        // Example: htmlContent "  " with url set gives true. htmlContent present gives false
        // whatever url holds, and a null or empty url gives false.
        return !hasHtmlContent() && url != null && !url.isEmpty();
    }

    public boolean hasCC() {
        // Checks recipients, then the cc list, then its size, so a missing object or list answers
        // false instead of throwing.
        return recipients != null && recipients.getCc() != null && !recipients.getCc().isEmpty();
    }

    public boolean hasBCC() {
        return recipients != null && recipients.getBcc() != null && !recipients.getBcc().isEmpty();
    }

    /** Sent messages whose openings are tracked. */
    public boolean hasTracking() {
        // A tracking object with an incoming flag of null or false gives true; a flag of true
        // gives false even with tracking present.
        return emailTracking != null && !isIncoming();
    }
}
