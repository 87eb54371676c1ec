/*
 * Empty abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package com.dradenor.android.contacts.action.entity;

public abstract class ActionEntityBase {
}
