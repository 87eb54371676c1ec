/*
 * Holds the account's settings as nullable fields, read through plain getters and written through
 * fluent setters. Most Boolean flags also have a primitive accessor (isX, shouldShowX, hasX or a
 * bare-name method) that turns null into false through isTrue, so callers can test a flag the
 * server left out without a null check. numberPipelines() falls back on the size of the pipelines
 * list when no count is given.
 */
package com.dradenor.models.internal;

import com.dradenor.models.Pipeline;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The account's settings: currency, number and date formats, pipelines, and what the screens show.
 */
public class Settings implements Serializable {

    /**
     * The currency and its symbol are kept as given; nothing here derives one from the other.
     */
    private String currency;
    private String currencySymbol;
    private String dateFormat;
    private String defaultPipelineId;
    private String defaultPipelineName;
    private String defaultView;
    /**
     * Delimiter and separator are stored as plain strings; nothing in this class formats numbers
     * with them.
     */
    private String delimiter;
    private String separator;
    private Integer listingSize;
    private Boolean militaryTime;
    /**
     * A single string, not a list; this class does not parse it.
     */
    private String notWorkingDays;
    /**
     * Left nullable on purpose: numberPipelines() treats null as "count the pipelines list
     * instead".
     */
    private Integer numberPipelines;
    private Boolean multiplePipelines;
    private Boolean productListBetaEnabled;
    private Boolean reasonLostEnabled;
    private Boolean showCompanyAddress;
    private Boolean showCompanyDescription;
    private Boolean showCompanyFieldsWithContact;
    private Boolean showCompanyPhone;
    /**
     * The explicit name fixes the JSON key as "show_company_url" under any Gson naming policy; an
     * underscore policy would otherwise split the upper-case URL letter by letter into a different
     * key.
     */
    @SerializedName("show_company_url")
    private Boolean showCompanyURL;
    private Boolean showTidyStream;
    private String timeZone;
    private Boolean virtualGroupEnabled;
    private Boolean bccEmailEnabled;
    private Boolean birthdaysEnabled;
    private Boolean contactTitleEnabled;
    /**
     * Nested objects and lists stay null when the server sends none, and no getter here
     * substitutes an empty object or list.
     */
    private CostSetup costSetup;
    private List<Pipeline> pipelines;
    private List<DealStage> dealStages;
    private List<Country> popularCountries;
    private DefaultTypes defaultTypes;

    public String getCurrency() {
        return currency;
    }

    public Settings setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Settings setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
        return this;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public Settings setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    public String getDefaultPipelineId() {
        return defaultPipelineId;
    }

    public Settings setDefaultPipelineId(String defaultPipelineId) {
        this.defaultPipelineId = defaultPipelineId;
        return this;
    }

    public String getDefaultPipelineName() {
        return defaultPipelineName;
    }

    public Settings setDefaultPipelineName(String defaultPipelineName) {
        this.defaultPipelineName = defaultPipelineName;
        return this;
    }

    public String getDefaultView() {
        return defaultView;
    }

