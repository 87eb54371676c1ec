/*
 * Holds one custom field's definition together with its current value. Setters return the object
 * so calls chain, and a copy constructor duplicates a field with its parts shared.
 */
package com.dradenor.models;

import com.dradenor.models.internal.CustomFieldValue;
import com.dradenor.net.ApiResource;

import java.io.Serializable;
import java.util.List;

/**
 * A custom field of the account (for contacts, companies or deals), with a contact's, company's or deal's value.
 */
public class CustomField extends ApiResource implements Serializable {

    private String name;
    private String type;
    /**
     * Kept apart from type; both are plain strings set independently.
     */
    private String cfType;
    private Integer position;
    private List<String> choices;
    private Integer reminderDays;
    private Boolean mandatory;
    private String urlTemplate;
    private CustomFieldValue value;

    @Override
    public CustomField setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public CustomField setName(String name) {
        this.name = name;
        return this;
    }

    public String getType() {
        return type;
    }

    public CustomField setType(String type) {
        this.type = type;
        return this;
    }

    public String getCfType() {
        return cfType;
    }

    public CustomField setCfType(String cfType) {
        this.cfType = cfType;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    public CustomField setPosition(Integer position) {
        this.position = position;
        return this;
    }

    public List<String> getChoices() {
        return choices;
    }

    public CustomField setChoices(List<String> choices) {
        this.choices = choices;
        return this;
    }

    public Integer getReminderDays() {
        return reminderDays;
    }

    public CustomField setReminderDays(Integer reminderDays) {
        this.reminderDays = reminderDays;
        return this;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    /**
     * Treats a null flag as false; getMandatory returns it raw.
     */
    public boolean isMandatory() {
        return mandatory != null && mandatory;
    }

    public CustomField setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
        return this;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public CustomField setUrlTemplate(String urlTemplate) {
        this.urlTemplate = urlTemplate;
        return this;
    }

    public CustomFieldValue getValue() {
        return value;
    }

    public CustomField setValue(CustomFieldValue value) {
        this.value = value;
        return this;
    }

    /**
     * Needed beside the copy constructor, since declaring that one removes the implicit
     * no-argument constructor.
     */
    public CustomField() {
    }

    /** A copy of the field; the value is shared. */
    public CustomField(CustomField field) {
        // Copies the id through setId, since the id is not a field of this class; a null field
        // throws NullPointerException here.
        setId(field.getId());
        name = field.name;
        type = field.type;
        cfType = field.cfType;
        position = field.position;
        // The choices list is shared, not copied, so editing it through one field changes the
        // other.
        choices = field.choices;
        reminderDays = field.reminderDays;
        mandatory = field.mandatory;
        urlTemplate = field.urlTemplate;
        // The value object is shared too; setValue on either field replaces only that field's
        // reference.
        value = field.value;
    }
}
