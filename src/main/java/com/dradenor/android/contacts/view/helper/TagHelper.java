/*
 * Turns a tag list into one comma-separated display string, and otherwise passes each call through
 * unchanged to the models-layer TagHelper of the same name. Only formatTags adds logic of its own:
 * it guards against null and then joins the strings that asStrings produces.
 */
package com.dradenor.android.contacts.view.helper;

import android.text.TextUtils;

import com.dradenor.models.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagHelper {

    public static String formatTags(List<Tag> tags) {

        // A null list is replaced with an empty one, so the result is the empty string rather than
        // an exception.
        if (tags == null) {
            tags = new ArrayList<>();
        }

        // If asStrings yields "vip" and "lead", the join gives "vip, lead".
        return TextUtils.join(", ", asStrings(tags));
    }

    public static String asString(List<Tag> tags) {
        return com.dradenor.models.helpers.TagHelper.asString(tags);
    }

    public static List<String> asStrings(List<Tag> tags) {
        return com.dradenor.models.helpers.TagHelper.asStrings(tags);
    }

    public static List<Tag> asTags(List<String> tags) {
        return com.dradenor.models.helpers.TagHelper.asTags(tags);
    }

    public static List<Tag> asTags(String tagsString) {
        return com.dradenor.models.helpers.TagHelper.asTags(tagsString);
    }

    public static List<Tag> copy(List<Tag> tags) {
        return com.dradenor.models.helpers.TagHelper.copy(tags);
    }
}