    public Settings setDefaultView(String defaultView) {
        this.defaultView = defaultView;
        return this;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public Settings setDelimiter(String delimiter) {
        this.delimiter = delimiter;
        return this;
    }

    public String getSeparator() {
        return separator;
    }

    public Settings setSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    public Integer getListingSize() {
        return listingSize;
    }

    public Settings setListingSize(Integer listingSize) {
        this.listingSize = listingSize;
        return this;
    }

    public Boolean getMilitaryTime() {
        return militaryTime;
    }

    public Settings setMilitaryTime(Boolean militaryTime) {
        this.militaryTime = militaryTime;
        return this;
    }

    public String getNotWorkingDays() {
        return notWorkingDays;
    }

    public Settings setNotWorkingDays(String notWorkingDays) {
        this.notWorkingDays = notWorkingDays;
        return this;
    }

    public Integer getNumberPipelines() {
        return numberPipelines;
    }

    public Settings setNumberPipelines(Integer numberPipelines) {
        this.numberPipelines = numberPipelines;
        return this;
    }

    public Boolean getMultiplePipelines() {
        return multiplePipelines;
    }

    public Settings setMultiplePipelines(Boolean multiplePipelines) {
        this.multiplePipelines = multiplePipelines;
        return this;
    }

    public Boolean getProductListBetaEnabled() {
        return productListBetaEnabled;
    }

    /**
     * Unlike getProductListBetaEnabled, which returns null when the flag is unset, this returns
     * false for null.
     */
    public boolean isProductListBetaEnabled() {
        return productListBetaEnabled != null && productListBetaEnabled;
    }

    public Settings setProductListBetaEnabled(Boolean productListBetaEnabled) {
        this.productListBetaEnabled = productListBetaEnabled;
        return this;
    }

    public Boolean getReasonLostEnabled() {
        return reasonLostEnabled;
    }

    public Settings setReasonLostEnabled(Boolean reasonLostEnabled) {
        this.reasonLostEnabled = reasonLostEnabled;
        return this;
    }

    public Boolean getShowCompanyAddress() {
        return showCompanyAddress;
    }

    public Settings setShowCompanyAddress(Boolean showCompanyAddress) {
        this.showCompanyAddress = showCompanyAddress;
        return this;
    }

    public Boolean getShowCompanyDescription() {
        return showCompanyDescription;
    }

    public Settings setShowCompanyDescription(Boolean showCompanyDescription) {
        this.showCompanyDescription = showCompanyDescription;
        return this;
    }

    public Boolean getShowCompanyFieldsWithContact() {
        return showCompanyFieldsWithContact;
    }

    public Settings setShowCompanyFieldsWithContact(Boolean showCompanyFieldsWithContact) {
        this.showCompanyFieldsWithContact = showCompanyFieldsWithContact;
        return this;
    }

    public Boolean getShowCompanyPhone() {
        return showCompanyPhone;
    }

    public Settings setShowCompanyPhone(Boolean showCompanyPhone) {
        this.showCompanyPhone = showCompanyPhone;
        return this;
    }

    public Boolean getShowCompanyURL() {
        return showCompanyURL;
    }

    public Settings setShowCompanyURL(Boolean showCompanyURL) {
        this.showCompanyURL = showCompanyURL;
        return this;
    }

    public Boolean getShowTidyStream() {
        return showTidyStream;
    }

    public Settings setShowTidyStream(Boolean showTidyStream) {
        this.showTidyStream = showTidyStream;
        return this;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public Settings setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    /**
     * Unlike the other Boolean getters, this one already maps null to false, so it never returns
     * null and always matches virtualGroupEnabled().
     */
    public Boolean getVirtualGroupEnabled() {
        return isTrue(virtualGroupEnabled);
    }

    public Settings setVirtualGroupEnabled(Boolean virtualGroupEnabled) {
        this.virtualGroupEnabled = virtualGroupEnabled;
        return this;
    }

    public Boolean getBccEmailEnabled() {
        return bccEmailEnabled;
    }

    public Settings setBccEmailEnabled(Boolean bccEmailEnabled) {
        this.bccEmailEnabled = bccEmailEnabled;
        return this;
    }

    public Boolean getBirthdaysEnabled() {
        return birthdaysEnabled;
    }

    public Settings setBirthdaysEnabled(Boolean birthdaysEnabled) {
        this.birthdaysEnabled = birthdaysEnabled;
        return this;
    }

    public Boolean getContactTitleEnabled() {
        return contactTitleEnabled;
    }

    /**
     * Returns false for null, while getContactTitleEnabled hands the null back to the caller.
     */
    public boolean isContactTitleEnabled() {
        return contactTitleEnabled != null && contactTitleEnabled;
    }

    public Settings setContactTitleEnabled(Boolean contactTitleEnabled) {
        this.contactTitleEnabled = contactTitleEnabled;
        return this;
    }

    public CostSetup getCostSetup() {
        return costSetup;
    }

    public Settings setCostSetup(CostSetup costSetup) {
        this.costSetup = costSetup;
        return this;
    }

    public List<Pipeline> getPipelines() {
        return pipelines;
    }

    public Settings setPipelines(List<Pipeline> pipelines) {
        this.pipelines = pipelines;
        return this;
    }

    public List<DealStage> getDealStages() {
        return dealStages;
    }

    public Settings setDealStages(List<DealStage> dealStages) {
        this.dealStages = dealStages;
        return this;
    }

    public List<Country> getPopularCountries() {
        return popularCountries;
    }

    public Settings setPopularCountries(List<Country> popularCountries) {
        this.popularCountries = popularCountries;
        return this;
    }

    public DefaultTypes getDefaultTypes() {
        return defaultTypes;
    }

    public Settings setDefaultTypes(DefaultTypes defaultTypes) {
        this.defaultTypes = defaultTypes;
        return this;
    }

    /** The number of pipelines, as the account says or as many as it lists. */
    public int numberPipelines() {
        // A given count wins even when it disagrees with the list: a count of 3 with two listed
        // pipelines gives 3. With a null count, two listed pipelines give 2, and a null list gives
        // 0.
        return numberPipelines != null ? numberPipelines : pipelines == null ? 0 : pipelines.size();
    }

    /**
     * A null flag counts as false, the same as an explicit false.
     */
    public boolean isMilitaryTimeEnabled() {
        return isTrue(militaryTime);
    }

    public boolean hasMultiplePipelines() {
        return isTrue(multiplePipelines);
    }

    /**
     * Shares its name with the field; Java keeps field and method names apart, so this reads the
     * field through isTrue.
     */
    public boolean reasonLostEnabled() {
        return isTrue(reasonLostEnabled);
    }

    public boolean areBirthdaysEnabled() {
        return isTrue(birthdaysEnabled);
    }

    public boolean bccEmailEnabled() {
        return isTrue(bccEmailEnabled);
    }

    /**
     * Returns the same value as getVirtualGroupEnabled, but as a primitive.
     */
    public boolean virtualGroupEnabled() {
        return isTrue(virtualGroupEnabled);
    }

    public boolean shouldShowCompanyAddress() {
        return isTrue(showCompanyAddress);
    }

    public boolean shouldShowCompanyDescription() {
        return isTrue(showCompanyDescription);
    }

    public boolean shouldShowCompanyFieldsWithContact() {
        return isTrue(showCompanyFieldsWithContact);
    }

    public boolean shouldShowCompanyPhone() {
        return isTrue(showCompanyPhone);
    }

    public boolean shouldShowCompanyURL() {
        return isTrue(showCompanyURL);
    }

    public boolean shouldShowTidyStream() {
        return isTrue(showTidyStream);
    }

    /**
     * The single null-to-false rule behind every primitive flag accessor here: TRUE gives true,
     * while both FALSE and null give false.
     */
    private static boolean isTrue(Boolean value) {
        return value != null && value;
    }
}
