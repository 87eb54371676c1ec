/*
 * Models one user of the account together with the calls made on that user's behalf and the rules
 * about what the user may see. login posts the credentials and passes the answer to
 * StartupData.fromJson, which also makes a valid user the signed-in one. The stream, contact,
 * company, pipeline and notification methods build a query map and then delegate to Contact.list,
 * CompanyList.fetch, DealList.fetch or NotificationList.read. The rule methods derive their
 * answers only from accountRole, accountRights and the ids.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Paginator;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A user of the account: the signed-in user (with the auth key that signs its calls and its account) or a team member.
 */
public class User extends ApiResource implements Serializable {

    private String email;
    private String firstName;
    private String lastName;
    private String authKey;
    private String accountType;
    private String accountRole;
    private List<String> accountRights;
    private String bccEmail;
    private String companyName;
    private String countryCode;
    private String photoUrl;
    private Integer allCount;
    private Integer contactsCount;
    private Integer streamCount;
    private Boolean newUser;
    private Integer maxCardScansLimit;
    private Integer currentCardScansNumber;
    private String subscriptionPlanDisplayName;
    private String virtualGroupId;
    /**
     * A new User starts with an empty Account rather than null; getAccount returns null only after
     * setAccount(null).
     */
    private Account account = new Account();

    @Override
    public User setId(String id) {
        super.setId(id);
        return this;
    }

    public String getEmail() {
        return email;
    }

    public User setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public User setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public User setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getAuthKey() {
        return authKey;
    }

    public User setAuthKey(String authKey) {
        this.authKey = authKey;
        return this;
    }

    public String getAccountType() {
        return accountType;
    }

    public User setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public String getAccountRole() {
        return accountRole;
    }

    public User setAccountRole(String accountRole) {
        this.accountRole = accountRole;
        return this;
    }

    public List<String> getAccountRights() {
        return accountRights;
    }

    public User setAccountRights(List<String> accountRights) {
        this.accountRights = accountRights;
        return this;
    }

    public String getBccEmail() {
        return bccEmail;
    }

