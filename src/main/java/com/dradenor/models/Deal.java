/*
 * Holds one deal as its API fields, with setters that return the same object for chaining. byId
 * and list build request paths from PATH. list adds the kind and id and an optional status to the
 * paginator's query before DealList.fetch runs it, while save, partial and delete act on the
 * deal's own id. The rule methods read only fields and treat null flags, counts and lists as false
 * or absent; the two with-items getters fall back to the plain amount and cost.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Commission;
import com.dradenor.models.internal.DealStage;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.internal.Paginator;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A deal with a contact: amount (per month for a multi-month deal), cost, commission, the pipeline and stage it is at,
 * its status (pending, won, lost) and dates, its items, custom fields, attachments and related notes.
 */
public class Deal extends ApiResource implements Serializable {

    private String name;
    private String text;
    private String author;
    /**
     * This is per month when months is above 1 (see isMulti); amountWithItems() falls back to it
     * when no item total was set.
     */
    private Double amount;
    private Double cost;
    private Double margin;
    private Double totalAmount;
    private Double totalCost;
    private Double commission;
    private Double commissionPercentage;
    private Commission.Base commissionBase;
    /**
     * hasCommission counts null and Commission.Type.NONE alike as no commission, so either one
     * turns commission off for the rule checks.
     */
    private Commission.Type commissionType;
    private String contactId;
    private String ownerId;
    private String pipelineId;
    private String reasonLostId;
    /**
     * isPending and isClosed compare it by equals against the DealStage constants; a null or
     * unknown status makes both return false.
     */
    private String status;
    private Integer stage;
    /**
     * Null, 0 and 1 all count as a single payment in isMulti; only 2 and up make the deal
     * multi-month.
     */
    private Integer months;
    private LocalDate date;
    private LocalDate closeDate;
    private LocalDate expectedCloseDate;
    private Instant createdAt;
    private Instant modifiedAt;
    /**
     * The server's flag, read through hasDealItemsReadOnly; it is kept apart from dealItems, so
     * hasDealItems() can be true while dealItems is null.
     */
    private Boolean hasDealItems;
    private Boolean hasRelatedNotes;
    /**
     * Starts as an empty ContactInfo, so getContactInfo on a new deal gives an object with null
     * names rather than null; setContactInfo(null) does set it to null.
     */
    private ContactInfo contactInfo = new ContactInfo();
    private List<CustomField> dealFields;
    private List<DealItem> dealItems;
    /**
     * Null until set; hasAttachments treats null and an empty list the same.
     */
    private List<Attachment> attachments;
    /**
     * These are plain strings, not Attachment objects, held apart from attachments; hasAttachments
     * does not look at them.
     */
    private List<String> deletedAttachments;
    private List<Note> relatedNotes;
    /**
     * Maps a string key to an Integer stage, the same type as stage; null until set.
     */
    private Map<String, Integer> previousPipelineStages;
    /**
     * It has no get-prefixed getter: amountWithItems() reads this and returns amount when it is
     * null, and costWithItems mirrors that for cost.
     */
    private Double amountWithItems;
    private Double costWithItems;

    /**
     * Narrows the return type to Deal so chains such as new Deal().setId(id).setName(name) keep
     * the Deal setters.
     */
    @Override
    public Deal setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public Deal setName(String name) {
        this.name = name;
        return this;
    }

    public String getText() {
        return text;
    }

