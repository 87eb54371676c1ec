/*
 * Converts comment text between its stored form, which holds user emails, and its display form,
 * where mention text from UserHelper.formatMentionText is marked with MentionSpan. It also picks
 * which user IDs a comment should notify. A match counts only when the characters on both sides
 * are not letters or digits. The user list is cached in a static field: allUsers(boolean) fills it
 * from UserDAO, and resetUserCache drops it. allUsers() with no argument always reloads.
 */
package com.dradenor.android.utilities.mentions;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dradenor.android.Application;
import com.dradenor.android.dao.account.UserDAO;
import com.dradenor.android.more.UserHelper;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.User;
import com.dradenor.models.helpers.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused"})
public class MentionHelper {

    private static final String TAG = MentionHelper.class.getSimpleName();

    public static final String SYMBOL_AT = "@";

    // Shared static cache. It is written on every reload and only read back by allUsers(true).
    private static List<User> allUsers;

    //region public methods

    public static String mentionsToEmails(String mentions, Map<String, String> emailMap) {
        // The same literal replacement as emailsToMentions. Only the map decides the direction.
        return replaceAllImpl(mentions, emailMap);
    }

    public static String emailsToMentions(String emails, Map<String, String> mentionMap) {
        return replaceAllImpl(emails, mentionMap);
    }

    // Keys are emails and values are mention text. A later user with the same email overwrites an
    // earlier one.
    public static Map<String, String> toEmailMentionMap(List<User> users) {
        return toEmailMentionMapImpl(users, false);
    }

    public static Map<String, String> toMentionEmailMap(List<User> users) {
        return toEmailMentionMapImpl(users, true);
    }

    public static Spannable replaceEmailsWithSpans(String text) {
        return replaceEmailsWithSpansImpl(text, false);
    }

    public static Spannable replaceEmailsWithSpans(String text, boolean bold) {
        return replaceEmailsWithSpansImpl(text, bold);
    }

    public static String replaceSpansWithEmails(Spannable text) {
        // Span positions are read from the builder, which carries copies of the spans, so each
        // position reflects the length changes made by earlier replacements.
        SpannableStringBuilder commentBuilder = new SpannableStringBuilder(text);
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        for (MentionSpan span : spans) {
            commentBuilder.replace(commentBuilder.getSpanStart(span), commentBuilder.getSpanEnd(span), span.getUserIdentifier());
        }
        return commentBuilder.toString();
    }

