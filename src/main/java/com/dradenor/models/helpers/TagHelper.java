package com.dradenor.models.helpers;

import com.dradenor.models.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags as the names they are told apart by: a list of names, or one text of the names separated by commas (how a
 * table keeps a tag list in one column).
 */
public final class TagHelper {

    private static final String SEPARATOR = ",";

    private TagHelper() {
    }

    /** The tags' names separated by commas; null for no list. */
    public static String asString(List<Tag> tags) {
        return tags == null ? null : String.join(SEPARATOR, asStrings(tags));
    }

    /** The tags' names, in order; tags without a name are left out. */
    public static List<String> asStrings(List<Tag> tags) {
        List<String> names = new ArrayList<>();
        if (tags != null) {
            for (Tag tag : tags) {
                if (tag != null && tag.getName() != null) names.add(tag.getName());
            }
        }
        return names;
    }

    /** A tag for each name, in order; blank names are left out. */
    public static List<Tag> asTags(List<String> names) {
        List<Tag> tags = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                if (name != null && !name.trim().isEmpty()) tags.add(new Tag().setName(name.trim()));
            }
        }
        return tags;
    }

    /** The tags of a text of names separated by commas (asString's); none for null or empty text. */
    public static List<Tag> asTags(String text) {
        return text == null ? new ArrayList<>() : asTags(List.of(text.split(SEPARATOR)));
    }

    /** A copy of each tag, so the copies can be changed without changing the list they came from. */
    public static List<Tag> copy(List<Tag> tags) {
        if (tags == null) return null;
        List<Tag> copies = new ArrayList<>();
        for (Tag tag : tags) {
            copies.add(tag == null ? null : new Tag().setName(tag.getName()).setCount(tag.getCount())
                    .setTotalCount(tag.getTotalCount()).setActionStreamCount(tag.getActionStreamCount()));
        }
        return copies;
    }
}
