/*
 * Builds a Notification from the flat string map of a push message, copying each key into the
 * matching setter of one fluent chain. The "id" and "message" keys act as fallbacks for
 * "notification_id" and "body", "read" becomes a Boolean, and "contacts_count" becomes an Integer
 * through BaseSerializer.
 */
package com.dradenor.models.serializers;

import com.dradenor.models.Notification;

import java.util.Map;

/** A push notification's data (the keys of a notification's JSON) as a Notification. */
public final class NotificationSerializer {

    private NotificationSerializer() {
    }

    public static Notification fromMap(Map<String, String> data) {
        Notification notification = new Notification();
        // A null map gives an empty Notification rather than null, so callers need no null check.
        if (data == null) {
            return notification;
        }
        String contactsCount = data.get("contacts_count");
        String contactIds = data.get("contact_ids");
        // Boolean.valueOf gives true only for "true" in any case, so "1" reads as false. A missing
        // key stays null, which keeps an unknown read state apart from false.
        String read = data.get("read");
        // containsKey decides the fallback, not a null check, so a present "notification_id" wins
        // even if its value is null. For example, {"id":"7"} gives id 7, while
        // {"notification_id":"3","id":"7"} gives 3. "body" and "message" work the same way, and
        // when parseNumber returns null for "contacts_count" the count is null.
        return notification.setId(data.containsKey("notification_id") ? data.get("notification_id") : data.get("id"))
                .setType(data.get("type"))
                .setBy(data.get("by"))
                .setRead(read == null ? null : Boolean.valueOf(read))
                .setUserId(data.get("user_id"))
                .setContactId(data.get("contact_id"))
                .setCreatedAt(data.get("created_at"))
                .setModifiedAt(data.get("modified_at"))
                .setContactName(data.get("contact_name"))
                .setCompanyName(data.get("company_name"))
                .setNextActionText(data.get("next_action"))
                .setActionId(data.get("action_id"))
                .setCallId(data.get("call_id"))
                .setMeetingId(data.get("meeting_id"))
                .setNoteId(data.get("note_id"))
                .setDealId(data.get("deal_id"))
                .setUrl(data.get("url"))
                .setContactsCount(contactsCount == null ? null : BaseSerializer.parseNumber(contactsCount) == null ? null
                        : BaseSerializer.parseNumber(contactsCount).intValue())
                .setContactIds(BaseSerializer.toListOfStrings(contactIds))
                .setFakeFilterId(data.get("fake_filter_id"))
                .setActionType(data.get("action_type"))
                .setBody(data.containsKey("body") ? data.get("body") : data.get("message"))
                .setTitle(data.get("title"));
    }
}
