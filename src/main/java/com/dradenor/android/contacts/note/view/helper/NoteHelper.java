/*
 * Static helpers for notes: formatting their creation and calendar dates as friendly strings, and
 * converting mentions in the note text. The view path replaces emails in the text with mentions
 * using a map built from all users. The save path builds the same kind of map from users filtered
 * against the contact owner and the current user, then stores the resulting notify ids on the
 * note. Each overload chain narrows to a map-based method that returns the note unchanged when the
 * note, its text or the map is missing.
 */
package com.dradenor.android.contacts.note.view.helper;


import com.dradenor.android.Application;
import com.dradenor.android.dao.contacts.ContactDAO;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Note;
import com.dradenor.models.User;
import com.dradenor.models.helpers.TextHelper;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.InstantSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;

import java.util.List;
import java.util.Map;

public class NoteHelper {
    /**
     * A null note throws; a note without a contact id yields null; otherwise the contact is loaded
     * through ContactDAO and its owner id returned.
     */
    private static String contactOwnerId(Note note) {
        if (note == null) {
            throw new NullPointerException("note == null");
        }

        if (TextHelper.isEmpty(note.getContactId())) {
            return null;
        } else {
            return ContactDAO.INSTANCE.byId(Application.getContext(), note.getContactId()).getOwnerId();
        }
    }

    /**
     * A null note gives an empty string; the creation instant is shown in the zone from ZoneInfo.
     */
    public static String formatCreatedAt(Note note) {
        if (note == null) {
            return "";
        }

        return InstantSerializer.getInstance().format(
            note.getCreatedAt(),
            ZoneInfo.getZoneId(),
            DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR);
    }

    /**
     * The note date is a local date, so it is formatted without any time zone.
     */
    public static String formatDate(Note note) {
        if (note == null) {
            return "";
        }

        return LocalDateSerializer.getInstance().format(
                note.getDate(), DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR);
    }

    /**
     * Passes the contact owner id and the stored current user id so the save path can filter out
     * users who should not be notified.
     */
    public static Note processMentionsForSave(Note note) {
        return processMentionsForSave(note, contactOwnerId(note),
                SharedPrefs.getUserId(Application.getContext()));
    }

    public static Note processMentionsForView(Note note) {
        return processMentionsForView(note, MentionHelper.allUsers());
    }

    public static Note processMentionsForView(Note note, List<User> allNames) {
        return processMentionsForView(note, MentionHelper.toEmailMentionMap(allNames));
    }

    /**
     * The text returned by emailsToMentions replaces the note text, and setText's return value is
     * handed back to the caller.
     */
    public static Note processMentionsForView(Note note, Map<String, String> emailMentionMap) {
        if (note == null || note.getText() == null
                || emailMentionMap == null || emailMentionMap.isEmpty()) {
            return note;
        }

        final String noteWithEmail = note.getText();
        final String noteWithMention = MentionHelper.emailsToMentions(noteWithEmail, emailMentionMap);
        return note.setText(noteWithMention);
    }

    public static Note processMentionsForSave(Note note, final String ownerId, final String userId) {
        return processMentionsForSave(note, MentionHelper.filterNonNotifiable(MentionHelper.allUsers(),
                ownerId, userId));
    }

    private static Note processMentionsForSave(Note note, List<User> allNames) {
        return processMentionsForSave(note, MentionHelper.toEmailMentionMap(allNames));
    }

    /**
     * Only the notify ids are set here; the note text itself is left as it is.
     */
    private static Note processMentionsForSave(Note note, Map<String, String> mentionEmailMap) {
        if (note == null || note.getText() == null
                || mentionEmailMap == null || mentionEmailMap.isEmpty()) {
            return note;
        } else {
            note.setUserIdsToNotify(
                    MentionHelper.processMentionsForNotify(note.getText(), mentionEmailMap));
        }

        return note;
    }
}
