/*
 * Builds display strings for a user: initials, a mention name with an @ prefix, and primary,
 * secondary and tertiary lines. Each returns an empty string for a null user. The secondary and
 * tertiary lines work as a pair. When both company and email exist, company goes in secondary and
 * email in tertiary. Otherwise secondary falls back to email and tertiary stays empty.
 */
package com.dradenor.android.more;

import android.text.TextUtils;

import com.dradenor.models.User;
import com.dradenor.models.internal.Utilities;

public class UserHelper {

    /**
     * Takes the first character of the first and last name as given, without changing case. For
     * example, "ann" and "Lee" give "aL", and an empty part is skipped.
     */
    public static String formatInitials(User user) {
        String text = "";
        if (user == null) {
            return text;
        }
        if (!TextUtils.isEmpty(user.getFirstName())) {
            text += user.getFirstName().substring(0, 1);
        }
        if (!TextUtils.isEmpty(user.getLastName())) {
            text += user.getLastName().substring(0, 1);
        }
        return text;
    }

    /**
     * Picks the first non-empty value of first name, last name and company name. First name and
     * company go through Utilities.capitalize, while last name is used as is. With
     * shouldShowLastInitial, first "ann" and last "lee" give the capitalized first name followed
     * by "L".
     */
    public static String formatMentionName(User user, boolean shouldShowLastInitial) {
        if (user == null) {
            return "";
        }

        String text = "";
        if (!TextUtils.isEmpty(user.getFirstName())) {
            text = Utilities.capitalize(user.getFirstName());
            if (shouldShowLastInitial && !TextUtils.isEmpty(user.getLastName())) {
                text += user.getLastName().substring(0, 1).toUpperCase();
            }
        } else if (!TextUtils.isEmpty(user.getLastName())) {
            text = user.getLastName();
        } else if (!TextUtils.isEmpty(user.getCompanyName())) {
            text = Utilities.capitalize(user.getCompanyName());
        }
        return text;
    }

    /**
     * Always adds the @ prefix, so a null user or one with no names yields just "@".
     */
    public static String formatMentionText(User user) {
        return "@" + formatMentionName(user, false);
    }

    public static String formatMentionText(User user, boolean shouldShowLastInitial) {
        return "@" + formatMentionName(user, shouldShowLastInitial);
    }

    public static String formatPrimary(User user) {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.getFullName())) {
            return user.getFullName();
        }
        return "";
    }

    public static String formatSecondary(User user) {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.getCompanyName())) {
            return Utilities.capitalize(user.getCompanyName());
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            return user.getEmail();
        }
        return "";
    }

    public static String formatTertiary(User user) {
        if (user == null) {
            return "";
        }
        // Returns the email only when the company fills the secondary line, so the email never
        // appears twice.
        if (!TextUtils.isEmpty(user.getCompanyName()) && !TextUtils.isEmpty(user.getEmail())) {
            return user.getEmail();
        }
        return "";
    }

}
