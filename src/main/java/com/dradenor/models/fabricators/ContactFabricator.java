/*
 * Builds sample contacts and paged contact lists in memory, with no server involved. Each public
 * method asks page() for page 1, 2 or 3, either with or without one as-soon-as-possible action per
 * contact. page() numbers contacts so they run on across pages and attaches a paginator. contact()
 * derives every field from that number alone, so repeated calls give equal data.
 */
package com.dradenor.models.fabricators;

import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;
import com.dradenor.models.internal.Paginator;

import java.util.ArrayList;
import java.util.List;

/** Made-up contacts in pages of ten (three pages), for screens shown without a server. */
public final class ContactFabricator {

    private static final int PAGE_SIZE = 10;
    private static final int PAGES = 3;
    private static final String[] FIRST_NAMES = {"Ann", "Ben", "Cleo", "Dan", "Eve", "Finn", "Gus", "Hana", "Ivo", "Jade"};

    private ContactFabricator() {
    }

    /**
     * Contact number 1 with its action, matching the first entry of actionStream().
     */
    public static Contact single() {
        return contact(1, true);
    }

    public static ContactList actionStream() {
        return page(1, true);
    }

    public static ContactList actionStreamPage2() {
        return page(2, true);
    }

    public static ContactList actionStreamPage3() {
        return page(3, true);
    }

    public static ContactList contacts() {
        return page(1, false);
    }

    public static ContactList contactsPage2() {
        return page(2, false);
    }

    public static ContactList contactsPage3() {
        return page(3, false);
    }

    private static ContactList page(int page, boolean withActions) {
        List<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < PAGE_SIZE; i++) {
            // Number = (page − 1) × 10 + i + 1: page 2 gives 11 at i = 0 and 20 at i = 9, so pages
            // 1 to 3 cover 1 to 30 without overlap.
            contacts.add(contact((page - 1) * PAGE_SIZE + i + 1, withActions));
        }
        ContactList list = new ContactList(contacts);
        // Totals come from the constants, not the list: every page reports 3 pages of 10 and 30
        // contacts.
        list.setPaginator(new Paginator().setCurrentPage(page).setPerPage(PAGE_SIZE).setMaxPage(PAGES)
                .setTotalCount(PAGE_SIZE * PAGES));
        return list;
    }

    private static Contact contact(int number, boolean withActions) {
        String id = String.valueOf(number);
        // Names cycle every ten: number 11 gives index (11 − 1) % 10 = 0, so "Ann" with letter
        // "A".
        Contact contact = new Contact().setId(id)
                .setFirstName(FIRST_NAMES[(number - 1) % FIRST_NAMES.length])
                .setLastName("Sample " + number)
                .setLetter(FIRST_NAMES[(number - 1) % FIRST_NAMES.length].substring(0, 1))
                .setOwnerId("1");
        if (withActions) {
            Action action = new Action().setId("a" + id).setContactId(id).setAssigneeId("1")
                    .setText("Call " + contact.getFirstName()).setStatus(Action.Status.ASAP);
            List<Action> actions = new ArrayList<>();
            actions.add(action);
            // One shared Action object is the whole action list, the next action and the most
            // urgent action; its id is "a" plus the contact id.
            contact.setActions(actions).setNextActions(actions).setNextAction(action).setMostUrgentAction(action);
        }
        return contact;
    }
}