    public Deal setText(String text) {
        this.text = text;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public Deal setAuthor(String author) {
        this.author = author;
        return this;
    }

    public Double getAmount() {
        return amount;
    }

    public Deal setAmount(Double amount) {
        this.amount = amount;
        return this;
    }

    public Double getCost() {
        return cost;
    }

    public Deal setCost(Double cost) {
        this.cost = cost;
        return this;
    }

    public Double getMargin() {
        return margin;
    }

    public Deal setMargin(Double margin) {
        this.margin = margin;
        return this;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Deal setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public Double getTotalCost() {
        return totalCost;
    }

    public Deal setTotalCost(Double totalCost) {
        this.totalCost = totalCost;
        return this;
    }

    public Double getCommission() {
        return commission;
    }

    public Deal setCommission(Double commission) {
        this.commission = commission;
        return this;
    }

    public Double getCommissionPercentage() {
        return commissionPercentage;
    }

    public Deal setCommissionPercentage(Double commissionPercentage) {
        this.commissionPercentage = commissionPercentage;
        return this;
    }

    public Commission.Base getCommissionBase() {
        return commissionBase;
    }

    public Deal setCommissionBase(Commission.Base commissionBase) {
        this.commissionBase = commissionBase;
        return this;
    }

    public Commission.Type getCommissionType() {
        return commissionType;
    }

    public Deal setCommissionType(Commission.Type commissionType) {
        this.commissionType = commissionType;
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public Deal setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public Deal setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    public String getPipelineId() {
        return pipelineId;
    }

    public Deal setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
        return this;
    }

    public String getReasonLostId() {
        return reasonLostId;
    }

    public Deal setReasonLostId(String reasonLostId) {
        this.reasonLostId = reasonLostId;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public Deal setStatus(String status) {
        this.status = status;
        return this;
    }

    public Integer getStage() {
        return stage;
    }

    public Deal setStage(Integer stage) {
        this.stage = stage;
        return this;
    }

    public Integer getMonths() {
        return months;
    }

    public Deal setMonths(Integer months) {
        this.months = months;
        return this;
    }

    public LocalDate getDate() {
        return date;
    }

    public Deal setDate(LocalDate date) {
        this.date = date;
        return this;
    }

    public LocalDate getCloseDate() {
        return closeDate;
    }

    public Deal setCloseDate(LocalDate closeDate) {
        this.closeDate = closeDate;
        return this;
    }

    public LocalDate getExpectedCloseDate() {
        return expectedCloseDate;
    }

    public Deal setExpectedCloseDate(LocalDate expectedCloseDate) {
        this.expectedCloseDate = expectedCloseDate;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public Deal setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public Deal setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public Boolean getHasDealItems() {
        return hasDealItems;
    }

    public Deal setHasDealItems(Boolean hasDealItems) {
        this.hasDealItems = hasDealItems;
        return this;
    }

    public Boolean getHasRelatedNotes() {
        return hasRelatedNotes;
    }

    public Deal setHasRelatedNotes(Boolean hasRelatedNotes) {
        this.hasRelatedNotes = hasRelatedNotes;
        return this;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public Deal setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
        return this;
    }

    public List<CustomField> getDealFields() {
        return dealFields;
    }

    public Deal setDealFields(List<CustomField> dealFields) {
        this.dealFields = dealFields;
        return this;
    }

    public List<DealItem> getDealItems() {
        return dealItems;
    }

    public Deal setDealItems(List<DealItem> dealItems) {
        this.dealItems = dealItems;
        return this;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Deal setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
        return this;
    }

    public boolean hasAttachments() {
        // The null check comes first, so a deal with no attachments list answers false instead of
        // throwing.
        return attachments != null && !attachments.isEmpty();
    }

    public List<String> getDeletedAttachments() {
        return deletedAttachments;
    }

    public Deal setDeletedAttachments(List<String> deletedAttachments) {
        this.deletedAttachments = deletedAttachments;
        return this;
    }

    public List<Note> getRelatedNotes() {
        return relatedNotes;
    }

    public Deal setRelatedNotes(List<Note> relatedNotes) {
        this.relatedNotes = relatedNotes;
        return this;
    }

    public Map<String, Integer> getPreviousPipelineStages() {
        return previousPipelineStages;
    }

    public Deal setPreviousPipelineStages(Map<String, Integer> previousPipelineStages) {
        this.previousPipelineStages = previousPipelineStages;
        return this;
    }

    /**
     * Only read through amountWithItems(); passing null makes that method fall back to amount
     * again.
     */
    public Deal setAmountWithItems(Double amountWithItems) {
        this.amountWithItems = amountWithItems;
        return this;
    }

    public Deal setCostWithItems(Double costWithItems) {
        this.costWithItems = costWithItems;
        return this;
    }

    /**
     * Package-private path and JSON key: byId("42") asks for "deals/42.json" and list uses
     * "deals.json"; KEY names the wrapper around the deal in requests and answers.
     */
    static final String PATH = "deals";
    static final String KEY = "deal";

    /** The contact and company names that a deal shows. */
    public static class ContactInfo implements Serializable {

        private String contactName;
        private String company;

        public String getContactName() {
            return contactName;
        }

        public ContactInfo setContactName(String contactName) {
            this.contactName = contactName;
            return this;
        }

        public String getCompany() {
            return company;
        }

        public ContactInfo setCompany(String company) {
            this.company = company;
            return this;
        }
    }

    // ---- network

    public static Deal byId(String id) throws OnePageException {
        return Requests.get(PATH + "/" + id + ".json", KEY, Deal.class);
    }

    /** The first page of the deals of a contact or a company (kind "contact" or "company") with the status. */
    public static DealList list(String kind, String id, String status) throws OnePageException {
        // A fresh Paginator stands for the first page; the other overload does the work.
        return list(kind, id, new Paginator(), status);
    }

    public static DealList list(String kind, String id, Paginator paginator, String status) throws OnePageException {
        // Starts from the paginator's query, then adds the owner filter and the optional status.
        Map<String, Object> params = Query.params(paginator);
        // The key is built from kind, so "contact" gives contact_id and "company" gives
        // company_id; any other kind is sent unchanged under its own _id key.
        params.put(kind + "_id", id);
        // A null status leaves the status key out of the query rather than sending an empty value.
        if (status != null) {
            params.put("status", status);
        }
        return DealList.fetch(PATH + ".json", params);
    }

    /** Creates the deal, or saves it when it has an id. */
    public Deal save() throws OnePageException {
        // Hands the whole deal, PATH and KEY to Requests.save and returns the Deal it gives back.
        return Requests.save(this, PATH, KEY, Deal.class);
    }

    /** Saves the fields that the deal has. */
    public Deal partial() throws OnePageException {
        // Wraps the deal under KEY with BaseSerializer.wrap, sends it as a PATCH to
        // deals/<id>.json, and reads the KEY item of the answer into a new Deal. The id must be
        // set first, since it goes into the path as is.
        return BaseSerializer.item(request("PATCH", PATH + "/" + getId() + ".json", null, BaseSerializer.wrap(KEY, this)), KEY, Deal.class);
    }

    public DeleteResult delete() throws OnePageException {
        // Sends DELETE to the deal's own path with no query or body and lets Contact.deleted turn
        // the answer into a DeleteResult.
        return Contact.deleted(request("DELETE", PATH + "/" + getId() + ".json", null, null));
    }

    // ---- rules

    public boolean isPending() {
        // Calling equals on the constant keeps a null status from throwing.
        return DealStage.PENDING.equals(status);
    }

    /** Won or lost. */
    public boolean isClosed() {
        // A pending or null status gives false here, so isPending and isClosed can both be false
        // at once.
        return DealStage.WON.equals(status) || DealStage.LOST.equals(status);
    }

    /** Paid monthly over more than one month. */
    public boolean isMulti() {
        // Checks for null before unboxing: months 3 gives true, while 1 or null gives false.
        return months != null && months > 1;
    }

    public boolean hasCommission() {
        return commissionType != null && commissionType != Commission.Type.NONE;
    }

    /** The server says the deal has items, or items are on it. */
    public boolean hasDealItems() {
        // Example: the flag null and two items in dealItems gives true; the flag true and
        // dealItems null also gives true.
        return hasDealItemsReadOnly() || (dealItems != null && !dealItems.isEmpty());
    }

    /** The server says the deal has items. */
    public boolean hasDealItemsReadOnly() {
        return hasDealItems != null && hasDealItems;
    }

    /** The amount that the deal's items make, or its amount. */
    public Double amountWithItems() {
        // Example: amountWithItems 250.0 and amount 100.0 gives 250.0; amountWithItems null gives
        // 100.0; both null gives null.
        return amountWithItems != null ? amountWithItems : amount;
    }

    public Double costWithItems() {
        // Same fallback as amountWithItems(), for cost: a null costWithItems returns cost, which
        // may itself be null.
        return costWithItems != null ? costWithItems : cost;
    }
}
