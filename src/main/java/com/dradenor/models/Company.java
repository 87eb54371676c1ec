/*
 * Holds one company of the account as a chainable bean and talks to the server's companies
 * resource. byId, save and partial act on the company itself, and static calls list, link and
 * unlink the contacts tied to it. Request paths start from PATH, and bodies and answers wrap a
 * company under KEY. The rule methods read only fields already loaded: dataToLoseWithDeletion
 * reads the texts, address and custom field values, multiContact the stored count, and getContact
 * the stored contact list.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.internal.Paginator;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import com.google.gson.JsonObject;
import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.List;

/**
 * A company of the account, with its contacts, address, custom fields and deal totals.
 */
public class Company extends ApiResource implements Serializable {

    private String name;
    private String description;
    private String phone;
    private String url;
    private Address address;
    /**
     * The list and the count are kept apart: multiContact reads only contactsCount, getContact
     * only this list.
     */
    private ContactList contacts;
    private Integer contactsCount;
    private Integer wonDealsCount;
    private Integer pendingDealsCount;
    private Double totalWonAmount;
    private Double totalPendingAmount;
    private Instant createdAt;
    private Instant modifiedAt;
    /**
     * These Boolean wrappers stay null when absent; isSyncingStatus and isSyncingTags read null as
     * false.
     */
    private Boolean syncingStatus;
    private String syncedStatusId;
    private Boolean syncingTags;
    private List<Tag> syncedTags;
    /**
     * Their string values take part in dataToLoseWithDeletion.
     */
    private List<CustomField> companyFields;
    private List<Deal> pendingDeals;

    /**
     * Narrows the return type to Company so setId can sit in a setter chain.
     */
    @Override
    public Company setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public Company setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Company setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public Company setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Company setUrl(String url) {
        this.url = url;
        return this;
    }

    public Address getAddress() {
        return address;
    }

    public Company setAddress(Address address) {
        this.address = address;
        return this;
    }

    public ContactList getContacts() {
        return contacts;
    }

    public Company setContacts(ContactList contacts) {
        this.contacts = contacts;
        return this;
    }

    public Integer getContactsCount() {
        return contactsCount;
    }

    public Company setContactsCount(Integer contactsCount) {
        this.contactsCount = contactsCount;
        return this;
    }

    public Integer getWonDealsCount() {
        return wonDealsCount;
    }

    public Company setWonDealsCount(Integer wonDealsCount) {
        this.wonDealsCount = wonDealsCount;
        return this;
    }

    public Integer getPendingDealsCount() {
        return pendingDealsCount;
    }

    public Company setPendingDealsCount(Integer pendingDealsCount) {
        this.pendingDealsCount = pendingDealsCount;
        return this;
    }

    public Double getTotalWonAmount() {
        return totalWonAmount;
    }

    public Company setTotalWonAmount(Double totalWonAmount) {
        this.totalWonAmount = totalWonAmount;
        return this;
    }

    public Double getTotalPendingAmount() {
        return totalPendingAmount;
    }

