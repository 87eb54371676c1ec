/*
 * Models a contact as a mutable bean whose setters return the object so calls chain, and talks to
 * the server under the contacts path. Most network methods build a path from PATH and the id. They
 * send a JSON body when they have one, wrapped under the contact key when it carries contact
 * fields. They return a new Contact that ContactSerializer parses from the answer's contact
 * member. Listings go through list, which ContactList.fetchPage also calls, and deletions go
 * through deleted. visibleTo, getFullName, getAddress and setAddress work only on the fields held
 * and make no request.
 */
package com.dradenor.models;

import com.google.gson.JsonObject;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.CloseSalesCycle;
import com.dradenor.models.internal.DeleteResult;
import com.dradenor.models.internal.SalesCycleClosure;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.models.serializers.ContactSerializer;
import com.dradenor.net.ApiResource;

import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A contact of the account: a person (or a company's contact) with its phones, e-mails, web sites,
 * addresses, custom fields and tags, its next actions, and the deals, notes, calls and meetings that
 * come with it. Its JSON is ContactCompat's (ContactSerializer).
 */
public class Contact extends ApiResource implements Serializable {

    /**
     * Path segment of every request here and, with .json added, the list path; for an id of abc
     * the contact path is contacts/abc.json.
     */
    static final String PATH = "contacts";
    /**
     * Key that wraps the contact object in request bodies and in answers.
     */
    static final String KEY = "contact";

    private String title;
    private String firstName;
    private String lastName;
    private String jobTitle;
    private Boolean starred;
    private String companyId;
    private String companyName;
    private Integer companySize;
    private List<Url> urls;
    private List<Phone> phones;
    private List<Email> emails;
    private List<Address> addresses;
    private String status;
    private String statusId;
    private List<Tag> tags;
    private String leadSourceId;
    private String background;
    private String ownerId;
    private List<CustomField> customFields;
    private Boolean emailSyncAvailable;
    private Boolean emailSyncEnabled;
    private Boolean enhanceable;
    private String photoUrl;
    private String letter;
    private Boolean hasPendingDeal;
    private Double totalPending;
    private Map<String, SalesCycleClosure> salesClosedFor;
    private Instant createdAt;
    private Instant modifiedAt;
    private String imageData;
    private String googleId;
    private String googleAccountEmail;
    /**
     * Starts at -1 rather than null, so an unset number reads as -1.
     */
    private Integer intId = -1;
    private String type;
    private String callPhoneNumber;
    private String linkedWithName;
    private Action nextAction;
    private Action mostUrgentAction;
    private List<Action> actions;
    private List<Action> nextActions;
    private List<Deal> deals;
    private List<Note> notes;
    private List<Call> calls;
    private List<Meeting> meetings;
    private Company company;

    /**
     * Narrows the return type so the id can be set in a chain of setters.
     */
    @Override
    public Contact setId(String id) {
        super.setId(id);
        return this;
    }

    // ---- network

    public static Contact byId(String id) throws OnePageException {
        // GETs contacts/{id}.json and parses the member under the contact key of the answer.
        return ContactSerializer.fromJsonObject(request("GET", PATH + "/" + id + ".json", null, null).getAsJsonObject(KEY));
    }

    /** The contacts with the given ids (comma separated). */
    public static ContactList byIds(String ids) throws OnePageException {
        // The ids go through list as a single ids query value, so the answer is one page and the
        // query recorded on it keeps the ids.
        return list(PATH + ".json", java.util.Collections.singletonMap("ids", ids));
    }

    /** One page of contacts from a list path (contacts.json, actions.json ...). */
    static ContactList list(String path, Map<String, ?> params) throws OnePageException {
        // Reads the page with the contacts and contact keys and records path and query on the list
        // with setSource; ContactList.fetchPage also lands here with a later page's query.
        ContactList list = ResourceList.page(request("GET", path, params, null), new ContactList(), "contacts", KEY, Contact.class);
        list.setSource(path, params);
        return list;
    }

    /** Creates the contact, or saves it when it has an id. */
    public Contact save() throws OnePageException {
        // The whole contact is serialized and wrapped under the contact key, unlike partial, which
        // drops members.
        JsonObject body = BaseSerializer.wrap(KEY, ContactSerializer.toJsonTree(this, null));
        // isValid chooses the verb: when it is true, this PUTs to this contact's path
        // (contacts/abc.json for id abc); otherwise it POSTs to contacts.json to create the
        // contact.
        JsonObject data = isValid()
                ? request("PUT", path(""), null, body)
                : request("POST", PATH + ".json", null, body);
        // The result is a new object parsed from the answer, carrying what the server sent back;
        // this object is not updated from it, so callers should keep the returned one.
        return ContactSerializer.fromJsonObject(data.getAsJsonObject(KEY));
    }

    /** Saves only the fields that newValues has. */
    public Contact partial(Contact newValues) throws OnePageException {
        // Only newValues is serialized; this object supplies just the id in the path, so its own
        // fields never reach the server.
        JsonObject fields = ContactSerializer.toJsonTree(newValues, null);
        // With no address list in newValues the address_list member is dropped, so the PATCH body
        // carries none; setAddress(null) gives an empty list, which is still sent.
        if (newValues.getAddresses() == null) {
            fields.remove("address_list");
        }
        // The id never goes in the body; the target comes from this contact's path.
        fields.remove("id");
        return ContactSerializer.fromJsonObject(request("PATCH", path(""), null, BaseSerializer.wrap(KEY, fields)).getAsJsonObject(KEY));
    }

    public DeleteResult delete() throws OnePageException {
        // DELETE on this contact's path; deleted turns the answer into a result.
        return deleted(request("DELETE", path(""), null, null));
    }

    public Contact undoDeletion() throws OnePageException {
        // Like the other verb methods below, this POSTs to contacts/{id}/undo_deletion.json and
        // returns the contact parsed from the answer.
        return verb("POST", "undo_deletion", null);
    }

    public Contact starContact() throws OnePageException {
        return verb("POST", "star", null);
    }

    public Contact unStarContact() throws OnePageException {
        return verb("POST", "unstar", null);
    }

    /** Sets the photo: image is the picture's JPEG as Base64. */
    public Contact addPhoto(String image) throws OnePageException {
        // The body is the bare image member, not wrapped under the contact key.
        JsonObject body = new JsonObject();
        body.addProperty("image", image);
        return verb("POST", "photo", body);
    }

    public DeleteResult deletePhoto() throws OnePageException {
        // DELETE on contacts/{id}/photo.json; the flag handed to DeleteResult is true only when an
        // answer contact came back and isValid holds for it.
        Contact contact = verb("DELETE", "photo", null);
        return new DeleteResult(getId(), contact != null && contact.isValid());
    }

    /** Closes the sales cycle of the contact for the signed-in user, with the closure's comment. */
    public Contact closeSalesCycle(CloseSalesCycle closeSalesCycle) throws OnePageException {
        JsonObject body = new JsonObject();
        // A null closure sends a JSON null comment, since Gson's addProperty stores a null string
        // as JsonNull.
        body.addProperty("comment", closeSalesCycle == null ? null : closeSalesCycle.getComment());
        return verb("POST", "close_sales_cycle", body);
    }

    /** Moves the contact from its old company to the company it now names. */
    public Contact split(String oldCompanyName) throws OnePageException {
        // The whole current contact goes out, with old_company_name added beside its fields before
        // wrapping under the contact key.
        JsonObject fields = ContactSerializer.toJsonTree(this, null);
        fields.addProperty("old_company_name", oldCompanyName);
        return verb("POST", "split", BaseSerializer.wrap(KEY, fields));
    }

    /** Saves the contact to the user's Google contacts; the answer carries its Google id. */
    public Contact saveToGoogle() throws OnePageException {
        // Sends no body; the answer is parsed like the other verbs.
        return verb("POST", "google", null);
    }

    /**
     * Shared by the verb methods: the verb becomes a path segment, e.g. star on id abc gives
     * contacts/abc/star.json, and the contact member of the answer is parsed.
     */
    private Contact verb(String method, String verb, JsonObject body) throws OnePageException {
        return ContactSerializer.fromJsonObject(request(method, path("/" + verb), null, body).getAsJsonObject(KEY));
    }

    /**
     * Builds contacts/{id}{suffix}.json from the current id; an empty suffix gives the contact's
     * own path, and with no id the concatenation writes null in its place.
     */
    private String path(String suffix) {
        return PATH + "/" + getId() + suffix + ".json";
    }

    static DeleteResult deleted(JsonObject data) {
        // Falls back to an empty DeleteResult when parsing yields null, so callers never get null.
        DeleteResult result = BaseSerializer.fromJson(data, DeleteResult.class);
        return result != null ? result : new DeleteResult();
    }

    // ---- rules

    /** Whether the user still sees the contact when the account restricts its users to their own contacts. */
    public boolean visibleTo(boolean accessRestricted, User user) {
        // Visible when access is not restricted, when no user is given, when the user is not
        // restricted, or when the user owns the contact. For example, a restricted account with
        // restricted user u1 and owner u2 gives false. Objects.equals also matches when both ids
        // are null.
        return !accessRestricted || user == null || user.notRestricted() || Objects.equals(ownerId, user.getId());
    }

    public String getFullName() {
        // Trims each part and skips blank ones, putting a space only between two parts: (" Ann ",
        // "Lee") gives "Ann Lee", (null, " Lee") gives "Lee", and two blanks give an empty string.
        StringBuilder name = new StringBuilder();
        if (firstName != null && !firstName.trim().isEmpty()) {
            name.append(firstName.trim());
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    /** The first address. */
    public Address getAddress() {
        // Null for a null or empty list, so callers need not check the list first.
        return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
    }

    /** Makes the address the contact's only one. */
    public Contact setAddress(Address address) {
        // Replaces the whole list with a new one; a null address leaves an empty list, not null,
        // so getAddress then returns null while partial still sends address_list.
        List<Address> list = new java.util.ArrayList<>();
        if (address != null) {
            list.add(address);
        }
        this.addresses = list;
        return this;
    }

    /** The server can enhance the contact with data it finds about it. */
    public boolean isContactEnhanceable() {
        // Treats a null flag as false.
        return enhanceable != null && enhanceable;
    }

    /**
     * Returns the boxed flag as is, so it can be null, unlike isContactEnhanceable.
     */
    public Boolean hasPendingDeal() {
        return hasPendingDeal;
    }

    // ---- fields

    public String getTitle() {
        return title;
    }

    public Contact setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public Contact setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public Contact setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public Contact setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
        return this;
    }

    public Boolean getStarred() {
        return starred;
    }

    /**
     * Returns the boxed value, so null is possible and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean isStarred() {
        return starred;
    }

    public Contact setStarred(Boolean starred) {
        this.starred = starred;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Contact setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Contact setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public Integer getCompanySize() {
        return companySize;
    }

    public Contact setCompanySize(Integer companySize) {
        this.companySize = companySize;
        return this;
    }

    /**
     * List getters return the stored list itself and setters keep the given one, so changes on
     * either side show in this contact.
     */
    public List<Url> getUrls() {
        return urls;
    }

    public Contact setUrls(List<Url> urls) {
        this.urls = urls;
        return this;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public Contact setPhones(List<Phone> phones) {
        this.phones = phones;
        return this;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public Contact setEmails(List<Email> emails) {
        this.emails = emails;
        return this;
    }

    /**
     * Null and empty differ here: partial drops address_list only for null.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    public Contact setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public Contact setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getStatusId() {
        return statusId;
    }

    public Contact setStatusId(String statusId) {
        this.statusId = statusId;
        return this;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Contact setTags(List<Tag> tags) {
        this.tags = tags;
        return this;
    }

    public String getLeadSourceId() {
        return leadSourceId;
    }

    public Contact setLeadSourceId(String leadSourceId) {
        this.leadSourceId = leadSourceId;
        return this;
    }

    public String getBackground() {
        return background;
    }

    public Contact setBackground(String background) {
        this.background = background;
        return this;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public Contact setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public Contact setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
        return this;
    }

    public Boolean getEmailSyncAvailable() {
        return emailSyncAvailable;
    }

    /**
     * Same null caveat as isStarred.
     */
    public Boolean isEmailSyncAvailable() {
        return emailSyncAvailable;
    }

    public Contact setEmailSyncAvailable(Boolean emailSyncAvailable) {
        this.emailSyncAvailable = emailSyncAvailable;
        return this;
    }

    public Boolean getEmailSyncEnabled() {
        return emailSyncEnabled;
    }

    /**
     * Same as getEmailSyncEnabled, boxed and possibly null.
     */
    public Boolean isEmailSyncEnabled() {
        return emailSyncEnabled;
    }

    public Contact setEmailSyncEnabled(Boolean emailSyncEnabled) {
        this.emailSyncEnabled = emailSyncEnabled;
        return this;
    }

    /**
     * The raw flag; isContactEnhanceable gives the null-as-false reading.
     */
    public Boolean getEnhanceable() {
        return enhanceable;
    }

    public Contact setEnhanceable(Boolean enhanceable) {
        this.enhanceable = enhanceable;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public Contact setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public String getLetter() {
        return letter;
    }

    public Contact setLetter(String letter) {
        this.letter = letter;
        return this;
    }

    /**
     * Same value as hasPendingDeal.
     */
    public Boolean getHasPendingDeal() {
        return hasPendingDeal;
    }

    public Contact setHasPendingDeal(Boolean hasPendingDeal) {
        this.hasPendingDeal = hasPendingDeal;
        return this;
    }

    public Double getTotalPending() {
        return totalPending;
    }

    public Contact setTotalPending(Double totalPending) {
        this.totalPending = totalPending;
        return this;
    }

    /**
     * The map is kept by reference, like the lists.
     */
    public Map<String, SalesCycleClosure> getSalesClosedFor() {
        return salesClosedFor;
    }

    public Contact setSalesClosedFor(Map<String, SalesCycleClosure> salesClosedFor) {
        this.salesClosedFor = salesClosedFor;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public Contact setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public Contact setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public String getImageData() {
        return imageData;
    }

    public Contact setImageData(String imageData) {
        this.imageData = imageData;
        return this;
    }

    public String getGoogleId() {
        return googleId;
    }

    public Contact setGoogleId(String googleId) {
        this.googleId = googleId;
        return this;
    }

    public String getGoogleAccountEmail() {
        return googleAccountEmail;
    }

    public Contact setGoogleAccountEmail(String googleAccountEmail) {
        this.googleAccountEmail = googleAccountEmail;
        return this;
    }

    /**
     * Returns -1 when never set, otherwise whatever setIntId last stored, null included.
     */
    public Integer getIntId() {
        return intId;
    }

    public Contact setIntId(Integer intId) {
        this.intId = intId;
        return this;
    }

    public String getType() {
        return type;
    }

    public Contact setType(String type) {
        this.type = type;
        return this;
    }

    public String getCallPhoneNumber() {
        return callPhoneNumber;
    }

    public Contact setCallPhoneNumber(String callPhoneNumber) {
        this.callPhoneNumber = callPhoneNumber;
        return this;
    }

    public String getLinkedWithName() {
        return linkedWithName;
    }

    public Contact setLinkedWithName(String linkedWithName) {
        this.linkedWithName = linkedWithName;
        return this;
    }

    /**
     * nextAction and mostUrgentAction are separate fields; setting one leaves the other as it was.
     */
    public Action getNextAction() {
        return nextAction;
    }

    public Contact setNextAction(Action nextAction) {
        this.nextAction = nextAction;
        return this;
    }

    public Action getMostUrgentAction() {
        return mostUrgentAction;
    }

    public Contact setMostUrgentAction(Action mostUrgentAction) {
        this.mostUrgentAction = mostUrgentAction;
        return this;
    }

    public List<Action> getActions() {
        return actions;
    }

    public Contact setActions(List<Action> actions) {
        this.actions = actions;
        return this;
    }

    /**
     * Held apart from actions; neither list is derived from the other here.
     */
    public List<Action> getNextActions() {
        return nextActions;
    }

    public Contact setNextActions(List<Action> nextActions) {
        this.nextActions = nextActions;
        return this;
    }

    public List<Deal> getDeals() {
        return deals;
    }

    public Contact setDeals(List<Deal> deals) {
        this.deals = deals;
        return this;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public Contact setNotes(List<Note> notes) {
        this.notes = notes;
        return this;
    }

    public List<Call> getCalls() {
        return calls;
    }

    public Contact setCalls(List<Call> calls) {
        this.calls = calls;
        return this;
    }

    public List<Meeting> getMeetings() {
        return meetings;
    }

    public Contact setMeetings(List<Meeting> meetings) {
        this.meetings = meetings;
        return this;
    }

    /**
     * The company object is independent of companyId and companyName; setting it changes neither.
     */
    public Company getCompany() {
        return company;
    }

    public Contact setCompany(Company company) {
        this.company = company;
        return this;
    }
}
