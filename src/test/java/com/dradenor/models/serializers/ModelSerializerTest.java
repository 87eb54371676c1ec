/*
 * Checks that Contact, Action and Deal survive serialization. Each test builds a model, checks the
 * field names and formats in its JSON, reads the JSON back and compares. The contact test also
 * adds fields that only the server sends, including the contact's open actions, and checks how
 * those actions are split into a next action and the remaining actions.
 */
package com.dradenor.models.serializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradenor.models.Action;
import com.dradenor.models.Address;
import com.dradenor.models.Contact;
import com.dradenor.models.Deal;
import com.dradenor.models.Email;
import com.dradenor.models.Phone;
import com.dradenor.models.Tag;
import com.dradenor.models.internal.Commission;

import org.junit.Test;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

import java.util.Arrays;
import java.util.Collections;

/** Models survive a trip through the JSON that the server is sent and answers with. */
public class ModelSerializerTest {

    @Test
    public void contactRoundTrip() {
        Contact contact = new Contact().setId("12").setFirstName("Ann").setLastName("Lee").setCompanyName("Acme")
                .setStarred(true).setStatusId("3")
                .setPhones(Collections.singletonList(new Phone("mobile", "555 0100")))
                .setEmails(Collections.singletonList(new Email("work", "ann@acme.test")))
                .setTags(Arrays.asList(new Tag().setName("vip"), new Tag().setName("north")))
                .setAddresses(Collections.singletonList(new Address().setCity("Oslo").setType(Address.Type.HOME)));
        // The contact is written together with its next action. The action's text goes to
        // next_action_name, and with status ASAP, next_action_date holds "asap" instead of a date.
        JsonObject json = ContactSerializer.toJsonTree(contact, new Action().setText("Call Ann").setStatus(Action.Status.ASAP));
        assertEquals("Ann", json.get("first_name").getAsString());
        assertEquals("Call Ann", json.get("next_action_name").getAsString());
        assertEquals("asap", json.get("next_action_date").getAsString());

        // what the server answers: the fields it was sent, its own, and the contact's open actions
        json.addProperty("created_at", "2024-05-01T09:30:00Z");
        // Adds the fields only the server sends: created_at, letter and an actions array with each
        // action wrapped under an "action" key.
        json.addProperty("letter", "A");
        json.add("actions", JsonParser.parseString("[{\"action\":{\"id\":\"7\",\"text\":\"Call Ann\",\"status\":\"asap\"}},"
                + "{\"action\":{\"id\":\"8\",\"text\":\"Send offer\",\"status\":\"queued\"}}]"));
        Contact read = ContactSerializer.fromJsonObject(json);

        // The read contact equals the built one even with the server-only fields added.
        assertEquals(contact, read);
        assertEquals("Ann Lee", read.getFullName());
        assertEquals(Boolean.TRUE, read.getStarred());
        // The phone string puts the number first and the type after it in parentheses.
        assertEquals("555 0100 (mobile)", read.getPhones().get(0).getPhoneString());
        assertEquals("ann@acme.test", read.getEmails().get(0).getValue());
        assertEquals(Arrays.asList(new Tag().setName("vip"), new Tag().setName("north")), read.getTags());
        assertEquals(Address.Type.HOME, read.getAddress().getType());
        assertEquals(Instant.parse("2024-05-01T09:30:00Z"), read.getCreatedAt());
        // Of the two actions, the asap one (id 7) becomes the next action, and only the queued one
        // (id 8) stays in getActions.
        assertEquals(Collections.singletonList("8"), read.getActions().stream().map(Action::getId).toList());
        assertEquals(1, read.getNextActions().size());
        assertEquals("7", read.getNextAction().getId());
        // The next action takes its contact id from the contact it was read with.
        assertEquals("12", read.getNextAction().getContactId());
    }

    @Test
    public void actionWithDateRoundTrip() {
        Action action = new Action().setId("7").setContactId("12").setAssigneeId("1").setText("Meet Ann")
                .setStatus(Action.Status.DATE_TIME).setDate(LocalDate.of(2024, 5, 2))
                .setExactTime(Instant.parse("2024-05-02T13:30:00Z"));
        JsonObject json = BaseSerializer.toJsonTree(action).getAsJsonObject();
        // The date is written in yyyy-MM-dd form and the status in lower snake case.
        assertEquals("2024-05-02", json.get("date").getAsString());
        assertEquals("date_time", json.get("status").getAsString());

        Action read = BaseSerializer.fromJson(json, Action.class);
        assertEquals(LocalDate.of(2024, 5, 2), read.getDate());
        assertEquals(Instant.parse("2024-05-02T13:30:00Z"), read.getExactTime());
        assertEquals(Action.Status.DATE_TIME, read.getStatus());
        // A date_time action counts as a next action.
        assertTrue(read.isNext());
        assertEquals("12", read.getContactId());

        // the server's names are read whatever their case; an unknown status reads as none
        assertEquals(Action.Status.QUEUED_WITH_DATE, Action.Status.fromString("QUEUED_WITH_DATE"));
        assertNull(Action.Status.fromString("later"));
    }

    @Test
    public void dealWithStageRoundTrip() {
        // Twelve months, a pending status and a set commission base and type make isMulti,
        // isPending and hasCommission true below.
        Deal deal = new Deal().setId("5").setName("Licences").setContactId("12").setPipelineId("p1").setStage(40)
                .setStatus("pending").setAmount(250.0).setMonths(12).setExpectedCloseDate(LocalDate.of(2024, 6, 30))
                .setCommissionBase(Commission.Base.MARGIN).setCommissionType(Commission.Type.PERCENTAGE);
        // The contact name is set on the nested contact info object returned by the getter.
        deal.getContactInfo().setContactName("Ann Lee");
        JsonObject json = BaseSerializer.toJsonTree(deal).getAsJsonObject();
        // The stage is written as a JSON number, and the pipeline id and close date as strings.
        assertEquals(40, json.get("stage").getAsInt());
        assertEquals("p1", json.get("pipeline_id").getAsString());
        assertEquals("2024-06-30", json.get("expected_close_date").getAsString());

        Deal read = BaseSerializer.fromJson(json, Deal.class);
        assertEquals(Integer.valueOf(40), read.getStage());
        assertEquals("p1", read.getPipelineId());
        // All three derived checks must hold on the model read back, not only on the one built.
        assertTrue(read.isPending() && read.isMulti() && read.hasCommission());
        assertEquals(Commission.Base.MARGIN, read.getCommissionBase());
        assertEquals(LocalDate.of(2024, 6, 30), read.getExpectedCloseDate());
        assertEquals("Ann Lee", read.getContactInfo().getContactName());
    }
}
