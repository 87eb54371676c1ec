/*
 * Empty class with no members; only its type carries meaning.
 */
package com.dradenor.android.contacts.action.loader;

public class NextActionSkipped {
}
