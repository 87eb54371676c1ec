/*
 * Builds the view items listing a company's contacts and linked contacts from the local content
 * provider, selected by company_id. loadStatuses and loadTeam read status and user maps, which the
 * item builders use to attach each contact's status and owner. loadContactItems sorts contacts,
 * lifts pinned ones to the front, adds an optional header and caps the count.
 * loadLinkedContactItems gathers every id named by link rows, fetches them in one IN query, joins
 * each contact's linked names, then lists pinned contacts in pin order before the sorted rest. A
 * Company argument with an id overrides companyId.
 */
package com.dradenor.android.companies.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.dradenor.android.R;
import com.dradenor.android.companies.view.events.ContactsHeaderClickEvent;
import com.dradenor.android.companies.view.events.LinkedContactsHeaderClickEvent;
import com.dradenor.android.companies.view.model.ContactItem;
import com.dradenor.android.companies.view.model.LinkedContactItem;
import com.dradenor.android.contacts.ContactHelper;
import com.dradenor.android.contacts.ContactListItem;
import com.dradenor.android.customui.view.CustomViewLoaderHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.HeaderClickable;
import com.dradenor.android.database.account.StatusTable;
import com.dradenor.android.database.account.user.UserTable;
import com.dradenor.android.database.companies.LinkedContactTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.LinkedContact;
import com.dradenor.models.Status;
import com.dradenor.models.User;
import com.dradenor.models.serializers.BaseSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyLoaderHelper {

    private static final String TAG = CompanyLoaderHelper.class.getSimpleName();

    /**
     * Passing -1 as contactsLimit turns off the cap in both loaders; any other value is compared
     * against a running item count.
     */
    public static final int CONTACTS_LIMIT_NONE = -1;
    public static final int CONTACTS_LIMIT_DEFAULT = 10;

    /**
     * Appends only when the list exists and lacks the id, keeping ids unique in first-seen order;
     * contains scans linearly, so collecting n ids costs O(n²).
     */
    private static void addToList(List<String> idsList, String idToAdd) {
        if (null != idsList && !idsList.contains(idToAdd)) {
            idsList.add(idToAdd);
        }
    }

    /**
     * Builds the items with the list-returning overload and appends them after whatever typedItems
     * already holds.
     */
    public static void loadContactItems(Context context, int listingId, Map<String, User> users, Map<String, Status> statuses, Company company, List<ICustomViewItem> typedItems, boolean showHeader, int contactsLimit, String openedExceptFor, List<String> contactIdsAtTop, String companyId) {
        if (null == typedItems) typedItems = new ArrayList<>();
        List<ICustomViewItem> result = loadContactItems(context, listingId, users, statuses, company, showHeader, contactsLimit, openedExceptFor, contactIdsAtTop, companyId);
        typedItems.addAll(result);
    }

    /**
     * Same appending wrapper for linked contacts, which take no openedExceptFor because only
     * pinned ids reorder them.
     */
    public static void loadLinkedContactItems(Context context, int listingId, Map<String, User> users, Map<String, Status> statuses, Company company, List<ICustomViewItem> typedItems, boolean showHeader, int contactsLimit, List<String> contactIdsAtTop, String companyId) {
        if (null == typedItems) typedItems = new ArrayList<>();
        List<ICustomViewItem> result = loadLinkedContactItems(context, listingId, users, statuses, company, showHeader, contactsLimit, contactIdsAtTop, companyId);
        typedItems.addAll(result);
    }

    /**
     * Returns an empty map when the query gives no cursor; otherwise the cursor is closed after
     * StatusTable maps it, and entries are later looked up by a contact's status id.
     */
    public static Map<String, Status> loadStatuses(ContentResolver contentResolver) {
        Map<String, Status> statuses = new HashMap<>();
        Cursor statusesCursor = contentResolver.query(StatusTable.CONTENT_URI, CustomViewLoaderHelper.PROJECTION_STATUSES, null, null, null);
        if (null != statusesCursor) {
            statuses = StatusTable.mapFromCursor(statusesCursor);
            statusesCursor.close();
        }
        return statuses;
    }

    /**
     * Same pattern as loadStatuses for users; the loaders look owners up here by a contact's owner
     * id, so an absent owner becomes a null owner.
     */
    public static Map<String, User> loadTeam(ContentResolver contentResolver) {
        Map<String, User> team = new HashMap<>();
        Cursor usersCursor = contentResolver.query(UserTable.CONTENT_URI, CustomViewLoaderHelper.PROJECTION_USERS, null, null, null);
        if (null != usersCursor) {
            team = UserTable.mapFromCursor(usersCursor);
            usersCursor.close();
        }
        return team;
    }

    /**
     * Leaves the item untouched if the item, its list item, its contact or the status map is null;
     * an unknown status id sets a null status.
     */
    private static void setContactItemStatus(ContactItem contactItem, Map<String, Status> statuses) {
        if (null != contactItem && null != contactItem.getContactListItem() && null != contactItem.getContactListItem().getContact() && null != statuses) {
            Contact contact = contactItem.getContactListItem().getContact();
            String statusId = contact.getStatusId();
            Status status = statuses.get(statusId);
            contactItem.setStatus(status);
        }
    }

    /**
     * Skips a null or empty source; each id goes through the single-id overload, so duplicates
     * across link rows collapse.
     */
    private static void addToList(List<String> idsList, List<String> idsToAdd) {
        if (null != idsToAdd && !idsToAdd.isEmpty()) {
            for (String idToAdd : idsToAdd) {
                addToList(idsList, idToAdd);
            }
        }
    }

    public static List<ICustomViewItem> loadContactItems(Context context, int listingId, Map<String, User> users, Map<String, Status> statuses, Company company, boolean showHeader, int contactsLimit, String openedExceptFor, List<String> contactIdsAtTop, String companyId) {
        List<ICustomViewItem> contacts = new ArrayList<>();
        // A null pin list becomes empty, since its size feeds the limit below and it is iterated
        // for reordering.
        if (null == contactIdsAtTop) contactIdsAtTop = new ArrayList<>();
        // The Company's own id wins over the companyId argument; if both are null the result is an
        // empty list with no header.
        if (null != company && null != company.getId()) {
            companyId = company.getId();
        }
        if (null != companyId) {
            Cursor contactsCursor = context.getContentResolver()
                    .query(ContactTable.CONTENT_URI, null, "company_id=?", new String[]{companyId}, null);
            // A null cursor gives an empty contact list.
            List<Contact> contactsDb = (null == contactsCursor) ? new ArrayList<Contact>() : ContactTable.listFromCursor(contactsCursor).getList();
            if (null != contactsCursor) contactsCursor.close();

            // Reordering needs two or more contacts. Contacts are found by indexOf against a
            // Contact carrying only the wanted id, and ids not found (index -1) are skipped.
            if (contactsDb.size() > 1) {
                ContactHelper.sort(contactsDb);
                int indexExceptFor = contactsDb.indexOf(new Contact().setId(openedExceptFor));
                if (indexExceptFor > -1) {
                    contactsDb.add(0, contactsDb.remove(indexExceptFor));
                }
                // Each pin is moved to the front in turn after the opened contact, so later pins
                // end up first: pins [A, B] with opened contact C give B, A, C, then the sorted
                // rest.
                for (String contactIdAtTop : contactIdsAtTop) {
                    int indexAtTop = contactsDb.indexOf(new Contact().setId(contactIdAtTop));
                    if (indexAtTop > -1) {
                        contactsDb.add(0, contactsDb.remove(indexAtTop));
                    }
                }
            }

            // Added only when at least one contact exists; its click event carries
            // CompanyViewActivity.LISTING_ID, while the items carry the listingId argument.
            if (showHeader && contactsDb.size() > 0) {
                String headerTitle = context.getString(R.string.contacts);
                HeaderClickable header = new HeaderClickable(headerTitle, true, new ContactsHeaderClickEvent(CompanyViewActivity.LISTING_ID));
                contacts.add(0, header);
            }

            int contactCounter = 0;
            // Every pinned id raises the cap, matched or not: 2 pins with a limit of 10 allow up
            // to 12 contact items, header excluded. With CONTACTS_LIMIT_NONE the sum is never
            // checked.
            int contactLimitWithPriority = contactIdsAtTop.size() + contactsLimit;
            for (Contact contact : contactsDb) {
                if (CONTACTS_LIMIT_NONE != contactsLimit && contactCounter >= contactLimitWithPriority) {
                    break;
                }
                String ownerId = contact.getOwnerId();
                // users must be non-null here; an owner id absent from the map yields a null owner
                // on the item.
                User owner = users.get(ownerId);
                ContactListItem contactListItem = new ContactListItem(contact, owner, null);
                ContactItem contactItem = new ContactItem(listingId, contactListItem);
                setContactItemStatus(contactItem, statuses);
                contacts.add(contactItem);
                contactCounter++;
            }
        }
        return contacts;
    }

    public static List<ICustomViewItem> loadLinkedContactItems(Context context, int listingId, Map<String, User> users, Map<String, Status> statuses, Company company, boolean showHeader, int contactsLimit, List<String> contactIdsAtTop, String companyId) {
        List<ICustomViewItem> linkedContacts = new ArrayList<>();
        if (null == contactIdsAtTop) contactIdsAtTop = new ArrayList<>();
        if (null != company && null != company.getId()) {
            companyId = company.getId();
        }
        if (null != companyId) {
            Cursor linkedContactsCursor = context.getContentResolver()
                    .query(LinkedContactTable.CONTENT_URI, null, "company_id=?", new String[]{companyId}, null);
            List<LinkedContact> linkedContactsDb = new ArrayList<>();
            if (null != linkedContactsCursor) {
                linkedContactsDb = LinkedContactTable.listFromCursor(linkedContactsCursor);
                linkedContactsCursor.close();
            }

            // Collects every contact id a link row names, its own and those from its linked-with
            // value via BaseSerializer.toListOfStrings, without duplicates, so one query fetches
            // them all.
            List<String> idsList = new ArrayList<>();
            for (int i = 0; i < linkedContactsDb.size(); i++) {
                LinkedContact linkedContact = linkedContactsDb.get(i);
                addToList(idsList, linkedContact.getContactId());
                addToList(idsList, BaseSerializer.toListOfStrings(linkedContact.getLinkedWithId()));
            }

            String[] ids = idsList.toArray(new String[idsList.size()]);
            String[] placeholders = new String[idsList.size()];    // e.g. ["?", "?", "?", ..., "?"]
            Arrays.fill(placeholders, "?");
            // One placeholder per id, bound to ids in the same order: three ids give id IN (?,?,?)
            // with those three ids as arguments.
            String whereClause = "id IN (" + TextUtils.join(",", placeholders) + ")";
            Map<String, Contact> contactsMap = new HashMap<>();
            Cursor contactsCursor = context.getContentResolver().query(ContactTable.CONTENT_URI, null, whereClause, ids, null);
            if (null != contactsCursor) {
                contactsMap = ContactTable.mapFromCursor(contactsCursor);
                contactsCursor.close();
            }

            List<Contact> openContacts = new ArrayList<>();
            List<Contact> contacts = new ArrayList<>();

            // One empty Contact per pinned id reserves a slot, so set() below puts each matched
            // pinned contact at its pin index; unmatched slots are skipped later by the isValid
            // checks.
            for (int i = 0; i < contactIdsAtTop.size(); i++) {
                openContacts.add(new Contact());
            }

            // Names accumulate per contact id across rows, so a contact named by two link rows
            // gets both rows' linked names in one joined string.
            Map<String, List<String>> linkedWithNamesById = new HashMap<>();
            for (LinkedContact linkedContact : linkedContactsDb) {
                String contactId = linkedContact.getContactId();
                List<String> linkedWithIds = BaseSerializer.toListOfStrings(linkedContact.getLinkedWithId());
                Contact contact = contactsMap.get(contactId);

                // Rows whose own contact was not fetched are dropped, and linked ids with no
                // fetched contact are skipped.
                if (null != contact) {
                    List<Contact> linkedWithContacts = new ArrayList<>();
                    for (String linkedWithId : linkedWithIds) {
                        Contact linkedContactFromMap = contactsMap.get(linkedWithId);
                        if (null != linkedContactFromMap)
                            linkedWithContacts.add(contactsMap.get(linkedWithId));
                    }

                    List<String> linkedWithNames = linkedWithNamesById.get(contactId);
                    if (null == linkedWithNames) {
                        linkedWithNames = new ArrayList<>();
                        linkedWithNamesById.put(contactId, linkedWithNames);
                    }
                    String name;
                    for (Contact linkedWithContact : linkedWithContacts) {
                        name = ContactHelper.formatName(linkedWithContact, false);
                        if (!TextUtils.isEmpty(name)) linkedWithNames.add(name);
                    }
                    // Linked contacts whose names format to X and Y give the text X, Y; empty
                    // formatted names were left out above.
                    contact.setLinkedWithName(TextUtils.join(", ", linkedWithNames));

                    // A pinned contact fills the slot of its first occurrence in the pin list;
                    // every other contact joins the list that gets sorted.
                    if (contactIdsAtTop.contains(contactId)) {
                        openContacts.set(contactIdsAtTop.indexOf(contactId), contact);
                    } else {
                        contacts.add(contact);
                    }
                }
            }

            // Only reserved slots holding a valid contact are counted, so unmatched pinned ids do
            // not make the header appear.
            int shownOpenContacts = 0;
            for (Contact openContact : openContacts) {
                if (null != openContact && openContact.isValid()) shownOpenContacts++;
            }
            if (showHeader && (shownOpenContacts + contacts.size()) > 0) {
                String headerTitle = context.getString(R.string.linked_contacts);
                HeaderClickable header = new HeaderClickable(headerTitle, true, new LinkedContactsHeaderClickEvent(CompanyViewActivity.LISTING_ID));
                linkedContacts.add(0, header);
            }

            // Only unpinned contacts are sorted; pinned ones keep the order of contactIdsAtTop.
            if (contacts.size() > 1) ContactHelper.sort(contacts);

            // Pinned contacts are all added, uncapped, before unpinned ones; an item equal to one
            // already listed is not added again.
            for (Contact contact : openContacts) {
                if (null != contact && contact.isValid()) {
                    String ownerId = contact.getOwnerId();
                    User owner = users.get(ownerId);
                    ContactListItem contactListItem = new ContactListItem(contact, owner, null);
                    LinkedContactItem linkedContactItem = new LinkedContactItem(listingId, contactListItem);
                    setContactItemStatus(linkedContactItem, statuses);
                    if (!linkedContacts.contains(linkedContactItem)) {
                        linkedContacts.add(linkedContactItem);
                    }
                }
            }

            // The cap counts only unpinned items actually added, so skipped duplicates do not use
            // it up: 2 shown pins and a limit of 10 give at most 12 items after the header.
            int contactCounter = 0;
            for (Contact contact : contacts) {
                if (CONTACTS_LIMIT_NONE != contactsLimit && contactCounter >= contactsLimit) {
                    break;
                }
                String ownerId = contact.getOwnerId();
                User owner = users.get(ownerId);
                ContactListItem contactListItem = new ContactListItem(contact, owner, null);
                LinkedContactItem linkedContactItem = new LinkedContactItem(listingId, contactListItem);
                setContactItemStatus(linkedContactItem, statuses);
                if (!linkedContacts.contains(linkedContactItem)) {
                    linkedContacts.add(linkedContactItem);
                    contactCounter++;
                }
            }
        }
        return linkedContacts;
    }

}