    // Out-of-range, empty or null targets are ignored silently. SPAN_EXCLUSIVE_EXCLUSIVE keeps
    // text typed at either edge outside the span.
    public static void setSpan(Spannable spannable, int start, int end, String emailKey) {
        if (!isValidSpanIndices(spannable, start, end)) {
            return;
        }
        MentionSpan mentionSpan = new MentionSpan(emailKey);
        spannable.setSpan(mentionSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static Spanned replaceSpansWithEmailsSpanned(Spannable text) {
        SpannableStringBuilder commentBuilder = new SpannableStringBuilder(text);
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        for (MentionSpan span : spans) {
            // getSpanStart and getSpanEnd return -1 for a span no longer attached to the builder,
            // so such spans are skipped. The builder is returned with its remaining spans.
            if (isRetrieveSpanStart(commentBuilder.getSpanStart(span)) && isRetrieveSpanEnd(commentBuilder.getSpanEnd(span))) {
                commentBuilder.replace(commentBuilder.getSpanStart(span), commentBuilder.getSpanEnd(span), span.getUserIdentifier());
            }
        }
        return commentBuilder;
    }

    public static Spannable formatTextWithNewLines(CharSequence text) {
        SpannableStringBuilder commentBuilder = new SpannableStringBuilder(text);
        String textWithNewLines = text.toString().replace("\n", "<br>");
        // The whole content is replaced by the converted string, so "a\nb" becomes "a<br>b".
        commentBuilder.replace(0, commentBuilder.length(), textWithNewLines);
        return commentBuilder;
    }

    public static List<User> allUsers() {
        return allUsers(false);
    }

    public static void resetUserCache() {
        allUsers = null;
    }

    public static Spannable setSpansForMentions(Spannable commentBuilder, String body, List<User> allUsers) {
        // A null builder or user list, or an empty body, gives a new empty SpannableString.
        // Otherwise spans are added to commentBuilder in place. body must match commentBuilder's
        // text index for index, because matches are found in body but spans are set on the
        // builder.
        if (commentBuilder == null || TextUtils.isEmpty(body) || allUsers == null) {
            return new SpannableString("");
        }
        for (User user : allUsers) {
            String name = UserHelper.formatMentionText(user);
            highlightMention(commentBuilder, body, name, user.getEmail());
        }
        // "@all" is marked with itself as the key, after every user mention.
        highlightMention(commentBuilder, body, "@all", "@all");
        return commentBuilder;
    }

    // Checks every occurrence of mention in rawText, stepping one character at a time. A span is
    // added only when the match stands as a whole word and no MentionSpan already covers exactly
    // that range. The existing spans are read once before the loop. For example, in "hi @Ann." the
    // mention "@Ann" starts at 3 after a space and ends at 7 before ".", so a span [3,7) is set.
    public static void highlightMention(@NonNull Spannable text, @NonNull String rawText, @NonNull String mention, @NonNull String mentionKey) {
        int startIndex = 0;
        int endIndex = 0;
        MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        while ((startIndex = rawText.indexOf(mention, startIndex)) != -1) {
            boolean isSpanPresent = false;
            for (MentionSpan span : spans) {
                if (text.getSpanStart(span) == startIndex && text.getSpanEnd(span) == startIndex + mention.length()) {
                    isSpanPresent = true;
                    break;
                }
            }
            endIndex = startIndex + mention.length();
            // check spaces around mention  as in pattern: \w|@sometexthere|[\s]?
            if ((startIndex == 0 || !Character.isLetterOrDigit(rawText.charAt(startIndex - 1))) &&
                    (endIndex == rawText.length() || !Character.isLetterOrDigit(rawText.charAt(endIndex)))) {
                if (!isSpanPresent) {
                    setSpan(text, startIndex, endIndex, mentionKey);
                }
            }
            startIndex++;
        }
    }

    public static List<User> notifiableUsers(String advisorId, String requestingUserId) {
        // Reloads the user list on every call before filtering.
        List<User> users = allUsers();
        return filterNonNotifiable(users, advisorId, requestingUserId);
    }

    // A null input returns a new empty list. An empty input, or a missing advisorId or
    // requestingUserId, returns the input unchanged. Otherwise users with a null ID and the
    // requesting user are dropped, and a user is kept only if notRestricted() is true or they are
    // the advisor.
    public static List<User> filterNonNotifiable(List<User> usersToNotify, String advisorId, String requestingUserId) {
        List<User> filtered = new ArrayList<>();
        if (usersToNotify == null) {
            return filtered;
        }
        if (usersToNotify.isEmpty() || TextHelper.isEmpty(advisorId) || TextHelper.isEmpty(requestingUserId)) {
            return usersToNotify;
        }
        for (User user : usersToNotify) {
            if (user == null || user.getId() == null) {
                continue;
            }
            // remove requesting user
            if (requestingUserId.equals(user.getId())) {
                continue;
            }
            if (user.notRestricted() || advisorId.equals(user.getId())) {
                filtered.add(user);
            }
        }
        // The caller's list is rewritten in place and returned, so anyone else holding it sees the
        // filtered contents.
        usersToNotify.clear();
        usersToNotify.addAll(filtered);
        return usersToNotify;
    }

    // Keys are treated as emails, as produced by toEmailMentionMap. When the comment contains
    // "@all", every email in the map is resolved, which notifies all mapped users. Emails with no
    // matching user are skipped.
    public static List<String> processMentionsForNotify(String comment, Map<String, String> mentionMap) {
        List<String> ids = new ArrayList<>();
        if (comment == null || mentionMap == null || mentionMap.isEmpty()) {
            return ids;
        }
        for (String email : mentionMap.keySet()) {
            if (comment.contains(email) || comment.contains("@all")) {
                String id = userIdFromEmail(email);
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        // The String argument selects List.remove(Object), which removes the current user's ID
        // from the list.
        ids.remove(SharedPrefs.getUserId(Application.getContext()));
        return ids;
    }

    //endregion public methods

    //region private methods

    private static String userIdFromEmail(@NonNull String email) {
        // Reloads the whole user list on each call, so processMentionsForNotify reloads it once
        // for every matching email.
        List<User> allUsers = allUsers();
        for (User user : allUsers) {
            if (user.getEmail().equals(email)) {
                return user.getId();
            }
        }
        return null;
    }

    // Without inverse, the map goes email to mention. With inverse, it goes mention to email. For
    // two users with the same mention text, the later one wins.
    private static Map<String, String> toEmailMentionMapImpl(List<User> users, boolean inverse) {
        Map<String, String> mentionMap = new HashMap<>();
        if (users == null || users.isEmpty()) {
            return mentionMap;
        }
        for (User user : users) {
            String mention = UserHelper.formatMentionText(user);
            if (!inverse) {
                mentionMap.put(user.getEmail(), mention);
            } else {
                mentionMap.put(mention, user.getEmail());
            }
        }
        return mentionMap;
    }

    // For each email in the map, every whole-word occurrence gets a MentionSpan keyed by the
    // email, and then the email's range is replaced by the mention text, wrapped in [b] tags when
    // bold is set. text is re-read from the builder after each replacement so later indexOf
    // results match builder positions.
    private static Spannable replaceEmailsWithSpansImpl(String text, boolean bold) {

        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }

        Map<String, String> emailMentionMap = MentionHelper.toEmailMentionMap(MentionHelper.allUsers());
        SpannableStringBuilder commentBuilder = new SpannableStringBuilder(text);

        for (String emailKey : emailMentionMap.keySet()) {
            String replacementText = emailMentionMap.get(emailKey);
            int lookupIndex = text.indexOf(emailKey, 0);
            while ((lookupIndex = text.indexOf(emailKey, lookupIndex)) != -1) {
                // check spaces around mention
                if ((lookupIndex == 0 || !Character.isLetterOrDigit(text.charAt(lookupIndex - 1))) &&
                        (lookupIndex + emailKey.length() == text.length() || !Character.isLetterOrDigit(text.charAt(lookupIndex + emailKey.length())))) {
                    MentionHelper.setSpan(commentBuilder, lookupIndex, lookupIndex + emailKey.length(), emailKey);
                    int emailStartIndex = lookupIndex;
                    int emailEndIndex = emailStartIndex + emailKey.length();
                    String formatted = String.format(bold ? "[b]%s[/b]" : "%s", replacementText);
                    commentBuilder.replace(emailStartIndex, emailEndIndex, formatted);
                    text = commentBuilder.toString();
                }
                lookupIndex++;
            }
        }
        if (bold) {
            // For example, "x @all" finds index 2 and becomes "x [b]@all[/b]", and the next search
            // starts at 13.
            int index = text.indexOf("@all", 0);
            while ((index = text.indexOf("@all", index)) != -1) {
                String boldTag = "[b]@all[/b]";
                commentBuilder.replace(index, index + 4, boldTag);
                // keep the text in step with the builder and continue after the inserted tag
                text = commentBuilder.toString();
                index += boldTag.length();
            }
        }
        // The bracket characters from bold tags are not letters or digits, so a bolded "@all"
        // still qualifies for its span.
        highlightMention(commentBuilder, text, "@all", "@all");
        return commentBuilder;
    }

    public static boolean isRetrieveSpanStart(int spanStart) {
        // True for any non-negative index. Only the -1 returned for a detached span fails.
        return spanStart > 0 || spanStart == 0;
    }

    public static boolean isRetrieveSpanEnd(int spanEnd) {
        return spanEnd > 0 || spanEnd == 0;
    }

    private static boolean isValidSpanIndices(Spannable spannable, int start, int end) {
        // Requires a non-empty range inside the text.
        return spannable != null && start >= 0 && end <= spannable.length() && start < end;
    }

    private static boolean invalidInputVariables(String mentions, Map<String, String> emailMap) {
        // Text without "@" is returned untouched. Emails contain "@" too, so this holds in both
        // directions.
        return TextUtils.isEmpty(mentions) || !mentions.contains(SYMBOL_AT) || emailMap == null || emailMap.isEmpty();
    }

    private static String replaceAllImpl(String src, Map<String, String> replacements) {
        if (invalidInputVariables(src, replacements)) {
            return src;
        }
        for (String s : replacements.keySet()) {
            // Every literal occurrence of each key is replaced, without the word-boundary check
            // used elsewhere, in the map's iteration order.
            src = src.replace(s, replacements.get(s));
        }
        return src;
    }

    // With lastCache and a non-empty cache, the cached list itself is returned. Otherwise the
    // users are reloaded from UserDAO, a copy is stored as the cache, and the DAO's list is
    // returned, so a caller that changes that list does not change the cache.
    public static List<User> allUsers(boolean lastCache) {

        if (lastCache && allUsers != null && !allUsers.isEmpty()) {
            return allUsers;
        }

        Context context = Application.getContext();

        List<User> users = UserDAO.INSTANCE.allSorted(context);
        allUsers = new ArrayList<>(users);

        return users;
    }

    //endregion private methods
}
