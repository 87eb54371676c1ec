/*
 * Turns a possibly null team list into one that callers can iterate without a null check.
 */
package com.dradenor.android.utilities.contact.stream;

import com.dradenor.models.User;

import java.util.ArrayList;
import java.util.List;

public class StreamActionHelperUtil {

    public static List<User> returnAccountTeam(List<User> team) {
        // A non-null list is returned as the same object, not a copy, so changes to the result
        // reach the caller's list.
        return team != null ? team : new ArrayList<User>();
    }
}
