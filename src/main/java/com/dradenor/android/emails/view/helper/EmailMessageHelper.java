/*
 * Turns an EmailMessage into the strings, styled text and View visibility constants that its views
 * display. Most methods return an empty string or View.GONE for a null message or a missing part.
 * Several build on one another: the visibility methods reuse the formatters or predicates,
 * formatDate reuses failedToSend, and formatEmailTrackingDate relies on trackingDateVisibility to
 * prove its list is non-empty. HTML bodies are wrapped in a minimal document with image-scaling
 * CSS, then cut down with jsoup to the node carrying the email-content class when one exists.
 */
package com.dradenor.android.emails.view.helper;

import org.jsoup.select.Elements;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.cardscanner.CardScannerHelper;
import com.dradenor.android.utilities.TypefaceSpan;
import com.dradenor.models.EmailMessage;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmailMessageHelper {

    /**
     * Shown by formatSubject whenever the subject is null or empty; subjectVisibility hides the
     * subject view in that same case.
     */
    private static final String DEFAULT_SUBJECT = "(no subject)";
    private static final String WIDTH_100 = "width=100%";
    private static final String WIDTH_AUTO = "width=auto";
    private static final String CLASS_EMAIL_CONTENT = "email-content";

    /**
     * Multiline pattern matching a whole line made only of spaces or tabs, or nothing, plus its LF
     * or CRLF break. Replacing matches with "" deletes blank lines, so "a\n \t\nb" becomes "a\nb".
     */
    private static final String EMPTY_LINES_TABS_SPACES = "(?m)^[ \t]*\r?\n";

    /**
     * True only for a non-null outgoing message whose status is FAILED; incoming messages never
     * count as failed sends.
     */
    public static boolean failedToSend(EmailMessage emailMessage) {
        return emailMessage != null
                && !emailMessage.isIncoming()
                && EmailMessage.Status.FAILED.equals(emailMessage.getStatus());
    }

    public static int failedVisibility(EmailMessage emailMessage) {
        boolean failedToSend = failedToSend(emailMessage);

        return failedToSend ? View.VISIBLE : View.GONE;
    }

    /**
     * A missing message or send time gives "". For a failed send, " - " is appended after the
     * friendly date.
     */
    public static String formatDate(EmailMessage emailMessage) {
        if (emailMessage == null || emailMessage.getSendTime() == null) {
            return "";
        }

        final InstantSerializer instantSerializer = InstantSerializer.getInstance();

        String date = instantSerializer
                .format(emailMessage.getSendTime(), DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR);

        return failedToSend(emailMessage) ? date + " - " : date;
    }

    /**
     * getIncoming() is checked for null before isIncoming() is read, so a message with unknown
     * direction gets an empty label rather than either resource string.
     */
    public static String formatDirection(EmailMessage emailMessage) {
        return emailMessage == null || emailMessage.getIncoming() == null ?
                "" :
                Application.getContext().getString(emailMessage.isIncoming() ?
                        R.string.emails_received :
                        R.string.emails_sent);
    }

    /**
     * Returns last opened email tracking date
     */
    public static String formatEmailTrackingDate(EmailMessage emailMessage) {
        // This guard proves there is at least one opened-at entry, so get(0) below cannot go out
        // of range. Only that first entry is shown.
        if (trackingDateVisibility(emailMessage) != View.VISIBLE) {
            return "";
        }

        // The entry is cast to String and parsed back to an instant before being re-formatted with
        // FORMATTER_DATE_TIME, so entries must be strings the InstantSerializer can parse.
        final List<?> openedAt = emailMessage.getEmailTracking().getOpenedAt();
        final InstantSerializer instantSerializer = InstantSerializer.getInstance();

        return instantSerializer.format(
                instantSerializer.parse((String) openedAt.get(0)),
                DateTimeSerializer.FORMATTER_DATE_TIME
        );
    }

    /**
     * Wraps the body with formatHTMLContent(String), parses the result with jsoup and looks for
     * elements carrying the email-content class.
     */
    public static String formatHTMLContent(EmailMessage emailMessage) {
        if (emailMessage == null || !emailMessage.hasHtmlContent()) {
            return "";
        }

        final String formattedContent = formatHTMLContent(emailMessage.getHtmlContent());

        final Elements contentElements = org.jsoup.Jsoup.parse(formattedContent).getElementsByClass(
                CLASS_EMAIL_CONTENT
        );

        // With no such element, the whole wrapped document is returned. With one, only the first
        // match's outer HTML comes back, without the img style block from the wrapper.
        if (contentElements.isEmpty()) {
            return formattedContent;
        }

        return contentElements.first().toString();
    }

    @Deprecated
    public static String formatHTMLContentOld(EmailMessage emailMessage) {
        if (emailMessage == null || !emailMessage.hasHtmlContent()) {
            return "";
        }

        final String htmlContent = emailMessage.getHtmlContent();

        final List<String> htmlList = Arrays.asList(TextUtils.split(htmlContent, String.format("class=\"%s\"", CLASS_EMAIL_CONTENT)));

        if (htmlList.size() != 2) {
            return htmlContent;
        }

        // The copy into an ArrayList is needed because Arrays.asList is fixed-size and remove
        // would throw UnsupportedOperationException. Dropping piece 0 discards the rest of the
        // opening tag, e.g. "><p>Hi</p></div>" rejoins as "<p>Hi</p></div>".
        final List<String> reduced1 = new ArrayList(Arrays.asList(TextUtils.split(htmlList.get(1), ">")));
        if (reduced1.size() < 2) {
            return htmlContent;
        }
        reduced1.remove(0);
        final String joined1 = TextUtils.join(">", reduced1.toArray());

        final List<String> reduced2 = new ArrayList(Arrays.asList(TextUtils.split(joined1, "</div>")));
        if (reduced2.size() < 2) {
            return htmlContent;
        }

        // The last "</div>" in the remainder is taken as the closing tag of the content div, so
        // the example leaves "<p>Hi</p>".
        reduced2.remove(reduced2.size() - 1);

        final List<String> reduced3 = new ArrayList(Arrays.asList(TextUtils.split(reduced2.get(0), ">")));

        // Only the text after the first '>' of the first segment is edited, and only when that
        // segment contains a div opening tag.
        if (reduced3.size() > 1 && reduced2.get(0).contains("<div ")) {
            reduced3.set(1, reduced3.get(1).replace(WIDTH_100, WIDTH_AUTO));
            reduced2.set(0, TextUtils.join(">", reduced3.toArray()));
        }

        // Only the property names are removed, so "font-size:14px" leaves "14px" behind in the
        // style text.
        final String joined2 = TextUtils.join("</div>", reduced2.toArray()).replace("font-size:", "").replace("line-height:", "");

        final String finalString = joined2.replace("<div ", "<div style=\"font-family: sans-serif, Arial, Helvetica\" ");

        // When no div received the font style, the whole fragment is wrapped in one styled div;
        // the example ends as that div around "<p>Hi</p>".
        if (!finalString.contains("<div style=")) {
            return "<div style=\"font-family: sans-serif, Arial, Helvetica\">" + finalString + "</div>";
        } else {
            return finalString;
        }
    }

    /**
     * The CSS keeps images inline and no wider than their container, with height scaling to match.
     */
    public static String formatHTMLContent(String htmlContent) {
        return "<html><style>img{display: inline;height: auto;max-width: 100%;}</style><body>" + htmlContent + "</body></html>";
    }

    public static String formatPlainContent(EmailMessage emailMessage) {
        return emailMessage == null || emailMessage.getPlainContent() == null ?
                "" :
                emailMessage.getPlainContent().replaceAll(EMPTY_LINES_TABS_SPACES, "");
    }

    /**
     * Addresses are joined with "; ", e.g. a and b give "a; b". The Cc and To variants below
     * follow the same rule.
     */
    public static String formatRecipientsBcc(EmailMessage emailMessage) {
        return emailMessage == null || emailMessage.getRecipients() == null ?
                "" :
                TextUtils.join("; ", emailMessage.getRecipients().getBcc());
    }

    public static String formatRecipientsCc(EmailMessage emailMessage) {
        return emailMessage == null || emailMessage.getRecipients() == null ?
                "" :
                TextUtils.join("; ", emailMessage.getRecipients().getCc());
    }

    public static String formatRecipientsTo(EmailMessage emailMessage) {
        return emailMessage == null || emailMessage.getRecipients() == null ?
                "" :
                TextUtils.join("; ", emailMessage.getRecipients().getTo());
    }

    public static String formatSender(EmailMessage emailMessage) {
        return emailMessage == null || emailMessage.getSender() == null ?
                "" :
                emailMessage.getSender();
    }

    public static String formatSubject(EmailMessage emailMessage) {
        return validSubject(emailMessage) ?
                emailMessage.getSubject() :
                DEFAULT_SUBJECT;
    }

    /**
     * Plain-text messages get the subject, a blank line and the raw plain content, with blank
     * lines kept. HTML messages get only the subject.
     */
    public static SpannableStringBuilder formatSubjectAndBody(EmailMessage emailMessage) {
        final String subject = formatSubject(emailMessage);

        final String emailMessageContent = emailMessage.getPlainContent() != null ?
                emailMessage.getPlainContent() : "";

        final SpannableStringBuilder subjectBody = emailMessage.hasHtmlContent() ?
                new SpannableStringBuilder(subject) :
                new SpannableStringBuilder(String.format("%s" + "\n\n" + "%s", subject, emailMessageContent));

        // The span covers indices 0 up to subject.length(), e.g. 0 to 2 for "Hi".
        // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge take the bold typeface too.
        subjectBody.setSpan(new TypefaceSpan(Application.getContext(), Application.NAME_OPEN_SANS_BOLD),
                0, subject.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return subjectBody;
    }

    /**
     * Builds a one-line preview "subject - body" with blank lines removed from the body. Subject
     * "Hi" and body "x" give "Hi - x" with only "Hi" bold.
     */
    public static SpannableStringBuilder formatSubjectAndPlain(EmailMessage emailMessage) {
        final String subject = formatSubject(emailMessage);
        final String subjectBody = String.format(
                "%s" + " - " + "%s",
                subject,
                formatPlainContent(emailMessage)
        );
        final SpannableStringBuilder spannableSubjectBody = new SpannableStringBuilder(subjectBody);
        spannableSubjectBody.setSpan(
                new TypefaceSpan(Application.getContext(), Application.NAME_OPEN_SANS_BOLD),
                0,
                subject.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );

        return spannableSubjectBody;
    }

    public static int fromVisibility(EmailMessage emailMessage) {
        String sender = formatSender(emailMessage);
        return !TextUtils.isEmpty(sender) ? View.VISIBLE : View.GONE;
    }

    public static boolean hasAttachments(EmailMessage emailMessage) {
        return emailMessage != null && emailMessage.getAttachments() != null && !emailMessage.getAttachments().isEmpty();
    }

    public static int paperclipVisibility(EmailMessage emailMessage) {
        boolean hasAttachments = hasAttachments(emailMessage);

        return hasAttachments ? View.VISIBLE : View.GONE;
    }

    public static int subjectVisibility(EmailMessage emailMessage) {
        return validSubject(emailMessage) ? View.VISIBLE : View.GONE;
    }

    /**
     * An empty To list hides the view just like a missing recipients object.
     */
    public static int toVisibility(EmailMessage emailMessage) {
        String to = formatRecipientsTo(emailMessage);
        return !TextUtils.isEmpty(to) ? View.VISIBLE : View.GONE;
    }

    /**
     * Tracking UI appears only for outgoing messages of users who are neither legacy nor on the
     * small plan; all three checks must pass.
     */
    public static int trackingContainerVisibility(EmailMessage emailMessage, Context context) {
        boolean showTracking = !CardScannerHelper.isLegacyUser(context) &&
                !emailMessage.isIncoming() &&
                !CardScannerHelper.isUserOnSmallPlan(context);

        return showTracking ? View.VISIBLE : View.GONE;
    }

    /**
     * Visible only when tracking data exists with at least one opened-at entry;
     * formatEmailTrackingDate depends on this check.
     */
    public static int trackingDateVisibility(EmailMessage emailMessage) {
        final boolean hasTrackingDate = emailMessage.getEmailTracking() != null &&
                emailMessage.getEmailTracking().getOpenedAt() != null &&
                emailMessage.getEmailTracking().getOpenedAt().size() > 0;

        return hasTrackingDate ? View.VISIBLE : View.GONE;
    }

    /**
     * Depends solely on hasTracking(), independent of the opened-at list that
     * trackingDateVisibility reads.
     */
    public static int trackingOpenedCountVisibility(EmailMessage emailMessage) {
        boolean hasTracking = emailMessage.hasTracking();

        return hasTracking ? View.VISIBLE : View.GONE;
    }

    /**
     * Whitespace-only subjects count as valid, because TextUtils.isEmpty does not trim.
     */
    private static boolean validSubject(EmailMessage emailMessage) {
        return emailMessage != null && !TextUtils.isEmpty(emailMessage.getSubject());
    }
}
