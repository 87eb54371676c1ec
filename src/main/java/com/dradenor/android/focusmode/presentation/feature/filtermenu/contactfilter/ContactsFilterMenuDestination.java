/*
 * Empty abstract class with no members, so it adds no state or behaviour.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter;

public abstract class ContactsFilterMenuDestination {
}
