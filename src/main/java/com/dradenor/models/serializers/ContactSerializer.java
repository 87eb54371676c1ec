package com.dradenor.models.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dradenor.api.contacts.ContactCompat;
import com.dradenor.models.Action;
import com.dradenor.models.Call;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.Deal;
import com.dradenor.models.Meeting;
import com.dradenor.models.Note;
import com.dradenor.models.helpers.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact's JSON is ContactCompat's; the server adds the contact's open actions ("actions") and may
 * add its company, deals, notes, calls and meetings. The next actions are the open actions that are
 * not queued; the most urgent of them is the contact's next action. The contact's actions are the
 * others, its queued ones, as the action table keeps them apart from the next actions.
 */
public final class ContactSerializer extends BaseSerializer {

    private ContactSerializer() {
    }

    public static Contact fromJsonObject(JsonObject json) {
        if (json == null) {
            return null;
        }
        ContactCompat compat = gson().fromJson(json, ContactCompat.class);
        Contact contact = compat.toObject();
        JsonElement companySize = json.get("company_size");
        if (companySize != null && companySize.isJsonPrimitive()) {
            contact.setCompanySize(companySize.getAsInt());
        }
        List<Action> actions = items(json, "actions", "action", Action.class);
        List<Action> nextActions = new ArrayList<>();
        List<Action> queued = new ArrayList<>();
        for (Action action : actions) {
            if (action.getContactId() == null) {
                action.setContactId(contact.getId());
            }
            if (action.isNext()) {
                nextActions.add(action);
            } else {
                queued.add(action);
            }
        }
        Action mostUrgent = ActionHelper.mostUrgent(nextActions);
        contact.setActions(queued)
                .setNextActions(nextActions)
                .setNextAction(mostUrgent != null ? mostUrgent : new Action())
                .setMostUrgentAction(mostUrgent != null ? mostUrgent : new Action());
        if (json.has("company") && json.get("company").isJsonObject()) {
            contact.setCompany(fromJson(json.get("company"), Company.class));
        }
        if (json.has("deals")) {
            contact.setDeals(items(json, "deals", "deal", Deal.class));
        }
        if (json.has("notes")) {
            contact.setNotes(items(json, "notes", "note", Note.class));
        }
        if (json.has("calls")) {
            contact.setCalls(items(json, "calls", "call", Call.class));
        }
        if (json.has("meetings")) {
            contact.setMeetings(items(json, "meetings", "meeting", Meeting.class));
        }
        return contact;
    }

    /** The contact's JSON, with the next action to create with it (or null). */
    public static JsonObject toJsonTree(Contact contact, Action nextAction) {
        return gson().toJsonTree(new ContactCompat(contact, nextAction, contact.getImageData())).getAsJsonObject();
    }

    /** The contact's JSON as text. */
    public static String toJsonObject(Contact contact) {
        return contact == null ? "null" : toJsonTree(contact, null).toString();
    }
}