    public User setBccEmail(String bccEmail) {
        this.bccEmail = bccEmail;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public User setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public User setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public User setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public Integer getAllCount() {
        return allCount;
    }

    public User setAllCount(Integer allCount) {
        this.allCount = allCount;
        return this;
    }

    public Integer getContactsCount() {
        return contactsCount;
    }

    public User setContactsCount(Integer contactsCount) {
        this.contactsCount = contactsCount;
        return this;
    }

    public Integer getStreamCount() {
        return streamCount;
    }

    public User setStreamCount(Integer streamCount) {
        this.streamCount = streamCount;
        return this;
    }

    public Boolean getNewUser() {
        return newUser;
    }

    /**
     * An unknown value (null) counts as false here, while getNewUser still returns the null.
     */
    public boolean isNewUser() {
        return newUser != null && newUser;
    }

    public User setNewUser(Boolean newUser) {
        this.newUser = newUser;
        return this;
    }

    public Integer getMaxCardScansLimit() {
        return maxCardScansLimit;
    }

    public User setMaxCardScansLimit(Integer maxCardScansLimit) {
        this.maxCardScansLimit = maxCardScansLimit;
        return this;
    }

    public Integer getCurrentCardScansNumber() {
        return currentCardScansNumber;
    }

    public User setCurrentCardScansNumber(Integer currentCardScansNumber) {
        this.currentCardScansNumber = currentCardScansNumber;
        return this;
    }

    public String getSubscriptionPlanDisplayName() {
        return subscriptionPlanDisplayName;
    }

    public User setSubscriptionPlanDisplayName(String subscriptionPlanDisplayName) {
        this.subscriptionPlanDisplayName = subscriptionPlanDisplayName;
        return this;
    }

    public String getVirtualGroupId() {
        return virtualGroupId;
    }

    public User setVirtualGroupId(String virtualGroupId) {
        this.virtualGroupId = virtualGroupId;
        return this;
    }

    public Account getAccount() {
        return account;
    }

    public User setAccount(Account account) {
        this.account = account;
        return this;
    }

    /**
     * Package-visible, and used by both actionStream and teamStream, so the two always read the
     * same path.
     */
    static final String STREAM_PATH = "actions.json";
    /**
     * Compared ignoring case in isRestricted.
     */
    private static final String RESTRICTED = "restricted";

    // ---- network

    /** Signs in with e-mail and password; the user carries its auth key and account. */
    public static User login(String username, String password) throws OnePageException {
        // The credentials are sent in the JSON body under the keys "login" and "password".
        JsonObject body = new JsonObject();
        body.addProperty("login", username);
        body.addProperty("password", password);
        // Everything in the startup answer except the user is dropped here. If the answer has no
        // user, the result is null.
        return StartupData.fromJson(request("POST", "startup.json", null, body)).getUser();
    }

    /** The first page of the action stream: contacts with their next actions, the most urgent first. */
    public ContactList actionStream() throws OnePageException {
        // Uses the default query from Query.paramsDefault.
        return actionStream(Query.paramsDefault());
    }

    public ContactList actionStream(Map<String, Object> params) throws OnePageException {
        return Contact.list(STREAM_PATH, params);
    }

    /** The team's action stream. */
    public ContactList teamStream(Map<String, Object> params) throws OnePageException {
        // The map is copied so that the team flag never changes the caller's map. params must not
        // be null, because the HashMap copy constructor throws on null.
        Map<String, Object> query = new HashMap<>(params);
        // This overwrites any "team" value the caller passed.
        query.put("team", true);
        return Contact.list(STREAM_PATH, query);
    }

    /** The first page of the contacts A-Z. */
    public ContactList contacts() throws OnePageException {
        return contacts(Query.paramsDefault());
    }

    public ContactList contacts(Map<String, Object> params) throws OnePageException {
        return Contact.list(Contact.PATH + ".json", params);
    }

    /** The first page of the company's contacts. */
    public ContactList contactsByCompany(String companyId) throws OnePageException {
        return contactsByCompany(new Paginator(), companyId);
    }

    public ContactList contactsByCompany(Paginator paginator, String companyId) throws OnePageException {
        // Query.params builds the query from the paginator. company_id is added after that, so it
        // replaces any key of that name.
        Map<String, Object> params = Query.params(paginator);
        params.put("company_id", companyId);
        return Contact.list(Contact.PATH + ".json", params);
    }

    public CompanyList companies(Map<String, Object> params) throws OnePageException {
        return CompanyList.fetch(Company.PATH + ".json", params);
    }

    /** The pipeline's deals (params filter them, e.g. status=pending). */
    public DealList pipeline(Map<String, Object> params) throws OnePageException {
        return DealList.fetch("pipeline.json", params);
    }

    public DealList pipeline(Map<String, Object> params, Paginator paginator) throws OnePageException {
        // The paginator's entries are put in first and params after them, so on a key that appears
        // in both maps, params' value wins.
        Map<String, Object> query = Query.params(paginator);
        // Unlike teamStream, this method accepts a null params and then sends the paginator's
        // query alone.
        if (params != null) {
            query.putAll(params);
        }
        return pipeline(query);
    }

    /** The first page of the user's notifications. */
    public NotificationList notifications() throws OnePageException {
        // Requests notifications.json directly with the default query and reads the answer through
        // NotificationList.read.
        return NotificationList.read(request("GET", "notifications.json", Query.paramsDefault(), null));
    }

    // ---- rules

    /** Sees only the contacts and deals it owns. */
    public boolean isRestricted() {
        // The role "Restricted" matches in any case. A null role is not restricted, since
        // equalsIgnoreCase(null) returns false.
        return RESTRICTED.equalsIgnoreCase(accountRole);
    }

    public boolean notRestricted() {
        return !isRestricted();
    }

    public boolean hasRight(String right) {
        // A null rights list gives false. The match is exact and case-sensitive, as List.contains
        // uses equals.
        return accountRights != null && accountRights.contains(right);
    }

    /** Can be chosen for the contact: it sees every contact, or owns this one. */
    public boolean isEnabledFor(Contact contact) {
        // For a null contact, only an unrestricted user qualifies. Objects.equals lets the owner
        // id or the user id be null without throwing.
        return notRestricted() || (contact != null && Objects.equals(contact.getOwnerId(), getId()));
    }

    public String getFullName() {
        // A null part counts as empty, and each part is trimmed. For example, first " Ann " and
        // last null give "Ann " joined to "", and the outer trim removes the joining space,
        // leaving "Ann". If both parts are null, the result is "".
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        return (first + " " + last).trim();
    }

    /** The name to show: the full name, or the e-mail address when it has none. */
    public String getSimpleName() {
        String name = getFullName();
        // The e-mail is used only when the full name is empty. With no e-mail either, the result
        // is "".
        return name.isEmpty() && email != null ? email : name;
    }
}
