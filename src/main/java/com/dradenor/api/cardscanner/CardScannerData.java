/*
 * Holds one scanned card's contact details as Gson reads them from JSON. Each field is filled from
 * the key named in its @SerializedName, and the setters let code build or change an instance by
 * hand. The multi-valued parts (addresses, emails, jobs, phones and websites) are lists of
 * separate card types, so one card can carry several of each. The getters return the stored list
 * itself, so a caller that changes it changes this object.
 */
package com.dradenor.api.cardscanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable only works at run time if every list and element object held here is
 * serializable too; otherwise writing an instance throws NotSerializableException.
 */
public class CardScannerData implements Serializable {

    /**
     * A key absent from the JSON leaves its field null, so callers of any getter here must handle
     * null rather than expect an empty string or empty list.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("middleName")
    private String middleName;

    @SerializedName("language")
    private String language;

    @SerializedName("message")
    private String message;

    @SerializedName("notes")
    private String notes;

    @SerializedName("addresses")
    private List<CardAddress> addresses;

    @SerializedName("emails")
    private List<CardEmail> emails;

    @SerializedName("jobs")
    private List<CardJob> jobs;

    @SerializedName("phones")
    private List<CardPhone> phones;

    @SerializedName("websites")
    private List<CardWebsite> websites;


    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLanguage() {
        return language;
    }

    public String getMessage() {
        return message;
    }

    public List<CardAddress> getAddresses() {
        return addresses;
    }

    public List<CardEmail> getEmails() {
        return emails;
    }

    public List<CardJob> getJobs() {
        return jobs;
    }

    public List<CardPhone> getPhones() {
        return phones;
    }

    public List<CardWebsite> getWebsites() {
        return websites;
    }

    public String getNotes() {
        return notes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setAddresses(List<CardAddress> addresses) {
        this.addresses = addresses;
    }

    public void setEmails(List<CardEmail> emails) {
        this.emails = emails;
    }

    public void setJobs(List<CardJob> jobs) {
        this.jobs = jobs;
    }

    public void setPhones(List<CardPhone> phones) {
        this.phones = phones;
    }

    public void setWebsites(List<CardWebsite> websites) {
        this.websites = websites;
    }

}
