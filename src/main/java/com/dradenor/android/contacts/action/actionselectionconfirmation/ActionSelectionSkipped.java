/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dradenor.android.contacts.action.actionselectionconfirmation;

public class ActionSelectionSkipped {
}
