/*
 * Static helpers that turn Contact data into display strings and styled text, sort and search
 * contact-related lists, map request codes to analytics labels and build Google Sign-In clients
 * for contacts access. Name formatting falls back from full name to company name; some methods
 * accept a null contact, others dereference it directly. Each Google method builds a fresh client
 * from googleContactsOptions, so sign-out and revoke act on a client with the same options as the
 * one that produced the sign-in intent.
 */
package com.dradenor.android.contacts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.Scope;
import com.dradenor.android.Application;
import com.dradenor.android.ObjectsCompat;
import com.dradenor.android.contacts.view.helper.TagHelper;
import com.dradenor.android.deals.DealHelper;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.Utils;
import com.dradenor.models.Contact;
import com.dradenor.models.Deal;
import com.dradenor.models.LeadSource;
import com.dradenor.models.Status;
import com.dradenor.models.Tag;
import com.dradenor.models.User;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ContactHelper {

    public static final String TYPE_CONTACT = "vnd.android.cursor.item/contact";

    /**
     * Returns the raw background, which may contain the bracket tags that formatBackgroundEdit
     * strips; a null contact gives null.
     */
    public static String formatBackground(Contact contact) {
        if (contact == null) {
            return null;
        }
        return contact.getBackground();
    }

    public static String formatBackgroundEdit(Contact contact) {
        String background = formatBackground(contact);
        if (background == null) {
            return null;
        } else {
            // Removes only the four tags [b], [/b], [i] and [/i]; for example "[b]Key[/b] client"
            // becomes "Key client", and other bracketed text stays.
            return background.replaceAll("(\\[b\\]|\\[\\/b\\]|\\[i\\]|\\[\\/i\\])", "");
        }
    }

    public static Spanned formatBackgroundView(Contact contact) {
        return Utils.formatHtmlViewText(ContactHelper.formatBackground(contact));
    }

    /**
     * Dereferences contact, so null is not accepted. An empty company gives the name alone;
     * otherwise a blank or whitespace-only name gives the company; otherwise the result looks like
     * "Ann Lee (Acme)".
     */
    public static String formatContactInfo(Contact contact) {
        String companyName = contact.getCompanyName();
        String name = contact.getFullName();
        if (TextUtils.isEmpty(companyName)) {
            return name;
        } else if (TextUtils.isEmpty(name) || name.trim().length() == 0) {
            return companyName;
        } else {
            return String.format("%s (%s)", name, companyName);
        }
    }

    /**
     * Chooses between two string resources: without lead source text only the contact's creation
     * date, in the friendly date-year format, is filled in; with text, both the date and the text
     * are passed.
     */
    public static String formatDescription(Contact contact, LeadSource leadSource) {
        String text = null;
        if (leadSource != null) text = leadSource.getText();

        return TextUtils.isEmpty(text) ? Application.getContext()
            .getString(2132017333,
                InstantSerializer.getInstance().format
                    (contact.getCreatedAt(), DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR))
            : Application.getContext()
                .getString(2132017334,
                    InstantSerializer.getInstance().format
                        (contact.getCreatedAt(), DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR),
                    text);
    }

    /**
     * Tries full name, then company name, and returns an empty string, never null, when both are
     * empty or the contact is null.
     */
    public static String formatDisplayName(Contact contact) {
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.getFullName())) {
                return contact.getFullName();
            } else if (!TextUtils.isEmpty(contact.getCompanyName())) {
                return contact.getCompanyName();
            }
        }
        return "";
    }

    /**
     * Adds the company only when a full name also exists; for example title "CEO", a full name and
     * company "Acme" give "CEO at Acme", while a company-only contact gives just "CEO".
     */
    public static String formatJobAtCompany(Contact contact) {
        List<String> things = new LinkedList<>();
        if (!TextUtils.isEmpty(contact.getJobTitle())) {
            things.add(contact.getJobTitle());
        }
        if (!TextUtils.isEmpty(contact.getFullName()) && !TextUtils
            .isEmpty(contact.getCompanyName())) {
            things.add(contact.getCompanyName());
        }
        return TextUtils.join(" at ", things);
    }

    public static String formatName(Contact contact) {
        return formatName(contact, true);
    }

    /**
     * With includeTitle and a title, the title is prefixed, e.g. "Dr" and "Ann Lee" give "Dr Ann
     * Lee"; without a full name the company is used, and the result is trimmed, or empty when
     * nothing is set.
     */
    public static String formatName(Contact contact, boolean includeTitle) {
        String name;
        if (!TextUtils.isEmpty(contact.getFullName())) {
            if (includeTitle && !TextUtils.isEmpty(contact.getTitle())) {
                name = contact.getTitle() + " " + contact.getFullName();
            } else {
                name = contact.getFullName();
            }
        } else {
            name = contact.getCompanyName();
        }

        return !TextUtils.isEmpty(name) ? name.trim() : "";
    }

    public static Spanned formatOwnerStatus(User owner, Status status) {
        return formatOwnerStatusTags(owner, status, null);
    }

    public static Spanned formatOwnerStatusTags(User owner, Status status, List<Tag> tags) {
        List<String> things = new LinkedList<>();

        // The owner's name is shown only when SharedPrefs does not flag a single-user account and
        // the name is non-empty.
        if (!SharedPrefs.getSingleUserAccount(Application.getContext()) &&
            owner != null && !TextUtils.isEmpty(owner.getSimpleName())) {
            things.add(owner.getSimpleName());
        }

        if (status != null) {
            String displayStatus = status.getText();

            // A missing status colour falls back to "010101". Color.parseColor turns "#FF0000"
            // into the int -65536, whose decimal string goes into the font tag; the doubled %%
            // leaves a %s for the status text.
            String color = "#" + (!TextUtils.isEmpty(status.getColor()) ? status.getColor() : "010101");
            color = String.format("<font color=%s>%%s</font>",
                String.valueOf(Color.parseColor(color)));
            things.add(String.format(color, displayStatus));
        }
        String tagsString = TagHelper.formatTags(tags);
        if (!TextUtils.isEmpty(tagsString)) {
            things.add(tagsString);
        }

        // Owner, status and tags are joined in that order with a grey "|" separator, then the
        // whole string is parsed as HTML into a Spanned.
        return Html.fromHtml(TextUtils.join(" <font color=#CCCCCC>|</font> ", things));
    }

    /**
     * Returns "/ " plus the job title, e.g. "/ CEO", or an empty string without a title; contact
     * must be non-null.
     */
    public static String formatSimpleJob(Contact contact) {
        if (TextUtils.isEmpty(contact.getJobTitle())) {
            return "";
        }
        return "/ " + contact.getJobTitle();
    }

    public static String formatTags(Contact contact) {
        // A null contact passes an empty list rather than null to TagHelper.
        return TagHelper.formatTags(contact != null ? contact.getTags() : new ArrayList<>());
    }

    /**
     * Maps known request codes to analytics labels; any other code returns null, so callers must
     * handle a missing label.
     */
    public static String getAnalyticsRequestCode(int requestCode) {
        switch (requestCode) {
            case 7001:
                return "CLOSE_SALES_CYCLE";
            case 6002:
                return "COMPLETE_ACTION";
            case 6001:
                return "ADD_ACTION";
            case 6003:
                return "EDIT_MY_NEXT_ACTION";
            case 6004:
                return "EDIT_NEXT_ACTION";
            case 6005:
                return "EDIT_MY_QUEUED_ACTION";
            case 6006:
                return "EDIT_QUEUED_ACTION";
            case 7002:
                return "EDIT_CLOSING_COMMENT";
            default:
                return null;
        }
    }

    public static GoogleSignInClient googleContactsClient(Context context) {
        return GoogleSignIn.getClient(context, googleContactsOptions());
    }

    public static Intent googleContactsIntent(Context context) {
        return googleContactsClient(context).getSignInIntent();
    }

    /**
     * Combines the default sign-in with a server auth code request, whose true argument forces a
     * code that can be exchanged for a refresh token, plus the contacts, email and profile scopes.
     */
    public static GoogleSignInOptions googleContactsOptions() {
        Scope MODIFY_CONTACTS = new Scope("https://www.googleapis.com/auth/contacts");
        Scope USER_EMAIL = new Scope("https://www.googleapis.com/auth/userinfo.email");
        Scope USER_PROFILE = new Scope("https://www.googleapis.com/auth/userinfo.profile");

        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com", true)
            .requestScopes(MODIFY_CONTACTS, USER_EMAIL, USER_PROFILE)
            .requestProfile()
            .requestEmail()
            .build();
    }

    /**
     * Revokes access first and then signs out, each on a newly built client; neither returned task
     * is waited on.
     */
    public static void googleDisconnect(Context context) {
        googleContactsClient(context).revokeAccess();
        googleSignOut(context);
    }

    public static void googleSignOut(Context context) {
        googleContactsClient(context).signOut();
    }

    public static void print(String listName, List<Contact> contacts) {
        int i = 0;
        for (; i < contacts.size(); i++) {
            Objects.toString(contacts.get(i));
        }
    }

    // Sorts by last name, falling back to first name, then company name
    public static List<Contact> sort(List<Contact> contacts) {
        // Sorts the passed list in place and returns that same list. Keys compare ignoring case,
        // so "lee" and "Lee" tie and keep their order; a contact with no names or company gets ""
        // and sorts before all others.
        Collections.sort(contacts, (c1, c2) -> {
            String c1Name = TextUtils.isEmpty(c1.getLastName()) ? TextUtils
                .isEmpty(c1.getFirstName()) ? TextUtils
                .isEmpty(c1.getCompanyName()) ? "" : c1.getCompanyName() : c1.getFirstName() : c1.getLastName();

            String c2Name = TextUtils.isEmpty(c2.getLastName()) ? TextUtils
                .isEmpty(c2.getFirstName()) ? TextUtils
                .isEmpty(c2.getCompanyName()) ? "" : c2.getCompanyName() : c2.getFirstName() : c2.getLastName();

            return c1Name.compareToIgnoreCase(c2Name);
        });
        return contacts;
    }

    public static int titleListPosition(List<String> titles, String title) {
        // Ignores dots and case, so "Dr." matches "dr"; returns the index of the first matching
        // entry, or -1 for a null or empty list, an empty title or no match.
        if(titles != null && !titles.isEmpty() && !TextUtils.isEmpty(title)) {
            title = title.replace(".", "");
            for(String item : titles)
                if(ExceptionHelper.nullToEmpty(item).replace(".", "").equalsIgnoreCase(title))
                    return titles.indexOf(item);
        }

        return -1;
    }

    public static boolean visibleTo(boolean useDemoData, Contact contact, User user) {
        // Checks both arguments through ObjectsCompat.requireNonNull before delegating to
        // Contact.visibleTo.
        ObjectsCompat.requireNonNull(contact, "Non-null contact required!");
        ObjectsCompat.requireNonNull(user, "Non-null user required!");
        return contact.visibleTo(useDemoData, user);
    }

    /**
     * Same fallback as the one-argument overload, but when the contact yields nothing it uses the
     * deal's contact info via DealHelper, and returns an empty string only if the deal or its
     * contact info is null.
     */
    public static String formatDisplayName(Contact contact, Deal deal) {
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.getFullName())) {
                return contact.getFullName();
            } else if (!TextUtils.isEmpty(contact.getCompanyName())) {
                return contact.getCompanyName();
            }
        }

        return deal != null && deal.getContactInfo() != null ? DealHelper.formatContactInfo(deal) : "";
    }
}
