package com.dradenor.models.helpers;

import com.dradenor.models.serializers.BaseSerializer;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Several contacts' ids as one text ("1,2,3"), as requests and notifications carry them. */
public final class MultipleContactsHelper {

    public static final String CONTACT_IDS = "contact_ids";

    private MultipleContactsHelper() {
    }

    public static List<String> toList(String contactIds) {
        return BaseSerializer.toListOfStrings(contactIds);
    }

    public static String toString(List<String> contactIds) {
        return BaseSerializer.toCommaSeparatedString(contactIds);
    }

    /** The contact ids of a request's parameters. */
    public static String toString(Map<String, ?> params) {
        Object ids = params == null ? null : params.get(CONTACT_IDS);
        if (ids instanceof Collection) {
            return BaseSerializer.toCommaSeparatedString((Collection<?>) ids);
        }
        return ids == null ? null : String.valueOf(ids);
    }
}
