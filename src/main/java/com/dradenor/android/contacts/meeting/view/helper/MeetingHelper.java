/*
 * Static helpers for meetings that format their dates and times and process mentions. Formatting
 * goes through the shared InstantSerializer, using the zone from ZoneInfo. For viewing, e-mail
 * addresses in the text become mentions, using a map built from all users. For saving, the text is
 * scanned against a map built from a filtered user list, and the matched user ids are stored on
 * the meeting to notify. Each overload family narrows step by step to the version that takes an
 * e-mail map, which does the work.
 */
package com.dradenor.android.contacts.meeting.view.helper;

import android.content.Context;

import com.dradenor.android.Application;
import com.dradenor.android.dao.contacts.ContactDAO;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Meeting;
import com.dradenor.models.User;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.helpers.TextHelper;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.List;
import java.util.Map;

public class MeetingHelper {
    /**
     * Throws for a null meeting and returns null when the meeting has no contact id. Otherwise it
     * looks the contact up through the DAO with the application context and returns the contact's
     * owner id.
     */
    private static String contactOwnerId(Meeting meeting) {
        if (meeting == null) {
            throw new NullPointerException("meeting == null");
        }

        if (TextHelper.isEmpty(meeting.getContactId())) {
            return null;
        }

        final Context context = Application.getContext();

        return ContactDAO.INSTANCE.byId(context,
                meeting.getContactId()).getOwnerId();
    }

    /**
     * All four formatters return an empty string for a null meeting. This one formats the creation
     * instant with the friendly date-and-year format.
     */
    public static String formatCreatedAt(Meeting meeting) {
        if (meeting == null) {
            return "";
        }

        return InstantSerializer.getInstance().format(meeting.getCreatedAt(),
                ZoneInfo.getZoneId(),
                DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR
        );
    }

    /**
     * Formats the meeting's time field, not its creation instant, in the friendly 24-hour format.
     */
    public static String formatCreatedAtTime(Meeting meeting) {
        if (meeting == null) {
            return "";
        }

        return InstantSerializer.getInstance().format(meeting.getTime(),
                ZoneInfo.getZoneId(),
                DateTimeSerializer.FORMATTER_FRIENDLY_TIME_24_HR
        );
    }

    /**
     * Uses the same date format as formatCreatedAt, applied to the meeting time.
     */
    public static String formatDate(Meeting meeting) {
        if (meeting == null) {
            return "";
        }

        return InstantSerializer.getInstance().format(meeting.getTime(),
                ZoneInfo.getZoneId(),
                DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR
        );
    }

    /**
     * The flag selects the time pattern through DateTimeHelper.
     */
    public static String formatTime(Meeting meeting, boolean displayTwentyFourHrFormat) {
        if (meeting == null) {
            return "";
        }

        return InstantSerializer.getInstance().format(meeting.getTime(),
                ZoneInfo.getZoneId(),
                DateTimeHelper.timeFormat(displayTwentyFourHrFormat)
        );
    }

    /**
     * Derives the contact owner id and the user id stored in SharedPrefs. contactOwnerId throws
     * for a null meeting, so this overload fails on null, while the map overload returns null
     * unchanged.
     */
    public static Meeting processMentionsForSave(Meeting meeting) {
        return processMentionsForSave(meeting, contactOwnerId(meeting),
                SharedPrefs.getUserId(Application.getContext()));
    }

    /**
     * Converts the e-mails in the meeting text to mentions for display.
     *
     * @param meeting object with text to process
     * @return meeting with replaced mentions
     */
    public static Meeting processMentionsForView(Meeting meeting) {
        return processMentionsForView(meeting, MentionHelper.allUsers());
    }

    /**
     * 2nd version of {@link #processMentionsForView(Meeting)} that doesn't redundantly rebuild the
     * list of users.
     *
     * @see #processMentionsForView(Meeting)
     */
    public static Meeting processMentionsForView(Meeting meeting,
                                                        List<User> users) {
        return processMentionsForView(meeting, MentionHelper.toEmailMentionMap(users));
    }

    /**
     * 3rd version of {@link #processMentionsForView(Meeting)} that doesn't redundantly rebuild the
     * list of users.
     *
     * @see #processMentionsForView(Meeting, List)
     */
    public static Meeting processMentionsForView(Meeting meeting,
                                                        Map<String, String> mentionsMap) {
        // A null meeting, null text, or a null or empty map returns the argument as it was.
        // Otherwise the text is rewritten, and whatever setText returns is handed back.
        if (meeting == null || meeting.getText() == null
                || mentionsMap == null
                || mentionsMap.isEmpty()) {
            return meeting;
        }

        return meeting.setText(MentionHelper.emailsToMentions(meeting.getText(), mentionsMap));
    }

    /**
     * Builds the mention map from all users, after filterNonNotifiable has been applied with the
     * owner id and the meeting user id.
     */
    public static Meeting processMentionsForSave(Meeting meeting, String ownerId,
                                                        String meetingUserId) {
        return processMentionsForSave(meeting, MentionHelper.filterNonNotifiable(MentionHelper.allUsers(),
                ownerId, meetingUserId));
    }

    private static Meeting processMentionsForSave(Meeting meeting, List<User> users) {
        return processMentionsForSave(meeting, MentionHelper.toEmailMentionMap(users));
    }

    private static Meeting processMentionsForSave(Meeting meeting, Map<String, String> mentionsMap) {
        if (meeting == null || meeting.getText() == null
                || mentionsMap == null
                || mentionsMap.isEmpty()) {
            return meeting;
        }

        // Only the ids to notify are set; the text is left as it is, and the same meeting instance
        // is returned.
        meeting.setUserIdsToNotify(MentionHelper.processMentionsForNotify(meeting.getText(), mentionsMap));
        return meeting;
    }
}