    public Company setTotalPendingAmount(Double totalPendingAmount) {
        this.totalPendingAmount = totalPendingAmount;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public Company setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public Company setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public Boolean getSyncingStatus() {
        return syncingStatus;
    }

    public boolean isSyncingStatus() {
        return syncingStatus != null && syncingStatus;
    }

    public Company setSyncingStatus(Boolean syncingStatus) {
        this.syncingStatus = syncingStatus;
        return this;
    }

    public String getSyncedStatusId() {
        return syncedStatusId;
    }

    public Company setSyncedStatusId(String syncedStatusId) {
        this.syncedStatusId = syncedStatusId;
        return this;
    }

    public Boolean getSyncingTags() {
        return syncingTags;
    }

    public boolean isSyncingTags() {
        return syncingTags != null && syncingTags;
    }

    public Company setSyncingTags(Boolean syncingTags) {
        this.syncingTags = syncingTags;
        return this;
    }

    public List<Tag> getSyncedTags() {
        return syncedTags;
    }

    public Company setSyncedTags(List<Tag> syncedTags) {
        this.syncedTags = syncedTags;
        return this;
    }

    public List<CustomField> getCompanyFields() {
        return companyFields;
    }

    public Company setCompanyFields(List<CustomField> companyFields) {
        this.companyFields = companyFields;
        return this;
    }

    public List<Deal> getPendingDeals() {
        return pendingDeals;
    }

    public Company setPendingDeals(List<Deal> pendingDeals) {
        this.pendingDeals = pendingDeals;
        return this;
    }

    /**
     * PATH begins every companies URL built below, and KEY names the object that wraps a company
     * in request bodies and answers.
     */
    static final String PATH = "companies";
    static final String KEY = "company";

    // ---- network

    public static Company byId(String id) throws OnePageException {
        // The id goes into the path as given; the answer's company object is read as a Company.
        return Requests.get(PATH + "/" + id + ".json", KEY, Company.class);
    }

    /** Creates the company, or saves it when it has an id. */
    public Company save() throws OnePageException {
        return Requests.save(this, PATH, KEY, Company.class);
    }

    /** Saves only the fields that newValues has. */
    public Company partial(Company newValues) throws OnePageException {
        JsonObject fields = BaseSerializer.toJsonTree(newValues).getAsJsonObject();
        // Dropping id leaves this object's getId() in the path as the only thing naming the
        // company to change; any id that newValues holds is not sent.
        fields.remove("id");
        // The fields go under KEY, and the answer under KEY is read back as a new Company; this
        // object's own fields are not changed here.
        return BaseSerializer.item(request("PATCH", PATH + "/" + getId() + ".json", null, BaseSerializer.wrap(KEY, fields)), KEY, Company.class);
    }

    /** The first page of the contacts linked with the company, and which contact each was linked with. */
    public static LinkedContactList getLinkedContacts(String companyId) throws OnePageException {
        // A new Paginator asks for the first page through the paginated form.
        return getLinkedContacts(companyId, new Paginator());
    }

    public static LinkedContactList getLinkedContacts(String companyId, Paginator paginator) throws OnePageException {
        // One request answers for both lists: its contacts array and its links array are read from
        // the same data.
        JsonObject data = request("GET", PATH + "/" + companyId + "/contacts.json", Query.params(paginator), null);
        ContactList contacts = new ContactList(BaseSerializer.items(data, "contacts", Contact.KEY, Contact.class));
        // The paginator from the answer is set on the contact list first, because the next line
        // takes the LinkedContactList's paginator from there.
        contacts.setPaginator(BaseSerializer.paginator(data));
        // Links are read with linked_contact as the item key, beside the contacts read under
        // Contact.KEY.
        return new LinkedContactList().setContacts(contacts).setPaginator(contacts.getPaginator())
                .setLinks(BaseSerializer.items(data, "links", "linked_contact", LinkedContact.class));
    }

    /** Links the contact with the company, in place of the previous contact (or none). */
    public static LinkedContact linkContact(String companyId, String contactId, String previousContactId) throws OnePageException {
        JsonObject body = new JsonObject();
        body.addProperty("contact_id", contactId);
        // With a null previousContactId, Gson's addProperty stores a JSON null, so the key is
        // still in the body.
        body.addProperty("previous_contact_id", previousContactId);
        // The answer's linked_contact object is read as a LinkedContact.
        return BaseSerializer.item(request("POST", PATH + "/" + companyId + "/link_contact.json", null, body), "linked_contact", LinkedContact.class);
    }

    /** Unlinks the contact from the company; the result's id is the unlinked contact's. */
    public static DeleteResult unlinkContact(String companyId, String contactId) throws OnePageException {
        JsonObject body = new JsonObject();
        body.addProperty("contact_id", contactId);
        // The server answers with the unlinked contact under Contact.KEY.
        Contact contact = BaseSerializer.item(request("POST", PATH + "/" + companyId + "/unlink_contact.json", null, body),
                Contact.KEY, Contact.class);
        // When a contact came back, the result holds its id and true; when none did, it holds null
        // and false.
        return new DeleteResult(contact == null ? null : contact.getId(), contact != null);
    }

    // ---- rules

    /** Deleting the company would lose what it holds beyond its name: a description, phone, web site, address or field values. */
    public boolean dataToLoseWithDeletion() {
        // The flag starts false, and the |= in the loop keeps it true once any field has a value.
        boolean fields = false;
        if (companyFields != null) {
            for (CustomField field : companyFields) {
                // A field counts only when its value and string value are non-null and non-empty;
                // unlike the texts below, this check does not trim, so a string of spaces counts.
                fields |= field.getValue() != null && field.getValue().getStringValue() != null
                        && !field.getValue().getStringValue().isEmpty();
            }
        }
        // Example: a company with only a name and an address whose city is "Oslo" gives true
        // through address.isValid(); with no address, blank or null texts and no field values it
        // gives false.
        return notEmpty(description) || notEmpty(phone) || notEmpty(url) || (address != null && address.isValid()) || fields;
    }

    private static boolean notEmpty(String text) {
        // Text is trimmed first, so "   " counts as empty just like null.
        return text != null && !text.trim().isEmpty();
    }

    /** More than one contact works at the company. */
    public boolean multiContact() {
        // A null count gives false; a count of 1 gives false and 2 gives true.
        return contactsCount != null && contactsCount > 1;
    }

    /** The first of the company's contacts. */
    public Contact getContact() {
        // Null for a missing or empty list; otherwise element 0, in the order the list holds.
        return contacts == null || contacts.isEmpty() ? null : contacts.get(0);
    }
}
