package com.dradenor.models.internal;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers, and the conversions between the HTML of Android's rich text fields and the BB code
 * ([b], [i], [u]) with plain line breaks that the server keeps.
 */
public final class Utilities {

    private Utilities() {
    }

    public static boolean notNullOrEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static String nullChecks(String text) {
        return text == null ? "" : text;
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /** The first letter, in upper case. */
    public static String firstCapitalized(String text) {
        return text == null || text.isEmpty() ? "" : text.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    public static String repeatedString(String text, int times) {
        StringBuilder repeated = new StringBuilder();
        for (int i = 0; i < times; i++) {
            repeated.append(text);
        }
        return repeated.toString();
    }

    /** Html.toHtml's one paragraph per line as one paragraph with line breaks. */
    public static String htmlWithLineIndividualToHtmlWithLineSeparator(String html) {
        if (html == null) {
            return null;
        }
        return html.replaceAll("</p>\\s*<p[^>]*>", "<br>").replaceAll("<p[^>]*>", "").replaceAll("</p>\\s*", "").trim();
    }

    /** Paragraphs as line breaks. */
    public static String htmlToHtmlWithLineSeparator(String html) {
        return htmlWithLineIndividualToHtmlWithLineSeparator(html);
    }

    /** Bold, italic and underline as BB code. */
    public static String htmlToBbCode(String html) {
        if (html == null) {
            return null;
        }
        return html.replaceAll("(?i)<(b|strong)>", "[b]").replaceAll("(?i)</(b|strong)>", "[/b]")
                .replaceAll("(?i)<(i|em)>", "[i]").replaceAll("(?i)</(i|em)>", "[/i]")
                .replaceAll("(?i)<u>", "[u]").replaceAll("(?i)</u>", "[/u]");
    }

    /** BB code with HTML line breaks as BB code with new lines. */
    public static String htmlToBbCodeWithNewLineSeparator(String text) {
        return htmlToBbCode(text) == null ? null : htmlToBbCode(text).replaceAll("(?i)<br\\s*/?>\\n?", "\n");
    }

    public static String htmlToBbCodeWithLineSeparator(String text) {
        return htmlToBbCodeWithNewLineSeparator(text);
    }

    /** The text without HTML tags, with the HTML entities of Html.toHtml read. */
    public static String removeHtmlTags(String text) {
        if (text == null) {
            return null;
        }
        return decodeNumericEntities(text.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'")).replace("&amp;", "&");
    }

    /** Numeric character entities (&#NNN; and &#xHH;) as the characters they stand for. */
    private static String decodeNumericEntities(String text) {
        Matcher matcher = Pattern.compile("&#(?:[xX]([0-9a-fA-F]{1,6})|(\\d{1,7}));").matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (matcher.find()) {
            int codePoint = matcher.group(1) != null ? Integer.parseInt(matcher.group(1), 16) : Integer.parseInt(matcher.group(2));
            String replacement = Character.isValidCodePoint(codePoint) ? new String(Character.toChars(codePoint)) : matcher.group();
            matcher.appendReplacement(decoded, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(decoded);
        return decoded.toString();
    }

    /** BB line breaks ([br]) as new lines. */
    public static String bbCodeToNewLine(String text) {
        return text == null ? null : text.replaceAll("(?i)\\[br\\s*/?]", "\n");
    }

    /** The text without BB code. */
    public static String stripBbCode(String text) {
        return text == null ? null : text.replaceAll("(?i)\\[/?(b|i|u|br)]", "");
    }
}
