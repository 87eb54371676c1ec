package com.dradenor.android.contacts.call.view.helper;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.android.Application;
import com.dradenor.android.dao.contacts.ContactDAO;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.mentions.MentionHelper;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Call;
import com.dradenor.models.CallResult;
import com.dradenor.models.User;
import com.dradenor.models.helpers.DateTimeHelper;
import com.dradenor.models.helpers.TextHelper;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.List;
import java.util.Map;

public class CallHelper {

    /**
     * An empty string stands in when the result has no display value; otherwise the displayable
     * text is used.
     */
    public static String formatCallResult(@NonNull CallResult callResult) {
        if (callResult.getDisplay() == null) return "";

        return callResult.getDisplayableText();
    }

    /**
     * Formats the creation instant as a date with year in the ZoneInfo zone. A null call gives an
     * empty string.
     */
    public static String formatCreatedAt(@Nullable Call call) {
        if (call == null) return "";

        return InstantSerializer.getInstance()
                .format(
                        call.getCreatedAt(),
                        ZoneInfo.getZoneId(),
                        DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR
                );
    }

    /**
     * Formats the call's time, not getCreatedAt, as 24-hour clock time. A null call gives an empty
     * string.
     */
    public static String formatCreatedAtTime(@Nullable Call call) {
        if (call == null) return "";

        return InstantSerializer.getInstance()
                .format(
                        call.getTime(),
                        ZoneInfo.getZoneId(),
                        DateTimeSerializer.FORMATTER_FRIENDLY_TIME_24_HR
                );
    }

    /**
     * Uses the same date format as formatCreatedAt, but reads the call's time instead of its
     * creation instant.
     */
    public static String formatDate(@Nullable Call call) {
        if (call == null) return "";

        return InstantSerializer.getInstance()
                .format(
                        call.getTime(),
                        ZoneInfo.getZoneId(),
                        DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR
                );
    }

    /**
     * The caller chooses 12- or 24-hour output. A null call gives an empty string.
     */
    public static String formatTime(@Nullable Call call, boolean is24HoursFormat) {
        if (call == null) return "";

        return InstantSerializer.getInstance()
                .format(
                        call.getTime(),
                        ZoneInfo.getZoneId(),
                        DateTimeHelper.timeFormat(is24HoursFormat)
                );
    }

    private static String contactOwnerId(@NonNull Call call) {
        if (call == null) {
            throw new NullPointerException("call == null");
        }

        if (TextHelper.isEmpty(call.getContactId())) return null;

        return ContactDAO.INSTANCE.byId(Application.getContext(), call.getContactId()).getOwnerId();
    }

    /**
     * Fills notification/mentions data before save.
     *
     * @param call       to save
     * @return mutated call with user ids
     */
    public static Call processMentionsForSave(Call call) {
        // The owner id is resolved before the delegate's null guard runs. A null call therefore
        // throws here instead of being returned unchanged.
        return processMentionsForSave(
                call,
                contactOwnerId(call),
                SharedPrefs.getUserId(Application.getContext())
        );
    }

    /**
     * Parses mentions from API emails and generates mention names
     *
     * @param call call
     * @return mutated {@link Call} with parsed mentions into text
     */
    public static Call processMentionsForView(Call call) {
        // Every user from MentionHelper.allUsers is used to turn mention emails into names.
        return processMentionsForView(
                call,
                MentionHelper.allUsers()
        );
    }

    /**
     * Parses mentions from API emails and generates mention names
     *
     * @param call call
     * @return mutated {@link Call} with parsed mentions into text
     */
    public static Call processMentionsForView(Call call, List<User> userList) {
        return processMentionsForView(
                call,
                MentionHelper.toEmailMentionMap(userList)
        );
    }

    /**
     * Parses mentions from API emails and generates mention names
     *
     * @param call call
     * @return mutated {@link Call} with parsed mentions into text
     */
    public static Call processMentionsForView(Call call, Map<String, String> mentionMap) {
        // A null call or text, or an empty map, returns the call untouched.
        if (call == null || call.getText() == null) return call;
        if (mentionMap == null || mentionMap.isEmpty()) return call;

        return call.setText(MentionHelper.emailsToMentions(call.getText(), mentionMap));
    }

    /**
     * Fills notification/mentions data before save.
     *
     * @param call        to save
     * @param ownerId     contact owner id
     * @param authorId    author id
     * @return mutated call with user ids
     */
    public static Call processMentionsForSave(Call call, String ownerId, String authorId) {
        // Only the users returned by filterNonNotifiable for this owner and author go into the map
        // that sets who is notified.
        return processMentionsForSave(
                call,
                MentionHelper.filterNonNotifiable(
                        MentionHelper.allUsers(),
                        ownerId,
                        authorId
                )
        );
    }

    // Fills notification/mentions data before save.
    private static Call processMentionsForSave(@NonNull Call call, List<User> notNotify) {
        return processMentionsForSave(
                call,
                MentionHelper.toEmailMentionMap(notNotify)
        );
    }

    /**
     * Calculates notified users
     *
     * @param call to save
     * @return {@link Call} with userIdsToNotify set
     */
    private static Call processMentionsForSave(Call call, Map<String, String> mentionMap) {
        if (call == null || call.getText() == null) return call;
        // With an empty map the call is returned as it is, so any userIdsToNotify already set is
        // kept rather than cleared.
        if (mentionMap == null || mentionMap.isEmpty()) return call;

        // This mutates and returns the same instance rather than a copy.
        call.setUserIdsToNotify(
                MentionHelper.processMentionsForNotify(call.getText(), mentionMap));
        return call;
    }

}
