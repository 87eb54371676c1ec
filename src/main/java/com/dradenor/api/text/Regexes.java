package com.dradenor.api.text;

/** Text clean-ups done with regular expressions. */
public final class Regexes {

    private Regexes() {
    }

    /** Keeps letters, digits, whitespace and underscores. */
    public static String removeSpecialChars(String text) {
        return text.replaceAll("[^\\p{L}\\p{N}\\s_]", "");
    }

    /** "camelCaseText" as "camel Case Text" (runs of capitals stay together: "URLText" as "URL Text"). */
    public static String camelCaseToSeparateWordsV2(String text) {
        return text.replaceAll("(?<=[\\p{Ll}\\p{N}])(?=\\p{Lu})|(?<=\\p{Lu})(?=\\p{Lu}\\p{Ll})", " ");
    }

    public static String whitespaceToUnderscores(String text) {
        return text.trim().replaceAll("\\s+", "_");
    }

    /** A next-action notification's text with no colon left hanging: "Call Ann: " as "Call Ann", ": text" as "text". */
    public static String removeUnwantedColonFromNextActionNotificationTitle(String text) {
        return text.replaceAll("^\\s*:\\s*", "").replaceAll("\\s*:\\s*$", "").replaceAll("\\s+:", ":");
    }
}
