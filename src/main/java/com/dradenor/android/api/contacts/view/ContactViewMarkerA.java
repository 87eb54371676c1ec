/*
 * Empty abstract class with no members, state or behavior.
 */
package com.dradenor.android.api.contacts.view;

public abstract class ContactViewMarkerA { }
