package com.dradenor.models;

import com.dradenor.DradeNor;
import com.dradenor.models.internal.*;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The account of the signed-in user: its team, settings and the lists that its contacts, deals and actions use.
 */
public class Account implements Serializable {

    /** The account's team and settings, and the choices that its forms offer. */
    public List<User> team;
    public Settings settings;
    public List<CallResult> callResults;
    public Countries countries;
    public List<Filter> filters;
    public List<CustomField> customFields;
    public List<CustomField> companyFields;
    public List<CustomField> dealFields;
    public List<LeadSource> leadSources;
    public List<Status> statuses;
    public List<Tag> tags;
    public ContactsCount contactsCount;
    public StreamCount streamCount;
    public List<PredefinedAction> predefinedActions;
    public List<String> contactTitles;
    public List<ReasonLost> reasonsLost;
    public List<Group> groups;
    public List<NextActionDate> nextActionDates;
    /** The account's pipelines as the server lists them beside the settings. */
    private List<Pipeline> pipelines;

    /** The signed-in user and the account's relationship types, as the last sign-in gave them. */
    public static User loggedInUser;
    public static List<ContactRelationshipType> relationshipTypes;

    /** The signed-in account's settings. */
    public static Settings getSettings() {
        Account account = DradeNor.account;
        return account == null ? null : account.settings;
    }

    /** The name of the account's group with the id. */
    public String getGroupName(String groupId) {
        if (groups != null && groupId != null) {
            for (Group group : groups) {
                if (group != null && groupId.equals(group.getId())) {
                    return group.getName();
                }
            }
        }
        return null;
    }

    public Account setCountries(Countries countries) {
        this.countries = countries;
        return this;
    }

    public ReasonLost getReasonLostById(String id) {
        if (reasonsLost != null && id != null) {
            for (ReasonLost reasonLost : reasonsLost) {
                if (id.equals(reasonLost.getId())) {
                    return reasonLost;
                }
            }
        }
        return null;
    }

    /** After reading: each custom field list knows what it is for, and the settings hold the pipelines. */
    public Account afterRead() {
        typed(customFields, "contact");
        typed(companyFields, "company");
        typed(dealFields, "deal");
        if (settings == null) {
            settings = new Settings();
        }
        if (settings.getPipelines() == null && pipelines != null) {
            settings.setPipelines(pipelines);
        }
        return this;
    }

    private static void typed(List<CustomField> fields, String type) {
        if (fields != null) {
            for (CustomField field : fields) {
                field.setCfType(type);
            }
        }
    }
}
