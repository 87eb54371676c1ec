/*
 * Mutable holder for a contact's enhanced details: contact fields, lists of URLs, phones,
 * addresses and emails, a country, and two flags. The full constructor fills everything, while the
 * two-flag constructor leaves every detail field null until the setters fill it. Lists are stored
 * and returned as the same references, so a caller changing a list obtained from a getter changes
 * what this object holds.
 */
package com.dradenor.android.contacts;

import com.dradenor.models.Address;
import com.dradenor.models.Email;
import com.dradenor.models.Phone;
import com.dradenor.models.Url;
import com.dradenor.models.internal.Country;

import java.util.List;

public class ContactEnhancement {

    private String firstName;
    private String lastName;
    private String title;
    private String background;
    private String photoUrl;
    private String companyName;
    private List<Url> urls;
    private List<Phone> phones;
    private List<Address> addresses;
    private List<Email> emails;
    private Country country;

    /**
     * Both flags are primitives, so unlike the detail fields they are never null and are set by
     * either constructor.
     */
    private boolean syncEnhancedData;
    private boolean enhanceable;

    /**
     * Parameter order differs from field order: the two flags come first, and enhanceable is
     * assigned near the end, so callers must pass values in this signature's order.
     */
    public ContactEnhancement(boolean syncEnhancedData, boolean enhanceable, String firstName,
        String lastName, String title, String background, String photoUrl,
        String companyName, List<Url> urls, List<Phone> phones, List<Address> addresses,
        List<Email> emails, Country country) {
        this.syncEnhancedData = syncEnhancedData;
        this.firstName = firstName;
        this.lastName = lastName;
        this.title = title;
        this.background = background;
        this.photoUrl = photoUrl;
        this.companyName = companyName;
        this.urls = urls;
        this.phones = phones;
        this.addresses = addresses;
        this.enhanceable = enhanceable;
        this.emails = emails;
        this.country = country;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public String getBackground() {
        return background;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Country getCountry() {
        return country;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public List<Url> getUrls() {
        return urls;
    }

    public boolean isEnhanceable() {
        return enhanceable;
    }

    public boolean isSyncEnhancedData() {
        return syncEnhancedData;
    }

    /**
     * Setters replace the stored reference outright; passing null clears the field.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setEnhanceable(boolean enhanceable) {
        this.enhanceable = enhanceable;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSyncEnhancedData(boolean syncEnhancedData) {
        this.syncEnhancedData = syncEnhancedData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrls(List<Url> urls) {
        this.urls = urls;
    }

    /**
     * Leaves all names, lists and the country null, so readers of the getters must handle null
     * after this constructor.
     */
    public ContactEnhancement(boolean syncEnhancedData, boolean enhanceable) {
        this.syncEnhancedData = syncEnhancedData;
        this.enhanceable = enhanceable;
    }
}
